/*
 * Lets the user choose which staged roadside-chat files serve as covers, optionally upload a
 * custom cover image, and then publish the topic. initData reads the title, content, file list and
 * release bean that were saved as JSON in SharedPreferences, turns each image or video into a
 * RoadsideCoverBean for the grid, and fills in the bean's location from the files. The two tabs
 * switch between picking covers in the grid and the custom-cover panel. next() writes the file
 * order into the bean, posts it, and on success sends the chosen covers on to the time axis. The
 * grid's list, coverNum, isCover and rcbToCover are the state these steps share.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.renrolix.oldstreet.adapter.RoadsideCoverAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.AbbRoadideBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.ReleaseRoadsideBean;
import com.renrolix.oldstreet.model.RoadsideCoverBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.SharedPreferencesUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.MyGridView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description:路边聊 发布文件展示 封面设置
 */

public class RoadsideCoverActivity extends SayActivity {

    @BindView(R.id.tvItem1)
    TextView tvItem1;
    @BindView(R.id.tvItem2)
    TextView tvItem2;
    @BindView(R.id.viewItem1)
    View viewItem1;
    @BindView(R.id.viewItem2)
    View viewItem2;
    @BindView(R.id.rlCover)
    RelativeLayout rlCover;
    @BindView(R.id.llChoice)
    LinearLayout llChoice;
    @BindView(R.id.mGridView)
    MyGridView mGridView;
    @BindView(R.id.imgCover)
    SimpleDraweeView imgCover;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * Replaced in initData by the list decoded from preferences, so this initial empty list is
     * never read.
     */
    List<ReleaseRoadsideMsgBean> imgList = new ArrayList<>();
    /**
     * Backing list of the grid adapter; the click handler toggles is_cover on these beans in
     * place, and next() sends their order to the server.
     */
    List<RoadsideCoverBean> list = new ArrayList<>();
    private String title;
    private String RoadsideContent;
    /**
     * 1 shows the grid tab (llChoice), any other value shows the custom-cover tab (rlCover);
     * initView reads it.
     */
    private int type=1;
    /**
     * Set only after a custom cover upload succeeds and cleared by imgDel; next() adds rcbToCover
     * only while it is true.
     */
    private boolean isCover = false;
    /**
     * Number of grid items marked as cover; starts at 1 because initData marks the first item, and
     * the click handler keeps it between 1 and 3.
     */
    private int coverNum = 1;
    private ReleaseRoadsideBean mBean;
    /**
     * Preference keys under which the file list and release bean are stored as JSON.
     */
    private static final String IMAGE_LIST = "image_list";
    private static final String RELEASE_BEAN = "release_bean";

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_roadside_cover);

        // type is 1 at this point, so the grid tab is painted first.
        initView();

    }

    @Override
    protected void initData() {
        title= (String) SharedPreferencesUtils.getParam(this,"RoadsideTitle","");
        RoadsideContent= (String) SharedPreferencesUtils.getParam(this,"RoadsideContent","");
        String liString= (String) SharedPreferencesUtils.getParam(this, IMAGE_LIST, "");
        // Gson returns null for an empty stored string, so a missing list leaves imgList null and
        // the loop below is skipped.
        imgList= new Gson().fromJson(liString, new TypeToken<List<ReleaseRoadsideMsgBean>>(){}.getType());
        String relaString= (String) SharedPreferencesUtils.getParam(this, RELEASE_BEAN, "");
        mBean= new Gson().fromJson(relaString, new TypeToken<ReleaseRoadsideBean>(){}.getType());

        if(imgList!=null){
            for (ReleaseRoadsideMsgBean bean : imgList) {
                // Location fields are copied only while the bean's location is empty, so the first
                // file with a non-empty address name supplies them for the whole topic.
                if(mBean!=null){
                    if(mBean.location==null||mBean.location.length()<1){
                        mBean.location=bean.getAddress_name();
                        mBean.out_address_id=bean.getAddress_id();
                        mBean.latitude=bean.getLatitude();
                        mBean.longitude=bean.getLongitude();
                        mBean.city=bean.getCity();
                        mBean.province=bean.getProvince();
                        mBean.area=bean.getArea();
                    }
                }
                if(bean.getClassX().equals("image")){
                    // Images with an audio clip carry the clip's URL in an AudioFileExt JSON; both
                    // image cases use file_type 0 and the thumb as file_uid.
                    if(bean.getAudio_url()!=null&&bean.getAudio_url().length()>0){
                        RoadsideCoverBean coverBean=new RoadsideCoverBean();
                        coverBean.file_type=0;
                        coverBean.file_uid=bean.getThumb();
                        coverBean.is_cover=false;
                        coverBean.out_address_id=bean.getAddress_id();
                        RoadsideCoverBean.AudioFileExt ext=new RoadsideCoverBean.AudioFileExt();
                        ext.audio_url=bean.getAudio_url();
                        coverBean.file_ext=new Gson().toJson(ext);
                        // Builds post_time in seconds. An hour of length 5 such as "08:30" becomes
                        // "08:30:00" to match the pattern in getStringToDate; the result in
                        // milliseconds is cut to its first 10 digits, so 1234567890123 gives
                        // "1234567890".
                        if(bean.getYearTime()!=null&&bean.getYearTime().length()>0&&bean.getHourTime()!=null&&bean.getHourTime().length()>0){
                            String s=bean.getHourTime();
                            if(s.length()==5){
                                s+=":00";
                            }
                            s=getStringToDate(bean.getYearTime()+" "+s)+"";
                            if (s.length() > 10) {
                                coverBean.post_time = s.substring(0, 10);
                            }
                        }
                        list.add(coverBean);
                    }else{
                        RoadsideCoverBean coverBean=new RoadsideCoverBean();
                        coverBean.file_type=0;
                        coverBean.file_uid=bean.getThumb();
                        coverBean.is_cover=false;
                        coverBean.out_address_id=bean.getAddress_id();
                        if(bean.getYearTime()!=null&&bean.getYearTime().length()>0&&bean.getHourTime()!=null&&bean.getHourTime().length()>0){
                            String s=bean.getHourTime();
                            if(s.length()==5){
                                s+=":00";
                            }
                            s=getStringToDate(bean.getYearTime()+" "+s)+"";
                            if (s.length() > 10) {
                                coverBean.post_time = s.substring(0, 10);
                            }
                        }
                        list.add(coverBean);
                    }
                }
                if(bean.getClassX().equals("video")){
                    RoadsideCoverBean coverBean=new RoadsideCoverBean();
                    // Videos use file_type 3, keyed by video id, with the thumb stored as
                    // cover_url and the duration in a VideoFileExt JSON.
                    coverBean.file_type=3;
                    coverBean.file_uid=bean.getVideo_id();
                    coverBean.is_cover=false;
                    coverBean.out_address_id=bean.getAddress_id();
                    RoadsideCoverBean.VideoFileExt ext=new RoadsideCoverBean.VideoFileExt();
                    ext.audio_duration=bean.getDuration();
                    ext.cover_url=bean.getThumb();
                    coverBean.file_ext=new Gson().toJson(ext);
                    if(bean.getYearTime()!=null&&bean.getYearTime().length()>0&&bean.getHourTime()!=null&&bean.getHourTime().length()>0){
                        String s=bean.getHourTime();
                        if(s.length()==5){
                            s+=":00";
                        }
                        s=getStringToDate(bean.getYearTime()+" "+s)+"";
                        if (s.length() > 10) {
                            coverBean.post_time = s.substring(0, 10);
                        }
                    }
                    list.add(coverBean);
                }
            }
        }
        // With no usable files, the hint replaces the grid.
        if(list==null||list.size()==0){
            tvHint.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }

        if(list!=null&&list.size()>0){
            tvHint.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // The first file is the default cover, matching the initial coverNum of 1.
            list.get(0).is_cover=true;
        }

        RoadsideCoverAdapter mAdapter=new RoadsideCoverAdapter(this,list);
        mAdapter.setOnClickLImpl(new RoadsideCoverAdapter.OnClickLImpl() {
            @Override
            public void clickItem(int position) {

                // Toggles a cover flag while keeping the count between 1 and 3: with coverNum 1,
                // unselecting the only cover shows a toast and changes nothing; with coverNum 3,
                // selecting a fourth is refused the same way.
                if(list.get(position).is_cover){
                    if(coverNum<=1){
                        ToastUtils.showToastOnlyOnce("最少选择一张");
                    }else{
                        list.get(position).is_cover=false;
                        coverNum=coverNum-1;
                    }
                }else{
                    if(coverNum>=3){
                        ToastUtils.showToastOnlyOnce("最多选择三张");
                    }else{
                        list.get(position).is_cover=true;
                        coverNum=coverNum+1;
                    }
                }
                // Redraws the grid so the changed flags show.
                mAdapter.notifyDataSetChanged();
            }
        });
        mGridView.setAdapter(mAdapter);
    }

    /**
     * One handler for all clickable views; ButterKnife routes each click here by view id.
     */
    @OnClick({R.id.imgBack, R.id.llItem1, R.id.llItem2, R.id.push_tv_next
             ,R.id.imgCover,R.id.tvCover,R.id.tvCover2,R.id.imgDel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llItem1:
                type=1;
                initView();
                break;
            case R.id.llItem2:
                type=2;
                initView();
                break;
            case R.id.push_tv_next:
                next();
                break;
            case R.id.imgCover:
            case R.id.tvCover:
            case R.id.tvCover2:
                selectPhoto();
                break;
            // Hides the custom cover; rcbToCover keeps its last upload, but next() ignores it
            // while isCover is false.
            case R.id.imgDel:
                imgCover.setVisibility(View.GONE);
                isCover=false;
                break;
        }
    }

    /**
     * Publishes the topic. Null location fields are replaced with empty strings before the bean is
     * sent.
     */
    private void next() {
        // mBean is null when no release bean was saved, so publishing stops here.
        if(mBean==null){
            ToastUtils.showToastOnlyOnce("发布失败,请重试");
            return;
        }
        if(mBean.location==null){
            mBean.location="";
        }
        if(mBean.out_address_id==null){
            mBean.out_address_id="";
        }
        if(mBean.latitude==null){
            mBean.latitude="";
        }
        if(mBean.longitude==null){
            mBean.longitude="";
        }
        if(mBean.city==null){
            mBean.city="";
        }
        if(mBean.province==null){
            mBean.province="";
        }
        if(mBean.area==null){
            mBean.area="";
        }
        // A new list, so adding the custom cover does not grow the adapter's list. Beans whose
        // is_cover is cleared below are replaced by copies, so the grid items keep their flags.
        final List<RoadsideCoverBean> listToAddTimeAxis=new ArrayList<>(list);
        if(isCover){
            for (int i = 0; i < listToAddTimeAxis.size(); i++) {
                RoadsideCoverBean n = listToAddTimeAxis.get(i);
                if(n.is_cover){
                    RoadsideCoverBean copy = new Gson().fromJson(new Gson().toJson(n), RoadsideCoverBean.class);
                    copy.is_cover=false;//如果选中了自定义的封面，就把原先的封面去掉
                    listToAddTimeAxis.set(i, copy);
                }
            }
            // rcbToCover is appended last with is_cover true, so after the copies above it is the
            // only cover item that toAddTimeAxis receives.
            listToAddTimeAxis.add(rcbToCover);
        }

        if (listToAddTimeAxis != null && listToAddTimeAxis.size() > 0) {
            // The ordered files, covers included, travel as a JSON string inside the bean.
            mBean.all_file_order= new Gson().toJson(listToAddTimeAxis);
        }

        subscribe(StringHttp.getInstance().topicAdd(mBean), new HttpSubscriber<AbbRoadideBean>(this) {
            @Override
            public void onNext(AbbRoadideBean response) {
                // Success requires a positive chat_topic_result, which is then used as the topic
                // id for the time-axis call.
                if (response != null &&response.getAdd_chat_topic_response() != null && response.getAdd_chat_topic_response().getChat_topic_result() > 0) {
                    toAddTimeAxis(response.getAdd_chat_topic_response().getChat_topic_result(),listToAddTimeAxis,mBean.location);
                    ToastUtils.showToastOnlyOnce("发布成功");
                    // Posts on the "roadside_add" and "pop_close" tags so that subscribers
                    // elsewhere can react to the new topic before this screen closes.
                    EventBus.getDefault().post(-1, "roadside_add");
                    EventBus.getDefault().post(true, "pop_close");
                    finish();
                } else {
                    ToastUtils.showToastOnlyOnce("发布失败,请重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures show the same toast as a rejected response.
                ToastUtils.showToastOnlyOnce("发布失败,请重试");
            }
        });
    }

    /**
     * Paints the selected tab in #FF4800 with its underline shown, and swaps which panel is
     * visible.
     */
    private void initView() {
        if (type == 1) {
            tvItem1.setTextColor(Color.parseColor("#FF4800"));
            tvItem2.setTextColor(Color.parseColor("#333333"));
            viewItem1.setVisibility(View.VISIBLE);
            viewItem2.setVisibility(View.GONE);
            rlCover.setVisibility(View.GONE);
            llChoice.setVisibility(View.VISIBLE);
        } else {
            tvItem1.setTextColor(Color.parseColor("#333333"));
            tvItem2.setTextColor(Color.parseColor("#FF4800"));
            viewItem1.setVisibility(View.GONE);
            viewItem2.setVisibility(View.VISIBLE);
            rlCover.setVisibility(View.VISIBLE);
            llChoice.setVisibility(View.GONE);
        }
    }
    /**
     * Asks for storage read permission, then opens the gallery for exactly one image (camera
     * allowed, compressed, no crop); the pick returns through onActivityResult with
     * CHOOSE_REQUEST. A denial does nothing.
     */
    private void selectPhoto() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                PictureSelector.create(RoadsideCoverActivity.this)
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
                        .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery result with data starts the upload.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    upLoadImgLists(data);
                }
                break;
        }
    }
    /**
     * Uploads each picked file, passing its index along with it; on success the returned file_uid
     * is shown in imgCover and becomes the custom cover.
     */
    private void upLoadImgLists(Intent data) {
        List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
        if (select == null || select.size() < 1)
            return;
        for (int i = 0; i <select.size(); i++) {
            File file = new File(select.get(i).getPath());
            StringHttp.getInstance().uploadTopicImg(this, i, file, new HttpSubscriber<String>(this) {
                @Override
                public void onNext(String file_uid) {
                    imgCover.setVisibility(View.VISIBLE);
                    isCover=true;
                    FrescoUtils.loadImage(file_uid,imgCover);
                    // Each successful upload overwrites the same bean, so the latest upload is the
                    // one next() sends.
                    rcbToCover.file_type=0;
                    rcbToCover.file_uid=file_uid;
                    rcbToCover.is_cover=true;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }
    /**
     * Single reusable bean for the custom cover, filled by the upload callback and appended in
     * next() while isCover is true.
     */
    RoadsideCoverBean rcbToCover=new RoadsideCoverBean();
    //    发布路边聊的文件的时候
    private void toAddTimeAxis(int topid, List<RoadsideCoverBean> all_file_order,String address) {
        Gson gson = new Gson();
        List<UpdateTemplateBean> tems=new ArrayList<>();
        if(all_file_order!=null&&all_file_order.size()>0){
            for (RoadsideCoverBean n : all_file_order) {
                if(n.is_cover){
                    UpdateTemplateBean template=new UpdateTemplateBean();
                    template.FileType=n.file_type;
                    template.FileUid=n.file_uid;
                    template.FileExt=n.file_ext;
                    tems.add(template);
                }
            }
        }

        UpdateTemplateBean.extContent contents=new UpdateTemplateBean.extContent();
        contents.address=address;

        String title1 =title;
        // An empty title falls back to the chat content as the time-axis title.
        if(title.length()<1){
            title1=RoadsideContent;
        }
        StringHttp.getInstance().addTimeAxis("1", topid+"", title1, ""
                , "", gson.toJson(tems),gson.toJson(contents))
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse response) {

                    }
                });
    }
    /**
     * Parses "yyyy.MM.dd HH:mm:ss" into epoch milliseconds; if parsing fails, the exception is
     * only printed and the current time is returned.
     */
    public static long getStringToDate(String dateString) {
        LogUtils.e("chiq", dateString);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
