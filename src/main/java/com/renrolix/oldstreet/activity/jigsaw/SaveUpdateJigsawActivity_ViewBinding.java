/*
 * ButterKnife binding for SaveUpdateJigsawActivity. The constructor looks up each required view
 * under the given root, casts it and stores it in the activity's fields. Five clickable views get
 * a debouncing listener that forwards to onViewClicked, and those views are kept so unbind can
 * detach the listeners. unbind clears every field and listener, and a second call throws.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaveUpdateJigsawActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where setting it to null marks the bindings as cleared.
     */
    private SaveUpdateJigsawActivity target;

    /**
     * References kept only so unbind can remove the click listeners from these five views.
     */
    private View tvPicNameView;
    private View tvSaveJigsawView;
    private View tvToJigsawView;
    private View toMeihuaPicView;
    private View tvToShareSquareView;

    @UiThread
    public SaveUpdateJigsawActivity_ViewBinding(SaveUpdateJigsawActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveUpdateJigsawActivity_ViewBinding(final SaveUpdateJigsawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and this description names
        // the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.tv_pic_name, "field 'tvPicName' and method 'onViewClicked'");
        target.tvPicName = Utils.castView(view, R.id.tv_pic_name, "field 'tvPicName'", TextView.class);
        tvPicNameView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession before
        // forwarding to the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_jigsaw, "field 'tvSaveJigsaw' and method 'onViewClicked'");
        target.tvSaveJigsaw = Utils.castView(view, R.id.tv_save_jigsaw, "field 'tvSaveJigsaw'", TextView.class);
        tvSaveJigsawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A plain View field needs no cast, while the other non-clickable fields use the typed
        // lookup.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_jigsaw, "field 'tvToJigsaw' and method 'onViewClicked'");
        target.tvToJigsaw = Utils.castView(view, R.id.tv_to_jigsaw, "field 'tvToJigsaw'", TextView.class);
        tvToJigsawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_meihua_pic, "field 'toMeihuaPic' and method 'onViewClicked'");
        target.toMeihuaPic = Utils.castView(view, R.id.to_meihua_pic, "field 'toMeihuaPic'", TextView.class);
        toMeihuaPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.moreRecyclerview = Utils.findRequiredViewAsType(source, R.id.more_recyclerview, "field 'moreRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_share_square, "field 'tvToShareSquare' and method 'onViewClicked'");
        target.tvToShareSquare = Utils.castView(view, R.id.tv_to_share_square, "field 'tvToShareSquare'", TextView.class);
        tvToShareSquareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveUpdateJigsawActivity target = this.target;
        // Calling unbind twice fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so the activity no longer references the views.
        target.tvPicName = null;
        target.tvSaveJigsaw = null;
        target.view1 = null;
        target.sdvImg = null;
        target.tvToJigsaw = null;
        target.toMeihuaPic = null;
        target.etDesc = null;
        target.moreRecyclerview = null;
        target.tvToShareSquare = null;
        target.loadframe = null;
        target.smartRefresh = null;
        target.myScrollView = null;

        // Removes each listener, whose anonymous class captures the activity, before dropping the
        // stored view reference.
        tvPicNameView.setOnClickListener(null);
        tvPicNameView = null;
        tvSaveJigsawView.setOnClickListener(null);
        tvSaveJigsawView = null;
        tvToJigsawView.setOnClickListener(null);
        tvToJigsawView = null;
        toMeihuaPicView.setOnClickListener(null);
        toMeihuaPicView = null;
        tvToShareSquareView.setOnClickListener(null);
        tvToShareSquareView = null;
    }
}
