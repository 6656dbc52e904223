/*
 * Lets the user enter an external link, have the server parse it into a title and thumbnail,
 * optionally replace the cover with an uploaded image, and publish the result. The parse button
 * toggles between locking the URL field to parse it and unlocking it to edit again. A successful
 * parse fills the name field and the cover, and so does a picked image. Whichever of them finishes
 * last sets mBookpicurl. Saving posts a collect record and then, with the returned id, a timeline
 * entry. EventBus messages tell other screens to refresh.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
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
import com.renrolix.oldstreet.model.bean.CollectBean;
import com.renrolix.oldstreet.model.bean.ParseUrlBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.ruffian.library.widget.RTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CreateURLArticaL extends SayActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.et_book_name)
    EditText etBookName;
    @BindView(R.id.tv_update_pic)
    RTextView tvUpdatePic;
    @BindView(R.id.iv_pic)
    SimpleDraweeView ivPic;
    @BindView(R.id.tv_parse_url)
    TextView tvParseUrl;
    @BindView(R.id.ll_parse_content)
    LinearLayout llParseContent;
    /**
     * Replaced by each picker result; only the first item's path is ever uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();
    private String bookpicurl; //图片URL

    private UserDialog mUserDialog;
    /**
     * Cover URL sent with both the save and the timeline entry. It is written by a successful
     * parse (the thumbnail) and by an image upload, so the later of the two wins. It stays null if
     * neither has run, and the save is still allowed then.
     */
    private String mBookpicurl;
    /**
     * Set only from a parse result with a non-empty url, so it stays null if parsing never
     * succeeded. Save and the timeline entry both send the typed text instead.
     */
    private String mUrl;
    /**
     * A new dialog is created for each parse request in onViewClicked, and both parse callbacks
     * dismiss it.
     */
    private MyProgressDialog mMyProgressDialog;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_create_url_artical);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the typed text as-is. If the response, its wrapper or its gathered info is null, it
     * shows a toast and leaves the content panel hidden. Otherwise it reveals the panel and fills
     * the name with the title, or an empty string when the title is missing. The cover and mUrl
     * change only when a non-empty url comes back, so an earlier cover survives a parse without
     * one.
     */
    private void toParseUrl(String receiveUrl) {
        StringHttp.getInstance().tpParseUrl(receiveUrl)
                .subscribe(new HttpSubscriber<ParseUrlBean>(this) {
                    @Override
                    public void onNext(ParseUrlBean parseUrlBean) {
                        mMyProgressDialog.dismiss();
                        if (parseUrlBean == null || parseUrlBean.getGather_web_page_info_response() == null
                                || parseUrlBean.getGather_web_page_info_response().getGathered_web_info() == null) {
                            ToastUtils.showToast("请输入正确的地址");
                            return;
                        }

                        llParseContent.setVisibility(View.VISIBLE);
                        ParseUrlBean.GatherWebPageInfoResponseBean.GatheredWebInfoBean gathered_web_info = parseUrlBean.getGather_web_page_info_response().getGathered_web_info();
                        etBookName.setText(TextUtils.isEmpty(gathered_web_info.getTitle())?"":gathered_web_info.getTitle());
                        // Puts the caret after the filled-in title so the user can keep typing at
                        // the end.
                        etBookName.setSelection(etBookName.getText().toString().length());
                        if (!TextUtils.isEmpty(gathered_web_info.getUrl())) {
                            mUrl = gathered_web_info.getUrl();
                            mBookpicurl = gathered_web_info.getThumb();
                            GlideUtils.addRectView(CreateURLArticaL.this, gathered_web_info.getThumb(), ivPic);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMyProgressDialog.dismiss();
                        ToastUtils.showToast("网络错误");
                    }
                });
    }

    // 物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            toback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a fresh dialog on every call. The first listener just closes the dialog; the second
     * also finishes the activity.
     */
    private void toback() {
        mUserDialog = new UserDialog(this);
        mUserDialog.showSimpleDialog("确定离开此页面吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives clicks from the four views wired up in the view binding.
     */
    @OnClick({R.id.title, R.id.tv_save, R.id.tv_update_pic, R.id.tv_parse_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                toback();
                break;
            case R.id.tv_save:
                toSaveOuturl();
                break;
            case R.id.tv_update_pic:
                selectpic(1);
                break;
            case R.id.tv_parse_url:
                if (TextUtils.isEmpty(etUrl.getText().toString())) {
                    ToastUtils.showToast("请输入外链地址");
                    return;
                }

                // The button's own label holds the state. While it reads 确定, a tap locks the
                // field, starts parsing and switches the label to 重新输入. The next tap unlocks the
                // field, restores 确定 and hides the parsed content. An empty field is rejected
                // before either branch.
                if (tvParseUrl.getText().toString().equals("确定")) {
                    etUrl.setFocusable(false);
                    etUrl.setFocusableInTouchMode(false);
                    toParseUrl(etUrl.getText().toString());
                    tvParseUrl.setText("重新输入");
                    mMyProgressDialog = new MyProgressDialog(CreateURLArticaL.this, true, "正在解析...");
                    mMyProgressDialog.show();
                } else {
                    etUrl.setFocusable(true);
                    etUrl.setFocusableInTouchMode(true);
                    tvParseUrl.setText("确定");
                    llParseContent.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Only a non-empty URL is required; the name may be empty and the cover may be null. The
     * request carries the fixed type "Out_Url", the name, the cover and the typed URL.
     */
    private void toSaveOuturl() {
        // title,cover_url,outurl
        if (TextUtils.isEmpty(etUrl.getText())) {
            ToastUtils.showToast("请输入外链地址");
            return;
        }

        StringHttp.getInstance().toSendOuturl("Out_Url", etBookName.getText().toString(), mBookpicurl, etUrl.getText().toString())
                .subscribe(new HttpSubscriber<CollectBean>(this) {
                    @Override
                    public void onNext(CollectBean collectBean) {
                        if (collectBean != null && collectBean.getAdd_common_collect_response() != null) {
                            // A positive result is the new record id. It triggers the timeline
                            // entry, the success toast, the "updateTimeaxis" event and closing the
                            // screen. Zero or less shows the failure toast, and a null response
                            // does nothing.
                            if (collectBean.getAdd_common_collect_response().getCommon_collect_result() > 0) {
                                toAddTimeAxis(collectBean.getAdd_common_collect_response().getCommon_collect_result());
                                ToastUtils.showToast("发布成功");
                                EventBus.getDefault().post("outurl", "updateTimeaxis");
                                finish();
                            } else {
                                ToastUtils.showToast("发布失败");
                            }
                        }
                    }
                });
    }

    /**
     * Wraps the post as a one-element list holding a single UpdateTemplateBean with FileType 0.
     * FileExt is itself a JSON string of the cover and the typed URL, so the list JSON carries it
     * as an escaped string rather than a nested object.
     */
    private void toAddTimeAxis(int recordid) {
        Gson gson = new Gson();

        List<UpdateTemplateBean> UpdateTemplateBean_list = new ArrayList<>();
        UpdateTemplateBean t_UpdateTemplateBean = new UpdateTemplateBean();

        t_UpdateTemplateBean.FileType = 0;
        UpdateTemplateBean.FileExt fileExt = new UpdateTemplateBean.FileExt();
        fileExt.cover_url = mBookpicurl;
        fileExt.outurl = etUrl.getText().toString();
        t_UpdateTemplateBean.FileExt = gson.toJson(fileExt);
        UpdateTemplateBean_list.add(t_UpdateTemplateBean);

        // The record id goes as text, for example 42 becomes "42", next to the fixed "3", the name
        // and two empty strings. Only a number_result that parses above zero posts
        // "timeaxisrefresh".
        StringHttp.getInstance().addTimeAxis("3", recordid + "", etBookName.getText().toString(), "", "", gson.toJson(UpdateTemplateBean_list))
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null && packResponse.number_result_response != null &&
                                packResponse.number_result_response.number_result != null &&
                                Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                            EventBus.getDefault().post("", "timeaxisrefresh");
                        }
                    }
                });
    }

    /**
     * Asks for read-storage permission first and opens the picker only once it is granted. The
     * count caps how many items can be chosen, and the choice comes back through onActivityResult
     * under CHOOSE_REQUEST.
     */
    private void selectpic(int maxSelectNum) {
        int maxSelectCount = maxSelectNum; // 图片选择最大
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(CreateURLArticaL.this)
                                .openGallery(PictureMimeType.ofAll())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(maxSelectCount)
                                .minSelectNum(1)//最少张选择
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .compressGrade(4)// 图片压缩
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .compressMaxKB(600)//压缩最大值kb
                                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                                .forResult(PictureConfig.CHOOSE_REQUEST); // 结果回调
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast("拒绝权限无法选择相册");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled. A null or empty selection returns without
        // touching the cover.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频、音频选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() < 1) {
                    return;
                }
                // Even if several items were chosen, only the first is uploaded.
                String imagePath = selectList.get(0).getPath();

                updateImg(imagePath);

                break;
        }
    }

    /**
     * On success the path returned by the server becomes the cover and replaces the preview. On
     * error the previous cover is kept and only a toast is shown.
     */
    private void updateImg(String imagePath) {
        StringHttp.getInstance().uploadTopicImg(this, 0, new File(imagePath), new HttpSubscriber<String>(this) { //图片
            @Override
            public void onNext(String filePath) {
                LogUtils.v("imagePathList", "" + filePath);
                mBookpicurl = filePath;
                GlideUtils.addRectView(CreateURLArticaL.this, mBookpicurl, ivPic);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError", "onError");
                ToastUtils.showToast("抱歉，网络错误");
            }
        });
    }
}
