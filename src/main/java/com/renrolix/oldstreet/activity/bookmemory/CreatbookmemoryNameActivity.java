/*
 * Screen for naming a new memory book. It limits the name to 24 characters and shows how many
 * characters remain. When next is clicked with a non-empty name, it opens CreateBookActivity with
 * that name and type "create". Whenever initData runs, it opens CreateBookActivity at once with a
 * placeholder name and finishes this screen. An event-bus message tagged "createbook" also closes
 * the screen.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

import org.simple.eventbus.Subscriber;

public class CreatbookmemoryNameActivity extends SayActivity {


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
        // The layout is shared with CreatURLArticalActivity. The bound views must already be set
        // when the calls below run.
        setContentView(R.layout.activity_push_tour_title);

        pushTvTitle.setText("创建记忆书");
        pushEditTitle.setText("");
        pushEditTitle.setHint("为记忆书起个名字");
        pushEditTitle.setSingleLine();
        // The counter starts at the full 24 characters, and the watcher below keeps it in step
        // with the input.
        pushTvLeft.setText("还可以输入24字");
        pushEditTitle.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String content = pushEditTitle.getText().toString();
                // Example: pasting 30 characters makes setText with the first 24 run this watcher
                // again with length 24, which sets the counter to 0. The selection call then moves
                // the cursor to the end of the shortened text.
                if (content.length() > 24) {
                    pushEditTitle.setText(content.substring(0, 24));
                    pushEditTitle.setSelection(pushEditTitle.getText().toString().length());
                } else {
                    if (TextUtils.isEmpty(content)) {
                        pushTvLeft.setText("还可以输入24字");
                    } else {
                        // Example: 5 characters give 24 - 5 = 19 remaining. length() counts UTF-16
                        // units, so a character outside the Basic Multilingual Plane counts as 2.
                        pushTvLeft.setText("还可以输入" + (24 - content.length()) + "字");
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Skips entering a name. It passes a fixed placeholder name with type "create" and then
        // finishes, so this screen closes each time the base class calls this method.
        Bundle bundle = new Bundle();
        bundle.putString("bookname", "未命名的书籍");
        bundle.putString("type", "create");
        JumperUtils.JumpTo(CreatbookmemoryNameActivity.this, CreateBookActivity.class, bundle);
        finish();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.push_tv_title, R.id.push_tv_next, R.id.push_tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_tv_title:
                finish();
                break;
            case R.id.push_tv_next:
                // isEmpty does not trim, so a name made only of spaces is accepted and passed on.
                if (TextUtils.isEmpty(pushEditTitle.getText().toString())) {
                    ToastUtils.showToast("请输入书名");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("bookname", pushEditTitle.getText().toString());
                bundle.putString("type", "create");
                // This screen stays open after the jump. It closes when the "createbook" event
                // below arrives or when the title is clicked.
                JumperUtils.JumpTo(CreatbookmemoryNameActivity.this, CreateBookActivity.class, bundle);
                break;
        }
    }

    /**
     * Receives events only while this instance is registered with the event bus. The String
     * payload is ignored, and any event with this tag finishes the screen.
     */
    @Subscriber(tag = "createbook")
    public void createbook(String content) {
        finish();
    }
}
