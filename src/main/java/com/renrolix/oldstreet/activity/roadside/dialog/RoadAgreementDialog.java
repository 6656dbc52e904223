/*
 * Shows the agreement page in a full-screen dialog without a title. The page is loaded from
 * SellHttp.URL_AGREEMENT every time the dialog's view is created.
 */
package com.renrolix.oldstreet.activity.roadside.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.http.SellHttp;

/**
 * 发布路边的协议：协议页在网页里打开，点关闭收起。
 */
public class RoadAgreementDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_road_agreement, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webview);
        webView.loadUrl(SellHttp.URL_AGREEMENT);
        view.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss keeps the dismiss from failing when tapped after the host
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
