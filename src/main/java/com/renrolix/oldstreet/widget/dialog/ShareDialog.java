/*
 * Builds a bottom sheet dialog with two horizontal rows of icon-and-title entries: share targets
 * on top and actions below. Each constructor stores its arguments in fields and then calls
 * initView or initView2. That method picks the parallel icon and title arrays from type, flag,
 * isCollect, isOpen and isUserBook, has initData turn them into ShareItemBean lists, and gives
 * each RecyclerView a ShareAdapter. ShareAdapter handles clicks on entries, optionally with an
 * OnOperationAdapter; the dialog itself only wires three views to dismiss. show() then stretches
 * the window to full width at the bottom with the AnimBottom animation.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.ShareAdapter;
import com.renrolix.oldstreet.model.bean.ShareItemBean;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration is read only once, inside the constructor. Changing a field after construction
 * does not rebuild either row.
 */
public class ShareDialog extends Dialog {
    private Context mContext;
    /**
     * Share-target entries that initData builds from imglist and titlelist. This same list
     * instance is handed to the share row's ShareAdapter.
     */
    private List<ShareItemBean> itemList = new ArrayList<>();
    /**
     * Action entries for the second row, built from imgLocalList and titleLocallist. The list
     * stays empty when the chosen branch sets no action arrays, as with type "4".
     */
    private List<ShareItemBean> itemLocalList = new ArrayList<>();
    /**
     * Icon resource ids, index-aligned with titlelist. It starts empty, so a type no case matches
     * gives an empty share row rather than a null array.
     */
    private Integer[] imglist = new Integer[]{};
    private boolean isUserBook;
    private boolean isOpen;
    private String type;
    private boolean flag;
    private String[] titlelist = new String[]{};
    /**
     * Icon ids for the action row, index-aligned with titleLocallist. It stays empty unless a
     * branch assigns it.
     */
    private Integer[] imgLocalList = new Integer[]{};
    private String[] titleLocallist = new String[]{};
    private boolean isCollect;
    /**
     * Only the five-argument constructor sets this. When it is non-null, both rows use the
     * three-argument ShareAdapter constructor.
     */
    private OnOperationAdapter onOperationAdapter;

