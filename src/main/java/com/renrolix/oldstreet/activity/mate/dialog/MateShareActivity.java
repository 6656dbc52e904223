/*
 * Shows a bottom-sheet dialog with two horizontal rows of icon-and-title buttons, whose contents
 * depend on the launching intent's extras. initData reads the isMe, isAuditing and isShare flags,
 * fills parallel image and title arrays, and then calls init to turn each array pair into a list
 * of ShareItemBean entries. Each list feeds its own ShareAdapter1. The upper row always holds
 * eight entries but is hidden when isShare is false. Tapping cancel, tapping the mask view, or a
 * "finish" event on the event bus tag closes the dialog.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.ShareAdapter1;
import com.renrolix.oldstreet.base.BaseDialogActivity;
import com.renrolix.oldstreet.model.bean.ShareItemBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MateShareActivity extends BaseDialogActivity {
    private boolean isMe;
    private boolean isAuditing;
    private boolean isShare;
    /**
     * itemList backs the upper (app) row and itemLocalList the lower (local action) row; only init
     * adds to them, and it never clears them first.
     */
    private List<ShareItemBean> itemList = new ArrayList<>();
    private List<ShareItemBean> itemLocalList = new ArrayList<>();
    /**
     * Empty until initData assigns them, so init adds nothing if it runs earlier; entry i of each
     * image array is paired with entry i of the matching title array.
     */
    private Integer[] imglist = {};
    private String[] titlelist = {};
    private Integer[] imgLocalList = {};
    private String[] titleLocallist = {};
    @Override
    protected void initUI() {
        setContentView(R.layout.dialog_mate_share);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        // With no intent or no extras, nothing below runs: both lists stay empty, no layout
        // manager or adapter is set, and cancel and mask taps have no listener.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isMe =  getIntent().getExtras().getBoolean("isMe");
            isAuditing = getIntent().getExtras().getBoolean("isAuditing");
            isShare = getIntent().getExtras().getBoolean("isShare");
            imglist = new Integer[] {R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                    R.drawable.icon_sina_login, R.drawable.icon_qq_login, R.drawable.ic_qq_zone, R.drawable.icon_private_message,
                    R.drawable.icon_renrolix_friend ,R.drawable.icon_liuda_circle} ;
            titlelist = new String[] {"微信好友", "朋友圈", "微博", "QQ",
                    "QQ空间", "私信",
                    "嗖嗖好友", "溜达圈"};
            // Example: isMe true and isAuditing true gives one local entry (delete); isMe true and
            // isAuditing false gives two (delete, edit); isMe false gives two (icon_ic_communicate
            // and ic_report) regardless of isAuditing.
            if(isMe){
                if(isAuditing){
                    imgLocalList = new Integer[] {R.drawable.icon_share_delete};
                    titleLocallist = new String[] {"删除"};
                }else {
                    imgLocalList = new Integer[]{R.drawable.icon_share_delete, R.drawable.icon_share_edit};
                    titleLocallist = new String[]{"删除", "编辑"};
                }
            }else {
                imgLocalList = new Integer[] {R.drawable.ic_communicate, R.drawable.ic_report};
                titleLocallist = new String[] {"对话", "举报"};
            }
            // Must come after the arrays above are assigned, because init reads them to build the
            // adapter lists.
            init();
            RecyclerView recyclerAppView = (RecyclerView) findViewById(R.id.recyclerview_app);
            RecyclerView recyclerLocalView = (RecyclerView) findViewById(R.id.recyclerview_local);
            final TextView cancelView = (TextView) findViewById(R.id.tv_cancel);
            final View maskView = findViewById(R.id.view);
            // Only visibility changes here; the upper row still receives its eight-entry adapter
            // below even when it is hidden.
            if (!isShare){
                recyclerAppView.setVisibility(View.GONE);
            }else {
                recyclerAppView.setVisibility(View.VISIBLE);
            }
            recyclerAppView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                    false));
            recyclerAppView.setAdapter(new ShareAdapter1(this, itemList));
            recyclerLocalView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                    false));
            recyclerLocalView.setAdapter(new ShareAdapter1(this, itemLocalList));
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        }
    }

    /**
     * Builds one ShareItemBean per image, taking the title at the same index, so each title array
     * must be at least as long as its image array. Calling it again appends a second copy of every
     * entry, because the lists are not cleared.
     */
    private void init() {
        if (imglist != null && imglist.length > 0) {
            for (int i = 0; i < imglist.length; i++) {
                ShareItemBean itemBean = new ShareItemBean();
                itemBean.path = imglist[i];
                itemBean.title = titlelist[i];
                itemList.add(itemBean);
            }
        }

        if(imgLocalList != null && imgLocalList.length > 0){
            for (int i = 0; i < imgLocalList.length; i++) {
                ShareItemBean itemBean = new ShareItemBean();
                itemBean.path = imgLocalList[i];
                itemBean.title = titleLocallist[i];
                itemLocalList.add(itemBean);
            }
        }

    }


    /**
     * Receives String events posted on the "MateShareActivity" tag; only the exact string "finish"
     * closes the dialog, and any other value is ignored.
     */
    @Subscriber(tag = "MateShareActivity")
    public void shareToOtherApp(String event){
        if(event.equals("finish")){
            finish();
        }
    }
}
