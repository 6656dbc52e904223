/*
 * Shows a finished memory jigsaw image, lets the user attach tags to it, and shares a rendered
 * snapshot of it. initUI picks one of two modes: an existing page passed as JSON in the "mbean"
 * extra, or a new jigsaw whose image load triggers toAddJigsaw, which creates the page on the
 * server, adds it to the timeline and, when a source is given, hands it back through getBookList.
 * Tags live in tagList, whose index 0 holds an empty placeholder drawn as the add button, and in a
 * comma-joined "all_tags" history cache shared by initHistoryTags, addtagscontent and
 * turnSaveTags. Sharing runs share button → SavePictureTask → updateImg → share dialog →
 * shareToOtherApp, and filePath and mShareJigsawUrl record how far it got.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nex3z.flowlayout.FlowLayout;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.SellHttp;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.CreateJigsawBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.SelectMaterialDialog;
import com.renrolix.oldstreet.widget.dialog.ShareJigsawImageDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen shown after a memory jigsaw is saved or opened. Besides the click handler, it takes input
 * from EventBus subscribers (tags "addtagscontent", "SelectMaterial", "selectPhotoTojigsaw1",
 * "share_to_other_app") and from onActivityResult.
 */
public class SaveJigsawActivity extends SayActivity {


    private UserDialog mUserDialog;

    /**
     * These four come from intent extras only in the new-jigsaw mode; toAddJigsaw sends the
     * template id, picture URL and parsed content, and mSource decides whether getBookList runs
     * after saving.
     */
    private String mTmplateId;
    private String mPicurl;
    private String mContent;
    private String mSource;

