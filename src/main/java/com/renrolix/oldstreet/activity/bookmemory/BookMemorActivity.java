/*
 * Builds a memory-page collage: the user's media is placed into a server-supplied template, the
 * composed view is captured as a JPEG and uploaded, and the result is either handed to a save
 * screen or, in fast-create mode, saved here directly. Local files are uploaded one at a time
 * through a callback chain. updateFile starts updateImg or updateVideo, and each success callback
 * calls updateFile for the next index. Library items already carry server URLs and skip that
 * chain. finalList holds everything shown in the layout, and mUrlList holds the media that fills
 * template image slots, in slot order; upload callbacks, onActivityResult and EventBus subscribers
 * all change these lists. Templates are loaded page by page into mTemplateList and applied when a
 * "templete" event names an index.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.RoadResImgAdapter;
import com.renrolix.oldstreet.adapter.TemplateListAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.HttpContans;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.bean.CreateJigsawBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.SnapVideoUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.JigsawModelLayout;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 生成拼图编辑界面
 */
public class BookMemorActivity extends SayActivity {
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.fragment_jigsaw)
    FrameLayout fragment_jigsaw;
    @BindView(R.id.tv_templete_name)
    JigsawModelLayout tvTempleteName;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_template)
    LinearLayout llTemplate;
    @BindView(R.id.frament_gone)
    FrameLayout frament_gone;
    @BindView(R.id.iv_gone)
    ImageView ivGone;
    /**
     * Read from the intent extra "type", which defaults to 1. With 1, imginfo holds local
     * LocalMedia entries that must be uploaded; with 2, it holds library items that are already on
     * the server.
     */
    private int mType;
    private TemplateListAdapter mTemplateListAdapter;
    /**
     * Full-screen popup offering the three material sources; dismissPop closes it before any of
     * them opens.
     */
    private PopupWindow mPopShare;
    /**
     * Template elements read back from the layout at save time; toAddJigsaw sets imgType and
     * imgInfo on each, and saveJigsaw or SaveJigsawActivity receives them serialized.
     */
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mTemplateInfo;
    /**
     * Next template page to request. It is reset to 1 whenever the media count changes and raised
     * while the server reports more templates than are loaded.
     */
    private int pNum = 1;
    /**
     * Templates accumulated across all fetched pages. The index carried by a "templete" event
     * points into this list, so it is cleared before a fresh paging run.
     */
    List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList = new ArrayList<>();
    /**
     * Forwarded to SaveJigsawActivity. In fast-create mode the save branch of updateImg overwrites
     * it with the fast-create value.
     */
    private String mSource;
    /**
     * Total template count reported by the server; getTemplateList keeps paging while this exceeds
     * mTemplateList.size().
     */
    private int mTotal_item;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Every media item shown in the layout, in the order it was added. updatePostion indexes into
     * it, and upload callbacks write server URLs into its entries.
     */
    private List<LocalMedia> finalList = new ArrayList<>();
    /**
     * Template in use. It starts as an empty bean until a "templete" event picks one, and its
     * template id is sent on save.
     */
    private TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mBean = new TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
    /**
     * Separate "saving" dialog used only for the 2-second pause before a fast-create save, so it
     * does not clash with the upload dialog.
     */
    private MyProgressDialog mMyProgressDialog1;
    /**
     * True while the template bar is hidden. It is cleared when templates load and flipped by the
     * toggle views.
     */
    boolean isGone = true;
    /**
     * Media used to fill template image slots, where the n-th entry goes to the n-th image
     * element. changeposition reorders it, and the end of the upload chain appends to it.
     */
    private ArrayList<LocalMedia> mUrlList = new ArrayList<>();
    /**
     * Upper bound for the gallery picker. The local-source click recomputes it as 5 minus
     * finalList.size() before the picker opens.
     */
    private int picnumber = 5;
    /**
     * Library items parsed from an imginfo JSON extra or result, converted entry by entry into
     * LocalMedia.
     */
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mMarticalList = new ArrayList<>();
    private UserDialog mUserDialog;
    private MyProgressDialog mMyProgressDialog;
    /**
     * Non-empty means fast-create mode: the save and material buttons and the template bar are
     * hidden, and the page is saved without a tap.
     */
    private String mFastcreate;
    /**
     * Index in finalList of the item being uploaded. Success callbacks write into
     * finalList.get(updatePostion), so only one upload may be in flight at a time.
     */
    private int updatePostion = 0;
    /**
     * False while a video upload is pending or after one fails, true after the last video success;
     * the back key uses it to decide whether to close the progress dialog.
     */
    private boolean mIsUpdateSuccess;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_memory);
        // Templates scroll horizontally in one row. The adapter is built over mTemplateList, and
        // later setData calls pass the same list back after it grows.
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

        };
        recyclerview.addItemDecoration(itemDecoration);
        mTemplateListAdapter = new TemplateListAdapter(this, mTemplateList);
        recyclerview.setAdapter(mTemplateListAdapter);

        // The intent extras decide the mode: type picks how imginfo is parsed, source is forwarded
        // on save, and fastcreate switches to automatic saving.
        mType = getIntent().getIntExtra("type", 1);
        mSource = getIntent().getStringExtra("source");
        mFastcreate = getIntent().getStringExtra("fastcreate");
        // In fast-create mode the manual save and add-material buttons are hidden, because saving
        // is started by the code itself.
        if (!TextUtils.isEmpty(mFastcreate)) {
            tvSave.setVisibility(View.GONE);
            tvMaterial.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
            tvMaterial.setVisibility(View.VISIBLE);
        }
        String imginfo = getIntent().getStringExtra("imginfo");
        String stringExtra = getIntent().getStringExtra("imginfo");
        // Type 1 parses imginfo as a list of LocalMedia, requests templates sized to the item
        // count, shows the items in the layout, and starts the upload chain at index 0.
        if (mType == 1) {
            if (!TextUtils.isEmpty(imginfo)) {
                finalList = new Gson().fromJson(stringExtra, new TypeToken<List<LocalMedia>>() {
                }.getType());

                getTemplateList(finalList.size());
                tvTempleteName.setpathList(finalList);


                if (finalList != null && finalList.size() > 0) {
                    if (mMyProgressDialog == null) {
                        mMyProgressDialog = new MyProgressDialog(this, false, "正在上传中");
                    }
                    mMyProgressDialog.show();
                    updateFile(0);
                }
            }
        } else if (mType == 2) {
            if (!TextUtils.isEmpty(imginfo)) {
                mMarticalList = new Gson().fromJson(imginfo, new TypeToken<List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean>>() {
                }.getType());
                if (mMarticalList != null && mMarticalList.size() > 0) {
                    for (int i = 0; i < mMarticalList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        // A file_type containing "mp4" is treated as video. With metadata,
                        // video_id becomes videoid and cover_url becomes the path and marks the
                        // item as video; duration is skipped.
                        if (mMarticalList.get(i).getFile_type().contains("mp4")) {
                            if (mMarticalList.get(i) != null && mMarticalList.get(i).getMeta_data_list() != null && mMarticalList.get(i).getMeta_data_list().getMeta_data() != null) {
                                List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean> meta_data = mMarticalList.get(i).getMeta_data_list().getMeta_data();
                                for (int j = 0; j < meta_data.size(); j++) {
                                    String name = meta_data.get(j).getName();
                                    switch (name) {
                                        case "duration":
                                            break;
                                        case "video_id":
                                            localMedia.videoid = meta_data.get(j).getValue();
                                            break;
                                        case "cover_url":
                                            localMedia.setPath(meta_data.get(j).getValue());
                                            localMedia.setPictureType("video");
                                            break;

                                    }

                                }

                            } else {
                                // Without metadata, file_url serves as the video id, and the cover
                                // comes from the cover_url field of the file_ext JSON.
                                localMedia.setPictureType("video");
                                localMedia.videoid = mMarticalList.get(i).getFile_url();
                                localMedia.setPath(new Gson().fromJson(mMarticalList.get(i).file_ext, RoadResImgAdapter.VideoBean.class).cover_url);
                                localMedia.fileext = mMarticalList.get(i).file_ext;

                            }


                        } else {
                            // Images use file_url both as display path and as server URL (imgUrl),
                            // which toAddJigsaw later sends as FileUid; videoid holds the file id
                            // as text.
                            localMedia.setPath(mMarticalList.get(i).getFile_url());
                            localMedia.setPictureType("img");
                            localMedia.fileext = mMarticalList.get(i).file_ext;
                            localMedia.imgUrl = mMarticalList.get(i).getFile_url();
                            localMedia.videoid = mMarticalList.get(i).getFile_id() + "";
                        }


                        // The same object goes into both lists, so later writes to an entry are
                        // seen through either list.
                        finalList.add(localMedia);
                        mUrlList.add(localMedia);
                    }
                    getTemplateList(finalList.size());
                    tvTempleteName.setpathList(finalList);
                    // selectList is still empty on this path, so picnumber stays 5; the
                    // local-source click recomputes it anyway.
                    picnumber = picnumber - selectList.size();
                }

            }
        }
    }


    /**
     * One step of the sequential upload chain. It records the index, updates the progress text
     * (index 0 of 3 items shows "(1/3)"), then starts a video or image upload for that item. Each
     * success callback calls updateFile(index + 1), so the next upload starts only after the
     * previous one returns. A failure stops the chain at the failing index.
     */
    private void updateFile(int updatePostion) {
        this.updatePostion = updatePostion;
        mMyProgressDialog.setContent("正在上传(" + (this.updatePostion + 1) + "/" + finalList.size() + ")");
        // End of the chain. Items of finalList not yet held in mUrlList are appended. In fast-create mode with
        // type 1, the page is then saved after a 2-second "saving" dialog without the user
        // pressing save.
        if (this.updatePostion == finalList.size()) {
            mMyProgressDialog.dismiss();
            // Example: mUrlList holds 3 items and finalList grew to 5 after a gallery pick, so
            // subList(3, 5) appends just the two new items and earlier slot order is kept.
            mUrlList.addAll(finalList.subList(mUrlList.size(), finalList.size()));
            tvTempleteName.setpathList(finalList);
            picnumber = picnumber - selectList.size();

            /**
             * 是否是快速创建
             */
            if (!TextUtils.isEmpty(mFastcreate)) {
                // Only type 1 saves here. Type 2 has no uploads and saves from setTemplate once a
                // template is applied.
                if (mType == 1) {
                    mMyProgressDialog1 = new MyProgressDialog(this, false, "正在保存");
                    mMyProgressDialog1.show();
                    // The save runs 2000 ms later, after the saving dialog is closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMyProgressDialog1.dismiss();
                            toAddJigsaw();
                        }
                    }, 2000);
                }
            }
            return;
        }
        // Matching on the substring "video" also catches the "video/mp4" type set after a video
        // upload.
        if (finalList.get(updatePostion).getPictureType().contains("video")) {
            updateVideo(finalList.get(updatePostion).getPath());
        } else {
            // Action "other" tells updateImg to store the URL into finalList at updatePostion and
            // continue the chain, instead of saving the page.
            updateImg(finalList.get(updatePostion).getPath(), "other");

        }
    }


    @Override
    protected void initData() {

        // Calls getMaxNumberTemplate with an empty argument; the response is not read.
        StringHttp.getInstance().getMaxNumberTemplate("").subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse s) {
            }
        });
    }

    /**
     * Fetches page pNum of templates for the given media count and appends it to mTemplateList,
     * marking the first template as chosen and showing the bar. While mTotal_item exceeds the
     * loaded count it raises pNum and calls itself. Example: total 12 with 10 loaded requests page
     * 2, then stops at 12. The recursive call passes finalList.size() rather than number.
     */
    public void getTemplateList(int number) {


        StringHttp.getInstance().getTempleteList(pNum + "", number + "").subscribe(new HttpSubscriber<TemplateListsBean>() {
            @Override
            public void onNext(TemplateListsBean bean) {
                // A missing or empty template list ends paging without changing any state.
                if (bean != null && bean.getGet_emplate_list_response() != null && bean.getGet_emplate_list_response().getTemplate_list() != null && bean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary() != null && bean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary().size() > 0) {
                    mTotal_item = bean.getGet_emplate_list_response().getTotal_item();

                    if (pNum == 1) {
                        mTemplateList.addAll(bean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary());
                        if (mTemplateList != null && mTemplateList.size() > 0) {
                            // The first template is flagged isChoose on every page, and the
                            // adapter is refreshed with the whole accumulated list.
                            mTemplateList.get(0).isChoose = true;
                            llTemplate.setVisibility(View.VISIBLE);
                            isGone = false;
                            ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                            mTemplateListAdapter.setData(mTemplateList);
                        }


                    } else {
                        mTemplateList.addAll(bean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary());
                        if (mTemplateList != null && mTemplateList.size() > 0) {
                            mTemplateList.get(0).isChoose = true;
                            llTemplate.setVisibility(View.VISIBLE);
                            isGone = false;
                            ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                            mTemplateListAdapter.setData(mTemplateList);
                        }

                    }

                    if (mTotal_item > mTemplateList.size()) {
                        pNum++;
                        getTemplateList(finalList.size());
                    }
                    // Fast-create hides the toggle and leaves the bar invisible, so the bar still
                    // takes its space but cannot be shown.
                    if (!TextUtils.isEmpty(mFastcreate)) {
                        frament_gone.setVisibility(View.GONE);
                        llTemplate.setVisibility(View.INVISIBLE);
                    }

                }

            }
        });
    }

    /**
     * EventBus subscriber for tag "templete" that carries an index into mTemplateList. It stores
     * that template in mBean and applies it to the layout. In fast-create type 2 mode each such
     * event also schedules a save 2000 ms later, since no upload chain exists to trigger it.
     */
    @Subscriber(tag = "templete")
    public void setTemplate(int templetid) {
        mBean = mTemplateList.get(templetid);
        if (mTemplateList != null && mTemplateList.size() > 0) {
            tvTempleteName.setInfo(mBean);


            /**
             * 是否是快速创建
             */
            if (!TextUtils.isEmpty(mFastcreate)) {
                if (mType == 2) {
                    mMyProgressDialog1 = new MyProgressDialog(this, false, "正在保存");
                    mMyProgressDialog1.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMyProgressDialog1.dismiss();
                            toAddJigsaw();
                        }
                    }, 2000);
                }
            }
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_material, R.id.title, R.id.frament_gone, R.id.iv_gone})
    public void onViewClicked(View view) {
        // frament_gone and iv_gone share one toggle for the template bar; title and the back key
        // share the leave confirmation.
        switch (view.getId()) {

            case R.id.frament_gone:
            case R.id.iv_gone:
                // The icon shows the action the next tap will take, and isGone is flipped after
                // the views change.
                if (!isGone) {
                    ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_visible));
                    llTemplate.setVisibility(View.GONE);
                } else {
                    ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                    llTemplate.setVisibility(View.VISIBLE);
                }
                isGone = !isGone;
                break;
            case R.id.title:
                toback();
                break;
            case R.id.tv_material:
                // The popup opens only with fewer than 5 items. For example, 4 items open it and 5
                // show a limit toast.
                if (finalList != null && finalList.size() < 5) {
                    showAddMaterialPOP(this, title);
                } else {
                    ToastUtils.showToast("最多只可以选择5张素材");
                }
                break;
            case R.id.tv_save:
                toAddJigsaw();

                break;

        }
    }

    /**
     * Needs at least one media item. It fixes the text fields for capture, fills imgInfo on every
     * template element, then asks for storage permission and captures the page in SavePictureTask.
     * The later upload and save steps read mTemplateInfo and mBean as set here.
     */
    private void toAddJigsaw() {
        if (finalList == null || finalList.size() == 0) {
            ToastUtils.showToast("请选择素材");
        } else {

            // Text fields lose focus ability and get the normal background before capture, so the
            // snapshot does not show editing state.
            List<EditText> editviewList = tvTempleteName.getEditList();
            mTemplateInfo = tvTempleteName.getTemplateInfo();
            for (int i = 0; i < editviewList.size(); i++) {
                editviewList.get(i).setFocusable(false);
                editviewList.get(i).setFocusableInTouchMode(false);
                editviewList.get(i).setBackground(getResources().getDrawable(R.drawable.contact_edit_edittext_normal));
            }
            //添加文本
            for (int i = 0; i < mTemplateInfo.size(); i++) {
                if (mTemplateInfo.get(i).isIstext()) {
                    UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();

                    mTemplateInfo.get(i).imgType = "text";
                    updateTemplateBean.FileType = 4;
                    mTemplateInfo.get(i).imgInfo = updateTemplateBean;
                }


            }
            // With an empty mUrlList, image elements keep any earlier imgInfo, or none, and
            // saveJigsaw then sends only their placeholder number.
            if (mUrlList != null && mUrlList.size() > 0) {
                //添加图片
                int slot = 0;
                // slot counts image elements only. Example: elements [image, text, image] with
                // mUrlList [A, B] give element 0 A and element 2 B.
                for (int i = 0; i < mTemplateInfo.size(); i++) {
                    if (!mTemplateInfo.get(i).isIstext()) {

                        UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();
                        // The n-th image element takes mUrlList.get(n), so media order in mUrlList
                        // must follow the template's picture places.
                        if (mUrlList.get(slot).getPictureType().contains("video")) {
                            updateTemplateBean.FileType = 3;
                            if (TextUtils.isEmpty(mUrlList.get(slot).getVedioUrl())) {
                                updateTemplateBean.FileUid = mUrlList.get(slot).videoid;
                            } else {
                                updateTemplateBean.FileUid = mUrlList.get(slot).getVedioUrl();
                            }


                            mTemplateInfo.get(i).imgType = "video";
                            UpdateTemplateBean.FileExt fileExt = new UpdateTemplateBean.FileExt(mUrlList.get(slot).getPath(), mUrlList.get(slot).getDuration());
                            updateTemplateBean.FileExt = new Gson().toJson(fileExt);

                        } else {
                            // Image: FileType 0, the stored file_ext passed through, and FileUid
                            // set to the server URL from the upload or the library.
                            updateTemplateBean.FileType = 0;
                            mTemplateInfo.get(i).imgType = "img";
                            updateTemplateBean.FileExt = mUrlList.get(slot).fileext;
                            updateTemplateBean.FileUid = mUrlList.get(slot).imgUrl;

                        }
                        mTemplateInfo.get(i).imgInfo = updateTemplateBean;
                        slot++;
                    }

                }

            }

            // Write permission is needed because the snapshot is saved to the shared Pictures
            // directory; on denial only a toast is shown.
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {

                            new SavePictureTask().execute();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showToast("拒绝权限无法选择相册");
                        }
                    });

        }
    }


    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    private void showAddMaterialPOP(Context context, View parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_material, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        TextView tv_local = view.findViewById(R.id.tv_local);
        TextView tv_material = view.findViewById(R.id.tv_material);
        TextView tv_road = view.findViewById(R.id.tv_road);
        tv_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
                // The remaining capacity is recomputed from finalList. For example, 3 items let
                // the picker select at most 2, and 5 items end with a toast before asking for
                // permission.
                picnumber = 5 - finalList.size();
                if (picnumber == 0) {
                    ToastUtils.showToast("当前选择图片已达最大值");
                    return;
                }
                Acp.getInstance(BookMemorActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // 多选，结果在 onActivityResult 的 188 中处理
                                PictureSelector.create(BookMemorActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(picnumber)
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

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast("拒绝权限无法选择相册");
                            }
                        });

            }
        });
        tv_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                Bundle bundle = new Bundle();
                // The current item count and the type "add" go to the library screen, and its
                // result arrives as imginfo JSON under request code 1000.
                bundle.putInt("number", finalList.size());
                bundle.putString("type", "add");
                JumperUtils.JumpToForResult(BookMemorActivity.this, SelectMaterialToJigsawActivity.class, 1000, bundle);

            }
        });
        tv_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                Bundle bundle = new Bundle();
                bundle.putInt("number", finalList.size());
                bundle.putString("type", "add");
                JumperUtils.JumpToForResult(BookMemorActivity.this, MyRoadListActivity.class, 1000, bundle);
            }
        });

        // Fills the screen and takes focus. The empty BitmapDrawable background is there because
        // older PopupWindow versions dismiss on outside touches only when a background is set.
        mPopShare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopShare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopShare.setFocusable(true);
        mPopShare.setOutsideTouchable(true);
        mPopShare.setBackgroundDrawable(new BitmapDrawable());
        mPopShare.setClippingEnabled(false);
        // show window on left top of screen at the beginning
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mPopShare.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Can be called when no popup was created or it is already closed.
     */
    private void dismissPop() {
        if (null != mPopShare && mPopShare.isShowing()) {
            mPopShare.dismiss();
        }
    }

    /**
     * Uploads a local file and branches on action. "save" is the page snapshot: fast-create saves
     * it directly through saveJigsaw, otherwise SaveJigsawActivity gets the URL, template id,
     * element JSON, source and local path, and this screen finishes. Any other action stores the
     * URL into the current chain item, marks it as an image and continues the chain.
     */
    private void updateImg(String path, String action) {
        StringHttp.getInstance().uploadTopicImg(BookMemorActivity.this, 0, new File(path), new HttpSubscriber<String>() {
            @Override
            public void onNext(String imagePathList) {
                LogUtils.v("imagePathList", "" + imagePathList);
                String picurl = imagePathList;
                if (action.equals("save")) {
                    if (!TextUtils.isEmpty(mFastcreate)) {
                        mSource = mFastcreate;
                    }
                    if (!TextUtils.isEmpty(mFastcreate)) {
                        saveJigsaw(picurl, path);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("picurl", picurl);
                        bundle.putString("Template_id", mBean.getTemplate_id() + "");
                        bundle.putString("content", new Gson().toJson(mTemplateInfo));
                        bundle.putString("source", mSource);
                        bundle.putString("picpath", path);
                        JumperUtils.JumpTo(BookMemorActivity.this, SaveJigsawActivity.class, bundle);

                        BookMemorActivity.this.finish();
                    }
                } else {
                    // The returned URL becomes imgUrl, which toAddJigsaw later sends as FileUid
                    // for this slot.
                    finalList.get(updatePostion).imgUrl = picurl;
                    finalList.get(updatePostion).setMimeType(PictureMimeType.ofImage());
                    finalList.get(updatePostion).setPictureType("img");
                    finalList.get(updatePostion).setVoiceUrl("");
                    updateFile(updatePostion + 1);
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError", "onError");
                if (mMyProgressDialog != null) {
                    mMyProgressDialog.dismiss();
                }
                ToastUtils.showToast("抱歉，网络错误");
            }
        });
    }

    /**
     * Page summaries gathered for the "selectdatas" event; getBookList appends the newly created
     * page to it.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mSelectPageSummary = new ArrayList<>();

    /**
     * Builds one entry per template element, holding the placeholder number as text plus FileExt,
     * FileType and FileUid copied from imgInfo, then sends them with the template id and snapshot
     * URL. A page_id above 0 counts as success. It posts "success" under tag "jigsawSuccess" and
     * "jigsaw" under "updateTimeaxis", adds a timeline entry, and checks the page list.
     */
    private void saveJigsaw(String picurl, String filePath) {
        // mJsonContent is rebuilt on every save, so entries from an earlier attempt are never
        // resent.
        mJsonContent = new ArrayList<>();
        if (mTemplateInfo != null && mTemplateInfo.size() > 0) {
            for (int i = 0; i < mTemplateInfo.size(); i++) {
                UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();
                UpdateTemplateBean imgInfo = mTemplateInfo.get(i).imgInfo;

                updateTemplateBean.PlaceholderNumber = mTemplateInfo.get(i).getPlaceholder_number() + "";
                if (imgInfo != null) {
                    updateTemplateBean.FileExt = imgInfo.FileExt;
                    updateTemplateBean.FileType = imgInfo.FileType;
                    updateTemplateBean.FileUid = imgInfo.FileUid;
                }


                mJsonContent.add(updateTemplateBean);


            }

        }
        StringHttp.getInstance().turntoAddJigsaw(mBean.getTemplate_id() + "", picurl, new Gson().toJson(mJsonContent)).subscribe(new HttpSubscriber<CreateJigsawBean>() {
            @Override
            public void onNext(CreateJigsawBean packResponse) {
                // A response missing the page item shows nothing; only a page id of 0 or less
                // reports failure.
                if (packResponse != null && packResponse.getGet_memory_page_response() != null && packResponse.getGet_memory_page_response().getMemory_page_item() != null) {
                    if (packResponse.getGet_memory_page_response().getMemory_page_item().getPage_id() > 0) {

                        ToastUtils.showToast("保存成功");
                        EventBus.getDefault().post("success", "jigsawSuccess");
                        EventBus.getDefault().post("jigsaw", "updateTimeaxis");
                        int id = packResponse.getGet_memory_page_response().getMemory_page_item().getPage_id();
                        toAddTimeAxis(id, picurl, filePath);
                        getBookList(id);

                    } else {
                        ToastUtils.showToast("保存失败");
                    }
                }
            }
        });
    }

    /**
     * Posts one timeline entry for the new page. It has FileType 0, the snapshot URL as uid, a
     * FileExt that uses that URL as cover with duration 0, and the local file's name and size as
     * Content and Size.
     */
    private void toAddTimeAxis(int id, String url, String filePath) {
        ArrayList<UpdateTemplateBean> objects = new ArrayList<>();
        UpdateTemplateBean bean = new UpdateTemplateBean();
        String fileName = filePath;
        bean.FileType = 0;
        bean.FileUid = url;
        UpdateTemplateBean.FileExt fileExt = new UpdateTemplateBean.FileExt(url, 0L);
        bean.FileExt = new Gson().toJson(fileExt);
        bean.Content = FileUtils.getFileName(fileName);
        bean.Size = FileUtils.getFileSize(fileName);
        objects.add(bean);
        // The first argument "4" and the page id go with three empty strings and the JSON entry
        // list.
        StringHttp.getInstance().addTimeAxis("4", id + "", "", "", "", new Gson().toJson(objects)).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.number_result_response != null) {
                    String numberResult = packResponse.number_result_response.number_result;
                }

            }
        });
    }

    /**
     * Requests page "1" of memory pages. Only when the newest summary has the new page id is it
     * appended, posted as JSON under tag "selectdatas", and the screen finished. Otherwise nothing
     * is posted and the screen stays open.
     */
    private void getBookList(int id) {
        StringHttp.getInstance().turntoJigsaws("1").subscribe(new HttpSubscriber<JigsawListBean>() {
            @Override
            public void onNext(JigsawListBean bean) {
                if (bean != null && bean.getGet_memory_page_list_response() != null && bean.getGet_memory_page_list_response().getMemory_page_list() != null) {
                    List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> memory_page_summary = bean.getGet_memory_page_list_response().getMemory_page_list().getMemory_page_summary();
                    if (memory_page_summary != null && memory_page_summary.size() > 0) {
                        if (memory_page_summary.get(0).getPage_id() == id) {
                            mSelectPageSummary.add(memory_page_summary.get(0));
                            EventBus.getDefault().post(new Gson().toJson(mSelectPageSummary), "selectdatas");
                            finish();
                        }


                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

                // 相册选择结果
                case PictureConfig.CHOOSE_REQUEST:
                    // Gallery picks are appended to finalList. Templates are reloaded from page 1
                    // for the new count, and only the new items are uploaded.
                    selectList = PictureSelector.obtainMultipleResult(data);


                    if (selectList.size() < 1 || selectList == null) {
                        return;
                    }

                    // The chain starts at the first new item. For example, 2 existing items plus 2
                    // picked upload indices 2 and 3.
                    updatePostion = finalList.size();
                    finalList.addAll(selectList);
                    // The media count changed, so the old template pages no longer apply and
                    // paging restarts.
                    mTemplateList.clear();
                    pNum = 1;
                    getTemplateList(finalList.size());
                    tvTempleteName.setpathList(finalList);
                    if (mMyProgressDialog == null) {
                        mMyProgressDialog = new MyProgressDialog(this, false, "正在上传中");
                    }
                    mMyProgressDialog.show();
                    updateFile(updatePostion);
                    picnumber = 5 - selectList.size();
                    break;

                // Request 189 only appends the picks and redraws; it neither uploads nor refreshes
                // templates.
                case 189:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    finalList.addAll(selectList);
                    tvTempleteName.setpathList(finalList);
                    break;


            // Library and route materials already have server URLs, so they go straight into both
            // finalList and mUrlList with no upload. Video entries take their vid and cover from
            // metadata, or from file_url and file_ext when there is no metadata.
            case 1000:
                // A result screen closed without choosing can return null data, which is ignored.
                if (data == null) {
                    return;
                }
                String stringExtra = data.getStringExtra("imginfo");
                if (!TextUtils.isEmpty(stringExtra)) {
                    mMarticalList = new Gson().fromJson(stringExtra, new TypeToken<List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean>>() {
                    }.getType());
                    if (mMarticalList != null && mMarticalList.size() > 0) {
                        for (int i = 0; i < mMarticalList.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            if (mMarticalList.get(i).getFile_type().contains("mp4")) {
                                if (mMarticalList.get(i) != null && mMarticalList.get(i).getMeta_data_list() != null && mMarticalList.get(i).getMeta_data_list().getMeta_data() != null) {
                                    List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean> meta_data = mMarticalList.get(i).getMeta_data_list().getMeta_data();
                                    for (int j = 0; j < meta_data.size(); j++) {
                                        String name = meta_data.get(j).getName();
                                        switch (name) {
                                            case "video_id":
                                                localMedia.videoid = meta_data.get(j).getValue();
                                                break;
                                            case "cover_url":
                                                localMedia.setPath(meta_data.get(j).getValue());
                                                localMedia.setPictureType("video");
                                                break;

                                        }

                                    }

                                } else {
                                    localMedia.setPictureType("video");
                                    localMedia.videoid = mMarticalList.get(i).getFile_url();
                                    localMedia.setPath(new Gson().fromJson(mMarticalList.get(i).file_ext, RoadResImgAdapter.VideoBean.class).cover_url);
                                    localMedia.fileext = mMarticalList.get(i).file_ext;
                                }


                            } else {
                                localMedia.setPictureType("img");
                                localMedia.setPath(mMarticalList.get(i).getFile_url());
                                localMedia.fileext = mMarticalList.get(i).file_ext;
                                localMedia.imgUrl = mMarticalList.get(i).getFile_url();
                                localMedia.videoid = mMarticalList.get(i).getFile_id() + "";

                            }

                            finalList.add(localMedia);
                            mUrlList.add(localMedia);
                        }
                        // As with gallery picks, templates are refetched for the new item count
                        // starting from page 1.
                        mTemplateList.clear();
                        pNum = 1;
                        getTemplateList(finalList.size());
                        tvTempleteName.setpathList(finalList);
                        picnumber = picnumber - selectList.size();
                    }

                }
                break;
        }
    }

    /**
     * Written by SavePictureTask on its background thread; it is reset to null at the start so
     * that a failed capture returns null.
     */
    String filePath = null;

    /**
     * Captures the collage off the main thread and writes it as a JPEG. Exceptions and
     * OutOfMemoryError are caught so that failure shows up as a null path. onPostExecute runs on
     * the main thread and either shows the failure toast or uploads the file with action "save".
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            filePath = null;
            try {
                //1、获取截图 生成bitmap
                Bitmap b = FileUtils.createBitmapFromView(fragment_jigsaw);
                String suffix = ".jpg";
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                // The name is "Jigsaw_" plus a second-resolution timestamp in yyyyMMddHHmmss form,
                // then ".jpg".
                String fileName = "Jigsaw_" + dateFormat.format(new Date()) + suffix;
                // Saved under a Jigsaw folder in the public Pictures directory, which is why write
                // permission is requested first.
                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "Jigsaw";
                filePath = FileUtils.saveImage(folderPath, fileName, b, BookMemorActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            if (filePath == null) {
                ToastUtils.showToast("保存失败");
            } else {
                //上传图片
                updateImg(filePath, "save");
            }
        }
    }


    /**
     * Uploads one local video. It reads a frame image path and the duration first, and uses the
     * MD5 of the local path as the key. Success is handled on the UI thread, where it writes vid
     * and cover URL into the item at updatePostion, marks it "video/mp4" with its duration, and
     * continues the chain. Failure shows a toast, closes the dialog and stops the chain.
     */
    private void updateVideo(String videoPath) {

        String videoFrameImgPath = SnapVideoUtils.getVideoFrameImgPath(videoPath);
        final int mVideoDuration = SnapVideoUtils.getVideoDuration(videoPath);
        // Cleared before each upload, so a back press during the upload also closes the progress
        // dialog.
        mIsUpdateSuccess = false;
        SnapVideoUtils.upload(BookMemorActivity.this, HttpContans.md5(videoPath), videoFrameImgPath, videoPath, new SnapVideoUploadCallback() {
            @Override
            public void onUploadSucceed(final String vid, final String imageUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        finalList.get(updatePostion).videoid = vid;
                        finalList.get(updatePostion).imgUrl = imageUrl;
                        finalList.get(updatePostion).setPictureType("video/mp4");
                        finalList.get(updatePostion).setDuration(mVideoDuration);
                        finalList.get(updatePostion).setMimeType(PictureMimeType.ofVideo());
                        mIsUpdateSuccess = true;
                        updateFile(updatePostion + 1);
                    }
                });


            }

            @Override
            public void onUploadFailed(String errorCode, String errorMsg) {
                ToastUtils.showToast("上传失败");
                mMyProgressDialog.dismiss();
                mIsUpdateSuccess = false;
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Progress is only logged and does not move the progress dialog.
                LogUtils.d("myprogress", uploadedSize + ":" + totalSize + ":" + (uploadedSize * 100.0) / totalSize + ":" + (uploadedSize / totalSize) * 100);
            }
        });
    }


    /**
     * The back key is consumed, so the screen closes only through the confirmation dialog. The
     * progress dialog is closed first unless the last video upload succeeded.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!mIsUpdateSuccess) {
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
            }
            toback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first listener only closes the dialog, and the second closes it and finishes the screen.
     */
    private void toback() {
        mUserDialog = new UserDialog(this);
        mUserDialog.showSimpleDialog("确定离开此页面吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Per-element save payload rebuilt by saveJigsaw and sent as JSON.
     */
    private ArrayList<UpdateTemplateBean> mJsonContent;

    /**
     * EventBus subscriber for tag "changeposition" with data of the form "from,to". For example,
     * "0,2" swaps mUrlList entries 0 and 2, so toAddJigsaw gives them each other's image slots.
     * finalList is not reordered, and the event is ignored when mUrlList is empty or the data has
     * no comma.
     */
    @Subscriber(tag = "changeposition")
    public void changeposition(String data) {
        if(mUrlList != null&& mUrlList.size()>0){
            if (!TextUtils.isEmpty(data) && data.contains(",")) {
                String[] split = data.split(",");
                int form = Integer.parseInt(split[0]);
                int to = Integer.parseInt(split[1]);
                Collections.swap(mUrlList,form,to);
            }

        }
    }
}
