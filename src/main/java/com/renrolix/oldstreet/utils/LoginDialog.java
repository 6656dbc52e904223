/*
 * A DialogFragment that shows a waiting layout and cannot be dismissed by the user, so the code
 * that opened it must close it.
 */
package com.renrolix.oldstreet.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

/**
 * 正在登录（或上传）时的等待框；文字可由参数 "hint" 给出，不能被点掉。
 */
public class LoginDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style and cancelability are set in onCreate, before the dialog itself is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        // Without a "hint" argument, the layout's own text stays.
        if (getArguments() != null && getArguments().getString("hint") != null) {
            tvHint.setText(getArguments().getString("hint"));
        }
        return view;
    }

    /** Closes the dialog, also when it was never shown or its screen is gone. */
    @Override
    public void dismiss() {
        // getFragmentManager is null when the fragment is not attached, so the call is skipped;
        // dismissAllowingStateLoss avoids the exception that follows once state has been saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
