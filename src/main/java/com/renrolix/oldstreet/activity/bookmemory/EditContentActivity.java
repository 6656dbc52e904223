/*
 * Lets the user fill in the text of a jigsaw memory page template, then renders the filled
 * template as an image, uploads it and creates or updates the page on the server. On start the
 * template is fetched and drawn into the layout. Pressing save locks the edit boxes, records the
 * text for each element, asks for storage permission, and a background task writes a JPEG of the
 * template container. The saved path then goes to the upload, the upload id goes to the create or
 * edit request, and a page list lookup broadcasts the new page and closes the screen. A progress
 * dialog covers this chain and is dismissed at its failure points or just before the final
 * request.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.CreateJigsawBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.model.bean.TemplateDetailsBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.JigsawModelLayout;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class EditContentActivity extends SayActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_templete_name)
    JigsawModelLayout tvTempleteName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.fragment_jigsaw)
    FrameLayout fragmentJigsaw;
    private String mContent;
    private String mTemplateid;
    private String mId;
    /**
     * "edit" sends an update using mId and mTemplateid; any other value, including the "create"
     * default, takes the add path.
     */
    String mType = null;
    /**
     * Pages matched after a successful save; they are posted as JSON to event subscribers under
     * the tag "selectdatas".
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mSelectPageSummary = new ArrayList<>();
    /**
     * Template item from the last template response; the create path reads its template id.
     */
    private TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean mBean;

    /**
     * Path of the JPEG written by SavePictureTask; it is read again after the upload to delete the
     * local file.
     */
    String filePath = null;
    private UserDialog mUserDialog;
    private MyProgressDialog mMyProgressDialog;
    /**
     * Elements of the loaded template; this stays null until getModel succeeds, and save does
     * nothing while it is null.
     */
    private List<TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean.TemplateElementListBean.TemplateElementSummaryBean> mTemplateElementSummary;
    private ArrayList<UpdateTemplateBean> mJsonContent;

    @Override
    protected void initUI() {
        // The "content" extra prefills the edit boxes once the template arrives; "templateid" and
        // "id" are only used in edit mode.
        setContentView(R.layout.activity_edit_content);
        mContent = getIntent().getStringExtra("content");
        mType = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(mType)) {
            mType = "create";
        }
        mTemplateid = getIntent().getStringExtra("templateid");
        mId = getIntent().getStringExtra("id");

        // The template request is asynchronous, so the layout is empty and save is ignored until
        // it returns.
        getModel();

    }

    /**
     * Builds one UpdateTemplateBean per template element and sends them as JSON together with the
     * uploaded image id; imageUid is the result string of the upload callback.
     */
    private void toAddJigsaw(String imageUid) {
        mJsonContent = new ArrayList<>();
        UpdateTemplateBean jsonObject;
        // With no elements the JSON is an empty array, but the request is still sent.
        if (mTemplateElementSummary != null && mTemplateElementSummary.size() > 0) {
            for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                jsonObject = new UpdateTemplateBean();
                UpdateTemplateBean infoBean = mTemplateElementSummary.get(i).imgInfo;
                jsonObject.PlaceholderNumber = "" + mTemplateElementSummary.get(i).getPlaceholder_number();
                // Text elements get an imgInfo on save; elements without one leave the file fields
                // unset.
                if (infoBean != null) {
                    jsonObject.FileExt = infoBean.FileExt;
                    jsonObject.FileType = infoBean.FileType;
                    jsonObject.FileUid = infoBean.FileUid;
                    jsonObject.FileExt = infoBean.FileExt;
                }
                // FileType is set to 4 for every element, replacing whatever was copied above.
                jsonObject.FileType = 4;
                jsonObject.IsEditContent = true;
                // Every element gets the text of the first edit box, not the box at its own index.
                jsonObject.Content = tvTempleteName.getEditList().get(0).getText().toString();
                if (mType.equals("edit"))
                    jsonObject.Id = "" + mId;
                mJsonContent.add(jsonObject);
            }
        }
        // Dismissed before the request, so the result is only reported by a toast.
        mMyProgressDialog.dismiss();
        if (mType.equals("edit")) {
            // In edit mode a number_result above zero counts as success; the code then posts the
            // jigsawEditSuccess and updateTimeaxis events and looks up the page whose id is
            // mTemplateid.
            StringHttp.getInstance().turntoEditJigsaw(mTemplateid, imageUid, new Gson().toJson(mJsonContent))
                    .subscribe(new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse value) {
                            if (value != null && value.number_result_response != null && value.number_result_response.number_result != null && Integer.parseInt(value.number_result_response.number_result) > 0) {
                                ToastUtils.showToast("保存成功");
                                EventBus.getDefault().post("success", "jigsawEditSuccess");
                                EventBus.getDefault().post("jigsaw", "updateTimeaxis");
                                getBookList(Integer.parseInt(mTemplateid));
                            } else {
                                ToastUtils.showToast("保存失败");
                            }
                        }
                    });
        } else


            StringHttp.getInstance().turntoAddJigsaw(mBean.getTemplate_id() + "", imageUid, new Gson().toJson(mJsonContent))
                    .subscribe(new HttpSubscriber<CreateJigsawBean>() {
                        @Override
                        public void onNext(CreateJigsawBean bean) {
                            // Create succeeds only when the returned page id is positive, and that
                            // id is then looked up in the page list; a response without a page
                            // item shows no toast at all.
                            if (bean != null && bean.getGet_memory_page_response() != null && bean.getGet_memory_page_response().getMemory_page_item() != null) {
                                if (bean.getGet_memory_page_response().getMemory_page_item().getPage_id() > 0) {
                                    ToastUtils.showToast("保存成功");
                                    EventBus.getDefault().post("success", "jigsawSuccess");
                                    EventBus.getDefault().post("jigsaw", "updateTimeaxis");
                                    getBookList(bean.getGet_memory_page_response().getMemory_page_item().getPage_id());
                                } else {
                                    ToastUtils.showToast("保存失败");
                                }
                            }
                        }
                    });

    }

    /**
     * 获取拼图列表
     */
    private void getBookList(final int page_id) {
        // Requests the page list with argument "1" and checks only its first entry; if that
        // entry's page id equals page_id, the entry is added to mSelectPageSummary, broadcast and
        // the screen closes, otherwise nothing happens.
        StringHttp.getInstance().turntoJigsaws("1").subscribe(new HttpSubscriber<JigsawListBean>() {
            @Override
            public void onNext(JigsawListBean bean) {

                if (bean != null && bean.getGet_memory_page_list_response() != null && bean.getGet_memory_page_list_response().getMemory_page_list() != null) {
                    List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> memory_page_summary = bean.getGet_memory_page_list_response().getMemory_page_list().getMemory_page_summary();
                    if (memory_page_summary != null && memory_page_summary.size() > 0) {
                        // For example, page_id 57 with a first entry of id 57 is broadcast; a
                        // first entry of 58 is ignored even if page 57 comes later.
                        if (memory_page_summary.get(0).getPage_id() == page_id) {
                            mSelectPageSummary.add(memory_page_summary.get(0));
                            EventBus.getDefault().post(new Gson().toJson(mSelectPageSummary), "selectdatas");
                            finish();
                        }

                    }
                }
            }
        });

    }

    public void getModel() {
        // Fields are set and the layout filled only when the response includes an element list, so
        // a partial response leaves save disabled.
        StringHttp.getInstance().getTemplateTools().subscribe(new HttpSubscriber<TemplateDetailsBean>() {
            @Override
            public void onNext(TemplateDetailsBean bean) {
                if (bean != null && bean.getGet_template_details_response() != null && bean.getGet_template_details_response().getTemplate_item() != null && bean.getGet_template_details_response().getTemplate_item().getTemplate_element_list() != null) {
                    mBean = bean.getGet_template_details_response().getTemplate_item();
                    TemplateDetailsBean.GetTemplateDetailsResponseBean.TemplateItemBean template_item = bean.getGet_template_details_response().getTemplate_item();
                    mTemplateElementSummary = template_item.getTemplate_element_list().getTemplate_element_summary();
                    // The layout is built from the template first and then prefilled with the
                    // content extra.
                    tvTempleteName.setEdittextInfo(template_item);
                    tvTempleteName.setEdittextContent(mContent);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the window's decor view, so the layout must already be set by
        // the time this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Title and cancel close the screen at once, without the confirmation that the back key
        // shows.
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // The template is not loaded yet, so the tap is ignored.
                if (mTemplateElementSummary == null) {
                    break;
                }
                mMyProgressDialog = new MyProgressDialog(this, false, "正在保存...");
                mMyProgressDialog.show();
                List<EditText> editList = tvTempleteName.getEditList();
                // Before the container is rendered, each edit box stops taking focus and gets the
                // normal background.
                for (int i = 0; i < editList.size(); i++) {
                    editList.get(i).setFocusable(false);
                    editList.get(i).setFocusableInTouchMode(false);
                    editList.get(i).setBackground(getResources().getDrawable(R.drawable.contact_edit_edittext_normal));

                }
                // Each text element gets an imgInfo of FileType 4 holding the text of the edit box
                // at the same index, so the edit list must reach every index that holds a text
                // element.
                for (int i = 0; i < mTemplateElementSummary.size(); i++) {
                    if (mTemplateElementSummary.get(i).isIstext()) {
                        UpdateTemplateBean updateTemplateBean = new UpdateTemplateBean();
                        mTemplateElementSummary.get(i).imgType = "text";
                        updateTemplateBean.FileType = 4;
                        updateTemplateBean.FileExt = editList.get(i).getText().toString();
                        mTemplateElementSummary.get(i).imgInfo = updateTemplateBean;
                    }
                }
                // Storage permission is needed to write the JPEG; when granted the render task
                // runs, and when denied the progress dialog closes and a toast is shown.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                new SavePictureTask().execute();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                mMyProgressDialog.dismiss();
                                ToastUtils.showToast("拒绝权限无法选择相册");
                            }
                        });
                break;
        }
    }

    /**
     * 保存图片的AsyncTask
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {


        /**
         * Runs off the main thread. Any exception or OutOfMemoryError while rendering or writing
         * is caught and logged, and null is returned.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Renders the container that holds the template layout into a bitmap.
                Bitmap bitmap = FileUtils.createBitmapFromView(fragmentJigsaw);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyyMMddHHmmss", Locale.getDefault());
                // 照片的名字
                final String name = "Jigsaw_" + simpleDateFormat.format(new Date()) + ".jpg";
                // Files go to Pictures/Jigsaw with names of the form Jigsaw_yyyyMMddHHmmss.jpg, so
                // two saves in the same second share a name.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Jigsaw";
                //调用我们的保存方法
                filePath = FileUtils.saveImage(path, name, bitmap, EditContentActivity.this);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                filePath = null;
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the main thread; a null path means rendering or writing failed.
            if (s == null) {
                mMyProgressDialog.dismiss();
                ToastUtils.showToast("保存失败");

            } else {
                updateImg(s, "save");

            }
        }

    }

    private void updateImg(String bitmap, final String action) {

        // Uploads the saved JPEG; the success result becomes the image id of the page.
        StringHttp.getInstance().uploadTopicImg(EditContentActivity.this, 0, new File(bitmap), new HttpSubscriber<String>() {


            @Override
            public void onNext(String result) {
                LogUtils.v("imagePathList", "" + result);
                // This class only ever passes "save".
                if (action.equals("save")) {

                    // The local JPEG is removed once it is uploaded, then the page request is sent
                    // and the screen is finished right away, without waiting for the page
                    // response.
                    new File(filePath).delete();
                    toAddJigsaw(result);
                    finish();
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError", "onError");

                // An upload failure ends the chain: the progress dialog closes and a network error
                // toast is shown.
                mMyProgressDialog.dismiss();
                ToastUtils.showToast("抱歉，网络错误");


            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key down opens the confirm dialog instead of closing the screen; every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            toback();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void toback() {
        // A new dialog is built on each back press; its first button only dismisses it, and the
        // second dismisses it and finishes the screen.
        mUserDialog = new UserDialog(this);

        mUserDialog.showSimpleDialog("确定离开此页面吗？", new View.OnClickListener() {

            /*取消按钮事件*/
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {

            /*确认按钮事件*/
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
                finish();
            }
        });
    }
}