    /**
     * Name and size of the local file from the "picpath" extra, filled in the new-jigsaw mode and
     * sent by toAddTimeAxis as the timeline entry's Content and Size.
     */
    private String mFileName;
    private long mFileSize;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_share_pic)
    TextView tvSharePic;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_jigsaw_again)
    TextView tvJigsawAgain;

    //已有标签
    @BindView(R.id.ll_tag_content)
    LinearLayout llTagContent;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.iv_tag_icon)
    ImageView iv_tag_icon;
    @BindView(R.id.tv_setting_tags)
    TextView tvSettingTags;

    //添加标签
    @BindView(R.id.fl_add_tags)
    FlowLayout mAddFlowLayout;
    @BindView(R.id.tv_save_tags)
    TextView tvSaveTags;

    //显示历史标签
    @BindView(R.id.rl_histrory)
    RelativeLayout rl_histrory;
    @BindView(R.id.fl_history_tags)
    FlowLayout mHistoryFlowLayout;

    /**
     * Tags being edited. Index 0 is an empty string that initAddTags renders as the add button, so
     * a list holding only the placeholder means no tags.
     */
    private ArrayList<String> tagList;
    private String mbean;

    /**
     * Local path of the saved share snapshot, set in SavePictureTask.onPostExecute and passed on
     * when sharing by private message.
     */
    private String mPicPath;

    /**
     * Server page id. It stays 0 until a page is loaded from "mbean" or created by toAddJigsaw,
     * and turnSaveTags refuses to send tags while it is 0.
     */
    private int mPageId;
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mSelectPageSummary = new ArrayList<>();


    /**
     * Comma-joined tags last loaded or saved; toback uses an empty value to ask the user to add
     * tags before leaving.
     */
    String mtags = "";
    private ArrayList<String> mHistoryTagList;
    private StringBuffer mStringBuffer;

    @BindView(R.id.ll_add_share_content)
    LinearLayout llAddShareContent;

    private View mInflate;
    private ShareJigsawImageDialog mShareDialog;
    /**
     * URL returned by uploading the snapshot; once set, the share button opens the dialog directly
     * and shareToOtherApp can proceed.
     */
    private String mShareJigsawUrl;
    private PopupWindow mPopShare;
    private MyProgressDialog mProgressDialog;
    private int mHeigth;
    private int mWidth;
    private Gson mGson;
    private ArrayList<UpdateTemplateBean> mJsonContent;
    /**
     * Value encoded into the QR code of the share image and used as the share guard. In the
     * existing-page mode it is the page id as text; after toAddJigsaw succeeds it is the page's
     * share URL.
     */
    private String mJigsawID;
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mTemplateInfo;

    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_save_new_jigsaw);

        // A non-empty "mbean" extra selects the existing-page mode; otherwise the other extras
        // describe a jigsaw that still has to be created.
        mbean = getIntent().getStringExtra("mbean");


        mProgressDialog = new MyProgressDialog(this, true, "正在保存...");
        // Existing-page mode starts in display state: the tag text row is shown and the add flow,
        // history, divider and save button are hidden until "set tags" is tapped.
        if (!TextUtils.isEmpty(mbean)) {
            llTagContent.setVisibility(View.VISIBLE);
            mAddFlowLayout.setVisibility(View.GONE);
            tvSettingTags.setVisibility(View.VISIBLE);

            rl_histrory.setVisibility(View.GONE);
            mHistoryFlowLayout.setVisibility(View.GONE);

            line1.setVisibility(View.GONE);

            tvSaveTags.setVisibility(View.GONE);

            Gson gson = new Gson();
            JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean dataBean = gson.fromJson(mbean, JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean.class);
            mPageId = dataBean.getPage_id();
            // Kept as text so the share button's emptiness check passes and the QR code can encode
            // it.
            mJigsawID = "" + dataBean.getPage_id();
            mPicurl = dataBean.getThumbnail_url();
            loadframe.delayShowContainer(true);
            if (!TextUtils.isEmpty(dataBean.tags)) {
                llTagContent.setVisibility(View.VISIBLE);
                mAddFlowLayout.setVisibility(View.GONE);
                tvSettingTags.setVisibility(View.VISIBLE);

                mHistoryFlowLayout.setVisibility(View.GONE);
                tvSaveTags.setVisibility(View.GONE);
                rl_histrory.setVisibility(View.GONE);

                line1.setVisibility(View.GONE);

                // Tags arrive comma-separated. For "a,b" the label shows "a，b" with the full-width
                // comma, and tagList becomes ["", "a", "b"] so the placeholder stays first.
                mtags = dataBean.tags;
                if (mtags.contains(",")) {
                    tvTags.setText(mtags.replace(",", "，"));
                } else {
                    tvTags.setText(mtags);
                }
                if (TextUtils.isEmpty(tvTags.getText())) {
                    iv_tag_icon.setVisibility(View.GONE);
                } else {
                    iv_tag_icon.setVisibility(View.VISIBLE);
                }

                tagList = new ArrayList<>();
                tagList.add(0, "");
                String[] split = mtags.split(",");
                for (int i = 0; i < split.length; i++) {
                    tagList.add(split[i]);
                }
            } else {
                // A page without tags opens straight in edit state, with an empty tag list holding
                // only the placeholder.
                llTagContent.setVisibility(View.GONE);
                mAddFlowLayout.setVisibility(View.VISIBLE);
                tvSettingTags.setVisibility(View.GONE);
                mHistoryFlowLayout.setVisibility(View.VISIBLE);
                rl_histrory.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);

                tvSaveTags.setVisibility(View.VISIBLE);

                tagList = new ArrayList<>();
                tagList.add(0, "");
            }
            initAddTags(mAddFlowLayout);
            GlideUtils.addRectView(this, mPicurl, ivPic);

        } else {
            llTagContent.setVisibility(View.GONE);
            mAddFlowLayout.setVisibility(View.VISIBLE);
            tvSettingTags.setVisibility(View.GONE);
            mHistoryFlowLayout.setVisibility(View.VISIBLE);
            rl_histrory.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);

            tvSaveTags.setVisibility(View.VISIBLE);
            mHistoryFlowLayout.setVisibility(View.VISIBLE);

            // New-jigsaw mode: always opens in edit state and reads the template id, image URL,
            // template element JSON and source from the intent.
            mPicurl = getIntent().getStringExtra("picurl");
            mContent = getIntent().getStringExtra("content");
            mTmplateId = getIntent().getStringExtra("Template_id");
            mSource = getIntent().getStringExtra("source");

            // Only name and size are taken from this path; they describe the file in the timeline
            // entry.
            String picPath = getIntent().getStringExtra("picpath");
            mFileSize = FileUtils.getFileSize(picPath);
            mFileName = FileUtils.getFileName(picPath);
            getPX();


            if (!TextUtils.isEmpty(mPicurl)) {
                // On Android releases "4.4.2" and "7.0" every "https" in the URL is replaced by
                // "http" before Glide loads it.
                String release = Build.VERSION.RELEASE;
                if (!TextUtils.isEmpty(release) && (TextUtils.equals(release, "4.4.2") || TextUtils.equals(release, "7.0"))) {
                    mPicurl = mPicurl.replace("https", "http");
                }
                Glide.with(this).load(mPicurl).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // The page is created on the server only after the image has loaded; if the
                    // load fails, onLoadFailed returns false, the container is not shown here and
                    // no page is created.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadframe.showContainer(true);
                        toAddJigsaw();
                        return false;
                    }

                }).into(ivPic);
            }
            // mGson is created here only, so toAddJigsaw and toAddTimeAxis, which use it, depend
            // on this branch having run first; mContent is a JSON array of template elements.
            mGson = new Gson();
            mTemplateInfo = mGson.fromJson(mContent, new TypeToken<List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean>>() {
            }.getType());
            tagList = new ArrayList<>();
            tagList.add(0, "");
            initAddTags(mAddFlowLayout);
        }


    }

    /**
     * Reads height and width from a DisplayMetrics instance into mHeigth and mWidth.
     */
    public void getPX() {
        DisplayMetrics dm = new DisplayMetrics();
        mHeigth = dm.heightPixels;
        mWidth = dm.widthPixels;
    }

    @Override
    protected void initData() {
        // History tags are drawn in both modes, even when the history area starts hidden.
        initHistoryTags(mHistoryFlowLayout);
    }

    /**
     * Rebuilds every chip from tagList. Each click handler captures the index at build time, so
     * after any removal the whole row is rebuilt to keep those indices matching the list.
     */
    private void initAddTags(final FlowLayout mFlowLayout) {
        mFlowLayout.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 14;
        params.rightMargin = 14;
        params.topMargin = 5;
        params.bottomMargin = 19;


        for (int i = 0; i < tagList.size(); i++) {
            View view;
            final int finalI = i;
            // An empty entry becomes the add button, which opens the add-tag dialog; the new tag
            // comes back through the "addtagscontent" subscriber.
            if (TextUtils.isEmpty(tagList.get(i))) {

                view = View.inflate(this, R.layout.item_add_tags, null);
                ImageView iv_add_tag = (ImageView) view.findViewById(R.id.tv_add_tag);
                iv_add_tag.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        new UserDialog(SaveJigsawActivity.this).showAddTags();
                    }
                });
            } else {
                view = View.inflate(this, R.layout.item_history_tags, null);
                final TextView tv = (TextView) view.findViewById(R.id.tv_tag_name);
                ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
                iv_delete.setVisibility(View.VISIBLE);
                tv.setText(tagList.get(i) + "");
                iv_delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {


                        // Tapping either the delete icon or the tag text removes that tag. With
                        // ["", "a", "b"], tapping "a" removes index 1, leaving ["", "b"], and the
                        // rebuild gives "b" index 1.
                        tagList.remove(finalI);
                        initAddTags(mFlowLayout);
                    }
                });
                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        tagList.remove(finalI);
                        initAddTags(mFlowLayout);
                    }
                });
            }
            mFlowLayout.addView(view, params);
        }
    }

    /**
     * Draws the saved tag history from the comma-separated "all_tags" cache entry. With "a,b" two
     * chips appear; with an empty or missing entry the row stays empty.
     */
    private void initHistoryTags(final FlowLayout mFlowLayout) {
        mFlowLayout.removeAllViews();
        String historyTag = BaseApplication.getACache().getAsString("all_tags");
        mHistoryTagList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyTag)) {
            if (!TextUtils.isEmpty(historyTag)) {
                String[] split = historyTag.split(",");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        mHistoryTagList.add(split[i]);
                    }
                }
            }
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 14;
            params.rightMargin = 14;
            params.topMargin = 5;
            params.bottomMargin = 19;

            for (int i = 0; i < mHistoryTagList.size(); i++) {
                View view;
                final int finalI = i;
                // Tapping a history chip copies it into the current tags through addtagscontent,
                // which rejects duplicates.
                view = View.inflate(this, R.layout.item_history_tags2, null);
                final TextView tv = (TextView) view.findViewById(R.id.tv_tag_name);
                tv.setText(mHistoryTagList.get(i) + "");
                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        addtagscontent(mHistoryTagList.get(finalI).toString());
                    }
                });

                // Long press shows a delete popup above the chip; returning true consumes the
                // press so no click follows it.
                tv.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {
                        showDelPop(tv, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Removes the entry, closes the popup, writes the remaining
                                // entries back to the cache as a comma list without a trailing
                                // comma, then redraws the row so the captured indices match again.
                                mHistoryTagList.remove(finalI);
                                if (mPopShare != null && mPopShare.isShowing()) {
                                    mPopShare.dismiss();

                                }
                                if (mHistoryTagList != null && mHistoryTagList.size() > 0) {
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < mHistoryTagList.size(); i++) {
                                        if (!TextUtils.isEmpty(mHistoryTagList.get(i))) {
                                            stringBuffer.append((mHistoryTagList.get(i)) + ",");
                                        }
                                    }
                                    BaseApplication.getACache().put("all_tags", stringBuffer.substring(0, stringBuffer.length() - 1));
                                } else {
                                    BaseApplication.getACache().put("all_tags", "");
                                }
                                initHistoryTags(mHistoryFlowLayout);
                            }
                        });
                        return true;
                    }

                });
                mFlowLayout.addView(view, params);
            }

        }
    }

    /**
     * Also reached by EventBus with the "addtagscontent" tag. Ignores a tag equal to any entry,
     * including the empty placeholder, so adding "" or a repeated "a" only shows a toast.
     */
    @Subscriber(tag = "addtagscontent")
    public void addtagscontent(String addtagscontent) {
        for (int i = 0; i < tagList.size(); i++) {
            if (addtagscontent.equals(tagList.get(i))) {
                ToastUtils.showToast("标签已存在");
                return;
            }
        }
        tagList.add(addtagscontent);
        initAddTags(mAddFlowLayout);
    }

    /**
     * Shows a focusable popup holding the delete button, centred horizontally above the anchor
     * view. Setting a background drawable together with outside-touchable lets a touch outside
     * close it.
     */
    public void showDelPop(View view, View.OnClickListener deleteClickListener) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_tag_delete, null);
        inflate.findViewById(R.id.rl_del).setOnClickListener(deleteClickListener);
        mPopShare = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopShare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopShare.setFocusable(true);
        mPopShare.setOutsideTouchable(true);
        mPopShare.setBackgroundDrawable(new BitmapDrawable());
        // measure(0, 0) uses unspecified specs, which gives the popup's natural size before it is
        // shown so the position can be computed.
        inflate.measure(0, 0); // 必须测量
        int measuredWidth = inflate.getMeasuredWidth();
        int measuredHeight = inflate.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Anchor at x=100, width 80, top 500 with a popup 60 wide and 40 high gives
        // x=100+40-30=110 and y=500-40=460, just above the chip.
        mPopShare.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    /**
     * The title asks before leaving when there are no tags; tv_tags is registered here but has no
     * case, so tapping it does nothing.
     */
    @OnClick({R.id.title, R.id.tv_save_tags, R.id.tv_back, R.id.tv_jigsaw_again, R.id.tv_share_pic, R.id.tv_setting_tags, R.id.tv_tags})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                toback();
                break;
            case R.id.tv_back:
                // Back posts under "jigsawsuccess", a different tag string from the
                // "jigsawSuccess" posted after a save, so subscribers see them as separate events.
                EventBus.getDefault().post("1", "jigsawsuccess");
                finish();
                break;
            case R.id.tv_jigsaw_again:
                // Opens the material picker; a later "SelectMaterial" event finishes this screen
                // and "selectPhotoTojigsaw1" opens the gallery.
                SelectMaterialDialog dialog = new SelectMaterialDialog(this, 1);
                dialog.show();
                break;
            case R.id.tv_share_pic:
                if (TextUtils.isEmpty(mJigsawID)) {
                    ToastUtils.showToast("拼图生成错误");
                    return;
                }
                // Once an uploaded share URL is known, the dialog is reused. A saved snapshot
                // without a URL is uploaded again instead of building and saving another one.
                if (!TextUtils.isEmpty(mShareJigsawUrl)) {
                    if (mShareDialog == null) {
                        mShareDialog = new ShareJigsawImageDialog(this);
                    }
                    mShareDialog.show();
                } else if (!TextUtils.isEmpty(filePath)) {
                    mProgressDialog.show();
                    updateImg(filePath);
                } else {
                    mProgressDialog.show();
                    // No snapshot yet: the share layout, with the jigsaw image and a QR code for
                    // mJigsawID, is added inside llAddShareContent so it can be drawn into a
                    // bitmap.
                    mInflate = LayoutInflater.from(this).inflate(R.layout.layout_jigsaw_share, null);
                    mInflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    ImageView iv_pic_2 = (ImageView) mInflate.findViewById(R.id.iv_pic_2);
                    ImageView iv_book_code = (ImageView) mInflate.findViewById(R.id.iv_book_code);
                    GlideUtils.addRectView(this, mPicurl, iv_pic_2);
                    GlideUtils.addRectView(this, SellHttp.qrCodeUrl("http://sandbox.api.qrservice.example/qrcodehandler.ashx") + "?t=" + URLEncoder.encode(mJigsawID), iv_book_code);
                    llAddShareContent.setVisibility(View.VISIBLE);
                    llAddShareContent.addView(mInflate);
                    // The 2000 ms delay runs before the view is captured, so the images loaded
                    // above show in the snapshot only if they arrive within it. Storage permission
                    // is requested before saving because the file goes to public Pictures.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Acp.getInstance(SaveJigsawActivity.this).
                                    request(new AcpOptions.Builder()
                                                    .setPermissions(
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    new SavePictureTask().execute();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {
                                                    // On refusal the progress dialog and the temporary
                                                    // share layout are removed, so the screen returns to
                                                    // its state before the tap.
                                                    ToastUtils.showToast("拒绝权限无法选择相册");
                                                    mProgressDialog.dismiss();
                                                    llAddShareContent.removeAllViews();
                                                    llAddShareContent.setVisibility(View.GONE);
                                                }
                                            });
                        }
                    }, 2000);
                }
                break;
            // Switches from display state to edit state, the reverse of what a successful
            // turnSaveTags does.
            case R.id.tv_setting_tags:
                llTagContent.setVisibility(View.GONE);

                mAddFlowLayout.setVisibility(View.VISIBLE);
                tvSaveTags.setVisibility(View.VISIBLE);

                tvSettingTags.setVisibility(View.GONE);

                mHistoryFlowLayout.setVisibility(View.VISIBLE);
                rl_histrory.setVisibility(View.VISIBLE);

                line1.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save_tags:
                turnSaveTags();
                break;


        }
    }

    /**
     * Saves the current tags. It first merges them into the history cache, then sends them for
     * mPageId and switches back to display state on success.
     */
    private void turnSaveTags() {
        String historyTag = BaseApplication.getACache().getAsString("all_tags");
        mHistoryTagList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyTag) && !TextUtils.isEmpty(historyTag)) {
            String[] split = historyTag.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    mHistoryTagList.add(split[i]);
                }
            }
        }

        // With tagList ["", "a", "b"] the buffer becomes "a,b," and mtags "a,b"; with only the
        // placeholder the buffer stays empty and mtags becomes "".
        mStringBuffer = new StringBuffer();

        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (!TextUtils.isEmpty(tagList.get(i))) {
                    mStringBuffer.append(tagList.get(i) + ",");

                    if (!mHistoryTagList.contains(tagList.get(i))) {
                        mHistoryTagList.add(tagList.get(i));
                    }
                }
            }
            if (!TextUtils.isEmpty(mStringBuffer)) {
                mtags = mStringBuffer.substring(0, mStringBuffer.length() - 1);
            } else {
                mtags = "";
            }


        } else {
            mtags = "";
        }

        // The history is written before the page id check, so new tags enter the history even when
        // no request is sent.
        if (mHistoryTagList != null && mHistoryTagList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < mHistoryTagList.size(); i++) {
                if (!TextUtils.isEmpty(mHistoryTagList.get(i))) {
                    stringBuffer.append((mHistoryTagList.get(i)) + ",");
                }
            }
            BaseApplication.getACache().put("all_tags", stringBuffer.substring(0, stringBuffer.length() - 1));
        } else {
            BaseApplication.getACache().put("all_tags", "");
        }

        if (mPageId == 0) {
            ToastUtils.showToast("设置失败");
            return;
        }
        // Passing this activity to HttpSubscriber here differs from the subscribers in toAddJigsaw
        // and toAddTimeAxis, which are built without it.
        StringHttp.getInstance().turntoSaveTags(mPageId + "", mtags).subscribe(new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse number_result) {
                if (number_result == null || number_result.number_result_response == null || number_result.number_result_response.number_result == null) {
                    ToastUtils.showToast("设置失败");
                    return;
                }

                // The server result is a numeric string; a value above 0 counts as success,
                // anything else shows the failure toast and keeps edit state.
                if (Integer.parseInt(number_result.number_result_response.number_result) > 0) {


                    ToastUtils.showToast("设置成功");
                    llTagContent.setVisibility(View.VISIBLE);
                    mAddFlowLayout.setVisibility(View.GONE);
                    tvSettingTags.setVisibility(View.VISIBLE);

                    mHistoryFlowLayout.setVisibility(View.GONE);
                    rl_histrory.setVisibility(View.GONE);

                    line1.setVisibility(View.GONE);
                    tvSaveTags.setVisibility(View.GONE);
                    tvTags.setText(mtags);
                    if (TextUtils.isEmpty(tvTags.getText())) {
                        iv_tag_icon.setVisibility(View.GONE);
                    } else {
                        iv_tag_icon.setVisibility(View.VISIBLE);
                    }
                    // Tells other screens to reload their jigsaw lists after the tags change.
                    EventBus.getDefault().post("", "refreshJigsaws");
                } else {
                    ToastUtils.showToast("设置失败");
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("设置失败");
            }
        });
    }


    /**
     * A material choice made in the picker dialog closes this screen.
     */
    @Subscriber(tag = "SelectMaterial")
    public void SelectMaterial(String str) {
        finish();
    }

    /**
     * Opens the gallery for 1 to 5 items with camera, preview and compression to about 600 KB; the
     * result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    @Subscriber(tag = "selectPhotoTojigsaw1")
    public void selectPhotoTojigsaw(String str) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(5)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compressGrade(4)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressMaxKB(600)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> finalList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share SDK can finish its own callbacks for requests it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                finalList.clear();
                selectList.clear();
                // A null or empty selection just returns; otherwise the picks are sent as JSON
                // under "imginfo" with type 1 to BookMemorActivity and this screen closes.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() < 1) {
                    return;
                }
                finalList.addAll(selectList);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("imginfo", new Gson().toJson(finalList));
                JumperUtils.JumpTo(SaveJigsawActivity.this, BookMemorActivity.class, bundle);
                finish();
                break;
        }
    }

    /**
     * 上传拼图信息
     */
    private void toAddJigsaw() {

        // Builds one entry per template element, copying its placeholder number and, if the
        // element has image info, its file extension, type and uid; elements without image info
        // send only the placeholder number.
        mJsonContent = new ArrayList<>();
        if (mTemplateInfo != null && mTemplateInfo.size() > 0) {
            List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> templateElement_summary = mTemplateInfo;
            for (int i = 0; i < templateElement_summary.size(); i++) {
                UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();

                UpdateTemplateBean imgInfo = templateElement_summary.get(i).imgInfo;
                updateTemplateBean.PlaceholderNumber = templateElement_summary.get(i).getPlaceholder_number() + "";


                if (imgInfo != null) {
                    updateTemplateBean.FileExt = imgInfo.FileExt;
                    updateTemplateBean.FileType = imgInfo.FileType;
                    updateTemplateBean.FileUid = imgInfo.FileUid;
                }
                mJsonContent.add(updateTemplateBean);
            }

        }
        // The request carries the template id, the image URL and the JSON array of entries built
        // above. Null parts of the response are ignored without a message.
        StringHttp.getInstance().turntoAddJigsaw(mTmplateId, mPicurl, mGson.toJson(mJsonContent)).subscribe(new HttpSubscriber<CreateJigsawBean>() {
            @Override
            public void onNext(CreateJigsawBean jigsawBean) {
                if (jigsawBean == null || jigsawBean.getGet_memory_page_response() == null || jigsawBean.getGet_memory_page_response().getMemory_page_item() == null) {
                    return;
                }

                // A page id above 0 means the page was created; then the share URL, saved id,
                // timeline entry and optional return of the page all follow from it.
                if (jigsawBean.getGet_memory_page_response().getMemory_page_item().getPage_id() > 0) {
                    // From here mJigsawID holds the share URL, which the QR code on the share
                    // image encodes.
                    mJigsawID = jigsawBean.getGet_memory_page_response().getMemory_page_item().getShare_url();
                    ToastUtils.showToast("保存成功");
                    EventBus.getDefault().post("success", "jigsawSuccess");
                    EventBus.getDefault().post("jigsaw", "updateTimeaxis");
                    mPageId = jigsawBean.getGet_memory_page_response().getMemory_page_item().getPage_id();
                    toAddTimeAxis(mPageId);
                    // Only callers that passed a "source" extra get the new page handed back; this
                    // step finishes the screen when it matches.
                    if (!TextUtils.isEmpty(mSource)) {
                        getBookList(mPageId);
                    }

                } else {
                    ToastUtils.showToast("保存失败");
                }
            }
        });

    }

    /**
     * Fetches the first page of the jigsaw list and hands back its first item only if that item is
     * the page just created, for example pageId 42 matching a first item with id 42.
     */
    private void getBookList(int pageId) {

        StringHttp.getInstance().turntoJigsaws("1").subscribe(new HttpSubscriber<JigsawListBean>() {
            @Override
            public void onNext(JigsawListBean jigsawListBean) {
                if (jigsawListBean == null
                        || jigsawListBean.getGet_memory_page_list_response() == null
                        || jigsawListBean.getGet_memory_page_list_response().getMemory_page_list() == null) {
                    return;
                }
                List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> memory_page_summary = jigsawListBean.getGet_memory_page_list_response().getMemory_page_list().getMemory_page_summary();
                if (memory_page_summary == null || memory_page_summary.size() <= 0) {
                    return;
                }

                if (memory_page_summary.get(0).getPage_id() != pageId) {
                    return;
                }

                // The match is appended, serialized as a JSON array and posted under "selectdatas"
                // before the screen closes; on any mismatch or empty list the screen stays open.
                mSelectPageSummary.add(memory_page_summary.get(0));
                String json = new Gson().toJson(mSelectPageSummary);
                EventBus.getDefault().post(json, "selectdatas");
                finish();
            }
        });


    }

    /**
     * 添加进回忆轴
     */
    private void toAddTimeAxis(int pageId1) {
        // Adds the new page to the timeline as one file entry of type 0 whose uid is the image
        // URL; the extension field is the JSON of a FileExt built from the URL and 0L.
        ArrayList<UpdateTemplateBean> updateTemplateBeanList = new ArrayList<>();
        UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();
        updateTemplateBean.FileType = 0;
        updateTemplateBean.FileUid = mPicurl;
        UpdateTemplateBean.FileExt fileExt = new UpdateTemplateBean.FileExt(mPicurl, 0L);
        updateTemplateBean.FileExt = mGson.toJson(fileExt);
        updateTemplateBean.Content = mFileName;
        updateTemplateBean.Size = mFileSize;

        updateTemplateBeanList.add(updateTemplateBean);
        // The first argument "4" and the page id select what the entry is attached to; the empty
        // strings fill the unused text fields and the response value is read but not used.
        StringHttp.getInstance().addTimeAxis("4", pageId1 + "", "", "", "", mGson.toJson(updateTemplateBeanList)).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse axisSuccess) {
                if (axisSuccess == null || axisSuccess.number_result_response == null) {
                    return;
                }

                String mes = axisSuccess.number_result_response.number_result;
            }
        });
    }

    /**
     * Uploads the snapshot file and treats the returned string as the share URL. Success closes
     * the progress dialog and opens the share dialog; a failure only shows a network toast, so the
     * next share tap retries the upload from filePath.
     */
    private void updateImg(String filePath) {
        StringHttp.getInstance().uploadTopicImg(SaveJigsawActivity.this, 0, new File(filePath), new HttpSubscriber<String>(SaveJigsawActivity.this) {
            @Override
            public void onNext(String imagePathList) {
                LogUtils.v("imagePathList", imagePathList + "");
                mProgressDialog.dismiss();
                mShareJigsawUrl = imagePathList;
                if (mShareDialog == null) {
                    mShareDialog = new ShareJigsawImageDialog(SaveJigsawActivity.this);
                }
                mShareDialog.show();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError", "onError");
                ToastUtils.showToast("抱歉，网络错误");
                mProgressDialog.dismiss();
            }
        });

    }


    /**
     * Receives the chosen target's label over EventBus. Without an upload URL it only shows a
     * toast and returns.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String msg) {
        if (TextUtils.isEmpty(mShareJigsawUrl)) {
            ToastUtils.showToast("请检查当前网络");
            return;
        } else {
            // Replaces the saving progress dialog with a waiting one; onResume dismisses it when
            // the user comes back from the share target.
            mProgressDialog = new MyProgressDialog(this, true, "请等待...");
            mProgressDialog.show();
            mShareDialog.dismiss();
            // Labels map to 0..5; any other label leaves -1, so no branch below runs and the
            // waiting dialog stays until onResume.
            int choice = -1;
            switch (msg) {
                case "微信好友":
                    choice = 0;
                    break;
                case "朋友圈":
                    choice = 1;
                    break;
                case "微博":
                    choice = 2;
                    break;
                case "QQ":
                    choice = 3;
                    break;
                case "QQ空间":
                    choice = 4;
                    break;
                case "私信":
                    choice = 5;
                    break;
            }
            switch (choice) {
                case 0:
                    ShareUtils.shareImage2WeChat(SaveJigsawActivity.this, mShareJigsawUrl, new ShareListener());

                    break;
                case 1:
                    ShareUtils.shareImage2WexinCircle(SaveJigsawActivity.this, mShareJigsawUrl, new ShareListener());

                    break;
                case 2:
                    ShareUtils.shareImage2Weibo(SaveJigsawActivity.this, mShareJigsawUrl, new ShareListener());
                    break;
                case 3:
                    ShareUtils.shareImage2QQ(SaveJigsawActivity.this, mShareJigsawUrl, new ShareListener());
                    break;
                case 4:
                    ShareUtils.shareImage2QQZone(SaveJigsawActivity.this, mShareJigsawUrl, new ShareListener());
                    break;
                case 5:
                    // Private-message sharing needs a logged-in user and sends the local snapshot
                    // path rather than the uploaded URL; when not logged in nothing is shared
                    // here.
                    if (BaseApplication.getInstance().checkLoginState()) {
                        mProgressDialog.dismiss();
                        ShareUtils.shareToAttentionPeople(SaveJigsawActivity.this, "share_jigsaw", "", "分享给你一份记忆拼图", "", mPicPath);

                    }
                    break;
            }
        }

    }

    /**
     * Share callbacks: only errors are reported, while start, success and cancel do nothing.
     */
    private class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }
    }

    /**
     * Closes any progress dialog still open when the activity comes back to the foreground, such
     * as after a share target returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * When mtags is empty the user is asked to add tags: "不设置" leaves the screen, "设置标签" only
     * closes the dialog so they stay on this screen.
     */
    private void toback() {
        if (TextUtils.isEmpty(mtags)) {
            mUserDialog = new UserDialog(this);
            mUserDialog.showSimpleDialog("记忆图还未设置标签 为了便于搜索，建议您添加标签？", "不设置", "设置标签", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUserDialog.dismiss();
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUserDialog.dismiss();
                }
            });

        } else {
            finish();
        }
    }

    /**
     * Draws the temporary share layout into a bitmap off the main thread and saves it, returning
     * the saved path or null.
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... param) {
            try {
                Bitmap bitmap = FileUtils.createBitmapFromView(llAddShareContent);
                // The name uses a 14-digit local timestamp from year to second, so saves in
                // different seconds get different files under Pictures/Jigsaw.
                String dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                String fileName = "Jigsaw_" + dateFormat + ".jpg";
                // The result is stored in the filePath field as well as returned, which lets a
                // later share tap skip straight to uploading this file.
                filePath = FileUtils.saveImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Jigsaw", fileName, bitmap, SaveJigsawActivity.this);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            return filePath;
        }

        //当后台线程执行完毕，并通过Return参数传递值到onPostExecute()函数
        @Override
        protected void onPostExecute(String result) {
            // In both outcomes the temporary layout is removed and hidden again; on success the
            // file is uploaded and its path kept for private-message sharing.
            super.onPostExecute(result);
            if (result == null) {
                ToastUtils.showToast("截图保存失败");
                mProgressDialog.dismiss();
                llAddShareContent.removeAllViews();
                llAddShareContent.setVisibility(View.GONE);
            } else {
                llAddShareContent.removeAllViews();
                llAddShareContent.setVisibility(View.GONE);
                updateImg(result);
                mPicPath = result;
            }
        }
    }

    /**
     * Path of the last saved snapshot, null until SavePictureTask succeeds; the share button uses
     * it to retry only the upload.
     */
    String filePath = null;
}
