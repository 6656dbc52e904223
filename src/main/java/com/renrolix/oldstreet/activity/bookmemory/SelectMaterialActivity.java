/*
 * Lets the user pick up to twenty local photos or videos, shows how much storage the pick would
 * add to the account quota, and uploads the picked files one after another. onCreate fetches the
 * quota. Once read-storage permission is granted, it fills the list from the first media folder.
 * Each check or uncheck arrives as an event in selectMaterial, which updates mUpdateList and the
 * size total. The confirm button opens a progress dialog whose show callback starts the upload
 * chain at mPosition. Each success moves mPosition forward, sends that file to the timeline and
 * uploads the next file, while an error leaves mPosition on the failed file. After the last file
 * the activity posts refresh events and closes.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.tools.DebugUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.MaterialAdapter;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.model.bean.UserResourceBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.MoreVideoUpdateUtil;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UploadUtil;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import io.rong.imkit.utils.FileTypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SelectMaterialActivity extends PictureBaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_material_number)
    TextView tvMaterialNumber;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shows mLocalImg and is refreshed after every selection change so its check marks match
     * mUpdateList.
     */
    private MaterialAdapter mJigsawListAdapter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.loadframe)
    LoadingFrameView loadframe;
    @BindView(R.id.tv_memory)
    TextView tvMemory;
    @BindView(R.id.tv_select_memory)
    TextView tvSelectMemory;
    private Unbinder unbinder;

    /**
     * Media taken from the first loaded folder; it is the adapter's data.
     */
    private List<LocalMedia> mLocalImg;
    private LocalMediaLoader mediaLoader;
    /**
     * Picked items in the order they were checked; uploads run in this order, and selectMaterial
     * keeps the count at or below twenty.
     */
    private ArrayList<LocalMedia> mUpdateList = new ArrayList<>();
    private boolean mIsUpdateSuccess;//是否上传成功
    /**
     * Size of mUpdateList, read each time an upload run starts; each chain stops when mPosition
     * reaches it.
     */
    private int fileNum = 0;
    private MyProgressDialog mMyProgressDialog;
    /**
     * Index of the next item to upload: -1 before any run, and left on the failed index after an
     * error so a retry resumes there.
     */
    private int mPosition = -1;
    private UserDialog mUserDialog;
    private long selectSize = 0;//已选择的
    /**
     * Both capacity fields are filled by getHouseResource and compared against mCurrentCapacity
     * plus selectSize in selectMaterial.
     */
    private long mCurrentCapacity;//已使用容量
    private long mMaxCapacity;//总容量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_material);
        unbinder = ButterKnife.bind(this);


        // Registration lets selectMaterial receive events posted with tag "selectMaterial";
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The quota request runs asynchronously, so initUI does not wait for it.
        getHouseResource();
        initUI();
    }

    private void getHouseResource() {
        StringHttp.getInstance().getUserResource()
                .subscribe(new HttpSubscriber<UserResourceBean>() {
                    @Override
                    public void onNext(UserResourceBean userResourceBean) {

                        // The tvMemory null check also covers a response that arrives after
                        // onDestroy, because unbinding sets the view fields to null.
                        if (tvMemory != null && userResourceBean != null && userResourceBean.getGet_user_recnet_library_response() != null && userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info() != null) {
                            UserResourceBean.GetUserRecnetLibraryResponseBean.RecentUserFileLibraryInfoBean.UserFileLibrarySummaryBean user_file_library_summary = userResourceBean.getGet_user_recnet_library_response().getRecent_user_file_library_info().getUser_file_library_summary();
                            mMaxCapacity = user_file_library_summary.getMax_capacity();
                            String availableCapacity = DateUtil.getFileSize(user_file_library_summary.getMax_capacity());
                            mCurrentCapacity = user_file_library_summary.getCurrent_capacity();
                            String currentCapacity = DateUtil.getFileSize(user_file_library_summary.getCurrent_capacity());
                            tvMemory.setText("已使用  " + currentCapacity + "/" + availableCapacity);
                            // For example, current 250 of max 1000 gives 0.25 * 100 = 25; the int
                            // cast truncates, so 0.999 shows as 99.
                            progressBar.setProgress((int) (user_file_library_summary.getCurrent_capacity() * 1.0 / user_file_library_summary.getMax_capacity() * 100));
                        }
                    }
                });
    }

    protected void initUI() {
        // mimeType comes from the superclass. A missing extra gives 1, which means photo mode
        // here; any other value is treated as video.
        mimeType = getIntent().getIntExtra("materialtype", 1);

        title.setText(mimeType == 1 ? "照片上传" : "视频上传");

        mJigsawListAdapter = new MaterialAdapter(this, mimeType);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mJigsawListAdapter);

        // The loader is limited to images or to videos, matching the mode chosen above.
        mediaLoader = new LocalMediaLoader(this, mimeType == 1 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(), false, 0, 0);

        // Media is read only after the permission is granted; a denial shows a toast and the list
        // is never filled.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {

                readLocalMedia();

            }

            @Override
            public void onDenied(List<String> permissions) {

                ToastUtils.showToast("拒绝权限无法选择相册");
            }
        });


    }

    protected void readLocalMedia() {

        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                DebugUtil.i("loadComplete:" + folders.size());
                // With no folders at all, the empty message is shown.
                if (folders.size() > 0) {
                    mLocalImg = new ArrayList<>();
                    // The first folder holds all the videos or photos; the others repeat them by folder.
                    if (mimeType == PictureMimeType.ofVideo() || mimeType == PictureMimeType.ofImage()) {
                        LocalMediaFolder commonFolder = folders.get(0);
                        commonFolder.setChecked(false);
                        mLocalImg.addAll(commonFolder.getImages());
                    }


                    // The first folder can exist but hold nothing, which also leads to the empty
                    // message.
                    if (mLocalImg != null && mLocalImg.size() > 0) {
                        loadframe.delayShowContainer(true);
                        mJigsawListAdapter.setData(mLocalImg);
                    } else {
                        loadframe.setNoInfo("本地无照片、视频");
                        loadframe.setNoShown(true);
                    }


                } else {
                    loadframe.setNoInfo("本地无照片、视频");
                    loadframe.setNoShown(true);
                }
            }
        });
    }


    @Subscriber(tag = "selectMaterial")
    public void selectMaterial(LocalMedia localMedia) {

        // Example: with 20 already picked, checking a 21st gives size 20 > 19, so the item is
        // unchecked and the adapter is redrawn to clear its check mark.
        if (localMedia.isChecked() && mUpdateList.size() > 19) {
            ToastUtils.showToast("单次最多选择20个素材");
            localMedia.setChecked(false);
            mJigsawListAdapter.notifyDataSetChanged();
            return;
        }

        if (localMedia.isChecked()) {
            // Appending keeps the upload order equal to the order of checking.
            mUpdateList.add(localMedia);

        } else {
            // An item before mPosition is already uploaded, so a retry resumes one place earlier.
            if (mUpdateList.indexOf(localMedia) < mPosition && mUpdateList.contains(localMedia)) {
                // Example: list [A, B, C] with mPosition 2 after C failed; unchecking A (index 0 <
                // 2) sets mPosition to 1, which still points at C once A is removed.
                mPosition--;
            }
            mUpdateList.remove(localMedia);
        }

        //计算选择了多大的文件
        selectSize = 0;

        mJigsawListAdapter.notifyDataSetChanged();

        tvMaterialNumber.setText("确定(" + mUpdateList.size() + ")");
        // The total is rebuilt from the whole list on every event, so unchecking an item drops its
        // size as well.
        for (int i = 0; i < mUpdateList.size(); i++) {
            long fileSize = FileUtils.getFileSize(mUpdateList.get(i).getPath());
            selectSize += fileSize;
        }

        tvSelectMemory.setText("+" + FileTypeUtils.formatFileSize(selectSize));

        // Going over the quota only shows a warning; the selection is kept.
        if (mCurrentCapacity + selectSize > mMaxCapacity) {


            new UserDialog(SelectMaterialActivity.this).showDialogOfOneButton("您选择的素材，超过了总容量，\n请先选择部分，我们将尽快推\n出扩容服务\n", "好的");

        }


    }

    @OnClick({R.id.title, R.id.tv_material_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                // The title doubles as a back button.
                finish();
                break;
            case R.id.tv_material_number:

                // nothing selected, nothing to upload
                if (mUpdateList.isEmpty()) {
                    break;
                }

                mMyProgressDialog = new MyProgressDialog(this, false, "正在上传中");
                // The chain starts from onShow, so the dialog is on screen and mMyProgressDialog
                // is assigned before any callback can update or dismiss it.
                mMyProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // fileNum is reset on each click. After an error, pressing confirm
                                // again resumes from the item that failed.
                                fileNum = mUpdateList.size();
                                // This range check sends a first run (mPosition -1), or an index
                                // left past the end after removals, back to the first item.
                                if (mPosition < 0 || mPosition >= fileNum) {
                                    mPosition = 0;
                                }

                                // Mode 1 uploads photos through update; any other mode uploads
                                // videos through uploadVedio.
                                if (mimeType == 1) {
                                    update(mUpdateList.get(mPosition));
                                } else {
                                    uploadVedio(mUpdateList.get(mPosition).getPath(), true);
                                }


                            }
                        });
                    }
                });
                mMyProgressDialog.show();

                break;
        }
    }


    /**
     * 上传视频
     */
    private void uploadVedio(String url, boolean isSyncLibrary) {


        MoreVideoUpdateUtil videoUpdateUtil = new MoreVideoUpdateUtil();
        // Each success callback starts the next upload, so only one video is in flight at a time.
        videoUpdateUtil.uploadVideoSyncLibrary(this, url, isSyncLibrary, new MoreVideoUpdateUtil.UploadVideoListener() {
            @Override
            public void success(String cover_file_id, String video_Library_id, String video_url, String cover_img_url, int time) {

                // The callback work runs on the UI thread because it touches the dialog and the
                // activity's fields.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mPosition++;
                        // Example: with 3 items, after the first success mPosition is 1, so the
                        // dialog shows 2/3, the item about to upload.
                        mMyProgressDialog.setContent("正在上传(" + (mPosition + 1) + "/" + mUpdateList.size() + ")");
                        // The video overload takes the library id first, so video_Library_id and
                        // cover_file_id fill its library_id and file_id parameters. The chain goes
                        // on without waiting for the timeline request.
                        toAddTimeAxis(video_Library_id, cover_file_id, cover_img_url, video_url, time, url);

                        if (mPosition < fileNum) {
                            uploadVedio(mUpdateList.get(mPosition).getPath(), true);
                        } else {
                            mIsUpdateSuccess = true;
                            ToastUtils.showToast("上传成功");
                            EventBus.getDefault().post("material", "updateTimeaxis");
                            mMyProgressDialog.dismiss();
                            finish();
                        }

                    }
                });

            }

            @Override
            public void start() {

            }

            @Override
            public void onError(String msg) {
                // mPosition is left unchanged, so pressing confirm again retries this same video.
                mMyProgressDialog.dismiss();
                ToastUtils.showToastOnlyOnce("视频上传失败，请重试~");

            }

            @Override
            public void onProgressChanged(int progress) {

            }
        });

    }


    /**
     * Uploads one image and, from onNext, either starts the next image or ends the run, in the
     * same way as uploadVedio.
     */
    private void update(LocalMedia localMedia) {
        StringHttp.getInstance().uploadAddSyncTopicImg(this, new File(localMedia.getPath()), new HttpSubscriber<String>() {
            @Override
            public void onNext(String data) {
                LogUtils.v("imagePathList", "" + data);


                UploadUtil.ResultBean resultBean = new Gson().fromJson(data, UploadUtil.ResultBean.class);
                // The image is sent to the timeline only when the response parses and carries a
                // file URL; mPosition advances either way.
                if (resultBean != null && resultBean.upload_image_response != null && resultBean.upload_image_response.getFile_url() != null) {


                    toAddTimeAxis(resultBean.upload_image_response.getFile_id(), resultBean.upload_image_response.library_id, resultBean.upload_image_response.getFile_url(), localMedia.getPath());

                }

                mPosition++;
                // Uses the same counter formula as the video chain: the next item's index plus
                // one.
                mMyProgressDialog.setContent("正在上传(" + (mPosition + 1) + "/" + mUpdateList.size() + ")");

                if (mPosition < fileNum) {
                    update(mUpdateList.get(mPosition));
                } else {
                    ToastUtils.showToast("上传成功");
                    EventBus.getDefault().post("material", "updateTimeaxis");
                    // The photo path also posts an empty string on "timeaxisrefresh", which the
                    // video path does not do.
                    EventBus.getDefault().post("", "timeaxisrefresh");
                    mMyProgressDialog.dismiss();
                    mIsUpdateSuccess = true;
                    finish();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LogUtils.e("onError", "onError");
                // mPosition stays on the failed image, so the next confirm press resumes here.
                mMyProgressDialog.dismiss();
                ToastUtils.showToast("抱歉，网络错误");
            }
        }, true);
    }

    /**
     * Builds a one-element JSON list for the image: type 0, file URL as FileUid, local size and
     * name, and file_id wrapped in FileExt JSON. It then sends the list with type "6"; the caller
     * does not wait for the reply.
     */
    private void toAddTimeAxis(String file_id, String library_id, String file_url, String localPath) {

        ArrayList<UpdateTemplateBean> list = new ArrayList<>();

        UpdateTemplateBean image = new UpdateTemplateBean();
        image.FileType = 0;
        image.FileUid = file_url;
        image.Size = FileUtils.getFileSize(localPath);
        image.Content = FileUtils.getFileName(localPath);

        UpdateTemplateBean.FileExt imageAx = new UpdateTemplateBean.FileExt();
        imageAx.file_id = file_id;
        image.FileExt = new Gson().toJson(imageAx);
        list.add(image);


        StringHttp.getInstance().addTimeAxis("6", library_id + "", FileUtils.getFileName(localPath), "", "", new Gson().toJson(list))
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse numberResultBean) {
                        if (numberResultBean != null && numberResultBean.number_result_response != null) {
                            String sync_library_result = numberResultBean.number_result_response.number_result;
                        }
                    }
                });

    }

    /**
     * 素材同步时间轴
     *
     * @param library_id
     * @param file_id
     * @param file_url
     * @param video_url
     * @param duration
     * @param localPath
     */
    private void toAddTimeAxis(String library_id, String file_id, String file_url, String video_url, int duration, String localPath) {

        // Builds the video entry: type 3, video URL as FileUid, and cover URL, duration and
        // file_id in FileExt JSON. It is sent with type "7" under the given library id.
        ArrayList<UpdateTemplateBean> videoList = new ArrayList<>();

        UpdateTemplateBean video = new UpdateTemplateBean();
        video.FileType = 3;
        video.FileUid = video_url;
        video.Size = FileUtils.getFileSize(localPath);
        video.Content = FileUtils.getFileName(localPath);

        UpdateTemplateBean.FileExt videoAx = new UpdateTemplateBean.FileExt();
        videoAx.cover_url = file_url;
        videoAx.duration = duration;
        videoAx.file_id = file_id;
        video.FileExt = new Gson().toJson(videoAx);
        videoList.add(video);

        StringHttp.getInstance().addTimeAxis("7", library_id + "", FileUtils.getFileName(localPath), "", "", new Gson().toJson(videoList))
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse numberResultBean) {

                        if (numberResultBean != null && numberResultBean.number_result_response != null) {
                            String sync_library_result = numberResultBean.number_result_response.number_result;
                        }

                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, which the tvMemory check in getHouseResource
        // relies on.
        unbinder.unbind();

        // Pairs with the register call in onCreate, so no "selectMaterial" events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }
}
