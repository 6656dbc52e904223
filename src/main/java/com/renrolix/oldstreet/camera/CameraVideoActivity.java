/*
 * Hosts one screen with a photo mode and a video mode that share a single layout, switched by
 * showing or hiding view groups in setVisible according to currentCamera. In photo mode the
 * capture button takes a picture through CameraController. The picture is run through a filter
 * task using the filter index last chosen in the filter popup, written to the cache directory, and
 * CameraFilterImageActivity is opened with the file path. A gallery button instead picks one
 * existing image and forwards its path to PicturePrettyActivity. The preview surface follows the
 * activity lifecycle, and each filter choice updates both the live preview and the popup's
 * selection.
 */
package com.renrolix.oldstreet.camera;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.lib.mycamera.camera.CameraController;
import com.renrolix.lib.mycamera.widget.CameraSurfaceView;
import com.renrolix.lib.myphoto.filter.FilterManager;
import com.renrolix.lib.myphoto.widget.CameraImgFilterTask;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.CameraFilterPopWindow;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraVideoActivity extends SayActivity implements View.OnClickListener {
    private static final String TAG = "TAG";
    @BindView(R.id.camera_photograph)
    TextView cameraPhotograph;
    @BindView(R.id.camera_filter)
    TextView cameraFilter;
    @BindView(R.id.camera_take_shape)
    LinearLayout cameraTakeShape;
    @BindView(R.id.camera_chose)
    LinearLayout cameraChose;
    @BindView(R.id.video_chose)
    LinearLayout videoChose;
    @BindView(R.id.all_switch)
    ImageView allSwitch;
    @BindView(R.id.all_control)
    ImageView allControl;
    @BindView(R.id.video_pb)
    ProgressBar videoPb;
    @BindView(R.id.video_sv)
    SurfaceView videoSv;
    @BindView(R.id.all_cancle)
    TextView allCancle;
    @BindView(R.id.video_ok)
    ImageView videoOk;
    @BindView(R.id.video_hint)
    TextView videoHint;
    @BindView(R.id.all_sgd)
    ImageView allSgd;
    @BindView(R.id.video_time)
    Chronometer videoTime;
    @BindView(R.id.camera_sv)
    CameraSurfaceView cameraSv;
    @BindView(R.id.video_ll_pb)
    LinearLayout videoLlPb;
    @BindView(R.id.camera_take_hint)
    TextView cameraTakeHint;
    @BindView(R.id.video_take_hint)
    TextView videoTakeHint;
    @BindView(R.id.camera_rl)
    RelativeLayout cameraRl;
    @BindView(R.id.video_take_shape)
    LinearLayout videoTakeShape;

    /**
     * Created on the first filter click and reused after that, so its selection state survives
     * between openings.
     */
    private CameraFilterPopWindow cameraFilterPopWindow;
    /**
     * True means photo mode and false means video mode. Both setVisible and the capture button
     * read it, and the screen starts in photo mode.
     */
    private boolean currentCamera = true;
    /**
     * Filter index chosen in the popup, where 0 means no filter. It is read at capture time so
     * that the saved photo matches the filter shown in the preview.
     */
    private int filterType = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_camera_video);

        // Applies the photo-mode layout at start, because currentCamera starts true and onClick
        // only calls setVisible when the mode actually changes.
        setVisible();

        cameraChose.setOnClickListener(this);
        videoChose.setOnClickListener(this);
        cameraFilter.setOnClickListener(this);
        allControl.setOnClickListener(this);
        cameraPhotograph.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_chose:
                // The mode buttons only re-lay out the screen when the mode changes, so repeated
                // taps on the mode already active do nothing.
                if (!currentCamera) {
                    currentCamera = true;
                    setVisible();
                }
                break;
            case R.id.video_chose:
                if (currentCamera) {
                    currentCamera = false;
                    setVisible();
                }
                break;
            case R.id.camera_filter:
                if (cameraFilterPopWindow == null) {
                    cameraFilterPopWindow = new CameraFilterPopWindow(CameraVideoActivity.this, onOperationAdapter);
                }
                cameraFilterPopWindow.show();
                break;
            case R.id.all_control:
                // The capture button only acts in photo mode; in video mode a tap does nothing
                // here.
                if (currentCamera) {
                    startTakePhoto();
                }
                break;
            case R.id.camera_photograph:
                // Opens the gallery picker limited to one image. The choice comes back through
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing opens when data is null. Only the first selected item is used, and it is
        // forwarded with type 0 and its path.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                Intent intent = new Intent(CameraVideoActivity.this, PicturePrettyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("path", result.get(0).getPath());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    //拍摄
    private void startTakePhoto() {
        //拍照回调
        CameraController.getInstance().takePicture(new CameraController.CameraTakePicListener() {
            @Override
            public void takePhoto(byte[] data, int mCameraIndex) {
                Log.e(TAG, "getImageFilter: filterdex-->" + 0 + "-->" + filterType);

                // Passes the captured bytes, the camera index, the ToneCurve filter family and the
                // current filterType to the filter task. The filtered bytes come back in
                // onPostExecute.
                new CameraImgFilterTask(CameraVideoActivity.this, FilterManager.FilterType.ToneCurve, filterType, data, mCameraIndex) {
                    @Override
                    protected void onPostExecute(byte[] bytes) {
                        super.onPostExecute(bytes);

                        // Only results under 1000 KB, counted by integer division, are saved. For
                        // example, 1,200,000 bytes gives 1171 KB, so nothing is written and a
                        // toast shows 1171 instead. A null result does nothing at all.
                        if (bytes != null && bytes.length / 1024 < 1000) {
                            Log.e(TAG, "onPictureTaken: after--->" + bytes.length / 1024 + "KB");
                            // Naming the file by the current time in milliseconds gives each
                            // capture its own file in the cache directory.
                            File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                            try {
                                FileOutputStream outputStream = new FileOutputStream(file);
                                outputStream.write(bytes);
                                outputStream.close();
                                Intent mainIntent = new Intent(CameraVideoActivity.this, CameraFilterImageActivity.class);//将滤镜处理后的数据写入文件，通过intent传递文件路径
                                mainIntent.putExtra("path", file.getAbsolutePath());
                                startActivity(mainIntent);
                            } catch (IOException e) {
                                // If writing fails, the trace is printed and no screen is opened.
                                e.printStackTrace();
                            }
                        } else if (bytes != null) {
                            ToastUtils.showToast("" + bytes.length / 1024);
                        }

                    }
                }.execute();

            }
        });
    }

    private void setVisible() {
        // Shows either the photo set of views or the video set and hides the other, so only one of
        // the two surfaces is visible at a time.
        if (currentCamera) {
            videoSv.setVisibility(View.GONE);
            videoOk.setVisibility(View.GONE);
            videoLlPb.setVisibility(View.GONE);
            videoTakeShape.setVisibility(View.GONE);
            cameraTakeShape.setVisibility(View.VISIBLE);
            cameraRl.setVisibility(View.VISIBLE);
            cameraSv.setVisibility(View.VISIBLE);
        } else {
            videoSv.setVisibility(View.VISIBLE);
            videoOk.setVisibility(View.VISIBLE);
            videoLlPb.setVisibility(View.VISIBLE);
            videoTakeShape.setVisibility(View.VISIBLE);
            cameraTakeShape.setVisibility(View.GONE);
            cameraRl.setVisibility(View.GONE);
            cameraSv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview resumes after the activity does, and pauses and is destroyed before the
        // activity does, so the camera surface runs only while the screen is in the foreground.
        cameraSv.onResume();
    }

    @Override
    protected void onPause() {
        cameraSv.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        cameraSv.onDestroy();
        super.onDestroy();
    }

    OnOperationAdapter onOperationAdapter = new OnOperationAdapter() { // 滤镜监听事件

        @Override
        public void onTabClick(int type) {
            super.onTabClick(type);

            Log.e("TAG", "onTabClick: type -->" + type);
            // Stored for the next capture so the saved photo uses the same filter as the preview.
            filterType = type;
            // Type 0 clears the preview filter; any other type is handed to the surface view as a
            // built-in filter index.
            if (type == 0) {
                cameraSv.changeNoneFilter();
            } else {
                cameraSv.changeInnerFilter(type);
            }

            // Keeps the popup's highlighted filter in step with the choice. The null check covers
            // calls made before the popup exists.
            if (cameraFilterPopWindow != null) {
                cameraFilterPopWindow.changeFilter(type);
            }
        }
    };
}
