/*
 * Screen for entering an external link. It fills the shared title-input layout with its own title
 * and hint and hides the left label. When next is clicked, it checks that the text is not empty
 * and then opens CreateURLArticaL with that text under the key "url". Clicking the title closes
 * the screen.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.os.Bundle;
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

public class CreatURLArticalActivity extends SayActivity {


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
        // The layout is shared with CreatbookmemoryNameActivity. The calls below need the bound
        // views to be non-null when this runs.
        setContentView(R.layout.activity_push_tour_title);

        pushTvTitle.setText("外链");
        pushEditTitle.setText("");
        pushEditTitle.setHint("输入外链");
        pushTvLeft.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        ButterKnife.bind(this);
    }

    /**
     * push_tv_left is listed here but has no case in the switch, so clicking it does nothing;
     * initUI hides it anyway.
     */
    @OnClick({R.id.push_tv_title, R.id.push_tv_next, R.id.push_tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_tv_title:
                finish();
                break;
            case R.id.push_tv_next:
                // isEmpty does not trim, so input made only of spaces passes this check and is
                // sent as the url.
                if (TextUtils.isEmpty(pushEditTitle.getText().toString())){
                    ToastUtils.showToast("请输入url");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url",pushEditTitle.getText().toString());

                JumperUtils.JumpTo(this, CreateURLArticaL.class,bundle);
                break;
        }
    }
}
