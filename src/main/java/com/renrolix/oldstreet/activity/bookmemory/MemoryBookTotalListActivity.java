/*
 * Shows a choice screen with two tiles and a back button. One tile opens
 * CreatbookmemoryNameActivity and the other opens CreateMemoryBookActivity, each only when the
 * login check passes. Back closes the screen.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.JumperUtils;

/**
 * 选择回忆录还是照片书的总界面
 */
public class MemoryBookTotalListActivity extends SayActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_photo_book)
    RelativeLayout mRlPhotoBook;
    @BindView(R.id.rl_memory_book)
    RelativeLayout mRlMemoryBook;
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_memory_book_total_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns. The generated binding searches the
        // window's decor view, so the layout has to be in place by then.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }


    /**
     * The generated binding wires these three ids to this method through debouncing listeners.
     */
    @OnClick({R.id.iv_back, R.id.rl_photo_book, R.id.rl_memory_book})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;


            case R.id.rl_photo_book://照片书
                // When checkLoginState returns false, this method opens nothing; any login
                // handling is left to that call.
                if (BaseApplication.getInstance().checkLoginState()){
                    JumperUtils.JumpTo(this,CreatbookmemoryNameActivity.class);
                }
                break;
            case R.id.rl_memory_book://回忆录
                if (BaseApplication.getInstance().checkLoginState()){
                    JumperUtils.JumpTo(this,CreateMemoryBookActivity.class);
                }
                break;
        }
    }
}
