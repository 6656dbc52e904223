package com.renrolix.oldstreet.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrolix.oldstreet.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 视频上传中的等待框，不能被点掉。参数 "gone" 为 1001 时（连续上传几个视频）不显示耐心等待的提示。
 * The screens post the upload's progress under "up_video_progress"; 100 (the cover is up too) closes a
 * single video's box.
 */
public class UpDataDialog extends DialogFragment {

    /** The "gone" value of a batch upload. */
    public static final int GONE_TIP = 1001;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        setCancelable(false);
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "up_video_progress")
    public void progress(Integer progress) {
        // A batch's box stays until the screen closes it after the last video.
        if (progress == 100 && (getArguments() == null || getArguments().getInt("gone") != GONE_TIP)) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_updata, container, false);
        if (getArguments() != null && getArguments().getInt("gone") == GONE_TIP) {
            view.findViewById(R.id.tv_tip).setVisibility(View.GONE);
        }
        return view;
    }

    /** Closes the dialog, also when it was never shown or its screen is gone. */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
