/*
 * Builds a collage from pictures and videos picked on an earlier screen, laid out by a server
 * template. initData reads the picked media as JSON from the intent, starts a chain that uploads
 * them one at a time to get a server URL for each, and fills a horizontal template picker. The
 * picker is filled from either one template fetched by id or a paged template list. Event-bus
 * messages from other screens apply templates, replace or reorder pictures and record the selected
 * slot. Saving renders the collage view to a JPEG, uploads it, then opens
 * SaveUpdateJigsawActivity, either directly or after the server has stored the collage, depending
 * on a cached login flag.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.JigsawTemplateListAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.model.TemplateListsBean.GetEmplateListResponseBean;
import com.renrolix.oldstreet.model.ThemeTemplateBean;
import com.renrolix.oldstreet.model.bean.TemplateDetailsBean;
import com.renrolix.oldstreet.model.bean.TemplateDetailsBean.GetTemplateDetailsResponseBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.JigsawNewModelLayout;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class JigsawPicActivity extends SayActivity    {
    @BindView(R.id.jig_model)
    JigsawNewModelLayout jigModel;
    @BindView(R.id.tv_pic_name)
    TextView tvPicName;
    @BindView(R.id.tv_save_jigsaw)
    TextView tvSaveJigsaw;
    @BindView(R.id.fragment_jigsaw)
    FrameLayout fragment_jigsaw;
    @BindView(R.id.select_img_recyclerview)
    RecyclerView selectImgRecyclerview;
    @BindView(R.id.ll_template)
    LinearLayout llTemplate;
    /**
     * Page number for getTemplateList. It starts at 1 and is raised before each follow-up page
     * request.
     */
    private int pNum = 1;
    /**
     * Picker entries. Index 0 is an empty bean that setTemplate treats as the "more templates"
     * entry, so loaded templates start at index 1. isChoose marks the highlighted entry.
     */
    List<GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList = new ArrayList<>();
    /**
     * Picked media in slot order. Each item gains its server imgUrl as its upload finishes, and
     * changePic replaces items in place.
     */
    private List<LocalMedia> finalList = new ArrayList<>();
    private JigsawTemplateListAdapter mJigsawTemplateListAdapter;
    /**
     * Template last applied through setTemplate. Its id is sent when saving and passed on when
     * opening the more-templates screen.
     */
    private GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean mBean = new GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
    /**
     * Index of the media item the first upload chain is working on. updateImg reads it in onNext
     * to know which finalList item to fill.
     */
    private int updatePostion = 0;
    /**
     * Media used to fill the image places when saving. It is filled only once the whole upload
     * chain has finished, and it holds the same LocalMedia objects as finalList.
     */
    private ArrayList<LocalMedia> mUrlList = new ArrayList<>();
    /**
     * Shared by the upload chain and by saving. tosave replaces it with a new dialog, so the
     * callbacks always dismiss whichever was created last.
     */
    private MyProgressDialog mMyProgressDialog;
    @BindView(R.id.iv_gone)
    ImageView ivGone;
    @BindView(R.id.frament_gone)
    FrameLayout frament_gone;
    /**
     * True while the template strip counts as hidden. Each loader sets it to false when it shows
     * the strip, and each tap on the toggle flips it.
     */
    boolean isGone = true;
    private UserDialog mUserDialog;
    private String mTemplateId;
    private int mSelectNumber;
    private List<GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mTemplateInfo;
    private ArrayList<UpdateTemplateBean> mJsonContent;
    private String mFilePath;
    /**
     * Slot index received from the "selectPosition" event. changePic uses it, and it stays 0 until
     * an event arrives.
     */
    private int mSelectPosition;
    /**
     * Total template count reported by the server. getTemplateList compares it with the loaded
     * entries to decide whether to ask for another page.
     */
    private int mTotal_item;
    /**
     * Replacement media from changePic. It is kept in a field so the upload callbacks can put it
     * back into mUrlList.
     */
    private LocalMedia mLocalMedia;
    private boolean hasTemplate;



    @Override
    protected void initUI() {
        setContentView(R.layout.activity_jigsaw_pic);
    }

    @Override
    protected void initData() {
        // The picked media arrive as a JSON array of LocalMedia; the template id and the expected
        // picture count are optional extras.
        String string = getIntent().getStringExtra("imginfo");
        mTemplateId = getIntent().getStringExtra("templateId");
        mSelectNumber = getIntent().getIntExtra("selectNumber", 0);
        // A parse failure is swallowed. Because the assignment is skipped, finalList keeps its
        // initial empty list in that case.
        try {
            Gson gson = new Gson();
            finalList = gson.fromJson(string, new TypeToken<List<LocalMedia>>() {
            }.getType());
        } catch (Exception e) {

        }
        // A single template is fetched only when an id was passed and the picture count matches.
        // For example, id "12" with selectNumber 3 and 3 pictures loads that template; with 4
        // pictures the list is requested for size 4 instead.
        if(!TextUtils.isEmpty(mTemplateId)&&mSelectNumber==finalList.size()){
            getTemplateDatail(mTemplateId);
        }else {
            getTemplateList(finalList.size());
        }

        // The layout gets the local media right away; server URLs are filled in later by the
        // upload chain.
        jigModel.setpathList(finalList);
        if (finalList != null && finalList.size() > 0) {
            if (mMyProgressDialog == null) {
                mMyProgressDialog = new MyProgressDialog(this, false, "正在上传中");
            }
            mMyProgressDialog.show();
            // Starts the upload chain at index 0. Each successful upload advances it by calling
            // updateFile with the next index.
            updateFile(0);
        }
        mJigsawTemplateListAdapter = new JigsawTemplateListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectImgRecyclerview.setLayoutManager(linearLayoutManager);
        selectImgRecyclerview.setAdapter(mJigsawTemplateListAdapter);
        // Added after the template requests are started. Both loaders append to the list and
        // highlight index 1, which relies on this placeholder sitting at index 0.
        mTemplateList.add(new GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean());

    }

    /**
     * Converts the detail response into the summary bean type that the picker and the layout use,
     * copying it field by field, and appends it as the only real template.
     */
    private void getTemplateDatail(String templateId) {
        StringHttp.getInstance().getTempleteDetail(templateId).subscribe(new HttpSubscriber<TemplateDetailsBean>() {
            @Override
            public void onNext(TemplateDetailsBean templateDetailsBean) {
                // A response missing any of these levels is ignored silently, leaving the strip as
                // it was.
                if (templateDetailsBean != null
                        && templateDetailsBean.getGet_template_details_response() != null
                        && templateDetailsBean.getGet_template_details_response().getTemplate_item() != null
                        ) {
                    // Shows the template strip and sets the toggle icon and isGone to match.
                    llTemplate.setVisibility(View.VISIBLE);
                    isGone = false;
                    ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                    GetTemplateDetailsResponseBean.TemplateItemBean templateItem = templateDetailsBean.getGet_template_details_response().getTemplate_item();
                    GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean bean = new GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
                    bean.setTemplate_id(templateItem.getTemplate_id());
                    bean.setBackground_image(templateItem.background_image);
                    bean.setCreatetime(templateItem.getCreatetime());
                    bean.setHeight(templateItem.getHeight());
                    bean.setWidth(templateItem.getWidth());
                    bean.setMedia_placeholder_number(templateItem.media_placeholder_number);
                    bean.setResult_image(templateItem.result_image);
                    bean.setTemplate_name(templateItem.getTemplate_name());
                    GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean elementListBean = new GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean();
                    List<GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mList = new ArrayList<>();
                    GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean
                            .TemplateElementListBean.TemplateElementSummaryBean
                            elementSummaryBean;
                    List<GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean> template_element_summary = templateItem.getTemplate_element_list().getTemplate_element_summary();
                    for (int y = 0; y < template_element_summary.size(); y++) {
                        elementSummaryBean = new GetEmplateListResponseBean
                                .TemplateListBean
                                .TemplateSummaryBean
                                .TemplateElementListBean
                                .TemplateElementSummaryBean();
                        elementSummaryBean.front_cover_parameter = template_element_summary.get(y).front_cover_parameter;

                        elementSummaryBean.setWidth_percentage(template_element_summary.get(y).getWidth_percentage());
                        elementSummaryBean.setHeight_percentage(template_element_summary.get(y).getHeight_percentage());
                        // Width and height are turned into strings by concatenation because the
                        // summary bean stores them as text.
                        elementSummaryBean.setHeight("" + template_element_summary.get(y).getHeight());
                        elementSummaryBean.setWidth("" + template_element_summary.get(y).getWidth());
                        elementSummaryBean.setIstext(template_element_summary.get(y).isIstext());
                        elementSummaryBean.setMargin_left(template_element_summary.get(y).getMargin_left());
                        elementSummaryBean.setMargin_left_percentage(template_element_summary.get(y).getMargin_left_percentage());
                        elementSummaryBean.setMargin_top(template_element_summary.get(y).getMargin_top());
                        elementSummaryBean.setMargin_top_percentage(template_element_summary.get(y).getMargin_top_percentage());
                        elementSummaryBean.setElement_id(template_element_summary.get(y).getElement_id());
                        elementSummaryBean.setPlaceholder_number(template_element_summary.get(y).getPlaceholder_number());
                        elementSummaryBean.front_cover_parameter = template_element_summary.get(y).front_cover_parameter;
                        elementSummaryBean.text_style_json = template_element_summary.get(y).text_style_json;
                        elementSummaryBean.media_shape = template_element_summary.get(y).media_shape;
                        elementSummaryBean.margin = template_element_summary.get(y).margin;
                        mList.add(elementSummaryBean);
                    }
                    elementListBean.setTemplate_element_summary(mList);
                    bean.setTemplate_element_list(elementListBean);
                    // With the placeholder at index 0, this template lands at index 1, so it is
                    // the entry marked as chosen.
                    mTemplateList.add(bean);
                    mTemplateList.get(1).isChoose = true;
                    mJigsawTemplateListAdapter.setData(mTemplateList);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a toast is shown; the picker keeps just the placeholder.
                ToastUtils.showToast("服务器异常");
            }
        });
    }


    /**
     * Sequential upload step. Call it with 0 to start; it stops when the index reaches the list
     * size. With 3 items: indexes 0, 1 and 2 upload in turn, each from the previous onNext, then
     * updateFile(3) closes the dialog and copies all 3 items into mUrlList.
     */
    private void updateFile(int updatePostion) {
        this.updatePostion = updatePostion;
        // The progress label is 1-based, so index 1 of 3 items shows 2/3.
        mMyProgressDialog.setContent("正在上传(" + (this.updatePostion + 1) + "/" + finalList.size() + ")");
        if (this.updatePostion == finalList.size()) {
            mMyProgressDialog.dismiss();
            mUrlList.addAll(finalList);

        } else {
            // A failed upload shows a toast, closes the dialog and does not call updateFile again.
            // The chain stops there and mUrlList stays empty.
            String path = finalList.get(updatePostion).getPath();
            updateImg(path, "other");
        }
    }

    /**
     * Loads template pages one after another, appending each to mTemplateList after the
     * placeholder. For example, with a total of 25 and pages of 10: after page 1 there are 11
     * entries and 25 > 10, so page 2 is requested; after page 2 there are 21 entries and 25 > 20,
     * so page 3 follows; after page 3 there are 26 entries and paging stops.
     */
    public void getTemplateList(int size) {

        StringHttp.getInstance().getNewTempleteList("" + pNum, "" + size).subscribe(new HttpSubscriber<TemplateListsBean>() {
            @Override
            public void onNext(TemplateListsBean templateListsBean) {
                if (templateListsBean != null && templateListsBean.getGet_emplate_list_response() != null
                        && templateListsBean.getGet_emplate_list_response().getTemplate_list() != null
                        && templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary() != null
                        && templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary().size() > 0) {
                    // The total is taken again from each page, so the last response decides when
                    // paging stops.
                    mTotal_item = templateListsBean.getGet_emplate_list_response().getTotal_item();
                    llTemplate.setVisibility(View.VISIBLE);
                    isGone = false;
                    ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                    // Page 1 only appends and refreshes. Later pages also highlight index 1, so
                    // the first real template stays marked while pages arrive.
                    if (pNum == 1) {
                        mTemplateList.addAll(templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary());
                        if (mTemplateList != null && mTemplateList.size() > 0) {
                            mJigsawTemplateListAdapter.setData(mTemplateList);
                        }

                    } else {
                        mTemplateList.addAll(templateListsBean.getGet_emplate_list_response().getTemplate_list().getTemplate_summary());
                        if (mTemplateList != null && mTemplateList.size() > 0) {
                            mTemplateList.get(1).isChoose = true;
                            mJigsawTemplateListAdapter.setData(mTemplateList);
                        }
                    }
                    // The comparison leaves out the index-0 entry of mTemplateList. Each page is
                    // requested with the same picture count, and paging ends when a response comes
                    // back empty or null.
                    if(mTotal_item>mTemplateList.size()-1){
                        pNum++;
                        getTemplateList(finalList.size());
                    }else {
                        // Once all pages are in, the first real template is highlighted.
                        mTemplateList.get(1).isChoose = true;
                        mJigsawTemplateListAdapter.setData(mTemplateList);
                    }

                }
            }
        });

    }

    @Subscriber(tag = "templete")
    public void setTemplate(int position) {
        // Guarding with position > 0 keeps the placeholder at index 0 from ever becoming mBean.
        if (position > 0) {
            mBean = mTemplateList.get(position);
        }

        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("number", finalList.size());
            bundle.putInt("templateid", mBean.getTemplate_id());
            JumperUtils.JumpTo(this, MoreTemplateActivity.class, bundle);

        } else {
            jigModel.setInfo(mBean);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    @OnClick({R.id.tv_pic_name, R.id.tv_save_jigsaw, R.id.frament_gone, R.id.iv_gone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pic_name:
                toback();
                break;
            case R.id.tv_save_jigsaw:
                tosave();
                break;
            case R.id.frament_gone:
            case R.id.iv_gone:
                if (!isGone) {
                    ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_visible));
                    llTemplate.setVisibility(View.GONE);
                } else {
                    ivGone.setBackground(getResources().getDrawable(R.drawable.icon_template_gone));
                    llTemplate.setVisibility(View.VISIBLE);
                }
                isGone = !isGone;
                break;
        }
    }

    /**
     * Opens a new progress dialog, makes every text field read-only with the normal background
     * before the view is captured, then asks for storage permission before the background save.
     */
    private void tosave() {
        mMyProgressDialog = new MyProgressDialog(this, false, "正在保存...");
        mMyProgressDialog.show();
        List<EditText> editList = jigModel.getEditList();
        for (int y = 0; y < editList.size(); y++) {
            editList.get(y).setFocusable(false);//不可编辑
            editList.get(y).setFocusableInTouchMode(false);//不可编辑
            editList.get(y).setBackground(getResources().getDrawable(R.drawable.contact_edit_edittext_normal));
        }
        //fragment转bitmap文件路径
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                new SavePictureTask().execute();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // On refusal the save ends here: the dialog closes and the text fields stay
                // read-only.
                mMyProgressDialog.dismiss();
                ToastUtils.showToast("拒绝权限无法选择相册");
            }
        });
    }

    /**
     * Renders the collage container to a bitmap and writes it as Jigsaw_ plus a 14-digit
     * yyyyMMddHHmmss timestamp and .jpg, inside a Jigsaw folder under the public Pictures
     * directory. It returns the saved path, or null if anything fails.
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // Reset first so that a failure before saveImage returns null instead of an earlier
            // path.
            mFilePath = null;
            try {
                Bitmap bitmap = FileUtils.createBitmapFromView(fragment_jigsaw);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String format = simpleDateFormat.format(new Date());
                String fileName = "Jigsaw_" + format + ".jpg";
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                //保存拼图到手机文件
                mFilePath = FileUtils.saveImage(externalStoragePublicDirectory + "/Jigsaw", fileName, bitmap, JigsawPicActivity.this);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            return mFilePath;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                mMyProgressDialog.dismiss();
                ToastUtils.showToast("保存失败");
            } else {
                updateImg(s, "save");
            }
        }
    }

    /**
     * 上传图片
     *
     * @param path 图片路径
     * @param type other：初次上传 changepic：更换图片 其他：保存拼图
     */
    private void updateImg(String path, final String type) {
        // Each branch in onNext works on a different index: "other" uses updatePostion from the
        // upload chain, "changepic" uses mSelectPosition, and any other type treats the URL as the
        // finished collage.
        File file = new File(path);
        StringHttp.getInstance().uploadTopicImg(this, 0, file, new HttpSubscriber<String>() {
            @Override
            public void onNext(String img) {
                LogUtils.v("imagePathList", "" + img);
                if (type.equals("other")) {
                    // Records the server URL on the item and marks it as an image before the chain
                    // moves on to the next index.
                    finalList.get(updatePostion).imgUrl = img;
                    finalList.get(updatePostion).setMimeType(1);
                    finalList.get(updatePostion).setPictureType("img");
                    finalList.get(updatePostion).setVoiceUrl("");
                    updateFile(updatePostion + 1);
                } else if (type.equals("changepic")) {
                    finalList.get(mSelectPosition).imgUrl = img;
                    finalList.get(mSelectPosition).setMimeType(1);
                    finalList.get(mSelectPosition).setPictureType("img");
                    finalList.get(mSelectPosition).setVoiceUrl("");
                    // changePic removed this slot from mUrlList before uploading. The same
                    // mLocalMedia object is put back here once the upload succeeds, so it carries
                    // the imgUrl set just above; onError puts it back without one. Until then
                    // mUrlList is one entry shorter than finalList.
                    mUrlList.add(mSelectPosition, mLocalMedia);

                } else {
                    updateJigsaw(img);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError", "onError");
                ToastUtils.showToast("抱歉，网络错误");
                if (type.equals("changepic")) {
                    mUrlList.add(mSelectPosition, mLocalMedia);
                } else if (mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 保存拼图
     */
    private void updateJigsaw(final String url) {
        mTemplateInfo = jigModel.getTemplateInfo();
        // Text elements are tagged first with FileType 4 and no file id.
        for (int y = 0; y < mTemplateInfo.size(); y++) {
            if (mTemplateInfo.get(y).isIstext()) {
                UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();
                mTemplateInfo.get(y).imgType = "text";
                updateTemplateBean.FileType = 4;
                mTemplateInfo.get(y).imgInfo = updateTemplateBean;
            }
        }
        // If the upload chain has not finished, mUrlList is empty, so image elements get no
        // imgInfo and their entries carry only a placeholder number.
        if (mUrlList != null && mUrlList.size() > 0) {
            // Media are looked up by a counter of the image elements, as the layout numbers its
            // picture places. mUrlList therefore has to follow the order of those places, and
            // changeposition swaps entries to keep that order.
            int slot = 0;
            // For example, elements [image, text, image] with mUrlList [A, B]: x=0 takes A, x=1 is
            // skipped, x=2 takes B.
            for (int x = 0; x < mTemplateInfo.size(); x++) {

                if (!mTemplateInfo.get(x).isIstext()) {
                    UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();
                    // Videos get FileType 3 and their video URL as the file id, or videoid when
                    // that URL is empty. Their FileExt is JSON holding the local path and the
                    // duration.
                    if (mUrlList.get(slot).getPictureType().contains("video")) {
                        updateTemplateBean.FileType = 3;
                        if (TextUtils.isEmpty(mUrlList.get(slot).getVedioUrl())) {
                            updateTemplateBean.FileUid = mUrlList.get(slot).videoid;
                        } else {
                            updateTemplateBean.FileUid = mUrlList.get(slot).getVedioUrl();
                        }
                        mTemplateInfo.get(x).imgType = "video";
                        UpdateTemplateBean.FileExt fileExt = new UpdateTemplateBean.FileExt(mUrlList.get(slot).getPath(), mUrlList.get(slot).getDuration());
                        Gson gson = new Gson();
                        String s = gson.toJson(fileExt);
                        updateTemplateBean.FileExt = s;
                    } else {
                        // Images get FileType 0, the server imgUrl from the upload chain and the
                        // item's own fileext.
                        updateTemplateBean.FileType = 0;
                        mTemplateInfo.get(x).imgType = "img";
                        updateTemplateBean.FileExt = mUrlList.get(slot).fileext;
                        updateTemplateBean.FileUid = mUrlList.get(slot).imgUrl;
                    }
                    mTemplateInfo.get(x).imgInfo = updateTemplateBean;
                    slot++;

                }

            }
        }

        mJsonContent = new ArrayList<>();
        if (mTemplateInfo != null && mTemplateInfo.size() > 0) {
            List<GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> templateElementSummary = mTemplateInfo;
            for (int j = 0; j < templateElementSummary.size(); j++) {
                // This local mBean hides the field only inside the loop, so the template id read
                // further down comes from the applied template.
                UpdateTemplateBean mBean = new UpdateTemplateBean();
                UpdateTemplateBean imgInfo = templateElementSummary.get(j).imgInfo;
                // The placeholder number is sent as a string.
                mBean.PlaceholderNumber = templateElementSummary.get(j).getPlaceholder_number() + "";
                if (imgInfo != null) {
                    mBean.FileExt = imgInfo.FileExt;
                    mBean.FileType = imgInfo.FileType;
                    mBean.FileUid = imgInfo.FileUid;

                }
                mJsonContent.add(mBean);

            }
        }
        // An empty cached loginFlag means nothing is posted: the next screen gets an empty jigsaw
        // id together with the element JSON. Otherwise the collage is posted first, and the
        // returned id is passed on without the element JSON.
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("loginFlag"))) {
            ToastUtils.showToast("拼图已保存到本地");
            if (mMyProgressDialog.isShowing()) {
                mMyProgressDialog.dismiss();
            }
            Bundle bundle = new Bundle();
            bundle.putString("jigsaw_id", "");
            bundle.putString("jigsaw_url", url);
            bundle.putString("template_id", mBean.getTemplate_id() + "");
            Gson gson = new Gson();
            bundle.putString("piccontent", gson.toJson(mJsonContent));
            JumperUtils.JumpTo(this, SaveUpdateJigsawActivity.class, bundle);
            finish();
        } else {
            StringHttp.getInstance().toSaveJigsaw(mBean.getTemplate_id() + "", "", url, new Gson().toJson(mJsonContent), false).subscribe(new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse packResponse) {
                    if (packResponse != null && packResponse.number_result_response != null &&
                            packResponse.number_result_response.number_result != null) {
                        // A positive number_result is taken as the new jigsaw id; zero or less
                        // shows an API error toast and keeps the user on this screen.
                        if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("jigsaw_id", packResponse.number_result_response.number_result);
                            bundle.putString("jigsaw_url", url);
                            bundle.putString("template_id", mBean.getTemplate_id() + "");
                            JumperUtils.JumpTo(JigsawPicActivity.this, SaveUpdateJigsawActivity.class, bundle);
                            if (mMyProgressDialog.isShowing()) {
                                mMyProgressDialog.dismiss();
                            }
                            finish();
                        } else {
                            if (mMyProgressDialog.isShowing()) {
                                mMyProgressDialog.dismiss();
                            }
                            ToastUtils.showToast("接口错误");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showToast("服务器异常");
                    if (mMyProgressDialog.isShowing()) {
                        mMyProgressDialog.dismiss();
                    }
                }

            });
        }

    }


    /**
     * Asks before leaving. The first listener only closes the dialog; the second also finishes the
     * activity.
     */
    private void toback() {

        mUserDialog = new UserDialog(JigsawPicActivity.this);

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed and sent to the confirm dialog; every other key event takes
        // the default path.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            toback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscriber(tag = "toMain")
    public void toMain(String string) {
        finish();
    }

    @Subscriber(tag = "usethistemplate")
    public void usethistemplate(String string) {
        if (!TextUtils.isEmpty(string)) {
            Gson gson = new Gson();
            GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean fromJson = gson.fromJson(string, GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.class);

            // Each pass overwrites hasTemplate and a match breaks out, so the value reflects this
            // search; the placeholder keeps the list non-empty.
            for (int i = 0; i < mTemplateList.size(); i++) {
                if (mTemplateList.get(i).getTemplate_id() == fromJson.getTemplate_id()) {
                    hasTemplate = true;
                    break;
                } else {
                    hasTemplate = false;
                }
            }

            if(hasTemplate){
                for (int i = 0; i < mTemplateList.size(); i++) {
                    if (mTemplateList.get(i).getTemplate_id() == fromJson.getTemplate_id()) {
                        mTemplateList.get(i).isChoose = true;
                    }else {
                        mTemplateList.get(i).isChoose=false;
                    }
                }

            }else {
                mTemplateList.add(fromJson);
                for (int i = 0; i < mTemplateList.size(); i++) {
                    if(i==mTemplateList.size()-1){
                        mTemplateList.get(i).isChoose = true;
                    }else {
                        mTemplateList.get(i).isChoose=false;
                    }
                }
            }
            mJigsawTemplateListAdapter.setData(mTemplateList);
            // The view scrolls to the last entry even when the match sits earlier in the list.
            selectImgRecyclerview.smoothScrollToPosition(mTemplateList.size() - 1);
        }
    }

    @Subscriber(tag = "useThisThemeTemplate")
    public void useThisThemeTemplate(String string) {
        if (!TextUtils.isEmpty(string)) {
            Gson gson = new Gson();
            ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean.TemplateListBean.TemplateSummaryBean fromjson = gson.fromJson(string, ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean.TemplateListBean.TemplateSummaryBean.class);
            GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean bean = new GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean();
            bean.setTemplate_id(fromjson.getTemplate_id());
            bean.setBackground_image(fromjson.getBackground_image());
            bean.setCreatetime(fromjson.getCreatetime());
            bean.setHeight(fromjson.getHeight());
            bean.setWidth(fromjson.getWidth());
            bean.setMedia_placeholder_number(fromjson.getMedia_placeholder_number());
            bean.setResult_image(fromjson.getResult_image());
            bean.setTemplate_name(fromjson.getTemplate_name());
            bean.setText_placeholder_number(fromjson.getText_placeholder_number());
            GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean elementList = new GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean();
            GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean elementSummaryBean = new GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean();
            List<ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> template_element_summary = fromjson.getTemplate_element_list().getTemplate_element_summary();


            List<GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> mList = new ArrayList<>();
            for (int y = 0; y < template_element_summary.size(); y++) {
                elementSummaryBean = new GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean();
                elementSummaryBean.front_cover_parameter = template_element_summary.get(y).getFront_cover_parameter();
                elementSummaryBean.setWidth_percentage(template_element_summary.get(y).getWidth_percentage());
                elementSummaryBean.setHeight_percentage(template_element_summary.get(y).getHeight_percentage());
                elementSummaryBean.setHeight("" + template_element_summary.get(y).getHeight());
                elementSummaryBean.setWidth("" + template_element_summary.get(y).getWidth());
                elementSummaryBean.setIstext(template_element_summary.get(y).isIs_text());
                elementSummaryBean.setMargin_left(template_element_summary.get(y).getMargin_left());
                elementSummaryBean.setMargin_left_percentage(template_element_summary.get(y).getMargin_left_percentage());
                elementSummaryBean.setMargin_top(template_element_summary.get(y).getMargin_top());
                elementSummaryBean.setMargin_top_percentage(template_element_summary.get(y).getMargin_top_percentage());
                elementSummaryBean.setElement_id(template_element_summary.get(y).getElement_id());
                elementSummaryBean.setPlaceholder_number(template_element_summary.get(y).getPlaceholder_number());
                elementSummaryBean.front_cover_parameter = template_element_summary.get(y).getFront_cover_parameter();
                elementSummaryBean.text_style_json = template_element_summary.get(y).getText_style_json();
                elementSummaryBean.media_shape = template_element_summary.get(y).getMedia_shape();
                // The theme margin is narrowed with an int cast to fit the int field of the list
                // bean.
                elementSummaryBean.margin = (int) template_element_summary.get(y).getMargin();
                mList.add(elementSummaryBean);

            }

            elementList.setTemplate_element_summary(mList);
            bean.setTemplate_element_list(elementList);

            for (int i = 0; i < mTemplateList.size(); i++) {
                if (mTemplateList.get(i).getTemplate_id() == bean.getTemplate_id()) {
                    hasTemplate = true;
                    break;
                } else {
                    hasTemplate = false;
                }
            }

            if(hasTemplate){
                for (int i = 0; i < mTemplateList.size(); i++) {
                    if (mTemplateList.get(i).getTemplate_id() == bean.getTemplate_id()) {
                        mTemplateList.get(i).isChoose = true;
                    }else {
                        mTemplateList.get(i).isChoose=false;
                    }
                }

            }else {
                mTemplateList.add(bean);
                for (int i = 0; i < mTemplateList.size(); i++) {
                    if(i==mTemplateList.size()-1){
                        mTemplateList.get(i).isChoose = true;
                    }else {
                        mTemplateList.get(i).isChoose=false;
                    }
                }
            }
            mJigsawTemplateListAdapter.setData(mTemplateList);
            selectImgRecyclerview.smoothScrollToPosition(mTemplateList.size() - 1);
        }
    }

    /*更换图片*/
    @Subscriber(tag = "changePic")
    public void changePic(String string) {
        try {
            Gson gson = new Gson();
            mLocalMedia = gson.fromJson(string, LocalMedia.class);
            if (mLocalMedia != null) {
                // mSelectPosition can only be -1 or lower if the selectPosition event sent such a
                // value; in that case nothing is replaced.
                if (mSelectPosition > -1) {
                    finalList.remove(mSelectPosition);
                    finalList.add(mSelectPosition, mLocalMedia);
                    mUrlList.remove(mSelectPosition);
                    updateImg(mLocalMedia.getPath(), "changepic");
                    // The layout is refreshed with the local file right away, without waiting for
                    // the upload.
                    jigModel.setpathList(finalList);
                }

            }
        } catch (Exception e) {

        }

    }

    @Subscriber(tag = "selectPosition")
    public void selectPosition(int selectPosition) {
        mSelectPosition = selectPosition;

    }
    @Subscriber(tag = "changeposition")
    public void changeposition(String string) {
        // Nothing happens before the upload chain has filled mUrlList.
        if (mUrlList != null && mUrlList.size() > 0) {
            if (!TextUtils.isEmpty(string)) {
                if (string.contains(",")) {
                    String[] split = string.split(",");
                    int start=Integer.parseInt(split[0]);
                    int to=Integer.parseInt(split[1]);

                    Collections.swap(mUrlList, start, to);
                }
            }
        }

    }


}
