/*
 * Shows the shared bottom sheet layout as a share-only dialog: one fixed row of six share targets,
 * with the action row hidden. The constructor calls initView, which fills the icon and title
 * arrays, turns them into ShareItemBean entries through initData and attaches a plain
 * ShareAdapter. show() then places the window full width at the bottom with the AnimBottom
 * animation.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.ShareAdapter;
import com.renrolix.oldstreet.model.bean.ShareItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShareJigsawImageDialog extends Dialog {
    private Context mContext;
    private List<ShareItemBean> itemList = new ArrayList<>();
    private List<ShareItemBean> itemLocalList = new ArrayList<>();
    private Integer[] imglist = new Integer[]{};
    private String type;
    private String[] titlelist = new String[]{};
    private Integer[] imgLocalList = new Integer[]{};
    private String[] titleLocallist = new String[]{};
    private boolean flag;
    private boolean isCollect;



    /**
     * Takes no options, so every instance shows the same six entries.
     */
    public ShareJigsawImageDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.layout_share_dialog);
        // Six icons and six titles, index-aligned. initData reads titlelist[i] for every icon
        // index, so the two arrays must stay the same length.
        imglist = new Integer[]{R.drawable.icon_qq_login, R.drawable.ic_qq_zone, R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                R.drawable.icon_sina_login, R.drawable.icon_private_message  };
        titlelist = new String[]{"QQ", "QQ空间", "微信好友", "朋友圈", "微博", "私信"};
        initData();
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_app);
        RecyclerView localRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_local);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        // The action RecyclerView is hidden because imgLocalList stays empty, so itemLocalList is
        // never filled or given an adapter.
        localRecyclerView.setVisibility(View.GONE);
        View mView = findViewById(R.id.view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Only the share row gets an adapter, and it is built without an operation listener.
        mRecyclerView.setAdapter(new ShareAdapter(mContext, itemList));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Pairs icon i with title i in the same way as ShareDialog.initData. Here the second loop does
     * not run, because imgLocalList keeps its empty initial array.
     */
    private void initData() {
        if (imglist != null && imglist.length > 0) {
            for (int i = 0; i < imglist.length; i++) {
                ShareItemBean shareItemBean = new ShareItemBean();
                shareItemBean.path = imglist[i];
                shareItemBean.title = titlelist[i];
                itemList.add(shareItemBean);
            }
        }
        if (imgLocalList != null && imgLocalList.length > 0) {
            for (int j = 0; j < imgLocalList.length; j++) {
                ShareItemBean shareItemBean = new ShareItemBean();
                shareItemBean.path = imgLocalList[j];
                shareItemBean.title = titleLocallist[j];
                itemLocalList.add(shareItemBean);
            }
        }
    }

    /**
     * Widens the window to full width, moves it to the bottom and sets the AnimBottom animation
     * after the dialog is shown.
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);

    }

}
