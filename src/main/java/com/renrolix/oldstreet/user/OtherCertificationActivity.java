/*
 * Runs a manual identity-verification form that collects a real name, an ID number and three ID
 * photos (front, back and handheld, going by the prompts shown when one is missing). At data init
 * it loads the user record for the cached user_id and sets the form from its authenticated_state:
 * editable, locked while under review, or prefilled after a failure. Tapping a photo slot records
 * the slot index in selectPic and opens a picker dialog. The picked image comes back through
 * onActivityResult, is cropped when it came from the camera, and is uploaded by updateImg, which
 * stores the returned URL in the slot named by selectPic. Submitting checks all fields and the
 * three slot URLs before posting them.
 */
package com.renrolix.oldstreet.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ImageCropUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.SelectPicToCertifyDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Layout views are injected by ButterKnife, so every bound field is null until onCreate has run
 * the bind call.
 */
public class OtherCertificationActivity extends SayActivity {

    @BindView(R.id.ident_pic)
    SimpleDraweeView identPic;
    @BindView(R.id.ident_pic_tv)
    ImageView identPicTv;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ident_pic1)
    SimpleDraweeView identPic1;
    @BindView(R.id.ident_pic_tv1)
    TextView identPicTv1;
    @BindView(R.id.rl_watermark_1)
    RelativeLayout rlWatermark1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ident_pic2)
    SimpleDraweeView identPic2;
    @BindView(R.id.ident_pic_tv2)
    TextView identPicTv2;
    @BindView(R.id.rl_watermark_2)
    RelativeLayout rlWatermark2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ident_pic3)
    SimpleDraweeView identPic3;
    @BindView(R.id.ident_pic_tv3)
    TextView identPicTv3;
    @BindView(R.id.rl_watermark_3)
    RelativeLayout rlWatermark3;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.et_media_name)
    EditText etMediaName;
    @BindView(R.id.et_media_card)
    EditText etMediaCard;
    @BindView(R.id.tv_other_certification)
    TextView tvOtherCertification;
    @BindView(R.id.tv_alipay_certification)
    TextView tvAlipayCertification;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.user_tv_title)
    TextView userTvTitle;

    /**
     * mPicUrl1..mPicUrl3 hold the image URLs for slots 0..2 (front, back, handheld);
     * toCertificationPersonal refuses to submit while any of them is empty.
     */
    private String mPicUrl2;
    private String mPicUrl1;
    private String mPicUrl3;
    private String mPicUrl;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Index of the photo slot (0, 1 or 2) being replaced; set on tap, passed to the dialog, and
     * read again by updateImg when the upload returns.
     */
    private int selectPic = 0;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_other_certification);
    }

    @Override
    protected void initData() {
        // The form state depends wholly on the server's user record, so the first thing done with
        // data is to fetch it.
        getUserInfo();
    }

    public void getUserInfo() {
        // With no cached user_id the request is skipped and the views keep the state the layout
        // inflated them with; a non-numeric id would make parseInt throw.
        String user_id = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(user_id)), new HttpSubscriber<LoginResponse>() {
            @Override
            public void onNext(final LoginResponse loginResponse) {
                // If any level of the response is null, nothing on screen changes.
                if (loginResponse != null && loginResponse.get_user_response != null && loginResponse.get_user_response.user != null) {
                    // 0 means not yet submitted, 1 means under review and -1 means rejected; any
                    // other value leaves the form as inflated.
                    switch (loginResponse.get_user_response.user.authenticated_state) {
                        case 0:
                            viewFocus(true);
                            break;
                        case 1:
                            // Under review the inputs are locked, and the button reads "re-submit"
                            // so that one tap can unlock them again (see onViewClicked).
                            tvTips.setText("我们会尽快对您提交的申请进行审核");
                            tvAlipayCertification.setText("重新提交");
                            viewFocus(false);
                            break;
                        case -1:
                            // Rejected: the server's fail_reason is shown and the earlier
                            // submission is loaded back so the user can correct it.
                            tvTips.setText("认证失败：" + loginResponse.get_user_response.user.fail_reason);
                            viewFocus(true);
                            tvAlipayCertification.setText("重新提交");
                            // All three slots swap their placeholder for the watermark overlay,
                            // because they are about to show server images.
                            identPicTv1.setVisibility(View.GONE);
                            rlWatermark1.setVisibility(View.VISIBLE);
                            identPicTv2.setVisibility(View.GONE);
                            rlWatermark2.setVisibility(View.VISIBLE);
                            identPicTv3.setVisibility(View.GONE);
                            rlWatermark3.setVisibility(View.VISIBLE);

                            etMediaCard.setText( loginResponse.get_user_response.user.id_card);
                            // Moving the cursor to the end of the prefilled text lets the user
                            // keep typing after it.
                            etMediaCard.setSelection(loginResponse.get_user_response.user.id_card.length());
                            etMediaName.setText( loginResponse.get_user_response.user.authenticated_name);
                            etMediaName.setSelection(loginResponse.get_user_response.user.authenticated_name.length());

                            // id_card_image is a comma-separated URL list. For example, "a,b,c"
                            // fills all three slots; "a,b" fills two, shows the default icon in
                            // the third and leaves mPicUrl3 null, so submitting will ask for the
                            // handheld photo again. split drops trailing empty parts, so "a,b,"
                            // also yields two. With more than three parts no case matches and
                            // nothing is loaded.
                            if (!TextUtils.isEmpty(loginResponse.get_user_response.user.id_card_image)) {
                                identPicTv.setVisibility(View.GONE);
                                identPic.setVisibility(View.VISIBLE);
                                if (loginResponse.get_user_response.user.id_card_image.contains(",")) {
                                    String[] mPicUrl = loginResponse.get_user_response.user.id_card_image.split(",");
                                    if (mPicUrl != null && mPicUrl.length > 0) {
                                        switch (mPicUrl.length) {
                                            case 3:
                                                OtherCertificationActivity.this.mPicUrl1 = mPicUrl[0];
                                                OtherCertificationActivity.this.mPicUrl2 = mPicUrl[1];
                                                OtherCertificationActivity.this.mPicUrl3 = mPicUrl[2];
                                                FrescoUtils.loadImage(mPicUrl1, identPic1);
                                                FrescoUtils.loadImage(mPicUrl2, identPic2);
                                                FrescoUtils.loadImage(mPicUrl3, identPic3);
                                                break;
                                            case 2:
                                                OtherCertificationActivity.this.mPicUrl1 = mPicUrl[0];
                                                OtherCertificationActivity.this.mPicUrl2 = mPicUrl[1];
                                                FrescoUtils.loadImage(mPicUrl1, identPic1);
                                                FrescoUtils.loadImage(mPicUrl2, identPic2);
                                                FrescoUtils.loadLocalImage(R.drawable.icon_old_street_default, identPic3);
                                                break;
                                            case 1:
                                                OtherCertificationActivity.this.mPicUrl1 = mPicUrl[0];
                                                FrescoUtils.loadImage(mPicUrl1, identPic1);
                                                FrescoUtils.loadLocalImage(R.drawable.icon_old_street_default, identPic2);
                                                FrescoUtils.loadLocalImage(R.drawable.icon_old_street_default, identPic3);
                                                break;
                                        }
                                    }
                                } else {
                                    // A single URL without a comma goes only to the separate
                                    // identPic view and mPicUrl; the three slot URLs stay empty.
                                    FrescoUtils.loadImage(loginResponse.get_user_response.user.id_card_image, identPic);
                                    mPicUrl=loginResponse.get_user_response.user.id_card_image;
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("getUserInfo", "onError" + e.getMessage());
            }

        });
    }

    /**
     * Toggles editing of both text fields and clicks on the three slot images and overlays.
     * identPic, ident_pic_tv and ident_pic_tv1..3 are not touched. It runs after binding, so it
     * overrides the clickable flag that setting a click listener turns on.
     */
    private void viewFocus(boolean isOk) {
        etMediaName.setEnabled(isOk);
        etMediaCard.setEnabled(isOk);

        identPic1.setClickable(isOk);
        identPic2.setClickable(isOk);
        identPic3.setClickable(isOk);

        rlWatermark1.setClickable(isOk);
        rlWatermark2.setClickable(isOk);
        rlWatermark3.setClickable(isOk);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the annotated ids up in the current content view, so it must follow
        // super.onCreate; initData's callback touches these fields afterwards.
        ButterKnife.bind(this);
    }

    /**
     * ll_1 and ll_2 are registered but have no case below, and tv_image has an empty case, so
     * tapping them does nothing.
     */
    @OnClick({R.id.user_tv_title, R.id.ident_pic1, R.id.ident_pic_tv1, R.id.rl_watermark_1, R.id.ident_pic2, R.id.ident_pic_tv2,
            R.id.rl_watermark_2, R.id.ident_pic3, R.id.ident_pic_tv3, R.id.rl_watermark_3, R.id.tv_other_certification,
            R.id.ident_pic, R.id.ident_pic_tv, R.id.tv_image, R.id.tv_alipay_certification, R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_tv_title:
                finish();
                break;
            case R.id.tv_alipay_certification:
                // Two-step button. While it reads "re-submit", the first tap only unlocks the form
                // and relabels it to "submit"; only a tap under the new label validates and sends.
                if (tvAlipayCertification.getText().equals("重新提交")){
                    viewFocus(true);
                    tvAlipayCertification.setText("提交认证");
                }else{
                    toCertificationPersonal();
                }
                break;
            // These two cases leave selectPic as it was, so the upload lands in whichever slot was
            // tapped last (slot 0 at start).
            case R.id.ident_pic:
                selectPic();
                break;
            case R.id.ident_pic_tv:
                selectPic();
                break;
            case R.id.tv_image:
                break;
            // Each slot has three tap targets (image, placeholder text, watermark overlay), and
            // all of them map to the same index: 0 for front, 1 for back, 2 for handheld.
            case R.id.ident_pic1:
                selectPic = 0;
                selectPic();
                break;
            case R.id.ident_pic_tv1:
                selectPic = 0;
                selectPic();
                break;
            case R.id.rl_watermark_1:
                selectPic = 0;
                selectPic();
                break;
            case R.id.ident_pic2:
                selectPic = 1;
                selectPic();
                break;
            case R.id.ident_pic_tv2:
                selectPic = 1;
                selectPic();
                break;
            case R.id.rl_watermark_2:
                selectPic = 1;
                selectPic();
                break;
            case R.id.ident_pic3:
                selectPic = 2;
                selectPic();
                break;
            case R.id.ident_pic_tv3:
                selectPic = 2;
                selectPic();
                break;
            case R.id.rl_watermark_3:
                selectPic = 2;
                selectPic();
                break;
            case R.id.tv_other_certification:
                // Opens the other certification screen and closes this one, so Back does not
                // return here.
                JumperUtils.JumpTo(OtherCertificationActivity.this, MyCertificationActivity.class);
                finish();
                break;
        }
    }

    private void selectPic() {
        // The dialog is given the slot index; the camera and gallery results come back to
        // onActivityResult under the request codes handled there.
        SelectPicToCertifyDialog selectPicToCertifyDialog = new SelectPicToCertifyDialog(this, selectPic);
        selectPicToCertifyDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera shots are cropped before upload, gallery picks are uploaded as they are, and crop
        // results are uploaded when UCrop returns.
        switch (requestCode) {
            case ImageCropUtils.GET_IMAGE_BY_CAMERA:
                // The file prepared for the camera shot is removed so it does not stay behind.
                if (resultCode == RESULT_CANCELED) {
                    ImageCropUtils.deleteImageUri(this, ImageCropUtils.imageUriFromCamera);
                } else {

                    // The crop writes to a fresh file URI kept in ImageCropUtils. Its output comes
                    // back later through the UCrop.REQUEST_CROP case, not here.
                    ImageCropUtils.cropImageUri = ImageCropUtils.createCropFileUri();
                    UCrop.of(ImageCropUtils.imageUriFromCamera, ImageCropUtils.cropImageUri)
                            .withAspectRatio(1, 1)//裁切框的比例
                            .withMaxResultSize(300, 300)//图片压缩后的尺寸
                            .start(this);
                    Log.e("GET_IMAGE_BY_CAMERA", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            case ImageCropUtils.GET_IMAGE_FROM_PHONE:
                // A cancelled pick or missing intent uploads nothing; otherwise the picked content
                // URI is resolved to a file and uploaded uncropped.
                if (resultCode != RESULT_CANCELED && data != null) {
                    Uri originalUri = data.getData();        //获得图片的uri
                    File file = ImageCropUtils.uri2File(originalUri, this);
                    updateImg(file);
                }
                break;

            case UCrop.REQUEST_CROP:
                // A missing intent or output URI ends handling without an upload, leaving the slot
                // unchanged.
                if (data == null) return;
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri == null) {
                    return;
                }
                // The crop output URI is a file URI created by createCropFileUri, so its path can
                // be used as a file path directly.
                File file = new File(resultUri.getPath());
                updateImg(file);


                Log.d("GET_IMAGE", "file:" + file.getName());

                break;

        }

    }

    private void updateImg(File file) {
        // Uploads with type 0; success delivers the stored image URL as a string.
        StringHttp.getInstance().uploadTopicImg(this, 0, file, new HttpSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError", "onError");
                // On failure the slot's URL and image stay as they were, so the submit check still
                // sees the old value.
                ToastUtils.showToast("抱歉，网络错误");
            }

            @Override
            public void onNext(String img) {
                LogUtils.v("imagePathList", "" + img);

                // selectPic is read when the response arrives, not when the upload starts, so the
                // URL goes to whichever slot is selected at that moment.
                mPicUrl = img;
                switch (selectPic) {
                    case 0:
                        mPicUrl1 = img;
                        // Hiding the placeholder and showing the overlay marks the slot as filled,
                        // matching the state set for a rejected submission.
                        identPicTv1.setVisibility(View.GONE);
                        rlWatermark1.setVisibility(View.VISIBLE);
                        FrescoUtils.loadImage(img, identPic1);
                        break;
                    case 1:
                        mPicUrl2 = img;
                        identPicTv2.setVisibility(View.GONE);
                        rlWatermark2.setVisibility(View.VISIBLE);
                        FrescoUtils.loadImage(img, identPic2);
                        break;
                    case 2:
                        mPicUrl3 = img;
                        identPicTv3.setVisibility(View.GONE);
                        rlWatermark3.setVisibility(View.VISIBLE);
                        FrescoUtils.loadImage(img, identPic3);
                        break;
                }


            }
        });
    }

    private void toCertificationPersonal() {

        // Checks run in a fixed order (name, ID number, front, back, handheld), and only the first
        // missing item is reported before returning.
        if (TextUtils.isEmpty(etMediaName.getText())) {
            ToastUtils.showToast("请输入身份证上的名字");
            return;
        }
        if (TextUtils.isEmpty(etMediaCard.getText())) {
            ToastUtils.showToast("请输入身份证上的号码");
            return;
        }
        if (TextUtils.isEmpty(mPicUrl1)) {
            ToastUtils.showToast("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(mPicUrl2)) {
            ToastUtils.showToast("请上传身份证反面");
            return;
        }
        if (TextUtils.isEmpty(mPicUrl3)) {
            ToastUtils.showToast("请上传手持身份证");
            return;
        }

        // Sends the trimmed-of-nothing raw field text and the three slot URLs; passing the
        // activity to HttpSubscriber ties the callback to this screen.
        StringHttp.getInstance().toCertificationPersonal(etMediaName.getText().toString(),
                etMediaCard.getText().toString(), mPicUrl1, mPicUrl2, mPicUrl3)
                .subscribe(new HttpSubscriber<PackResponse>(OtherCertificationActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("提交失败，请稍后再试");
                    }

                    @Override
                    public void onNext(PackResponse packResponse) {
                        // An error_response always means failure, whatever else the response
                        // holds.
                        if (packResponse != null && packResponse.error_response != null) {
                            ToastUtils.showToast("提交失败，请稍后再试");
                        } else if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                            // number_result arrives as a string. Any value above zero is success,
                            // for example "1"; "0" shows the server's string_result message
                            // instead. If number_result is missing, no toast is shown at all.
                            int numberResult = Integer.parseInt(packResponse.number_result_response.number_result);
                            if (numberResult > 0) {
                                // Posts the event "finish" with tag "submitSuccess" so that
                                // subscribers registered for that tag can react, then closes this
                                // screen.
                                EventBus.getDefault().post("finish", "submitSuccess");
                                OtherCertificationActivity.this.finish();
                                ToastUtils.showToast("提交成功");

                            } else {
                                ToastUtils.showToast(packResponse.string_result_response.string);
                            }
                        }

                    }

                });
    }
}
