/*
 * Collects the identity application form and submits it. initData fills in the user's name and
 * avatar using the cached user id. Tapping the upload area opens an image picker; the chosen image
 * is uploaded, and the returned address is kept in img and shown. The next button checks the
 * required fields and img, sends them with the fixed VIP type, and closes the screen when the
 * server reports success. The job field is mirrored live into a label in the header.
 */
package com.renrolix.oldstreet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.FAQActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.CommonTitle;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VIdentityProcessActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.common_title)
    CommonTitle commonTitle;

    @BindView(R.id.v_user_icon)
    SimpleDraweeView vUserIcon;

    @BindView(R.id.v_user_name)
    TextView vUserName;

    @BindView(R.id.v_company)
    EditText vCompany;

    @BindView(R.id.v_user_job)
    TextView vUserJob;

    @BindView(R.id.v_job)
    EditText vJob;

    @BindView(R.id.v_email)
    EditText vEmail;

    @BindView(R.id.v_infor)
    EditText vInfor;

    @BindView(R.id.v_sv)
    SimpleDraweeView vSv;

    @BindView(R.id.v_ll)
    LinearLayout vLl;

    @BindView(R.id.v_next)
    TextView vNext;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.v_rl)
    RelativeLayout vRl;

    @BindView(R.id.iv_identity)
    ImageView ivIdentity;

    /**
     * Sent as the first argument of every submission.
     */
    private final String VIP = "VIP";

    /**
     * Address of the uploaded document image. It stays null until an upload returns one, and
     * next() refuses to submit while it is empty.
     */
    private String img=null;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_videntity_process);


        commonTitle.setRightClickListener(new CommonTitle.OnRightClickListener() {
            @Override
            public void onRightClik() {
                JumperUtils.JumpTo(VIdentityProcessActivity.this, FAQActivity.class);
            }
        });

        // Keeps the header label in step with the job field. It shows the trimmed text, or an
        // empty label when only whitespace is typed.
        vJob.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(vJob.getText().toString().trim())){
                    vUserJob.setText("");
                }else{
                    vUserJob.setText(vJob.getText().toString().trim());
                }
            }
        });
        // Both buttons share this activity's onClick, which tells them apart by view id.
        vNext.setOnClickListener(this);
        vRl.setOnClickListener(this);
    }

    /**
     * Validates in a fixed order (job, email, extra information, then image) and stops at the
     * first empty one with its own hint, so only one hint shows per tap. The company field is not
     * checked and may be sent empty.
     */
    private void next() {
        if (TextUtils.isEmpty(vJob.getText().toString().trim())){
            ToastUtils.showToast("请填写职位/称号信息");
            return;
        }
        if (TextUtils.isEmpty(vEmail.getText().toString().trim())){
            ToastUtils.showToast("请填写邮箱地址");
            return;
        }
        if (TextUtils.isEmpty(vInfor.getText().toString().trim())){
            ToastUtils.showToast("请填补充信息");
            return;
        }
        if (TextUtils.isEmpty(img)){
            ToastUtils.showToast("请上传正面材料");
            return;
        }

        // The values are read again after validation and trimmed the same way, so what is sent
        // matches what was checked.
        String company = vCompany.getText().toString().trim();
        String job = vJob.getText().toString().trim();
        String email = vEmail.getText().toString().trim();
        String info = vInfor.getText().toString().trim();

        Log.e("TAG", "next: -->VIdentityProcessActivity{company='"+company+"', job='"+job+"', email='"+email+"', info='"+info+"', VIP='"+
                VIP+"', img='"+img+"'}");


        subscribe(StringHttp.getInstance().sumitVIdentityRequire(VIP,
                company,
                job,
                email,
                info,
                img), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse response) {
                // Success means a result count that parses to more than zero. Otherwise a
                // non-empty server message is shown; if neither is present, the tap ends silently
                // and the form stays open.
                if (response.number_result_response!=null
                        && Integer.parseInt(response.number_result_response.number_result)>0){
                    ToastUtils.showToast("提交成功");

                    finish();
                }else if (response.error_response!=null && !TextUtils.isEmpty(response.error_response.sub_msg)) {
                    ToastUtils.showToast(response.error_response.sub_msg);
                }
            }

            // On a network error a failure hint is shown. The page stays open with the input kept.
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("提交失败，请重试");
            }
        });
    }

    @Override
    protected void initData() {
        // Without a cached user id the request is skipped, and the name and avatar keep their
        // layout defaults. The cached id is parsed as an integer for the request.
        String userId = BaseApplication.getACache().getAsString("user_id");

        if (TextUtils.isEmpty(userId)) return;
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(userId)), new HttpSubscriber<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                if (response!=null && response.get_user_response!=null && response.get_user_response.user!=null){
                    UserBean user = response.get_user_response.user;

                    // Only non-empty values replace what is shown, so a user with no real name or
                    // avatar leaves those views untouched.
                    if (!TextUtils.isEmpty(user.real_name)) vUserName.setText(user.real_name);

                    if (!TextUtils.isEmpty(user.avatar)) FrescoUtils.loadImage(user.avatar, vUserIcon);


                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("getUserInfo", "onError" + e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.v_next:
                // Rapid repeat taps on next are ignored so that quick double taps do not submit
                // twice. The upload area has no such guard.
                if (!DoubleUtils.isFastDoubleClickLong()){
                    next();
                }
                break;
            case R.id.v_rl:
                selectPhoto();
                break;
        }
    }

    /**
     * Opens a gallery that also offers the camera. It is limited to exactly one image, with no
     * cropping and compression capped at 600 KB. The choice comes back through onActivityResult
     * under CHOOSE_REQUEST.
     */
    private void selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressGrade(4)
                .compressMaxKB(600)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                .cropCompressQuality(90)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result that carries data starts an upload. Cancelling leaves the
        // current image and img in place.
        switch (requestCode) {

            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        upLoadImgLists(data);
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Uploads each picked file and passes its index along. With the picker's one-image limit this
     * is a single request, and each successful reply overwrites img.
     */
    private void upLoadImgLists(Intent data) {
        List<LocalMedia> mSelectList;
        mSelectList = PictureSelector.obtainMultipleResult(data);
        if (mSelectList == null || mSelectList.size() < 1) {
            return;
        }


        for (int i = 0; i < mSelectList.size(); i++) {


            StringHttp.getInstance().uploadImgResult(VIdentityProcessActivity.this, i, new File(mSelectList.get(i).getPath()), new HttpSubscriber<String>() {
                @Override
                public void onNext(String response) {
                    // A response that is not JSON, or that lacks upload_image_response or
                    // file_url, throws and shows a failure hint, and img keeps its earlier value.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject upload_image_response = jsonObject.getJSONObject("upload_image_response");
                        Log.e("TAG---->", "onNext: ---->" + upload_image_response);

                        img = upload_image_response.getString("file_url");

                        // An empty address still overwrites img, which next() then rejects. The
                        // preview changes only when an address is present: the placeholder is
                        // hidden, the identity mark is shown and the image is loaded.
                        if (! TextUtils.isEmpty(img)){
                            vLl.setVisibility(View.GONE);
                            ivIdentity.setVisibility(View.VISIBLE);

                            FrescoUtils.loadImage(img,vSv);
                        }

                    } catch (JSONException e) {
                        ToastUtils.showToast("上传失败，请重试");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields once the base onCreate has run.
        ButterKnife.bind(this);
    }
}
