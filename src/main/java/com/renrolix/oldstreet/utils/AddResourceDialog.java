/*
 * Dialog fragment that offers four choices: take a photo, record a video, pick images or pick
 * videos. Each tap starts the chosen action on the host activity and then closes the dialog. The
 * picker limit comes from the "imgNums" argument, which must be supplied before the view is
 * created. Before the video recorder or the video picker opens, an int is posted on EventBus under
 * the "videoType" tag (2 for recording, 1 for picking). Gallery picks open only after
 * READ_EXTERNAL_STORAGE is granted, and their results return to the activity under CHOOSE_REQUEST
 * for images or 189 for videos.
 */
package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AddResourceDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Maximum number of items the gallery may select; the default of 9 is replaced from the
     * arguments in onCreateView.
     */
    private int imgNums = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        // Registration lasts from creation until onDestroyView, where it is undone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.dimAmount = 0.0f;
        //配合dimAmount为0，背景不变暗
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_add_resource, container, false);
        // getArguments() must not be null here; if the key is absent, getInt returns 0 and that
        // becomes the picker's maximum.
        imgNums = getArguments().getInt("imgNums");
        RelativeLayout rlDialog2 = (RelativeLayout) rootView.findViewById(R.id.rlDialog2);
        RelativeLayout rlDialog4 = (RelativeLayout) rootView.findViewById(R.id.rlDialog4);
        LinearLayout llItem1 = (LinearLayout) rootView.findViewById(R.id.llItem1);
        LinearLayout llItem2 = (LinearLayout) rootView.findViewById(R.id.llItem2);
        LinearLayout llItem3 = (LinearLayout) rootView.findViewById(R.id.llItem3);
        LinearLayout llItem4 = (LinearLayout) rootView.findViewById(R.id.llItem4);
        LinearLayout llItem5 = (LinearLayout) rootView.findViewById(R.id.llItem5);
        LinearLayout llItem6 = (LinearLayout) rootView.findViewById(R.id.llItem6);
        // The layout holds two alternative panels; this dialog always shows rlDialog4 and hides
        // rlDialog2.
        rlDialog4.setVisibility(View.VISIBLE);
        rlDialog2.setVisibility(View.GONE);
        llItem1.setOnClickListener(this);
        llItem2.setOnClickListener(this);
        llItem3.setOnClickListener(this);
        llItem4.setOnClickListener(this);
        llItem5.setOnClickListener(this);
        llItem6.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llItem1 : //拍照
            // llItem5 and llItem6 share their actions with llItem1 and llItem3 by falling through
            // to the same cases.
            case R.id.llItem5 :
                JumperUtils.startCamera(getActivity());
                break;
            case R.id.llItem2 : //拍摄视频
                // Posted before the recorder is launched, so this flow is tagged with 2 while the
                // picking flow below uses 1.
                EventBus.getDefault().post(2, "videoType");
                JumperUtils.toVideoRecord(getActivity());
                break;
            case R.id.llItem3 : //选择图片
            case R.id.llItem6 :
                selectPhoto(1);
                break;
            case R.id.llItem4 : //选择视频
                EventBus.getDefault().post(1, "videoType");
                selectPhoto(2);
                break;
        }
        // Runs after every click, including ids not matched above; selectPhoto captures the
        // activity before this point, so the picker can still open after the dialog has closed.
        dismiss();
    }

    private void selectPhoto(final int type) {
        final Activity activity = getActivity();
        // The permission is requested first; on denial nothing opens, because onDenied does
        // nothing.
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions("android.permission.READ_EXTERNAL_STORAGE")
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (type == 1) {//图片
                    // The selection comes back to the activity under PictureConfig.CHOOSE_REQUEST,
                    // which tells it apart from video picks.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(imgNums)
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
                } else {//视频
                    // Uses the same options as the image picker, but it shows only videos and
                    // returns under request code 189.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofVideo())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(imgNums)
                            .minSelectNum(1)
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                            .forResult(189);
                }

            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
