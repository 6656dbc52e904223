/*
 * Lets the user rebuild a memory book's cover from a template, a background picture (picked from a
 * server list or uploaded from the gallery), a title and an author, then saves it. initData seeds
 * the selection state from intent extras and starts getCoverData, which fills the template and
 * picture lists that the two horizontal strips display. Taps in the strips, a returned gallery
 * upload and the keyboard closing all change shared state (templateId, mTemplateSummaryBean,
 * imageId, imageUrl, author, bookName) and then call refreshCover to redraw the composed cover. On
 * confirm, the composed view is drawn to a bitmap on a worker thread and uploaded, and the
 * upload's URL is passed to updateCoverInfo, which sends the edit to the server and closes the
 * screen on success.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.utils.UploadUtil;
import com.renrolix.oldstreet.view.CoverChangeLayout;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.inter.KeyboardChangeListener;
import com.ruffian.library.widget.RTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements the keyboard listener so onKeyboardChange learns when the soft keyboard opens or
 * closes, which is when typed text gets applied to the cover.
 */
public class ChangeMemoryBookCoverActivity extends SayActivity implements KeyboardChangeListener.KeyBoardListener {


    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.recyclerview_model)
    RecyclerView mRvModel;
    /**
     * Each iv_gone_* icon toggles the matching ll_bottom_* strip in onViewClicked.
     */
    @BindView(R.id.iv_gone_model)
    ImageView mIvGoneModel;
    @BindView(R.id.ll_bottom_model)
    LinearLayout mLlBottomModel;
    @BindView(R.id.iv_back_model)
    ImageView mIvBackModel;
    /**
     * The four ll_cover_* panels are alternatives; each refreshBottomView call leaves exactly one
     * of them visible.
     */
    @BindView(R.id.ll_cover_model)
    LinearLayout mLlCoverModel;
    @BindView(R.id.recyclerview_img)
    RecyclerView mRvImg;
    @BindView(R.id.iv_gone_img)
    ImageView mIvGoneImg;
    @BindView(R.id.ll_bottom_img)
    LinearLayout mLlBottomImg;
    @BindView(R.id.iv_back_img)
    ImageView mIvBackImg;
    @BindView(R.id.ll_cover_img)
    LinearLayout mLlCoverImg;
    @BindView(R.id.tv_upload_img)
    TextView mTvUploadImg;
    @BindView(R.id.iv_gone_author)
    ImageView mIvGoneAuthor;
    @BindView(R.id.ll_bottom_author)
    LinearLayout mLlBottomAuthor;
    @BindView(R.id.iv_back_author)
    ImageView mIvBackAuthor;
    @BindView(R.id.ll_cover_author)
    LinearLayout mLlCoverAuthor;
    @BindView(R.id.et_book_name)
    EditText mEtBookName;
    @BindView(R.id.et_author_name)
    EditText mEtAuthor;

    @BindView(R.id.ll_item_model)
    LinearLayout mLlItemModel;
    @BindView(R.id.ll_item_img)
    LinearLayout mLlItemImg;
    @BindView(R.id.ll_item_author)
    LinearLayout mLlItemAuthor;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.iv_gone_start)
    ImageView mIvGoneStart;
    @BindView(R.id.ll_bottom_start)
    LinearLayout mLlBottomStart;
    @BindView(R.id.sdv_cover)
    SimpleDraweeView mSdvCover;
    /**
     * Composed cover showing template, picture, title and author; this is the view
     * cropAndSaveImage renders to the uploaded image.
     */
    @BindView(R.id.Jl_cover)
    CoverChangeLayout mJmlayout;
    @BindView(R.id.ll_cover_start)
    LinearLayout mLlCoverStart;


    /**
     * Panel selectors passed to refreshBottomView.
     */
    private final int TYPE_MODEL=0;
    private final int TYPE_IMG=1;
    private final int TYPE_AUTHOR=2;
    private final int TYPE_START=3;
    private ModelAdapter modelAdapter;
    private ImageAdapter imageAdapter;
    /**
     * One-based page number for getCoverData; it grows while paging and is reset to 1 before a
     * retry.
     */
    private int pNum = 1;
    /**
     * Both lists grow page by page in getCoverData and are read by position in the two adapters.
     */
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList = new ArrayList<>();//模板
    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateImageListBean.TemplateImageSummaryBean> mTemplateImageList = new ArrayList<>();//图片
    /**
     * Existing cover URL from the intent; it stays in mSdvCover until refreshCover hides that view
     * and shows the composed layout.
     */
    private String mCoverUrl="";
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Selected template object, or null when none is chosen; set when a fetched template's id
     * equals templateId, or by a tap in the template strip.
     */
    private TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mTemplateSummaryBean;
    /**
     * author and bookName start as "" and are only replaced by non-empty extras, so they are never
     * null.
     */
    private String author="";
    private String bookName="";
    /**
     * Parsed with Integer.parseInt in updateCoverInfo, so a non-numeric value makes that call
     * throw NumberFormatException.
     */
    private String bookId="";
    /**
     * -1 means no template; compared with each template id to pick the highlighted row and
     * mTemplateSummaryBean.
     */
    private int templateId=-1;
    /**
     * Id of the chosen list picture as a string, compared with each item's getTemplate_id()+"";
     * set to "" after a gallery upload so no list item shows as checked.
     */
    private String imageId="";
    /**
     * Background picture URL, from the intent, a list tap or a gallery upload; updateCoverInfo
     * will not save while it is empty.
     */
    private String imageUrl="";

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_change_memory_book_cover);
        // Reports keyboard show and hide to onKeyboardChange.
        mKeyboardChangeListener = new KeyboardChangeListener(this); //构造器的参数为当前Activity
        mKeyboardChangeListener.setKeyBoardListener(this); //设置KEY监听
        mRvModel.setHasFixedSize(true);
        // Both strips scroll horizontally and are filled from the lists when getCoverData
        // finishes.
        mRvModel.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        modelAdapter = new ModelAdapter();
        mRvModel.setAdapter(modelAdapter);

        mRvImg.setHasFixedSize(true);
        mRvImg.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        imageAdapter = new ImageAdapter();
        mRvImg.setAdapter(imageAdapter);

    }

    @Override
    protected void initData() {
        if (getIntent()!=null){
            // These extras may be absent and so null; TextUtils.isEmpty treats null like "" in the
            // later checks.
            mCoverUrl = getIntent().getStringExtra("coverUrl");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("author"))) {
                author = getIntent().getStringExtra("author");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bookName"))) {
                bookName = getIntent().getStringExtra("bookName");
            }
            bookId = getIntent().getStringExtra("bookId");
            // Defaults to -1, the no-template value, when the extra is missing.
            templateId = getIntent().getIntExtra("templateId", -1);
            imageUrl = getIntent().getStringExtra("imageUrl");
            imageId = getIntent().getStringExtra("imageId");

        }
        // The title and author go into both the composed cover and the edit fields, so the two
        // start in step.
        mJmlayout.initAuthorAndBookName(bookName,author);
        mEtAuthor.setText(author);
        mEtBookName.setText(bookName);

        if (!TextUtils.isEmpty(mCoverUrl)) {

            FrescoUtils.loadImage(mCoverUrl, mSdvCover);
        }
        // First load with isClean true; pNum is still 1 here.
        getCoverData(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fetches templates and their images page by page, appending each page to both lists. While
     * total_item is above pNum * 20 it requests the next page itself. For example, with 45 items
     * it fetches pages 1, 2 and 3, because 45 > 20 and 45 > 40 but 45 <= 60. Only after the last
     * page is the content shown and the template and picture strips refreshed. isClean is true
     * only for the first page of a load.
     */
    private void getCoverData(boolean isClean) {
        StringHttp.getInstance().setBookCoverTemplate(pNum + "", "2")
                .subscribe(new HttpSubscriber<TemplateListsBean>() {
                    @Override
                    public void onNext(TemplateListsBean templateListsBean) {
                        // Any missing level of the response up to the template summary list sends
                        // the screen to the error view with a retry button.
                        if (templateListsBean != null && templateListsBean.getGet_emplate_list_response() != null && templateListsBean.getGet_emplate_list_response().getTemplate_list() != null && templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary() != null) {
                            int totoal_item = templateListsBean.getGet_emplate_list_response().getTotal_item();


                            // Lists are only cleared for the first page, so later pages are
                            // appended after it.
                            if (isClean) {
                                mTemplateList.clear();
                                mTemplateImageList.clear();
                            }

                            for (TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean bean : templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary()) {

                                mTemplateList.add(bean);
                                // Re-finds the template named by templateId among the fetched rows
                                // so refreshCover has its full data to render.
                                if (templateId == bean.getTemplate_id()) {
                                    mTemplateSummaryBean = bean;
                                }
                            }
                            mTemplateImageList.addAll(templateListsBean.getGet_emplate_list_response().getTemplate_image_list().getTemplate_image_summary());

                            // Requests the next page before showing anything; the strips are
                            // refreshed only in the else branch, after the last page.
                            if (totoal_item > pNum * 20) {
                                pNum++;
                                getCoverData(false);

                            }else{
                                mLoadingFv.delayShowContainer(true);
                                modelAdapter.notifyDataSetChanged();
                                imageAdapter.notifyDataSetChanged();
                            }


                        }else{
                            mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {// 此方法是重新加载按钮被点击事件;
                                    mLoadingFv.setProgressShown(true);
                                    // Retry restarts from page 1 with isClean true so the lists
                                    // are rebuilt instead of appended to.
                                    pNum = 1;
                                    getCoverData(true);
                                }
                            });


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {// 此方法是重新加载按钮被点击事件;
                                mLoadingFv.setProgressShown(true);
                                // A network error offers the same retry: page 1, lists cleared.
                                pNum = 1;
                                getCoverData(true);
                            }
                        });
                    }
                });

    }

    /**
     * One handler for every clickable view listed here, dispatched by view id.
     */
    @OnClick({R.id.iv_gone_author,R.id.iv_gone_img,R.id.iv_gone_model,R.id.iv_gone_start,R.id.ll_item_author,R.id.ll_item_img,R.id.ll_item_model,R.id.iv_back_author,R.id.iv_back_img,R.id.iv_back_model,R.id.tv_back, R.id.tv_confirm,R.id.tv_upload_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Saving is ignored while the keyboard is open, because typed title and author
                // reach the composed cover only when the keyboard closes, so a save now would
                // render the old text.
                if(isShowKb){
                    return;
                }
                // This dialog is closed by every outcome of updateCoverInfo.
                showDialog("正在保存");
                cropAndSaveImage(mJmlayout);
                break;
            case R.id.iv_gone_model:
                if(mLlBottomModel.getVisibility()==View.VISIBLE){
                    // The icon is swapped along with the strip's visibility, so it always matches
                    // the strip's current state.
                    mIvGoneModel.setImageResource(R.drawable.icon_template_visible);
                    mLlBottomModel.setVisibility(View.GONE);
                }else{
                    mIvGoneModel.setImageResource(R.drawable.icon_template_gone);
                    mLlBottomModel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_gone_img:
                if(mLlBottomImg.getVisibility()==View.VISIBLE){
                    mIvGoneImg.setImageResource(R.drawable.icon_template_visible);
                    mLlBottomImg.setVisibility(View.GONE);
                }else{
                    mIvGoneImg.setImageResource(R.drawable.icon_template_gone);
                    mLlBottomImg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_gone_author:
                if(mLlBottomAuthor.getVisibility()==View.VISIBLE){
                    mIvGoneAuthor.setImageResource(R.drawable.icon_template_visible);
                    mLlBottomAuthor.setVisibility(View.GONE);
                }else{
                    mIvGoneAuthor.setImageResource(R.drawable.icon_template_gone);
                    mLlBottomAuthor.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_gone_start:
                // The start strip toggles without an icon change.
                if(mLlBottomStart.getVisibility()==View.VISIBLE){
                    mLlBottomStart.setVisibility(View.GONE);
                }else{
                    mLlBottomStart.setVisibility(View.VISIBLE);
                }
                break;
            // Item rows open their panel; the back icons below all return to the start panel.
            case R.id.ll_item_model:
                refreshBottomView(TYPE_MODEL);
                break;
            case R.id.ll_item_img:
                refreshBottomView(TYPE_IMG);
                break;
            case R.id.ll_item_author:
                refreshBottomView(TYPE_AUTHOR);
                break;

            case R.id.iv_back_model:
                refreshBottomView(TYPE_START);
                break;
            case R.id.iv_back_img:
                refreshBottomView(TYPE_START);
                break;
            case R.id.iv_back_author:
                refreshBottomView(TYPE_START);
                break;
            case R.id.tv_upload_img:
                // Opens the gallery; the chosen picture arrives in onActivityResult.
                SelectPhotoPic();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the other three panels and shows the one for type; any other type value changes
     * nothing.
     */
    private void refreshBottomView(int type) {
        switch(type){
            case TYPE_MODEL:
                mLlCoverStart.setVisibility(View.GONE);
                mLlCoverAuthor.setVisibility(View.GONE);
                mLlCoverImg.setVisibility(View.GONE);
                mLlCoverModel.setVisibility(View.VISIBLE);
                break;
            case TYPE_IMG:
                mLlCoverStart.setVisibility(View.GONE);
                mLlCoverAuthor.setVisibility(View.GONE);
                mLlCoverModel.setVisibility(View.GONE);
                mLlCoverImg.setVisibility(View.VISIBLE);
                break;
            case TYPE_AUTHOR:
                mLlCoverStart.setVisibility(View.GONE);
                mLlCoverImg.setVisibility(View.GONE);
                mLlCoverModel.setVisibility(View.GONE);
                mLlCoverAuthor.setVisibility(View.VISIBLE);
                break;
            case TYPE_START:
                mLlCoverAuthor.setVisibility(View.GONE);
                mLlCoverModel.setVisibility(View.GONE);
                mLlCoverImg.setVisibility(View.GONE);
                mLlCoverStart.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Replaces the static cover with the composed layout. With a template chosen, it applies the
     * template and then the picture URL, even when the URL is empty. Without a template, it
     * switches only if imageUrl is set; for example, no template and imageUrl "" leaves mSdvCover
     * visible and nothing changes.
     */
    private void refreshCover(){
        if(mTemplateSummaryBean!=null){
            if(!TextUtils.isEmpty(imageUrl)){
                mSdvCover.setVisibility(View.GONE);
                mJmlayout.setVisibility(View.VISIBLE);
                mJmlayout.setInfo(mTemplateSummaryBean);
                mJmlayout.setimgUrl(imageUrl);
            }else{
                mSdvCover.setVisibility(View.GONE);
                mJmlayout.setVisibility(View.VISIBLE);
                mJmlayout.setInfo(mTemplateSummaryBean);
                mJmlayout.setimgUrl(imageUrl);
            }
        }else{
            if(!TextUtils.isEmpty(imageUrl)){
                mSdvCover.setVisibility(View.GONE);
                mJmlayout.setVisibility(View.VISIBLE);
                mJmlayout.setimgUrl(imageUrl);
            }
        }

    }


    /**
     * 键盘回调设置监听
     */
    boolean isShowKb=false;
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Counts the keyboard as open when its height is at least a third of the display height:
        // on a 1920 px display the limit is 640, so 700 means open and 0 means closed.
        if (keyboardHeight>= UiUtil.getDisplayHeight(this)/3){
            isShowKb=true;
        }else{
            isShowKb=false;
            // On close, the cover is redrawn and the edited text is copied into both the layout
            // and the fields that updateCoverInfo sends.
            refreshCover();

            String name = mEtBookName.getText().toString();
            String authorName = mEtAuthor.getText().toString().trim();
            // An empty author is rejected: the field is refilled with the last author, so author
            // never becomes empty once set. The book name is taken untrimmed and may be empty.
            if (!TextUtils.isEmpty(authorName)) {
                mJmlayout.setAuthor(authorName);
                author = authorName;

            } else {
                mEtAuthor.setText(author);
            }
            mJmlayout.setBookName(name);
            bookName = name;

        }
    }

    /**
     * Saves the book with the uploaded cover URL. It needs bookId, author and imageUrl to be
     * non-empty; otherwise it closes the saving dialog and shows a failure toast. Both are posted to
     * the main thread because this is called from an upload callback.
     */
    private void updateCoverInfo(String picUrl) {
        //编辑
        if (!TextUtils.isEmpty(bookId)&&!TextUtils.isEmpty(author)&&!TextUtils.isEmpty(imageUrl)){
            // picUrl is the rendered cover just uploaded; imageUrl and imageId describe the
            // background picture, and all are sent together.
            StringHttp.getInstance().editMemoryBook(Integer.parseInt(bookId), bookName, author, templateId, picUrl, imageId, imageUrl).subscribe(new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse packResponse) {
                    // The dialog is closed before the result is checked, so it goes away on
                    // success and on failure.
                    dismissDialog();
                    if(packResponse!=null&&packResponse.edit_gang_response!=null) {
                        // A result of zero or more counts as success: an "update_book" event with
                        // an empty payload is posted through EventBus, then the screen closes.
                        if (packResponse.edit_gang_response.result >= 0) {
                            EventBus.getDefault().post("", "update_book");
                            finish();
                        }else{
                            ToastUtils.showToast("更改失败");
                        }
                    }else{
                        ToastUtils.showToast("更改失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dismissDialog();
                    ToastUtils.showToast("更改失败");
                }
            });
        }else{
            mTvBack.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    ToastUtils.showToast("更改失败");
                }
            });

        }

    }

    /**
     * Draws coverView to a bitmap on a new thread and stores it under files/synthesizedImage with
     * the current time in milliseconds as its name. The file is uploaded, and the returned URL is
     * passed to updateCoverInfo.
     */
    public void cropAndSaveImage(final View coverView) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = FileUtils.createBitmapFromView(coverView);

                String rootPath = getFilesDir().getAbsolutePath();
                File file = FileUtils.storeBitmap(new File(rootPath + File.separator + "synthesizedImage" + File.separator + System.currentTimeMillis()), bitmap);
                //上传至云端
                StringHttp.getInstance().getUploadGroupSynthesizerAvatar(file, new StringHttp.AvatarCallBack() {
                    @Override
                    public void resultData(String resultUrl) {
                        updateCoverInfo(resultUrl);
                    }
                });


            }
        }.start();

    }

    /**
     * 从手机中选择照片
     */
    public void SelectPhotoPic() {
        // Asks for READ_EXTERNAL_STORAGE through Acp before opening the picker; a refusal only
        // shows a toast.
        AcpOptions options = new AcpOptions.Builder().setPermissions("android.permission.READ_EXTERNAL_STORAGE")
                .build();

        Acp.getInstance(this).request(options, new AcpListener() {

            @Override

            public void onGranted() {

                // Min and max selection are both 1, so the result holds one compressed, uncropped
                // picture, returned to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(ChangeMemoryBookCoverActivity.this).openGallery(PictureMimeType.ofImage())// 只选图片
                        .theme(R.style.picture_default_style)//主题样式
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                        .previewImage(true)// 是否可预览图片 true or false
                        .compressGrade(4)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)//动画效果
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .compressMaxKB(600) //压缩最大值kb
                        .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩模式
                        .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showToast("拒绝权限无法选择相册");
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Any non-cancelled result for this request is accepted, and only the first selected item
        // is used.
        if (requestCode==PictureConfig.CHOOSE_REQUEST && resultCode != RESULT_CANCELED) {
            List<LocalMedia> ImgSelectList = PictureSelector.obtainMultipleResult(data);
            if (ImgSelectList != null && ImgSelectList.size() > 0) {
                File imgFile = new File(ImgSelectList.get(0).getPath());

                showDialog("正在上传");
                StringHttp.getInstance().uploadAvatar(imgFile, new UploadUtil.uploadFileCallback() {
                    @Override
                    public void getUrl(String picUrl) {
                        // The dialog is closed directly in the upload callback, while the toast
                        // and the redraw below are posted to the main thread through mTvBack.
                        dismissDialog();
                        // An empty URL means the upload failed; imageUrl keeps its previous value.
                        if(TextUtils.isEmpty(picUrl)){
                            mTvBack.post(new Runnable() {
                                @Override
                                public void run() {

                                    ToastUtils.showToast("上传图片失败");
                                }
                            });
                            return;
                        }
                        imageUrl = picUrl;
                        // A gallery picture belongs to no list item, so imageId is cleared, which
                        // unchecks every row in the picture strip.
                        imageId = "";

                        mTvBack.post(new Runnable() {
                            @Override
                            public void run() {
                                imageAdapter.notifyDataSetChanged();
                                refreshCover();
                            }
                        });
                    }
                });
            }
        }
    }

    private MyProgressDialog mMyProgressDialog;

    /**
     * Closes any dialog already shown so only one is open at a time, then shows a new one with the
     * given text.
     */
    public void showDialog(String text) {
        if (mMyProgressDialog != null) {
            mMyProgressDialog.dismiss();
            mMyProgressDialog = null;
        }

        mMyProgressDialog = new MyProgressDialog(ChangeMemoryBookCoverActivity.this, false, text);
        mMyProgressDialog.show();
    }

    /**
     * Does nothing when no dialog is open, so each result path can call it without checking.
     */
    private void dismissDialog() {
        if (mMyProgressDialog != null) {
            mMyProgressDialog.dismiss();
            mMyProgressDialog = null;
        }
    }


    /**
     * Template strip: one row per entry in mTemplateList, with the row whose id equals templateId
     * highlighted.
     */
    class ModelAdapter extends RecyclerView.Adapter{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ModelHolder( LayoutInflater.from(ChangeMemoryBookCoverActivity.this).inflate(R.layout.item_cover_model,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ModelHolder modelHolder= (ModelHolder) holder;
            if(mTemplateList.get(position).getTemplate_id()==templateId){
                modelHolder.background.setBackgroundColor(getResources().getColor(R.color.cff4800));
            }else{
                modelHolder.background.setBackgroundColor(getResources().getColor(R.color.cededed));
            }


            FrescoUtils.loadImage(mTemplateList.get(position).getResult_image(), modelHolder.mSdv);

            // A tap selects this template, redraws the cover, and re-binds every row so the
            // highlight moves to the new row.
            modelHolder.mSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     templateId=mTemplateList.get(position).getTemplate_id();
                     mTemplateSummaryBean=mTemplateList.get(position);
                    refreshCover();
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return mTemplateList.size();
        }
        class ModelHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.sdv_img)
            SimpleDraweeView mSdv;
            @BindView(R.id.background)
            RTextView background;

            public ModelHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Picture strip: one row per entry in mTemplateImageList, with a check mark on the row whose
     * id matches imageId.
     */
    class ImageAdapter extends RecyclerView.Adapter{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageHolder( LayoutInflater.from(ChangeMemoryBookCoverActivity.this).inflate(R.layout.item_cover_image,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageHolder  imageHolder = (ImageHolder)holder;
            FrescoUtils.loadImage(mTemplateImageList.get(position).getImage(), imageHolder.mSdv);
            if((mTemplateImageList.get(position).getTemplate_id()+"").equals(imageId)){
                imageHolder.mIvChecked.setVisibility(View.VISIBLE);
            }else{
                imageHolder.mIvChecked.setVisibility(View.GONE);
            }
            imageHolder.mSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap makes this list picture the background and records its id, then
                    // re-binds all rows so only it is checked.
                    imageUrl = mTemplateImageList.get(position).getImage();
                    imageId = mTemplateImageList.get(position).getTemplate_id()+"";
                    refreshCover();
                    notifyDataSetChanged();


                }
            });
        }

        @Override
        public int getItemCount() {
            return mTemplateImageList.size();
        }
        /**
         * Its fields are filled by ButterKnife.bind in the constructor and cleared by the matching
         * unbinder.
         */
        class ImageHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.sdv_img)
            SimpleDraweeView mSdv;
            @BindView(R.id.iv_checked)
            ImageView mIvChecked;

            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

}
