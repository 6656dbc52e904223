/*
 * Runs a screen for composing and publishing a roadside post made of a title, body text, a grid of
 * uploaded images, videos and voice-annotated images, an optional chosen place and an agreement
 * checkbox. The grid list always ends with an "add" placeholder entry, and every new media item is
 * inserted just before it. Uploads, camera captures and place choices arrive through activity
 * results and EventBus subscribers, and each one updates the grid or the request bean. After each
 * change the publish flag isNext is recomputed with the same rule: the agreement is checked and
 * either the body text is non-blank or the grid holds more than the placeholder. next() turns the
 * grid into JSON content and a file order, then submits them through topicAdd.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.map.ChoosePlaceActivity;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.roadside.dialog.RoadAgreementDialog;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.adapter.ReleaseRoadsideAdapter2;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.http.UploadVideoUtil;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.AbbRoadideBean;
import com.renrolix.oldstreet.model.PlaceBean;
import com.renrolix.oldstreet.model.ReleaseRoadsideBean;
import com.renrolix.oldstreet.model.RoadsideCoverBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean1;
import com.renrolix.oldstreet.utils.AddResourceDialog;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LoginDialog;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UpDataDialog;
import com.renrolix.oldstreet.view.MyGridView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.videopaly.VideoPlayUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReleaseRoadsideActivity2 extends SayActivity {
    @BindView(R.id.mGridView)
    MyGridView mGridView;
    @BindView(R.id.imgAgreement)
    ImageView imgAgreement;
    @BindView(R.id.push_tv_next)
    TextView push_tv_next;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvTitle)
    EditText tvTitle;
    @BindView(R.id.tvContent)
    EditText tvContent;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.imgAddress)
    ImageView imgAddress;
    /**
     * Toggled only by tapping llAgreement. isNext is recomputed from it in initAgreementView, the
     * body TextWatcher and notifyDataSetChanged, always with the same rule.
     */
    private boolean isAgreement = false;
    private boolean isNext = false;
    /**
     * initData seeds this with the single "add" placeholder, which stays last because inserts use
     * index size() - 1.
     */
    private List<ReleaseRoadsideMsgBean> list = new ArrayList<>();//当前编辑页面数据信息集合
    /**
     * Rebuilt from scratch in next() on every publish and serialized into mbean.all_file_order.
     */
    private List<RoadsideCoverBean> ImageList = new ArrayList<>();
    private LoginDialog mLoginDialog;
    private ReleaseRoadsideAdapter2 mAdapter;
    /**
     * Request bean sent by next(). Its place fields hold "" when no place is chosen, and next()
     * treats an empty out_address_id as "no place".
     */
    private ReleaseRoadsideBean mbean = new ReleaseRoadsideBean();
    /**
     * Pending batch of videos from the request-189 result. selectListNum is the index of the next
     * one to upload, and it is advanced in the upload's start callback.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int selectListNum = 0;
    /**
     * Reset to 0 per image batch and incremented once per finished upload, success or failure.
     */
    private int imgNum = 0;
    private UpDataDialog mUpDataDialog;
    /**
     * Set by showUpDialog and cleared by dismissLog's delayed runnable, so that runnable dismisses
     * mLoginDialog at most once per batch.
     */
    private boolean isLoginDialogShow = false;

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_release_roadside2);

        // Default "no place chosen" look, identical to the empty-name branch of eventBus.
        tvAddress.setText("请选择所在位置");
        llAddress.setBackgroundResource(R.drawable.bg_rekease_roadside);
        tvAddress.setTextColor(Color.parseColor("#333333"));
        imgAddress.setImageResource(R.drawable.ic_location_b8);

        tvTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps the title at 30 characters. Pasting 35 characters keeps the first 30 and
                // puts the cursor at 30. The resulting setText re-enters this method with length
                // 30, so the branch does not repeat.
                if (charSequence.length() > 30) {
                    tvTitle.setText(charSequence.toString().substring(0, 30));
                    tvTitle.setSelection(30);
                    ToastUtils.showToastOnlyOnce("标题输入字数已达上限");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same cap at 2000 characters for the body.
                if (charSequence.length() > 2000) {
                    tvContent.setText(charSequence.toString().substring(0, 2000));
                    tvContent.setSelection(2000);
                    ToastUtils.showToastOnlyOnce("输入字数已达上限");
                }
                // Example: agreement checked, blank body, grid [image, add] of size 2, so isNext
                // is true. With the agreement unchecked it is always false.
                isNext = (charSequence.toString().trim().length() > 0 && isAgreement) || (mAdapter.getAdapterList().size() > 1 && isAgreement);
                initNext();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // While isAgreement is still false, initAgreementView short-circuits before it touches
        // mAdapter.
        initAgreementView();//初始化协议勾选
        initNext();//初始化完成按钮
    }

    @Override
    protected void initData() {
        // Empty strings mark "no place chosen". next() and the cover loop skip address fields when
        // out_address_id is empty.
        mbean.latitude = "";
        mbean.longitude = "";
        mbean.location = "";
        mbean.province = "";
        mbean.city = "";
        mbean.area = "";
        mbean.out_address_id = "";
        // This local shadows the mbean field and becomes the "add" placeholder that ends the grid.
        ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
        mbean.setClassX("add");
        list.add(mbean);

        mAdapter = new ReleaseRoadsideAdapter2(this, list);
        mGridView.setAdapter(mAdapter);

        mAdapter.setOnClickLImpl(new ReleaseRoadsideAdapter2.OnClickLImpl() {
            @Override
            public void showDialog(int num) {
                // The dialog receives 9 - num under "imgNums". For example, num 4 gives 5.
                AddResourceDialog addResourceDialog = new AddResourceDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("imgNums", 9 - num);
                addResourceDialog.setArguments(bundle);
                addResourceDialog.show(getSupportFragmentManager(), "MyDialog");
            }

            @Override
            public void notifyData() {
                // Goes through the activity's wrapper so the publish button state follows the grid
                // size.
                notifyDataSetChanged();
            }

            @Override
            public void playVideo(String url, String coverImgUrl) {
                Bundle bundle = new Bundle();
                bundle.putString("vid", url);
                bundle.putString("imgUrl", coverImgUrl);
                JumperUtils.JumpTo(ReleaseRoadsideActivity2.this, SosoVideoActivity.class, bundle);
            }


            @Override
            public void jumpPhono(int position) {
                Intent intent = new Intent(ReleaseRoadsideActivity2.this, PictureBrowseActivity.class);
                List<LocalMedia> list3 = new ArrayList<>();

                // Builds the preview list from every entry except the placeholder. Each item keeps
                // its grid index via setPosition. Videos carry their video id and images carry
                // their audio URL when one is present.
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    if (!list.get(i).getClassX().equals("add")) {
                        localMedia.setPath(list.get(i).getThumb());

                        if (list.get(i).getClassX().equals("video")) {//视频
                            if (list.get(i).getVideo_id() != null && list.get(i).getVideo_id().length() > 0) {
                                localMedia.setVedioUrl(list.get(i).getVideo_id());
                            }
                        } else {
                            //图片（可带语音）
                            if (list.get(i).getAudio_url() != null && list.get(i).getAudio_url().length() > 0) {
                                localMedia.setVoiceUrl(list.get(i).getAudio_url());
                            }
                        }
                        localMedia.setPosition(i);
                        list3.add(localMedia);
                    }
                }


                intent.putExtra("previewSelectList", (Serializable) list3);//图片集
                // The tapped position is forwarded unchanged from the adapter.
                intent.putExtra("position", position);//当前点击的图片
                intent.putExtra("gone", "gone");
                intent.putExtra("ivDownload", "gone");
                startActivity(intent);
                overridePendingTransition(R.anim.a5, 0);

            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvAgreement, R.id.llAgreement, R.id.push_tv_next, R.id.llAddress})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // Back goes through the discard confirmation in finishThis rather than closing
                // directly.
                finishThis();
                break;
            case R.id.tvAgreement:
                RoadAgreementDialog mAgreementDialog = new RoadAgreementDialog();
                mAgreementDialog.show(getSupportFragmentManager(), "mRoadAgreementDialog");
                break;
            case R.id.llAgreement:
                isAgreement = !isAgreement;
                initAgreementView();//初始化协议勾选
                break;
            case R.id.push_tv_next:
                // A tap while isNext is false is ignored. The grey text colour set by initNext is
                // the only visual cue.
                if (isNext) {
                    next();
                }
                break;
            case R.id.llAddress:
                Bundle bundle = new Bundle();
                // The "key" extra names this screen to ChoosePlaceActivity. eventBus below is the
                // subscriber that applies a place posted under the "ChoosePlace1" tag.
                bundle.putString("key", "ReleaseRoadsideActivity");
                JumperUtils.JumpTo(this, ChoosePlaceActivity.class, bundle);
                break;
        }

    }

    /**
     * Swaps the checkbox icon, then recomputes isNext. It first checks for non-blank body text,
     * and a grid larger than the placeholder can also set it to true.
     */
    private void initAgreementView() {
        if (isAgreement) {
            imgAgreement.setImageResource(R.drawable.ic_agreement_bg);
        } else {
            imgAgreement.setImageResource(R.drawable.ic_agreement);
        }
        isNext = isAgreement && tvContent.getText().toString().trim().length() > 0;
        if (isAgreement && mAdapter.getAdapterList().size() > 1) {
            isNext = true;
        }
        initNext();
    }

    /**
     * Only colours the button. The actual gate is the isNext check in onClick.
     */
    private void initNext() {
        if (isNext) {
            push_tv_next.setTextColor(Color.parseColor("#FF3600"));
        } else {
            push_tv_next.setTextColor(Color.parseColor("#CFCFCF"));
        }
    }


    /**
     * A non-empty place name fills mbean's location fields and switches the address row to the
     * style that LocationTypeUtils picks from the place tag. An empty name resets both the fields
     * and the row to the unselected state. Numeric coordinates and the id are turned into strings
     * by concatenating "".
     */
    @Subscriber(tag = "ChoosePlace1")
    public void eventBus(PlaceBean placeBean) {
        if (placeBean.getName().length() > 0) {
            mbean.latitude = placeBean.getLatitude() + "";
            mbean.longitude = placeBean.getLongitude() + "";
            mbean.location = placeBean.getName();
            mbean.province = placeBean.getProvince();
            mbean.city = placeBean.getCity();
            mbean.area = placeBean.getArea();
            mbean.out_address_id = placeBean.getId() + "";

            tvAddress.setText(placeBean.getName());
            llAddress.setBackgroundResource(LocationTypeUtils.getLocationBackgroundId(placeBean.getTag()));
            tvAddress.setTextColor(Color.parseColor("#FFFFFF"));
            imgAddress.setImageResource(LocationTypeUtils.getLocationWhiteLogoId(placeBean.getTag()));
        } else {
            mbean.latitude = "";
            mbean.longitude = "";
            mbean.location = "";
            mbean.province = "";
            mbean.city = "";
            mbean.area = "";
            mbean.out_address_id = "";

            tvAddress.setText("请选择所在位置");
            llAddress.setBackgroundResource(R.drawable.bg_rekease_roadside);
            tvAddress.setTextColor(Color.parseColor("#333333"));
            imgAddress.setImageResource(R.drawable.ic_location_b8);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorded video is uploaded singly. The isDialog extra defaults to false when it is
        // absent.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {//录制视频的返回String地址
            uploadVedio(data.getStringExtra("saveVideoPath"), data.getBooleanExtra("isDialog", false));

        }
        switch (requestCode) {
            // Picked images are uploaded only when the result is RESULT_OK and data is present.
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        upLoadImgLists(data);
                    }
                }
                break;
            // Request code 189 is handled as a batch of videos. The list is replaced, the handler
            // returns when it is empty, and otherwise the index is reset and the first upload
            // starts.
            case 189:
                selectList.clear();
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                if (selectList == null || selectList.size() < 1) {
                    return;
                }
                selectListNum = 0;
                uploadVedioList();
                break;
        }
    }

    //上传视频列表
    private void uploadVedioList() {
        // Uploads the batch one video at a time. getVideoImage calls back here after each cover
        // upload, whether it succeeds or fails, which starts the next video. Example with 3
        // videos: three start callbacks raise selectListNum to 3, and the following call dismisses
        // the batch dialog. When nothing started (index 0), there is no dialog to dismiss.
        int num = selectList.size();
        if (selectListNum < num) {
            uploadVedio(selectList.get(selectListNum).getPath());
        } else {
            if (selectListNum > 0) {
                mUpDataDialog.dismiss();
            }
        }
    }

    //上传视频
    private void uploadVedio(String path, final boolean isDialog) {
        // Single-video upload. start shows the progress dialog, progress values are re-posted on
        // "up_video_progress", and success goes to getVideoImage with isOn false, so no batch
        // chaining happens.
        new UploadVideoUtil().uploadVideo(this, path, isDialog, new UploadVideoUtil.UploadVideoListener() {
            @Override
            public void start() {
                //开始
                showUpVideoDialog();

            }

            @Override
            public void success(String videoUrl, String cover_url, int duration, String file_id) {
                //成功
                getVideoImage(videoUrl, cover_url, duration, file_id, false);
            }

            @Override
            public void onProgressChanged(int progress) {
                EventBus.getDefault().post(Integer.valueOf(progress), "up_video_progress");
            }

            @Override
            public void onError(String msg) {
                //失败
                mUpDataDialog.dismiss();
                // The flag is cleared here too, so a later dismissLog runnable will not dismiss
                // mLoginDialog.
                isLoginDialogShow = false;
                ToastUtils.showToastOnlyOnce("视频上传失败，请重试~");
            }
        });
    }

    //上传视频（批量）
    private void uploadVedio(String path) {
        // Batch upload. Only the first video's start shows the dialog, and every start advances
        // selectListNum so the next uploadVedioList call moves on.
        new UploadVideoUtil().uploadVideo(this, path, false, new UploadVideoUtil.UploadVideoListener() {
            @Override
            public void start() {
                //开始
                if (selectListNum == 0) {
                    showUpVideoDialog1();
                }
                selectListNum++;

            }

            @Override
            public void success(String videoUrl, String cover_url, int duration, String file_id) {
                //成功
                getVideoImage(videoUrl, cover_url, duration, file_id, true);
            }

            @Override
            public void onProgressChanged(int progress) {
                EventBus.getDefault().post(Integer.valueOf(progress), "up_video_progress");

            }

            @Override
            public void onError(String msg) {
                //失败
                mUpDataDialog.dismiss();
                ToastUtils.showToastOnlyOnce("视频上传失败，请重试~");
            }
        });
    }

    //获取上传图片地址
    private void getVideoImage(final String vid, final String cover_url, final int duration, final String file_id, final boolean isOn) {

        // Uploads the local cover file as an image, then inserts a "video" entry that uses the
        // returned URL as its thumb, before the placeholder. For example, [add] becomes [video,
        // add]. Posting 100 on "up_video_progress" marks completion. When isOn is true, both
        // success and failure continue the batch chain.
        StringHttp.getInstance().uploadTopicImg(this, 0, new File(cover_url), new HttpSubscriber<String>() {
            @Override
            public void onNext(String url) {
                EventBus.getDefault().post(Integer.valueOf(100), "up_video_progress");
                List<ReleaseRoadsideMsgBean> list = mAdapter.getAdapterList();
                ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
                mbean.setClassX("video");
                mbean.setVideo_id(vid);
                mbean.setDuration(duration + "");
                mbean.setThumb(url);
                mbean.setFile_id(file_id);
                list.add(list.size() - 1, mbean);
                mAdapter.setAdapterList(list);
                notifyDataSetChanged();
                if (isOn) {
                    uploadVedioList();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isOn) {
                    mUpDataDialog.dismiss();
                    uploadVedioList();
                } else {
                    // Single upload: a failed cover upload drops the video and only shows a toast.
                    mUpDataDialog.dismiss();
                    ToastUtils.showToastOnlyOnce("视频上传失败，请重试~");
                }

            }
        });

    }

    //上传图片列表
    private void upLoadImgLists(Intent data) {
        // This local list shadows the selectList field. All images upload at once, each tagged
        // with its index i, and their entries enter the grid in the order the callbacks arrive.
        final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() < 1)
            return;
        showUpDialog();
        imgNum = 0;
        for (int i = 0; i < selectList.size(); i++) {
            StringHttp.getInstance().uploadTopicImg(this, i, new File(selectList.get(i).getPath()), new HttpSubscriber<String>() {
                @Override
                public void onNext(String url) {
                    // imgNum counts finished uploads, failed ones included; dismissLog compares it
                    // with the selection size, so the dialog closes and the grid refreshes once
                    // every upload has finished.
                    imgNum++;

                    List<ReleaseRoadsideMsgBean> list = mAdapter.getAdapterList();
                    ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
                    mbean.setClassX("image");
                    mbean.setThumb(url);
                    // The grid is not refreshed per image. dismissLog refreshes it once the whole
                    // batch has finished.
                    list.add(list.size() - 1, mbean);
                    mAdapter.setAdapterList(list);

                    //万能的关闭对话框
                    dismissLog(selectList.size());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    imgNum++;
                    ToastUtils.showToastOnlyOnce("图片上传失败，请重试~");
                    dismissLog(selectList.size());
                }

            });
        }

    }

    /**
     * Acts only when the finished count equals the batch size. For example, with 3 selected, 2
     * successes and 1 failure give imgNum 3. It then refreshes the grid and publish state and
     * dismisses the upload dialog after 300 ms.
     */
    private void dismissLog(int size) {
        if (size == imgNum) {
            notifyDataSetChanged();

            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (isLoginDialogShow) {
                        isLoginDialogShow = false;
                        mLoginDialog.dismiss();
                    }
                }
            };
            handler.postDelayed(runnable, 300);

        }
    }

    /*刷新*/
    @Subscriber(tag = "push_take_photo")
    public void takePhoto(Object obj) {
        // Message.what 0 carries a thumb URL string. what 1 carries a String[2] of {audio URL,
        // thumb URL}, and any other length is ignored. Both add an "image" entry before the
        // placeholder.
        if (obj != null) {
            Message message = (Message) obj;
            if (message.what == 0) {
                String thumb = (String) message.obj;

                List<ReleaseRoadsideMsgBean> list = mAdapter.getAdapterList();
                ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
                mbean.setClassX("image");
                mbean.setThumb(thumb);
                list.add(list.size() - 1, mbean);
                mAdapter.setAdapterList(list);
                notifyDataSetChanged();
            } else if (message.what == 1) {
                String[] record1 = (String[]) message.obj;
                if (record1 == null || record1.length != 2) return;

                List<ReleaseRoadsideMsgBean> list = mAdapter.getAdapterList();
                ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
                mbean.setClassX("image");
                mbean.setThumb(record1[1]);
                mbean.setAudio_url(record1[0]);
                list.add(list.size() - 1, mbean);
                mAdapter.setAdapterList(list);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Single place where a grid change refreshes the adapter and re-evaluates isNext.
     */
    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        isNext = (mAdapter.getAdapterList().size() > 1 && isAgreement) || (tvContent.getText().toString().trim().length() > 0 && isAgreement);
        initNext();
    }

    /*发布动态的进度条*/
    public void showUpDialog() {
        // Raises the flag that dismissLog checks before dismissing this dialog.
        isLoginDialogShow = true;
        mLoginDialog = new LoginDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hint", "正在上传...");
        mLoginDialog.setArguments(bundle);
        mLoginDialog.show(getSupportFragmentManager(), "LoginDialog");

    }

    public void showUpVideoDialog() {
        mUpDataDialog = new UpDataDialog();
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog");
    }

    /**
     * Same progress dialog as showUpVideoDialog, but with "gone" set to 1001 for batch uploads.
     */
    public void showUpVideoDialog1() {
        mUpDataDialog = new UpDataDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("gone", 1001);
        mUpDataDialog.setArguments(bundle);
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog");
    }

    /**
     * Builds the request from the screen. The title is trimmed. content becomes JSON of a
     * one-element list holding the body text plus one ContentBean per grid item, all_file_order
     * becomes JSON of the file list, and the result goes to topicAdd.
     */
    private void next() {

        mbean.title = tvTitle.getText().toString().trim();
        List<ReleaseRoadsideMsgBean1> list = new ArrayList<>();//当前编辑页面
        ReleaseRoadsideMsgBean1 mbean1 = new ReleaseRoadsideMsgBean1();
        mbean1.setValue(tvContent.getText().toString().trim());

        List<ReleaseRoadsideMsgBean1.ContentBean> list2 = new ArrayList<>();//已编辑的集合

        // Only the list is copied. The nulling below changes the same entry objects the adapter
        // holds.
        List<ReleaseRoadsideMsgBean> resList = new ArrayList<>(mAdapter.getAdapterList());

        // Clears per-item time, location and file_id fields before serialization and drops the
        // placeholder. Removing through the iterator avoids a ConcurrentModificationException.
        Iterator<ReleaseRoadsideMsgBean> resIterator = resList.iterator();
        while (resIterator.hasNext()) {
            ReleaseRoadsideMsgBean mbean = resIterator.next();
            if (mbean.getYearTime() != null) {
                mbean.setYearTime(null);
            }
            if (mbean.getHourTime() != null) {
                mbean.setHourTime(null);
            }
            if (mbean.getLatitude() != null) {
                mbean.setLatitude(null);
            }
            if (mbean.getLongitude() != null) {
                mbean.setLongitude(null);
            }
            if (mbean.getCity() != null) {
                mbean.setCity(null);
            }
            if (mbean.getProvince() != null) {
                mbean.setProvince(null);
            }
            if (mbean.getArea() != null) {
                mbean.setArea(null);
            }
            if (mbean.getFile_id() != null) {
                mbean.setFile_id(null);
            }

            if (mbean.getClassX().equals("add")) {
                resIterator.remove();
            }

        }

        if (resList.size() > 0) {

            // Numbers images only, starting at 0. For example, [image, video, image] gets "0" and
            // "1" on the two images.
            int imgNum = 0;
            for (ReleaseRoadsideMsgBean mbean : resList) {
                ReleaseRoadsideMsgBean1.ContentBean bean1 = new ReleaseRoadsideMsgBean1.ContentBean();
                bean1.setClassX(mbean.getClassX());
                bean1.setThumb(mbean.getThumb());
                bean1.setAddress_id(mbean.getAddress_id());
                bean1.setAddress_name(mbean.getAddress_name());

                //已选取发布地址时，写入地址id和name
                if (this.mbean != null && this.mbean.out_address_id != null && this.mbean.out_address_id.length() > 0) {
                    bean1.setAddress_id(this.mbean.out_address_id);
                    bean1.setAddress_name(this.mbean.location);
                }

                if (mbean.getClassX().equals("image")) {
                    bean1.setImageNum("" + imgNum);
                    imgNum++;

                    if (mbean.getAudio_url() != null && mbean.getAudio_url().length() > 0) {
                        bean1.setAudio_url(mbean.getAudio_url());
                    }
                }

                if (mbean.getClassX().equals("video")) {
                    bean1.setDuration(mbean.getDuration());
                    bean1.setVideo_id(mbean.getVideo_id());
                }

                list2.add(bean1);

            }

        }


        mbean1.setContent(list2);
        list.add(mbean1);
        mbean.content = new Gson().toJson(list);


        // Produces file_type 0 for images and 3 for videos. Every entry gets is_cover true when
        // there are at most 3 items. Images with audio also get a file_ext JSON holding the audio
        // URL.
        if (list2.size() > 0) {
            ImageList.clear();
            for (ReleaseRoadsideMsgBean1.ContentBean contentBean : list2) {

                if (contentBean.getClassX().equals("image")) {
                    //图片
                    if (contentBean.getAudio_url() != null && contentBean.getAudio_url().length() > 0) {
                        //有语音配音的图片
                        RoadsideCoverBean bean = new RoadsideCoverBean();
                        bean.file_type = 0;
                        bean.file_uid = contentBean.getThumb();
                        bean.is_cover = list2.size() <= 3;
                        if (mbean != null && mbean.out_address_id != null && mbean.out_address_id.length() > 0) {
                            bean.out_address_id = mbean.out_address_id;
                        }

                        RoadsideCoverBean.AudioFileExt audioFileExt = new RoadsideCoverBean.AudioFileExt();
                        audioFileExt.audio_url = contentBean.getAudio_url();
                        bean.file_ext = new Gson().toJson(audioFileExt);
                        ImageList.add(bean);
                    } else {
                        //一般的图片
                        RoadsideCoverBean bean = new RoadsideCoverBean();
                        bean.file_type = 0;
                        bean.file_uid = contentBean.getThumb();
                        bean.is_cover = list2.size() <= 3;
                        if (mbean != null && mbean.out_address_id != null && mbean.out_address_id.length() > 0) {
                            bean.out_address_id = mbean.out_address_id;
                        }
                        ImageList.add(bean);
                    }

                }
                if (contentBean.getClassX().equals("video")) {
                    //视频
                    RoadsideCoverBean bean = new RoadsideCoverBean();
                    bean.file_type = 3;
                    bean.file_uid = contentBean.getVideo_id();

                    bean.is_cover = list2.size() <= 3;
                    if (mbean != null && mbean.out_address_id != null && mbean.out_address_id.length() > 0) {
                        bean.out_address_id = mbean.out_address_id;
                    }

                    // The video's file_ext carries its duration and the cover thumb URL.
                    RoadsideCoverBean.VideoFileExt videoFileExt = new RoadsideCoverBean.VideoFileExt();
                    videoFileExt.audio_duration = contentBean.getDuration();
                    videoFileExt.cover_url = contentBean.getThumb();
                    bean.file_ext = new Gson().toJson(videoFileExt);
                    ImageList.add(bean);
                }

            }

            // With more than 3 items, all start with is_cover false and only the first three
            // become covers. For example, 5 items give covers at indices 0–2.
            if (list2.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    ImageList.get(i).is_cover = true;
                }
            }

            mbean.all_file_order = new Gson().toJson(ImageList);
        } else {
            // With no media, all_file_order is sent as an empty string rather than an empty JSON
            // array.
            mbean.all_file_order = "";
        }


        // Success requires a positive chat_topic_result. Success then posts -1 under
        // "roadside_add" and closes the screen, and any other response or an error only shows a
        // toast.
        subscribe(StringHttp.getInstance().topicAdd(mbean), new HttpSubscriber<AbbRoadideBean>(this) {
            @Override
            public void onNext(AbbRoadideBean bean) {
                if (bean != null && bean.getAdd_chat_topic_response() != null && bean.getAdd_chat_topic_response().getChat_topic_result() > 0) {
                    ToastUtils.showToastOnlyOnce("发布成功");
                    EventBus.getDefault().post(Integer.valueOf(-1), "roadside_add");
                    finish();
                } else {
                    ToastUtils.showToastOnlyOnce("发布失败,请重试");
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastOnlyOnce("发布失败,请重试");
            }
        });
    }


    /**
     * Closes without asking when the body is blank and the grid holds only the placeholder. A
     * title typed on its own does not trigger the confirmation.
     */
    private void finishThis() {
        if (tvContent.getText().toString().trim().length() <= 0 && mAdapter.getAdapterList().size() <= 1) {
            finish();
        } else {
            UserDialog userDialog = new UserDialog(this);
            userDialog.showSimpleDialog("确定放弃此次编辑？", "取消", "确定",
                    R.color.c333333, R.color.cff4800,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userDialog.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userDialog.dismiss();
                            finish();
                        }
                    });
        }
    }

    /**
     * Routes the system back button through the same discard check.
     */
    @Override
    public void onBackPressed() {
        finishThis();
    }


}
