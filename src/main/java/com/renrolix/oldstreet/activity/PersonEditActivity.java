/*
 * Lets the signed-in user edit a profile made of avatar, name, gender, birthday, location and
 * summary. initData fetches the current profile using the cached user id and fills the views. Each
 * edit (typing, a gender tap, a birthday pick, a location result, an avatar upload) turns the save
 * button text to #ff4800. That color is the only thing onClick checks before saving. Location,
 * camera, gallery and crop results arrive through onActivityResult, and an uploaded avatar URL
 * replaces avatarUrl, which saving sends with the other fields.
 */
package com.renrolix.oldstreet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ImageCropUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UploadUtil;
import com.renrolix.oldstreet.widget.dialog.AvatarAlertDialog;
import com.renrolix.oldstreet.widget.dialog.BirthdayAlertDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The activity is its own click listener, so the one onClick switch handles every view registered
 * in initUI.
 */
public class PersonEditActivity extends SayActivity implements View.OnClickListener {


    /**
     * These views are filled by PersonEditActivity_ViewBinding, which looks each id up, and unbind
     * nulls them all again.
     */
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView mSmvAvatar;

    @BindView(R.id.iv_back)
    ImageView mIvBack;


    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;

    @BindView(R.id.rl_location)
    RelativeLayout mRlLocation;

    @BindView(R.id.tv_birthday_data)
    TextView mTvBirthday;

    @BindView(R.id.tv_location_data)
    TextView mTvLocation;
    @BindView(R.id.tv_save)
    TextView mTvSave;


