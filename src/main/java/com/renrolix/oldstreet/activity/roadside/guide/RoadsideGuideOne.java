/*
 * Base class of the three release guide overlays. Each overlay shows hint() in a full-screen
 * dialog that only a tap can close. On that tap it posts nextStep() to EventBus under the tag
 * "release_show_hint". Subclasses change only these two methods, so One posts 2, Two posts 3 and
 * Three posts nothing.
 */
package com.renrolix.oldstreet.activity.roadside.guide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

import org.simple.eventbus.EventBus;

/**
 * 发布路边的引导第一步：提示填写标题和文字。点一下关闭，并让发布页显示第二步（"release_show_hint" 2）。
 */
public class RoadsideGuideOne extends DialogFragment {

    /** The step that a tap on this guide asks the release screen to show; 0 shows none. */
    protected int nextStep() {
        return 2;
    }

    protected String hint() {
        return "点这里添加标题，写下路边的故事";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
        // Back and outside touches cannot close the guide; the tap handler below is the only way
        // out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_roadside_guide, container, false);
        ((TextView) view.findViewById(R.id.tvGuide)).setText(hint());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide closes before the next step is asked for, so two overlays are never
                // open together.
                dismissAllowingStateLoss();
                // A step of 0 or less posts nothing, which ends the chain.
                if (nextStep() > 0) {
                    EventBus.getDefault().post(nextStep(), "release_show_hint");
                }
            }
        });
        return view;
    }
}
