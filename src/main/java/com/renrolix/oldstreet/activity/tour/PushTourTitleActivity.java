/*
 * Lets the user enter or edit a travel-note title, shows a live count of characters left against a
 * limit of 50, and passes the title on to the content screen. The launching Intent decides the
 * mode: with no extras the field starts empty under the heading for a new note; with extras it is
 * prefilled from "push_title" and the heading switches to editing. Tapping the heading closes the
 * screen, and tapping next checks the title and moves on.
 */
package com.renrolix.oldstreet.activity.tour;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

public class PushTourTitleActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.push_tv_title)
    TextView pushTvTitle;
    @BindView(R.id.push_tv_next)
    TextView pushTvNext;
    @BindView(R.id.push_edit_title)
    EditText pushEditTitle;
    @BindView(R.id.push_tv_left)
    TextView pushTvLeft;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_push_tour_title);
        pushTvTitle.setOnClickListener(this);
        pushTvNext.setOnClickListener(this);
        pushEditTitle.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String str = pushEditTitle.getText().toString();
                // Remaining count is 50 minus the current length, so 12 typed characters show 38;
                // an empty field shows the full 50.
                if (TextUtils.isEmpty(str)) pushTvLeft.setText("还可以输入50字");
                else pushTvLeft.setText("还可以输入" + (50 - str.length()) + "字");
            }
        });
    }

    @Override
    protected void initData() {
        // Extras are the only signal for edit mode, so any extras at all switch the screen to
        // editing.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            pushEditTitle.setText("");
            pushTvTitle.setText("我的游记");

        } else {
            String push_title = extras.getString("push_title");
            pushEditTitle.setText(push_title);
            // Puts the cursor after the prefilled text so typing continues at its end.
            pushEditTitle.setSelection(push_title.length());
            pushTvTitle.setText("编辑游记标题");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The heading text view also acts as the back control.
            case R.id.push_tv_title:
                finish();
                break;

            case R.id.push_tv_next:
                String title = pushEditTitle.getText().toString();
                // An empty title stops here with a toast, and the screen stays open.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast("请输入游记标题");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("push_title", title);
                bundle.putInt("push_tour_type", 0);
                // The new screen gets the title and a push_tour_type of 0, and this screen
                // finishes so going back from the content screen skips it.
                JumperUtils.JumpTo(this, PushTourContentActivity.class, bundle);
                finish();
                break;
            default:
                break;
        }
    }

}
