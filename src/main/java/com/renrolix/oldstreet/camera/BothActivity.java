/*
 * Hosts the photo and video screens in one full-screen activity, showing one fragment at a time in
 * R.id.container. Taps on the two chooser views go through onClick, which throttles them with
 * isFastClick and refuses to leave video while it records. It then resets the fragment being left
 * through its initStatus and swaps fragments with getFragment, using the factory tags "camera" and
 * "video". current and currentFragment track what is shown, and currentFragment also receives
 * forwarded activity results. A true "close" event finishes the screen, and onDestroy empties the
 * factory's map.
 */
package com.renrolix.oldstreet.camera;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renrolix.lib.mycamera.camera.CameraController;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class BothActivity extends SayActivity implements View.OnClickListener {
    private static final int CAMERA = 0;
    private static final int VIDEO = 1;
    private FragmentManager manager;
    private FragmentFactory factory;
    private LinearLayout cameraTakeShape;
    private LinearLayout videoTakeShape;
    /**
     * Starts as CAMERA because initUI shows the "camera" fragment first; onClick compares against
     * it, so tapping the mode already shown does nothing.
     */
    private int current = CAMERA;
    /**
     * Static, so it is shared by every instance; isFastClick updates it only for accepted taps.
     */
    public static long LAST_CLOCK_TIME = 0;

    /**
     * 当前选中的是那一个Fragment
     */
    private Fragment currentFragment = null;

    /**
     * 没有标题，没有电量条
     */
    @Override
    protected void initUI() {
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_both);
        // initView runs before the take-shape bars' visibility is set below, because it fills
        // those fields.
        initView();
        //先获取fragment工厂，然后直接显示一个调用getFragment方法
        factory = FragmentFactory.getInstance();
        manager = getSupportFragmentManager();
        getFragment("camera");
        cameraTakeShape.setVisibility(View.VISIBLE);
        videoTakeShape.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        LinearLayout cameraShape = (LinearLayout) findViewById(R.id.camera_chose);
        LinearLayout videoShape = (LinearLayout) findViewById(R.id.video_chose);
        cameraTakeShape = (LinearLayout) findViewById(R.id.camera_take_shape);
        videoTakeShape = (LinearLayout) findViewById(R.id.video_take_shape);
        cameraShape.setOnClickListener(this);
        videoShape.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Worked case: an accepted tap at 5000 ms stores 5000. A tap at 5600 gives 600 < 1000 and
        // is rejected without updating the stamp, so the next tap passes only from 6000 ms.
        if (isFastClick(1000)) {
            ToastUtils.showToast("切换过快");
            return;
        }
        switch (v.getId()) {
            case R.id.camera_chose:
                if (current != CAMERA) {
                    // Leaving video is refused while the factory's video fragment reports that it
                    // is recording.
                    if (factory != null && factory.getFragment("video") != null && factory.getFragment("video") instanceof VideoCopyFragment && ((VideoCopyFragment) factory.getFragment("video")).isRecording()) {
                        ToastUtils.showToast("视频录制过程中不允许切换");
                        return;
                    }
                    // The video fragment is reset before it is removed, so it looks freshly opened
                    // when shown again.
                    initVideoFragment();
                    cameraTakeShape.setVisibility(View.VISIBLE);
                    videoTakeShape.setVisibility(View.GONE);
                    getFragment("camera");
                    current = CAMERA;
                }
                break;
            case R.id.video_chose:
                if (current != VIDEO) {
                    // Sets the camera fragment's flash back to mode 1 before it is removed.
                    initCameraFragment();
                    getFragment("video");
                    cameraTakeShape.setVisibility(View.GONE);
                    videoTakeShape.setVisibility(View.VISIBLE);
                    current = VIDEO;
                }
                break;
        }
    }

    /**
     * 从视频切换回拍照时恢复视频界面的状态，就和开始打开时候一样
     */
    private void initVideoFragment() {
        if (factory != null && factory.getFragment("video") != null && factory.getFragment("video") instanceof VideoCopyFragment) {
            ((VideoCopyFragment) factory.getFragment("video")).initStatus();
        }
    }

    private void initCameraFragment() {
        if (factory != null && factory.getFragment("camera") != null && factory.getFragment("camera") instanceof CameraFragment) {
            ((CameraFragment) factory.getFragment("camera")).initStatus();
        }
    }

    private FragmentTransaction transaction;

    /**
     * Fragment的切换
     *
     * @param tag 标志
     */
    private void getFragment(String tag) {
        //开启事物，因为涉及到添加fragment和移除fragment
        transaction = manager.beginTransaction();
        //从工厂中获取对应的fragment
        Fragment fragment = factory.getFragment(tag);
        // 移除当前显示的fragment
        if (currentFragment != null)
            transaction.remove(currentFragment);
        // One commit both removes the shown fragment and adds the new one, so the container holds
        // one at a time; on the first call currentFragment is null and only the add happens.
        transaction.add(R.id.container, fragment);
        currentFragment = fragment;
        //最后提交
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // instanceof is false for null, so nothing is forwarded before a fragment is shown;
            // exceptions from the fragment's handler are logged rather than thrown.
            if (currentFragment instanceof CameraFragment) {
                ((CameraFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
            } else if (currentFragment instanceof VideoCopyFragment) {
                ((VideoCopyFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Log.e("TAG", "onActivityResult: -->"+e.getMessage() );
        }
    }

    /**
     * Returns true when less than timeInterval ms have passed since the last accepted tap; the
     * first call compares against 0 and passes.
     */
    public static synchronized boolean isFastClick(int timeInterval) {
        long time = System.currentTimeMillis();
        if (time - LAST_CLOCK_TIME < timeInterval) {
            return true;
        }
        LAST_CLOCK_TIME = time;
        return false;
    }

    @Override
    protected void onDestroy() {
        // 清空map
        if (factory != null)
            factory.emptyMap();
        CameraController.getInstance().setsInstance();
        super.onDestroy();
    }

    /**
     * Receives the boolean posted under the "close" tag; CameraFilterImageActivity posts true
     * after saving, so this host finishes too.
     */
    @Subscriber(tag = "close")
    public void isClose(boolean b){
        if (b){
            finish();
        }
    }
}