    /**
     * flag, isCollect and isOpen keep their default false here. So type "1" shows the two
     * else-branch actions, and type "5" shows no actions at all.
     */
    public ShareDialog(@NonNull Context context, String type) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.type = type;
        // The fields must be assigned before this call, because initView reads them to choose the
        // arrays.
        initView();
    }

    /**
     * This is the only constructor that takes an OnOperationAdapter; when it is given, both rows
     * receive the listener.
     */
    public ShareDialog(@NonNull Context context, String type, boolean flag, boolean isCollect, OnOperationAdapter onOperationAdapter) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.type = type;
        this.flag = flag;
        this.onOperationAdapter = onOperationAdapter;
        this.isCollect = isCollect;
        initView();
    }

    public ShareDialog(@NonNull Context context, String type, boolean flag) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.type = type;
        this.flag = flag;
        initView();
    }

    /**
     * type stays null here, so initView takes its else branch. isUserBook decides whether a delete
     * entry comes before the 二维码 entry.
     */
    public ShareDialog(@NonNull Context context, boolean isUserBook) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.isUserBook = isUserBook;
        initView();
    }

    public ShareDialog(@NonNull Context context, String type, boolean flag, boolean isCollect) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.type = type;
        this.flag = flag;
        this.isCollect = isCollect;
        initView();
    }

    public ShareDialog(@NonNull Context context, boolean isOpen, String type, boolean flag) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.isOpen = isOpen;
        this.type = type;
        this.flag = flag;
        initView();
    }

    /**
     * Goes through initView2, which sets the eight share targets in the same order as initView's
     * null-type branch and sets no action arrays, so the action row is empty.
     */
    public ShareDialog(@NonNull Context context, int messageLayerType) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        initView2();
    }
    /**
     * Picks the arrays by type, then builds the lists and wires the views. The action row depends
     * on type and flags: "1" gets two entries either way; "2" gets one when flag is set, otherwise
     * three shaped by isCollect; "3" gets one chosen by flag; "4" gets none; "5" gets two only
     * when flag is set; "6" gets one or two. A non-empty type that matches no case leaves every
     * array empty, so both rows are empty.
     */
    private void initView() {
        setContentView(R.layout.layout_share_dialog);
        // TextUtils.isEmpty treats null and "" the same way, so both reach the else branch below.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    imglist = new Integer[]{R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                            R.drawable.icon_sina_login, R.drawable.icon_qq_login, R.drawable.ic_qq_zone
                            , R.drawable.icon_private_message, R.drawable.icon_renrolix_friend, R.drawable.icon_liuda_circle};
                    titlelist = new String[]{"微信好友", "朋友圈", "微博", "QQ", "QQ空间", "私信", "嗖嗖好友", "溜达圈"};
                    if (flag) {
                        imgLocalList = new Integer[]{R.drawable.icon_share_delete, R.drawable.icon_share_edit};
                        titleLocallist = new String[]{"删除", "编辑"};
                    } else {
                        imgLocalList = new Integer[]{R.drawable.ic_communicate, R.drawable.ic_report};
                        titleLocallist = new String[]{"对话", "举报"};
                    }
                    break;
                case "2":
                    imglist = new Integer[]{R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                            R.drawable.icon_sina_login, R.drawable.icon_qq_login, R.drawable.ic_qq_zone
                            , R.drawable.icon_private_message, R.drawable.icon_renrolix_friend, R.drawable.icon_liuda_circle};
                    titlelist = new String[]{"微信好友", "朋友圈", "微博", "QQ", "QQ空间", "私信", "嗖嗖好友", "溜达圈"};
                    // When flag is true, type "2" is reduced to a single delete action and
                    // isCollect is ignored.
                    if (flag) {
                        imgLocalList = new Integer[]{R.drawable.icon_share_delete};
                        titleLocallist = new String[]{"删除"};
                    } else {
                        // isCollect decides whether the middle action is cancel-collect or
                        // collect. The title array changes with it so the indices stay aligned.
                        if (isCollect) {
                            imgLocalList = new Integer[]{R.drawable.ic_communicate,R.drawable.ic_share_cancel_collect, R.drawable.ic_report};
                            titleLocallist = new String[]{"对话", "取消收藏", "举报"};
                        } else {
                            imgLocalList = new Integer[]{R.drawable.ic_communicate,R.drawable.ic_share_collect, R.drawable.ic_report};
                            titleLocallist = new String[]{"对话", "收藏", "举报"};
                        }
                    }
                    break;
                case "3":
                    imglist = new Integer[]{R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                            R.drawable.icon_sina_login, R.drawable.icon_qq_login, R.drawable.ic_qq_zone
                            , R.drawable.icon_private_message, R.drawable.icon_renrolix_friend, R.drawable.icon_liuda_circle};
                    titlelist = new String[]{"微信好友", "朋友圈", "微博", "QQ", "QQ空间", "私信", "嗖嗖好友", "溜达圈"};
                    // For type "3", flag alone chooses between the cancel-collect and collect
                    // entries.
                    if (flag) {
                        imgLocalList = new Integer[]{R.drawable.ic_share_cancel_collect};
                        titleLocallist = new String[]{"取消收藏"};
                    } else {
                        imgLocalList = new Integer[]{R.drawable.ic_share_collect};
                        titleLocallist = new String[]{"收藏"};
                    }
                    break;
                case "4":
                    imglist = new Integer[]{R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                            R.drawable.icon_sina_login, R.drawable.icon_qq_login, R.drawable.ic_qq_zone
                            , R.drawable.icon_private_message, R.drawable.icon_renrolix_friend, R.drawable.icon_liuda_circle};
                    titlelist = new String[]{"微信好友", "朋友圈", "微博", "QQ", "QQ空间", "私信", "嗖嗖好友", "溜达圈"};
                    break;
                case "5":
                    // The same eight icons as in the other cases, with the first five reordered.
                    // titlelist is reordered in step so each icon keeps its own title.
                    imglist = new Integer[]{R.drawable.icon_qq_login, R.drawable.ic_qq_zone, R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                            R.drawable.icon_sina_login
                            , R.drawable.icon_private_message, R.drawable.icon_renrolix_friend, R.drawable.icon_liuda_circle};
                    titlelist = new String[]{"QQ", "QQ空间", "微信好友", "朋友圈", "微博", "私信", "嗖嗖好友", "溜达圈"};
                    // When flag is false, type "5" sets no action arrays and the action row stays
                    // empty.
                    if (flag) {
                        // isOpen true offers the 设为私密 entry and false the 设为公开 entry. The delete
                        // entry comes second in both cases.
                        if (isOpen) {
                            imgLocalList = new Integer[]{R.drawable.icon_share_secret, R.drawable.icon_share_delete};
                            titleLocallist = new String[]{"设为私密", "删除"};
                        } else {
                            imgLocalList = new Integer[]{R.drawable.icon_share_open, R.drawable.icon_share_delete};
                            titleLocallist = new String[]{"设为公开", "删除"};
                        }
                    }
                    break;
                case "6":
                    imglist = new Integer[]{R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                            R.drawable.icon_sina_login, R.drawable.icon_qq_login, R.drawable.ic_qq_zone
                            , R.drawable.icon_private_message, R.drawable.icon_renrolix_friend, R.drawable.icon_liuda_circle};
                    titlelist = new String[]{"微信好友", "朋友圈", "微博", "QQ", "QQ空间", "私信", "嗖嗖好友", "溜达圈"};
                    if (flag) {
                        imgLocalList = new Integer[]{R.drawable.icon_share_delete};
                        titleLocallist = new String[]{"删除"};
                    } else {
                        imgLocalList = new Integer[]{R.drawable.ic_communicate,R.drawable.ic_report};
                        titleLocallist = new String[]{"对话","举报"};
                    }
                    break;

            }
        } else {
            // A null or empty type uses the same share-target order as type "5".
            imglist = new Integer[]{R.drawable.icon_qq_login, R.drawable.ic_qq_zone, R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                    R.drawable.icon_sina_login,R.drawable.icon_private_message , R.drawable.icon_renrolix_friend, R.drawable.icon_liuda_circle};
            titlelist = new String[]{"QQ", "QQ空间", "微信好友", "朋友圈", "微博", "私信", "嗖嗖好友", "溜达圈"};
            if (isUserBook) {
                imgLocalList = new Integer[]{R.drawable.icon_share_delete, R.drawable.icon_share_dimensional_code};
                titleLocallist = new String[]{"删除", "二维码"};
            } else {
                imgLocalList = new Integer[]{R.drawable.icon_share_dimensional_code};
                titleLocallist = new String[]{"二维码"};
            }
        }
        // Runs after the arrays are chosen and before any adapter is created, so each adapter
        // receives an already filled list.
        initData();
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_app);
        RecyclerView localRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_local);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        View mView = findViewById(R.id.view);
        // A horizontal LinearLayoutManager lays the row out as one scrolling line.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The same null check guards both rows, so either both adapters get onOperationAdapter or
        // neither does.
        if(onOperationAdapter!=null){
            mRecyclerView.setAdapter(new ShareAdapter(mContext, itemList,onOperationAdapter));

        }else{
            mRecyclerView.setAdapter(new ShareAdapter(mContext, itemList));

        }
        localRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if(onOperationAdapter!=null){
            localRecyclerView.setAdapter(new ShareAdapter(mContext, itemLocalList,onOperationAdapter));
        }else{
            localRecyclerView.setAdapter(new ShareAdapter(mContext, itemLocalList));

        }

        // The close icon, the cancel text and the view with id view all just dismiss the dialog.
        // Clicks on entries are left to ShareAdapter.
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
     * Same layout and wiring as initView, but the share targets are fixed and no action arrays are
     * set.
     */
    private void initView2() {
        setContentView(R.layout.layout_share_dialog);
        imglist = new Integer[]{R.drawable.icon_qq_login, R.drawable.ic_qq_zone, R.drawable.icon_wechat_login, R.drawable.ic_wechat_circle,
                R.drawable.icon_sina_login, R.drawable.icon_private_message, R.drawable.icon_renrolix_friend, R.drawable.icon_liuda_circle};
        titlelist = new String[]{"QQ", "QQ空间", "微信好友", "朋友圈", "微博", "私信","嗖嗖好友", "溜达圈"};
        initData();
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_app);
        RecyclerView localRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_local);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        View mView = findViewById(R.id.view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if(onOperationAdapter!=null){
            mRecyclerView.setAdapter(new ShareAdapter(mContext, itemList,onOperationAdapter));

        }else{
            mRecyclerView.setAdapter(new ShareAdapter(mContext, itemList));

        }
        localRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if(onOperationAdapter!=null){
            localRecyclerView.setAdapter(new ShareAdapter(mContext, itemLocalList,onOperationAdapter));
        }else{
            localRecyclerView.setAdapter(new ShareAdapter(mContext, itemLocalList));

        }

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
     * Pairs icon i with title i in a new ShareItemBean. Each title array must be at least as long
     * as its icon array, or titlelist[i] throws ArrayIndexOutOfBoundsException; for example, eight
     * icons need eight titles. The method appends rather than clears, so it runs only once per
     * dialog.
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
        // Empty action arrays skip this loop, which leaves itemLocalList empty.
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
     * Each call to show re-applies full width, bottom gravity and the AnimBottom window animation
     * to the dialog's window.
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
