/*
 * Builds the form for publishing a new travel-companion listing or editing an existing one, and
 * sends it to the server. initData decides the mode: an "id" extra loads the saved listing through
 * getCompanyDetail, setCompanyDetail and setCompanyDetail_xingcheng. With no extras, the user's
 * phone number is prefilled instead. Pickers launched from onClick report back through
 * onActivityResult as "·"-joined place text, which pushCompany splits again before sending. Images
 * enter the rich editor from gallery uploads or a "push_take_photo" event. pushCompany validates
 * every field and then calls either the create or the edit endpoint, depending on whether id is
 * set.
 */
package com.renrolix.oldstreet.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.MateListActivity;
import com.renrolix.oldstreet.activity.mate.MyMateActivity;
import com.renrolix.oldstreet.activity.tour.RichTextCompanyEditor;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.CompanyDetailBean;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.H5TourBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.customview.CommonTitle;
import com.renrolix.oldstreet.widget.customview.CompanyCusView;
import com.renrolix.oldstreet.widget.dialog.BirthdayAlertDialog;
import com.renrolix.oldstreet.widget.inter.KeyboardChangeListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 发布结伴
 */
public class PushCompanyActivity extends SayActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener {

    private String TAG = "---->";

    @BindView(R.id.common_title)
    CommonTitle commonTitle;
    @BindView(R.id.company_title)
    CompanyCusView companyTitle;
    @BindView(R.id.company_time)
    CompanyCusView companyTime;
    @BindView(R.id.company_location)
    CompanyCusView companyLocation;
    @BindView(R.id.company_together)
    CompanyCusView companyTogether;
    @BindView(R.id.company_member)
    CompanyCusView companyMember;
    @BindView(R.id.company_phone)
    CompanyCusView companyPhone;
    @BindView(R.id.company_location_detail)
    CompanyCusView companyLocationDetail;
    @BindView(R.id.bottom_camera)
    ImageView bottomCamera;
    @BindView(R.id.bottom_photo)
    ImageView bottomPhoto;
    @BindView(R.id.bottom_down)
    ImageView bottomDown;
    @BindView(R.id.rich_editor)
    RichTextCompanyEditor richEditor;
    @BindView(R.id.company_rl_bottom)
    RelativeLayout companyRlBottom;
    @BindView(R.id.company_tv_hint)
    TextView companyTvHint;
    @BindView(R.id.company_tv_change)
    TextView companyTvChange;

    /**
     * startTime and leaveTime hold the "yyyy-MM-dd" text picked in the two date dialogs. startMill
     * and leaveMill are the values pushCompany converts with DateUtil.getTenMills. They are set
     * either from the loaded detail or when the leave dialog is confirmed.
     */
    private String startTime = null;
    private String leaveTime = null;
    private long startMill = 0L;
    private long leaveMill = 0L;
    /**
     * Holds the start picked in the first dialog until the second dialog is confirmed, so backing
     * out of the leave date never overwrites startMill.
     */
    private long pickedStartMill = 0L;

    /**
     * Screen height captured in initUI, used by onKeyboardChange to tell a real soft keyboard from
     * small layout shifts.
     */
    private int screenHeight;
    private KeyboardChangeListener mKeyboardChangeListener;

