/*
 * Shows a full-screen, untitled dialog built from layoutId and closes it on any tap on its root
 * view; subclasses change only the layout by overriding layoutId.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrolix.oldstreet.R;

/**
 * 结伴详情网页要求显示的小蒙版（showjiebanShadow 1）：盖住页面下部，点一下关闭。
 */
public class H5Dialog extends DialogFragment {

    /** The layout of the mask. */
    protected int layoutId() {
        return R.layout.dialog_h5_shadow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog and its view exist, so the no-title
        // style and the FullScreenDialog theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host has saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
