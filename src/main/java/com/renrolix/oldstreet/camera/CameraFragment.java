/*
 * Runs the photo screen: a CameraSurfaceView preview with buttons for flash, camera switch, filter
 * choice, gallery pick, capture and cancel. A capture goes from CameraController.takePicture to a
 * CameraImgFilterTask that applies the filter chosen in the popup. The task's result is written to
 * the cache directory and opens CameraFilterImageActivity on that file. A gallery pick comes back
 * through the host's forwarded onActivityResult and opens PicturePrettyActivity with type 0. The
 * preview follows the fragment's resume, pause and destroy; the host calls initStatus before
 * removing this fragment, and resumeStatus runs on every view creation.
 */
package com.renrolix.oldstreet.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.CameraFilterPopWindow;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "TAG";
    CameraSurfaceView cameraSv;

    TextView allCancle;
    ImageView allSgd;
    ImageView allSwitch;
    ImageView allControl;
    TextView cameraPhotograph;
    TextView cameraFilter;
    TextView cameraTakeHint;
    RelativeLayout cameraRl;

    private CameraFilterPopWindow cameraFilterPopWindow;
    /**
     * Filter index last picked in the popup, where 0 means no filter. It is read when a capture's
     * bytes arrive, so a photo gets the filter chosen at that moment.
     */
    private int filterType = 0;
    private View view;
    /**
     * Flash mode passed to openSgd; it starts at 1 to match the ic_sgd1 icon and the value
     * initStatus restores.
     */
    private int flashlight = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onCreateView");
        // Inflated with a null parent, so the layout root's own layout parameters are not applied;
        // the view is kept for initView.
        view = inflater.inflate(R.layout.activity_my_camera, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // initView needs the view stored by onCreateView, and initListener needs the fields
        // initView fills, hence this order.
        initView();
        initListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onPause: camera --> onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        cameraSv = (CameraSurfaceView) view.findViewById(R.id.camera_sv);
        allCancle = (TextView) view.findViewById(R.id.all_cancle);
        allSgd = (ImageView) view.findViewById(R.id.all_sgd);
        allSwitch = (ImageView) view.findViewById(R.id.all_switch);
        allControl = (ImageView) view.findViewById(R.id.all_control);
        cameraPhotograph = (TextView) view.findViewById(R.id.camera_photograph);
        cameraFilter = (TextView) view.findViewById(R.id.camera_filter);
        cameraRl = (RelativeLayout) view.findViewById(R.id.camera_rl);
        cameraTakeHint = (TextView) view.findViewById(R.id.camera_take_hint);
        resumeStatus();
    }

    private void initListener() {
        cameraFilter.setOnClickListener(this);
        allControl.setOnClickListener(this);
        cameraPhotograph.setOnClickListener(this);
        allSwitch.setOnClickListener(this);
        allSgd.setOnClickListener(this);
        allCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_cancle:
                //取消按钮
                getActivity().finish();
                break;

            case R.id.all_sgd:
                shanguangdeng();
                // shanguangdeng updates flashlight first, so openSgd receives the new mode: from
                // the start value 1, the first tap sends 0.
                cameraSv.openSgd(flashlight);
                break;

            case R.id.all_switch:
                //需要判断一下当前前后状态，切换后为前置摄像头时闪光灯隐藏
                if (CameraController.getInstance().getCameraReverse() == 0) {
                    allSgd.setVisibility(View.GONE);
                } else {
                    allSgd.setVisibility(View.VISIBLE);
                }
                //切换摄像
                cameraSv.reverseCamera();
                break;

            case R.id.all_control:
                //拍照按钮，需要将图片传递过去
                startTakePhoto();
                break;

            case R.id.camera_filter:
                // The popup is created on first use and reused afterwards; it reports picks
                // through onOperationAdapter.
                if (cameraFilterPopWindow == null) {
                    cameraFilterPopWindow = new CameraFilterPopWindow(getContext(), onOperationAdapter);
                }
                cameraFilterPopWindow.show();
                break;

            case R.id.camera_photograph:
                //打开相册
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                // Only the popup's highlighted entry returns to 0 here; filterType and the preview
                // filter are not changed by this step.
                if (cameraFilterPopWindow!=null){
                    cameraFilterPopWindow.changeFilter(0);
                }
                break;
        }
    }

    /**
     * Handles a filter pick: 0 clears the preview filter, any other index is applied by position,
     * and the index is kept in filterType for later captures.
     */
    OnOperationAdapter onOperationAdapter = new OnOperationAdapter() {
        @Override
        public void onTabClick(int position) {
            super.onTabClick(position);
            Log.e(TAG, "onTabClick: type -->" + position);
            filterType = position;
            if (position == 0) {
                cameraSv.changeNoneFilter();
            } else {
                cameraSv.changeInnerFilter(position);
            }
            if (cameraFilterPopWindow != null) {
                cameraFilterPopWindow.changeFilter(position);
            }
        }
    };

    // 依次切换闪光灯模式 1 -> 0 -> 2 -> 1，并更新图标
    private void shanguangdeng() {
        switch (flashlight) {
            case 0:
                flashlight = 2;
                allSgd.setImageResource(R.drawable.ic_sgd2);
                break;
            case 1:
                flashlight = 0;
                allSgd.setImageResource(R.drawable.ic_sgd0);
                break;
            case 2:
                flashlight = 1;
                allSgd.setImageResource(R.drawable.ic_sgd1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data or with another request code are ignored; with maxSelectNum 1 only
        // the first entry is used, and an empty list opens nothing.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                /**
                 * 把选中的图片的地址传到美化界面
                 */
                Intent intent = new Intent(getContext(), PicturePrettyActivity.class);
                Bundle bundle = new Bundle();
                // type 0 marks a gallery file, while CameraFilterImageActivity sends type 1 for a
                // captured one.
                bundle.putInt("type", 0);
                bundle.putString("path", selectList.get(0).getPath());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    private void startTakePhoto() {
        // The listener gets the captured bytes and the camera facing; both go to the filter task
        // together with ToneCurve and filterType.
        CameraController.getInstance().takePicture(new CameraController.CameraTakePicListener() {
            @Override
            public void takePhoto(byte[] data, int cameraFacing) {
                Log.e(TAG, "getImageFilter: filterdex-->0-->" + filterType);
                new CameraImgFilterTask(getContext(), FilterManager.FilterType.ToneCurve, filterType, data, cameraFacing) {
                    @Override
                    protected void onPostExecute(byte[] bytes) {
                        super.onPostExecute(bytes);
                        // The screen was left while the photo was filtered: nothing is left to open it from.
                        if (getContext() == null) {
                            return;
                        }
                        /**
                         * 判断一下图片大小，小于1000KB才写入文件，通过Intent传递文件路径
                         */
                        if (bytes != null && bytes.length / 1024 < 1000) {
                            Log.e(TAG, "onPictureTaken: after--->" + bytes.length / 1024 + "KB");
                            if (cameraFilterPopWindow != null) {
                                cameraFilterPopWindow.changeFilter(0);
                            }
                            // Named by the current millisecond in the app cache directory;
                            // CameraFilterImageActivity decodes this path and shows it turned 90
                            // degrees.
                            File file = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
                            try {
                                FileOutputStream outputStream = new FileOutputStream(file);
                                outputStream.write(bytes);
                                // The stream is closed before the next screen starts, so the file
                                // is complete when it is read. If writing throws, the trace is
                                // printed and no screen opens.
                                outputStream.close();
                                Intent intent = new Intent(getContext(), CameraFilterImageActivity.class);
                                intent.putExtra("path", file.getAbsolutePath());
                                startActivity(intent);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (bytes != null) {
                            // A larger result only toasts its size in KB, e.g. 1,536,000 bytes
                            // shows 1500; a null result does nothing.
                            ToastUtils.showToast(bytes.length / 1024 + "");
                        }
                    }
                }.execute();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the preview; onPause forwards the pause before the fragment's own
        // pause.
        cameraSv.onResume();
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause: camera --> pause");
        cameraSv.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onPause: camera --> onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onPause: camera --> onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onPause: camera --> onDestroy");
        if (cameraFilterPopWindow != null) {
            cameraFilterPopWindow = null;
        }
        // The popup reference is dropped and the preview is destroyed before the fragment itself.
        cameraSv.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onPause: camera --> onDetach");
        super.onDetach();
    }

    /**
     * Called by the host before this fragment is removed for video: the field, the icon and the
     * controller are all set back to mode 1.
     */
    public void initStatus() {
        flashlight = 1;
        allSgd.setImageResource(R.drawable.ic_sgd1);
        //也要更新摄像头
        CameraController.getInstance().openSgd(1);
    }

    public void resumeStatus() {
        // Runs from initView on each view creation, so a re-added fragment shows the flash button
        // only when getCameraReverse is 0.
        if (CameraController.getInstance().getCameraReverse() == 0) {
            allSgd.setVisibility(View.VISIBLE);
        } else {
            allSgd.setVisibility(View.GONE);
        }
    }
}