    @BindView(R.id.iv_clear)
    ImageView mIvClearName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_summary)
    EditText mEtSummary;

    @BindView(R.id.rl_male)
    RelativeLayout mRlMale;

    @BindView(R.id.rl_female)
    RelativeLayout mRlFemale;

    @BindView(R.id.iv_female)
    ImageView mIvFemale;
    @BindView(R.id.iv_male)
    ImageView mIvMale;



    /**
     * Gender codes shared by initGender and the gender field; gender starts as Male (0) until the
     * fetched profile or a tap changes it.
     */
    private int Male = 0;
    private int Female = 1;
    private int gender = 0;
    /**
     * Avatar URL sent on save; it stays empty until the profile has an avatar or an upload returns
     * one.
     */
    private String avatarUrl = "";

    /**
     * Location parts come from the SetCityActivity result; all four go to modifyUserInfo, but only
     * province and city are shown.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String town = "";

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_person_edit);
        mRlBirthday.setOnClickListener(this);
        mRlLocation.setOnClickListener(this);
        mIvClearName.setOnClickListener(this);
        mRlFemale.setOnClickListener(this);
        mRlMale.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mSmvAvatar.setOnClickListener(this);
        mTvSave.setOnClickListener(this);



        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This counts as an edit only while an EditText holds focus; with focus elsewhere
                // or null, the save color stays as it is.
                if(getCurrentFocus() instanceof EditText){
                    mTvSave.setTextColor(Color.parseColor("#ff4800"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mEtSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same focus check as the name field: a summary change marks the form dirty only
                // while an EditText is focused.
                if(getCurrentFocus() instanceof EditText){
                    mTvSave.setTextColor(Color.parseColor("#ff4800"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {
        // Filling the form here marks it dirty only if an EditText happens to have focus while the
        // text is set.
        getUserInfo();
    }

    //返回键直接关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the back key's down event and consumes it, so any unsaved edits are dropped
        // without a prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_birthday:
                chooseBirthday();
                break;
            case R.id.sdv_avatar:
                new AvatarAlertDialog(this).show();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_location:
                // Request code 3 is the one onActivityResult matches to read the picked location.
                JumperUtils.JumpToForResult(this,SetCityActivity.class,3);
                break;

            case R.id.tv_save:
                // Save acts only when the text carries the dirty color set by an edit; otherwise
                // the tap does nothing.
                if(mTvSave.getCurrentTextColor()==Color.parseColor("#ff4800")) {
                    uploadUserInfo();
                }
                break;

            case R.id.iv_clear:
                // Clearing goes through setText, so the name watcher marks the form dirty only if
                // an EditText has focus.
                mEtName.setText("");
                break;
            case R.id.rl_female:
                // Gender taps set the dirty color directly, because no text changes.
                initGender(Female);
                mTvSave.setTextColor(Color.parseColor("#ff4800"));
                break;
            case R.id.rl_male:
                initGender(Male);
                mTvSave.setTextColor(Color.parseColor("#ff4800"));
                break;
            default:
                break;
        }
    }

    /**
     * Receives an upload result posted under the tag avatar_group, parsed as
     * file_result_response.file_urls.file_url[0]. A null payload, a missing key or an empty array
     * all end in the same timeout toast.
     */
    @Subscriber(tag = "avatar_group")
    public void uploadData(String data) {
        if (data != null) {
            try {
                JSONObject jsonObjectResult = new JSONObject(data);
                JSONObject jsonObjectResultResponse = jsonObjectResult.getJSONObject("file_result_response");
                JSONObject jsonObjectResultFileUrls = jsonObjectResultResponse.getJSONObject("file_urls");
                JSONArray jsonArrayResultFileUrl = jsonObjectResultFileUrls.getJSONArray("file_url");
                String result = jsonArrayResultFileUrl.getString(0);
                avatarUrl = result;
                FrescoUtils.loadImage(avatarUrl, mSmvAvatar);

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast("图片上传超时，请重试。");
            }
        } else {
            ToastUtils.showToast("图片上传超时，请重试。");
        }
    }

    private void uploadUserInfo() {

        // Name is final because the success callback caches it after the request returns.
        final String real_name = mEtName.getText().toString().trim();
        // The server's sex code is the reverse of the local one: Female (1) sends 0, and Male (0)
        // sends 1.
        int sex = (gender == Female) ? 0 : 1;
        String birthday = mTvBirthday.getText().toString().trim();
        String summary = mEtSummary.getText().toString().trim();
        subscribe(StringHttp.getInstance().modifyUserInfo(avatarUrl, real_name, sex, birthday, province, city, area, town, summary), new HttpSubscriber<UserResponse>(this) {
            @Override
            public void onNext(UserResponse userResponse) {
                // A null body or a missing result counts as failure without finishing, so the user
                // can retry.
                if (userResponse == null || userResponse.number_result_response == null) {
                    ToastUtils.showToast("设置失败");
                    return;
                }
                // Only a number_result of 1 counts as success; for example "0" shows the failure
                // toast and keeps the page open.
                if (Integer.parseInt(userResponse.number_result_response.number_result) == 1) {

                    ToastUtils.showToast("设置成功");

                    // The cache is written before the post, so anything reacting to
                    // update_user_info can already read the new avatar and name.
                    BaseApplication.getACache().put("user_avatar_url",avatarUrl);
                    BaseApplication.getACache().put("user_name",real_name);
                    // The posted value is always 1 here, since this branch runs only when
                    // number_result parses to 1.
                    EventBus.getDefault().post(Integer.parseInt(userResponse.number_result_response.number_result), "update_user_info");
                    finish();

                } else {
                    ToastUtils.showToast("设置失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }

    public void getUserInfo() {

        // With no cached user id no request is made, and the form keeps its layout defaults.
        String userid = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(userid)), new HttpSubscriber<LoginResponse>(this) {
            @Override
            public void onNext(LoginResponse getUserInfoResponse) {
                // Incomplete responses are dropped silently and leave the form unfilled.
                if (getUserInfoResponse.get_user_response == null || getUserInfoResponse.get_user_response.user == null
                        || getUserInfoResponse.get_user_response.user.user_id == null) {
                    return;
                }
                initUserInfo(getUserInfoResponse.get_user_response.user);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("getUserInfo", "onError" + e.getMessage());
            }

        });
    }

    /**
     * Copies each non-empty profile field into the form; empty fields keep whatever the view
     * already shows. avatarUrl is set only when an avatar is present.
     */
    private void initUserInfo(UserBean user) {

        if (!TextUtils.isEmpty(user.avatar)) {
            FrescoUtils.loadImage(user.avatar, mSmvAvatar);
            avatarUrl = user.avatar;
        }
        if (!TextUtils.isEmpty(user.real_name)) {
            mEtName.setText(user.real_name);
        }

        if (!TextUtils.isEmpty(user.sex)) {
            // Any non-empty value other than exactly "男" selects Female.
            if (user.sex.equals("男")) {
                initGender(Male);
            } else {
                initGender(Female);
            }
        }
        if (!TextUtils.isEmpty(user.birthday)) {
            mTvBirthday.setText(user.birthday);
        }


            // Location text is the province followed by a space and the city: province "A" with
            // city "B" shows "A B".
            if (!TextUtils.isEmpty(user.province)) {
                mTvLocation.setText(user.province);
            }


            if (!TextUtils.isEmpty(user.city)) {
                mTvLocation.setText(mTvLocation.getText() + " " + user.city);
            }


        if (!TextUtils.isEmpty(user.summary)) {
            mEtSummary.setText(user.summary);
        }
    }


    /**
     * Stores the code and sets both icons so exactly one shows check_on; any value other than
     * Female leaves Male checked.
     */
    private void initGender(int sex) {
        gender = sex;
        if (sex == Female) {
            mIvFemale.setImageResource(R.drawable.check_on);
            mIvMale.setImageResource(R.drawable.check_off);
        } else {
            mIvFemale.setImageResource(R.drawable.check_off);
            mIvMale.setImageResource(R.drawable.check_on);
        }


    }




    /**
     * 生日
     */
    private void chooseBirthday() {
        // The dialog gets today as its start, and its bounds are 1 January 1904 (Calendar months
        // start at 0) and now.
        Calendar current = Calendar.getInstance(Locale.getDefault());
        Calendar minDate = Calendar.getInstance(Locale.getDefault());
        minDate.set(1904, 00, 1);
        Calendar maxDate = Calendar.getInstance(Locale.getDefault());
        BirthdayAlertDialog birthdayAlertDialog = new BirthdayAlertDialog(this, current, minDate, maxDate, new BirthdayAlertDialog.Callbackbirthday() {
            @Override
            public void done(Calendar calendar) {
                // The picked date is formatted as yyyy-MM-dd, so 5 March 1990 becomes 1990-03-05;
                // uploadUserInfo later sends this string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String birthday = sdf.format(new Date(calendar.getTimeInMillis()));
                mTvBirthday.setText(birthday);
                mTvSave.setTextColor(Color.parseColor("#ff4800"));
            }

            @Override
            public void dismiss() {

            }
        });
        birthdayAlertDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on request code: 3 for location, the two ImageCropUtils codes for camera and
        // gallery, then UCrop's crop result.
        switch (requestCode) {
            case 3:
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    // Bundle.getString returns null for a missing key, so any part may be null;
                    // the label below treats null and empty alike.
                    province = extras.getString("province");
                    city = extras.getString("city");
                    area = extras.getString("area");
                    town = extras.getString("town");


                    // For example, province "A" with no city shows "A ", and with both missing the
                    // label shows a single space.
                    mTvLocation.setText(  (TextUtils.isEmpty(this.province) ? "" : this.province) + " " + (TextUtils.isEmpty(this.city) ? "" : this.city));
                    mTvSave.setTextColor(Color.parseColor("#ff4800"));
                }
                break;
            case ImageCropUtils.GET_IMAGE_BY_CAMERA://来自相机
                switch (resultCode) {
                    case RESULT_CANCELED:
                        //取消选择，删除之前生成的路径
                        ImageCropUtils.deleteImageUri(this, ImageCropUtils.imageUriFromCamera);
                        break;
                    default:
                        // Each capture gets a fresh crop target stored in the shared
                        // ImageCropUtils.cropImageUri, and the crop is square and at most 300x300.
                        ImageCropUtils.cropImageUri = ImageCropUtils.createCropFileUri();
                       UCrop.of(ImageCropUtils.imageUriFromCamera, ImageCropUtils.cropImageUri)
                                .withAspectRatio(1, 1)//设置裁剪框横纵比
                                .withMaxResultSize(300, 300)//设置最大宽高
                                .start(this);
                        Log.e("GET_IMAGE_BY_CAMERA", "路径:" + ImageCropUtils.cropImageUri);
                        break;
                }
                break;
            case ImageCropUtils.GET_IMAGE_FROM_PHONE://来自相册
                switch (resultCode) {
                    case RESULT_CANCELED:

                        break;
                    default:
                        ImageCropUtils.cropImageUri = ImageCropUtils.createCropFileUri();
                       // Gallery picks crop the returned Uri into a new target with the same
                       // square 300x300 limits.
                       UCrop.of(data.getData(), ImageCropUtils.cropImageUri)
                                .withAspectRatio(1, 1)//设置裁剪框横纵比
                                .withMaxResultSize(300, 300)//设置最大宽高
                                .start(this);
                        Log.e("GET_IMAGE_FROM_PHONE", "路径:" + ImageCropUtils.cropImageUri);
                        break;
                }
                break;

            case UCrop.REQUEST_CROP://来自裁剪
                if (data == null) {
                    return;
                }
                final Uri resultUri = UCrop.getOutput(data);
                // With no output Uri, the toast appears only for UCrop.RESULT_ERROR; any other
                // result code returns quietly.
                if (resultUri == null) {
                    if (resultCode == UCrop.RESULT_ERROR) {
                        ToastUtils.showToast("裁剪图片失败");
                    }
                    return;
                }

                // Uploads the cropped file; the URL arrives later through the callback, not from
                // this call.
                File file = new File(resultUri.getPath());

                StringHttp.getInstance().uploadAvatar(file, new UploadUtil.uploadFileCallback() {
                    @Override
                    public void getUrl(final String url) {
                        // An empty URL means the upload failed, and the previous avatar stays.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.showToast("上传图片失败");
                        } else {
                            Log.d("luobo", "url:" + url);
                            // avatarUrl is set at once, but the image load and the dirty color are
                            // posted to the avatar view so they run on the UI thread.
                            avatarUrl = url;
                            mSmvAvatar.post(new Runnable() {
                                @Override
                                public void run() {

                                    FrescoUtils.loadImage(avatarUrl,mSmvAvatar);
                                    mTvSave.setTextColor(Color.parseColor("#ff4800"));

                                }
                            });



                        }
                    }

                });

                Log.d("GET_IMAGE", "file:" + file.getName());

                break;

            case UCrop.RESULT_ERROR:
                ToastUtils.showToast("裁剪图片失败");
                break;


            default:
                break;
        }
    }




}