    private String userId;
    /**
     * A non-empty id puts the screen in edit mode: the detail is loaded on start and pushCompany
     * calls editCompany instead of pushCompany.
     */
    private String id;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_push_company);

        // Keyboard show and hide events from this listener arrive in onKeyboardChange, which
        // toggles the camera/photo bar.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);

        companyTvChange.setOnClickListener(this);
        companyTime.setOnClickListener(this);
        companyLocation.setOnClickListener(this);
        companyTvHint.setOnClickListener(this);
        companyTogether.setOnClickListener(this);
        bottomCamera.setOnClickListener(this);
        bottomPhoto.setOnClickListener(this);

        screenHeight = UiUtil.getScreenHeight(this);

        // The title bar's right button publishes. isFastDoubleClick drops any press within 3
        // seconds of the previous one, so the request is not sent twice.
        commonTitle.setRightClickListener(new CommonTitle.OnRightClickListener() {
            @Override
            public void onRightClik() {
                if (!isFastDoubleClick()) {
                Log.e(TAG, "onRightClik: push---->发布");
                pushCompany();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // userId comes from the app cache and is used by both getCompanyDetail and getPhoneNumber.
        // If extras exist but carry no id, neither request is made.
        userId = BaseApplication.getACache().getAsString("user_id");
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            id = intent.getExtras().getString("id");
            if (!TextUtils.isEmpty(id))
                getCompanyDetail();
        } else {
            getPhoneNumber();
        }

    }

    /*根据id获取结伴详情*/
    private void getCompanyDetail() {
        // On success, only a reply that has both the response block and its gang_item fills the
        // form. A missing block is ignored silently.
        subscribe(StringHttp.getInstance().getCompanyDetail(userId, id), new HttpSubscriber<CompanyDetailBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请检查当前网络");
            }

            @Override
            public void onNext(CompanyDetailBean bean) {
                if (bean.get_gang_response != null && bean.get_gang_response.gang_item != null)
                    setCompanyDetail(bean.get_gang_response.gang_item);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.company_tv_change:
                // Request code 666 is matched in onActivityResult, where only result code 555
                // applies the new number.
                JumperUtils.JumpToForResult(this, CommpanyChangeNumber.class, 666);
                break;
            case R.id.company_time:
                choseCompanyTime();
                break;
            case R.id.company_location:
                // Code 3 with "limit_city" picks the destination (province and city). Code 2 with
                // "limit_area" below picks the gathering point, down to area level.
                bundle = new Bundle();
                bundle.putString("type", "limit_city");
                JumperUtils.JumpToForResult(this, SetCityActivity.class, 3, bundle);
                break;
            case R.id.company_together:
                bundle = new Bundle();
                bundle.putString("type", "limit_area");
                JumperUtils.JumpToForResult(this, SetCityActivity.class, 2, bundle);
                break;
            case R.id.bottom_camera:
                // The camera screen opens only after camera and both storage permissions are
                // granted. Any denial shows a toast and nothing opens.
                Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        JumperUtils.JumpTo(PushCompanyActivity.this, CameraNormalActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast("拒绝权限无法开启拍照模式~");
                    }
                });
                break;
            case R.id.bottom_photo:
                selectPhoto();
                break;
            case R.id.company_tv_hint:
                companyTvHint.setVisibility(View.GONE);
                break;
        }
    }

    //设置详情
    private void setCompanyDetail(CompanyDetailBean.GetGangResponseBean.GangItemBean bean) {
        // Fills each form field from a saved listing, skipping empty strings so those fields keep
        // their current content.
        if (!TextUtils.isEmpty(bean.gang_title)) //标题
            companyTitle.setEtContent(bean.gang_title);
        // Both dates must be positive. They are stored unchanged in startMill/leaveMill and
        // displayed through timeslashData, which reads them as seconds.
        if (bean.start_date > 0 && bean.end_date > 0) {
            startMill = bean.start_date;
            leaveMill = bean.end_date;
            String start = timeslashData(bean.start_date);
            String end = timeslashData(bean.end_date);
            companyTime.setTvContent(start + "-" + end);
        }
        // Place parts are joined with "·", the same separator pushCompany splits on. For example,
        // a province plus a city gives "A·B".
        StringBuilder s = new StringBuilder();
        if (!TextUtils.isEmpty(bean.location_province))
            s.append(bean.location_province);
        if (!TextUtils.isEmpty(bean.location_city))
            s.append("·" + bean.location_city);
        companyLocation.setTvContent(s.toString());

        s = new StringBuilder();
        if (!TextUtils.isEmpty(bean.set_province))
            s.append(bean.set_province);
        if (!TextUtils.isEmpty(bean.set_city))
            s.append("·" + bean.set_city);
        if (!TextUtils.isEmpty(bean.set_area))
            s.append("·" + bean.set_area);
        companyTogether.setTvContent(s.toString());
        // people_max is written even when it is 0, so the member field then shows "0".
        companyMember.setEtContent(String.valueOf(bean.people_max));
        if (!TextUtils.isEmpty(bean.contact_information))
            companyPhone.setTvContent(bean.contact_information);
        if (!TextUtils.isEmpty(bean.address))
            companyLocationDetail.setEtContent(bean.address);
        if (!TextUtils.isEmpty(bean.details)) {
            Log.e("TAG--->", "setCompanyDetail: ---->" + bean.details);
            // details holds the itinerary as JSON, which is parsed into H5TourBean and replayed
            // into the editor.
            H5TourBean h5TourBean = new Gson().fromJson(bean.details, H5TourBean.class);
            setCompanyDetail_xingcheng(h5TourBean);
        }
    }

    /*详情的行程*/
    private void setCompanyDetail_xingcheng(H5TourBean tourBean) {
        // Replays the saved itinerary into the rich editor. Runs of consecutive notes are first
        // merged by dealList, then each image is inserted and each note is added at its index in
        // the merged list.
        List<H5TourBean.TagsBean.DivBean.PBean> p = tourBean.tags.div.p;
        if (p == null || p.size() <= 0 && richEditor == null) {
            return;
        }
        List<H5TourBean.TagsBean.DivBean.PBean> list = dealList(p);
        //校验
        for (int i = 0; i < list.size(); i++) {
            String classX = list.get(i).classX;
            if (classX.equals("note")) {
                Log.e(TAG, "setCompanyDetail_xingcheng: --->note..." + list.get(i).value);
            } else
                Log.e(TAG, "setCompanyDetail_xingcheng: --->" + list.get(i).classX);
        }
        // setInsert(true) is set before the replay and reset to false after it, so the editor
        // knows these inserts come from loaded data.
        if (richEditor != null)
            richEditor.setInsert(true);
        for (int i = 0; i < list.size(); i++) {
            H5TourBean.TagsBean.DivBean.PBean pBean = list.get(i);
            String classX = pBean.classX;
            switch (classX) {
                case "image":
                    FileBean f = new FileBean();
                    f.file_url = pBean.thumb;
                    f.type = 0;
                    richEditor.insertImage(f);
                    break;
                case "note":
                    // i is the position in the merged list, not in the original p list.
                    richEditor.addEditTextAtIndex_editor(i, pBean.value);
                    break;
            }
        }
        if (richEditor != null)
            richEditor.setInsert(false);
    }

    /*处理数据*/
    private List<H5TourBean.TagsBean.DivBean.PBean> dealList(List<H5TourBean.TagsBean.DivBean.PBean> list) {
        // Collapses each run of consecutive "note" entries into one note by concatenating their
        // values; other entries pass through unchanged. j is the first index not yet consumed by a
        // merged run. For example, [note A, note B, image X, note C] becomes [note AB, image X,
        // note C].
        List<H5TourBean.TagsBean.DivBean.PBean> listNew = new ArrayList<>();
        int j = 0;
        for (int i = 0; i < list.size(); i++) {
            // Indices below j were already folded into the previous merged note and are skipped.
            if (i >= j) {
                H5TourBean.TagsBean.DivBean.PBean pBean = list.get(i);
                if ("note".equals(pBean.classX)) {
                    int next = i + 1;
                    if (next < list.size()) {
                        StringBuffer text = null;
                        for (int end = next; end < list.size(); end++) {
                            String classX = list.get(end).classX;
                            // Keeps scanning while entries are notes. The last index is let
                            // through so a run that reaches the end of the list is still closed.
                            if ("note".equals(classX) && end != list.size() - 1)
                                continue;
                            text = new StringBuffer();
                            // When the run ends at the last element, end is pushed to size so that
                            // element is included. For [note A, note B], end becomes 2 and the
                            // text is "AB".
                            if (end == list.size() - 1 && "note".equals(classX))  //如果是最后一个了
                                end = list.size();
                            for (int o = i; o < end; o++) {
                                H5TourBean.TagsBean.DivBean.PBean pBean1 = list.get(o);
                                // An empty value contributes a newline; non-empty values are
                                // joined with no separator.
                                if (TextUtils.isEmpty(pBean1.value))
                                    text.append("\n");  //防止空指针异常
                                else
                                    text.append(pBean1.value);
                            }
                            j = end;
                            listNew.add(new H5TourBean.TagsBean.DivBean.PBean("note", text.toString()));
                            break;
                        }
                    } else {
                        // A note at the last index with no following entry is kept as a new note
                        // with its value unchanged.
                        listNew.add(new H5TourBean.TagsBean.DivBean.PBean("note", pBean.value));
                    }
                } else
                    listNew.add(pBean);
            }
        }
        return listNew;
    }

    /*发布结伴逻辑*/
    private void pushCompany() {
        // Validates the fields in form order and stops at the first failure with a toast. Only
        // after all checks pass does it split the place text, read the editor, and send the
        // request.
        String title = companyTitle.getEtContent();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("结伴标题不能为空");
            return;
        }
        String time = companyTime.getTvContent();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showToast("结伴时间不能为空");
            return;
        }
        String otherCity = companyLocation.getTvContent();
        if (TextUtils.isEmpty(otherCity)) {
            ToastUtils.showToast("结伴地点不能为空");
            return;
        }
        // The member count must parse as an int and be at most 100. Text that does not parse gets
        // the same over-100 toast.
        String member = companyMember.getEtContent();
        if (TextUtils.isEmpty(member)) {
            ToastUtils.showToast("结伴人数不能为空");
            return;
        } else {
            int i_member;
            try {
                i_member = Integer.parseInt(member);
            } catch (NumberFormatException e) {
                ToastUtils.showToast("结伴人数不能超过100");
                return;
            }
            if (i_member > 100) {
                ToastUtils.showToast("结伴人数不能超过100");
                return;
            }
        }
        String phone = companyPhone.getTvContent();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        String gatherCity = companyTogether.getTvContent();
        if (TextUtils.isEmpty(gatherCity)) {
            ToastUtils.showToast("集合地点不能为空");
            return;
        }
        String gatherTail = companyLocationDetail.getEtContent();
        if (TextUtils.isEmpty(gatherTail)) {
            ToastUtils.showToast("详细地址不能为空");
            return;
        }
        Log.e("TAG--->", "pushCompany: ------->发布结伴");
        /*拆分地址*/
        String location_province = otherCity;
        String location_city = null;
        if (otherCity.contains("·")) {
            String[] split = otherCity.split("·");
            if (split.length >= 2) {
                location_province = split[0];
                location_city = split[1];
            } else {
                location_province = null;
            }
        }

        // The gathering point may have up to three parts. "A·B" sets province and city; "A·B·C"
        // also sets area. A single part after splitting sets province to null.
        String set_province = gatherCity;
        String set_city = null;
        String set_area = null;
        if (gatherCity.contains("·")) {
            String[] split = gatherCity.split("·");
            if (split.length == 2) {
                set_province = split[0];
                set_city = split[1];
            } else if (split.length >= 3) {
                set_province = split[0];
                set_city = split[1];
                set_area = split[2];
            } else {
                set_province = null;
            }
        }

        /*******************编辑器数据发布*********************/
        String tour_title = null;
        String img = null;
        if (richEditor != null) {
            tour_title = richEditor.pushTour();
            Log.e("TAG--->", "pushCompany: ------------>" + tour_title);
            img = richEditor.getImg();
        }
        /******************编辑器数据发布**********************/
        String start_date = DateUtil.getTenMills(startMill);
        String end_date = DateUtil.getTenMills(leaveMill);
        Log.e("TAG--->", "pushCompany: -->start==" + start_date + "...end==" + end_date);
        // With no id a new listing is created; otherwise the existing one is edited. Both paths
        // post -1 under the "ADDMATE" tag and close this screen on success.
        if (TextUtils.isEmpty(id))
            subscribe(StringHttp.getInstance().pushCompany(title, img, start_date, end_date, location_province, location_city, null, member, phone, set_province, set_city, set_area, gatherTail, tour_title), new HttpSubscriber<PackResponse>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showToast("请检查当前网络");
                }

                @Override
                public void onNext(PackResponse packResponse) {
                    // number_result arrives as text and is parsed. Only a value above 0 counts as
                    // success, which then opens the listing list.
                    if (packResponse.number_result_response != null && Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                        ToastUtils.showToast("发布成功");
                        EventBus.getDefault().post(-1, "ADDMATE");
                        finish();
                        JumperUtils.JumpTo(PushCompanyActivity.this, MateListActivity.class);
                    }
                }
            });
        else
            subscribe(StringHttp.getInstance().editCompany(id, title, img, start_date, end_date, location_province, location_city, null, member, phone, set_province, set_city, set_area, gatherTail, tour_title), new HttpSubscriber<PackResponse>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showToast("请检查当前网络");
                }

                @Override
                public void onNext(PackResponse response) {
                    // For an edit, success means result > 0. Any other reply that carries the
                    // edit block shows the server's message.
                    if (response.edit_gang_response != null && response.edit_gang_response.result > 0) {
                        ToastUtils.showToast("发布成功");
                        EventBus.getDefault().post(-1, "ADDMATE");
                        finish();
                        JumperUtils.JumpTo(PushCompanyActivity.this, MyMateActivity.class);
                    } else if (response.edit_gang_response != null)
                        ToastUtils.showToast(response.edit_gang_response.message);
                }
            });
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000. For example, 86400 formats as
     * "1970.01.02" when the device zone is UTC. The pattern uses the default locale and zone.
     */
    public static String timeslashData(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(time * 1000));
    }

    /**
     * Handles events posted under "push_take_photo". The event must be an android.os.Message whose
     * obj is the image URL string. Unlike uploaded images, no file_id is set.
     */
    @Subscriber(tag = "push_take_photo")
    public void takePhoto(Object event) {
        if (event != null) {
            Message m = (Message) event;
            String url = (String) m.obj;
            Log.e("TAG--->", "takePhoto: url===" + url);
            FileBean f = new FileBean();
            f.file_url = url;
            f.type = 0;
            richEditor.insertImage(f);
        }
    }

    /*上传图片*/
    private void upLoadImgLists(Intent data) {
        // Uploads each picked image on its own request, passing its index i. Each image is
        // inserted into the editor when its own onNext runs.
        List<LocalMedia> paths = PictureSelector.obtainMultipleResult(data);
        if (paths == null || paths.size() < 1) {
            return;
        }
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i).getPath());
            StringHttp.getInstance().uploadImgResult(this, i, file, new HttpSubscriber<String>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(String s) {
                    try {
                        // The image is inserted only if the reply has upload_image_response with
                        // file_url and file_id. Otherwise the JSONException is caught and that
                        // image is skipped.
                        JSONObject jsonObject = new JSONObject(s);
                        jsonObject = jsonObject.getJSONObject("upload_image_response");
                        Log.e("TAG---->", "onNext: ---->" + jsonObject);
                        FileBean f = new FileBean();
                        f.file_url = jsonObject.getString("file_url");
                        f.file_id = jsonObject.getLong("file_id");
                        f.type = 0;
                        richEditor.insertImage(f);
                    } catch (JSONException e1) {
                    }
                }

            });
        }
    }

    private void selectPhoto() {
        // Opens a multi-select gallery of 1 to 10 images with compression and no cropping. The
        // result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(10)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressGrade(4)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                .compressMaxKB(600)
                .cropCompressQuality(90)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results need RESULT_OK. The place cases 3 and 2 apply whatever extras come back,
        // regardless of resultCode. An empty city leaves only the province in the text.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST: //选图返回
                if (resultCode == RESULT_OK) {
                    if (data != null)
                        upLoadImgLists(data);
                }
                break;
            case 3://地点
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    String province = bundle.getString("province");
                    String city = bundle.getString("city");
                    if (TextUtils.isEmpty(city))
                        companyLocation.setTvContent(province);
                    else
                        companyLocation.setTvContent(province + "·" + city);
                }
                break;
            case 2: //集合地点
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    String province = bundle.getString("province");
                    String city = bundle.getString("city");
                    String area = bundle.getString("area");
                    // Any area produces all three parts. Without an area, an empty city gives the
                    // province alone.
                    if (!TextUtils.isEmpty(area))
                        companyTogether.setTvContent(province + "·" + city + "·" + area);
                    else if (TextUtils.isEmpty(city))
                        companyTogether.setTvContent(province);
                    else
                        companyTogether.setTvContent(province + "·" + city);
                }
                break;
            case 666: //修改手机号
                if (resultCode == 555) {
                    String phone = data.getStringExtra("phone_number");
                    companyPhone.setTvContent(phone);
                }
                break;
        }
    }

    /*选择日期*/
    private void choseCompanyTime() {
        // First of two chained dialogs. Each gets two calendars at now and one three years ahead.
        // A confirmed start date is kept in startTime and pickedStartMill, then the leave-date
        // dialog opens.
        Calendar c2 = Calendar.getInstance(Locale.getDefault());
        Calendar c3 = Calendar.getInstance(Locale.getDefault());
        Calendar c4 = Calendar.getInstance(Locale.getDefault());
        c4.add(Calendar.YEAR, 3);
        new BirthdayAlertDialog(this, c2, c3, c4, new BirthdayAlertDialog.Callbackbirthday() {
            @Override
            public void done(Calendar c) {
                SimpleDateFormat alterDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                startTime = alterDateFormat.format(new Date(c.getTimeInMillis()));
                pickedStartMill = c.getTimeInMillis();
                if (!TextUtils.isEmpty(startTime))
                    choseCompanyTime2();
            }

            @Override
            public void dismiss() {

            }
        }, "到达时间", "下一步").show();
    }

    /**
     * Second dialog. Confirming it commits leaveMill and copies pickedStartMill into startMill,
     * then shows both dates as "yyyy.MM.dd-yyyy.MM.dd".
     */
    private void choseCompanyTime2() {
        Calendar c2 = Calendar.getInstance(Locale.getDefault());
        Calendar c3 = Calendar.getInstance(Locale.getDefault());
        Calendar c4 = Calendar.getInstance(Locale.getDefault());
        c4.add(Calendar.YEAR, 3);
        new BirthdayAlertDialog(this, c2, c3, c4, new BirthdayAlertDialog.Callbackbirthday() {
            @Override
            public void done(Calendar c) {
                SimpleDateFormat alterDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                leaveTime = alterDateFormat.format(new Date(c.getTimeInMillis()));
                leaveMill = c.getTimeInMillis();
                startMill = pickedStartMill;
                if (!TextUtils.isEmpty(leaveTime)) {
                    String start = startTime.replace("-", ".");
                    String end = leaveTime.replace("-", ".");
                    companyTime.setTvContent(start + "-" + end);
                }
            }

            @Override
            public void dismiss() {
                // Dismissing the leave dialog clears startTime, and startMill keeps its previous
                // value.
                startTime = null;
            }
        }, "离开时间", "确定").show();
    }

    /**
     * Static, so one timestamp is shared by every instance of this screen. It is updated on every
     * call, even rejected ones, so repeated presses keep pushing the 3-second window forward. The
     * very first call sees lastClickTime 0, so it passes.
     */
    private static long lastClickTime;  //记录上次点击的时间
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (0 < timeD && timeD < 3000) {
            return true; //3秒之内再次点击不会响应
        }
        return false;
    }

    private void getPhoneNumber() {
        // Runs only when the screen starts without extras. It prefills the phone field with the
        // account's mobile number. userId must parse as an int.
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(userId)), new HttpSubscriber<LoginResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(LoginResponse loginResponse) {
                if (loginResponse.get_user_response != null && loginResponse.get_user_response.user != null) {
                    UserBean user = loginResponse.get_user_response.user;
                    companyPhone.setTvContent(user.mobile);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        Log.e(TAG, "onKeyboardChange: -------->showKeyBorad");
        // The bar is shown only when the keyboard is taller than a quarter of the screen and none
        // of the title, member, or address fields has focus. For example, on a 1920-pixel screen a
        // keyboard must exceed 480.
        if (isShow && keyboardHeight > screenHeight / 4) {
            if (companyTitle.getFocus() || companyMember.getFocus() || companyLocationDetail.getFocus())
                companyRlBottom.setVisibility(View.GONE);
            else companyRlBottom.setVisibility(View.VISIBLE);
        } else
            companyRlBottom.setVisibility(View.GONE);
    }
}
