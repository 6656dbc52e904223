/*
 * Connects a ChangeMemoryBookCoverActivity to the views of its layout. The constructor looks up 28
 * views by id under a root view and stores each one in a field of the activity. It also attaches a
 * debouncing click listener to 13 of those views, and every listener forwards the click to the
 * activity's single onViewClicked method. The 13 clickable views are also kept in this object so
 * that unbind can detach their listeners later. Calls must come in a fixed order: construct the
 * binding once the layout is in place, then call unbind exactly once. After unbind the activity's
 * view fields are null, and a second unbind throws.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.CoverChangeLayout;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class ChangeMemoryBookCoverActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private ChangeMemoryBookCoverActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove the listener
     * without looking the view up again. Views that are bound only as fields have no entry here.
     */
    private View tvBackBound;
    private View tvConfirmBound;
    private View llItemModelBound;
    private View llItemImgBound;
    private View llItemAuthorBound;
    private View ivGoneStartBound;
    private View ivBackModelBound;
    private View ivGoneModelBound;
    private View ivBackImgBound;
    private View ivGoneImgBound;
    private View tvUploadImgBound;
    private View ivBackAuthorBound;
    private View ivGoneAuthorBound;

    /**
     * Binds against the window's decor view, so each id is searched across the whole window. The
     * activity's content view must already be set, or the first required lookup throws.
     */
    @UiThread
    public ChangeMemoryBookCoverActivity_ViewBinding(ChangeMemoryBookCoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view under source, assigns it to the activity and wires its click handling. A
     * missing id makes findRequiredView throw IllegalStateException, and the message contains the
     * quoted description. A view of another class makes castView throw instead. In either case
     * binding stops partway, and the fields assigned before the failure stay set.
     */
    @UiThread
    public ChangeMemoryBookCoverActivity_ViewBinding(final ChangeMemoryBookCoverActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same object goes to the activity field, to the
        // Bound field and to the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackBound = view;
        // DebouncingOnClickListener drops further clicks on debounced views until the main thread
        // runs the reset it posts after a click, so a fast double tap reaches onViewClicked once.
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All 13 listeners call this same method with the clicked view, so the activity
                // must tell them apart by view id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        tvConfirmBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views are assigned with a type check but get no listener, so they need no Bound
        // field and unbind only nulls them.
        target.mSdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'mSdvCover'", SimpleDraweeView.class);
        target.mJmlayout = Utils.findRequiredViewAsType(source, R.id.Jl_cover, "field 'mJmlayout'", CoverChangeLayout.class);
        target.mLlCoverStart = Utils.findRequiredViewAsType(source, R.id.ll_cover_start, "field 'mLlCoverStart'", LinearLayout.class);
        // The item rows are clickable and follow the same find, cast, store and listen steps as
        // the two title buttons.
        view = Utils.findRequiredView(source, R.id.ll_item_model, "field 'mLlItemModel' and method 'onViewClicked'");
        target.mLlItemModel = Utils.castView(view, R.id.ll_item_model, "field 'mLlItemModel'", LinearLayout.class);
        llItemModelBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLlBottomStart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_start, "field 'mLlBottomStart'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_item_img, "field 'mLlItemImg' and method 'onViewClicked'");
        target.mLlItemImg = Utils.castView(view, R.id.ll_item_img, "field 'mLlItemImg'", LinearLayout.class);
        llItemImgBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_author, "field 'mLlItemAuthor' and method 'onViewClicked'");
        target.mLlItemAuthor = Utils.castView(view, R.id.ll_item_author, "field 'mLlItemAuthor'", LinearLayout.class);
        llItemAuthorBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each lookup is independent, so the order of these blocks does not change the result. It
        // only decides which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.iv_gone_start, "field 'mIvGoneStart' and method 'onViewClicked'");
        target.mIvGoneStart = Utils.castView(view, R.id.iv_gone_start, "field 'mIvGoneStart'", ImageView.class);
        ivGoneStartBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Model section: its two containers are plain fields, while its back and hide icons get
        // click listeners.
        target.mLlCoverModel = Utils.findRequiredViewAsType(source, R.id.ll_cover_model, "field 'mLlCoverModel'", LinearLayout.class);
        target.mLlBottomModel = Utils.findRequiredViewAsType(source, R.id.ll_bottom_model, "field 'mLlBottomModel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back_model, "field 'mIvBackModel' and method 'onViewClicked'");
        target.mIvBackModel = Utils.castView(view, R.id.iv_back_model, "field 'mIvBackModel'", ImageView.class);
        ivBackModelBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gone_model, "field 'mIvGoneModel' and method 'onViewClicked'");
        target.mIvGoneModel = Utils.castView(view, R.id.iv_gone_model, "field 'mIvGoneModel'", ImageView.class);
        ivGoneModelBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The list views are bound as plain fields; anything they need besides the view reference
        // comes from the activity itself.
        target.mRvModel = Utils.findRequiredViewAsType(source, R.id.recyclerview_model, "field 'mRvModel'", RecyclerView.class);
        // The image section repeats the model section's pattern and adds the clickable upload
        // button.
        target.mLlCoverImg = Utils.findRequiredViewAsType(source, R.id.ll_cover_img, "field 'mLlCoverImg'", LinearLayout.class);
        target.mLlBottomImg = Utils.findRequiredViewAsType(source, R.id.ll_bottom_img, "field 'mLlBottomImg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back_img, "field 'mIvBackImg' and method 'onViewClicked'");
        target.mIvBackImg = Utils.castView(view, R.id.iv_back_img, "field 'mIvBackImg'", ImageView.class);
        ivBackImgBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gone_img, "field 'mIvGoneImg' and method 'onViewClicked'");
        target.mIvGoneImg = Utils.castView(view, R.id.iv_gone_img, "field 'mIvGoneImg'", ImageView.class);
        ivGoneImgBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRvImg = Utils.findRequiredViewAsType(source, R.id.recyclerview_img, "field 'mRvImg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload_img, "field 'mTvUploadImg' and method 'onViewClicked'");
        target.mTvUploadImg = Utils.castView(view, R.id.tv_upload_img, "field 'mTvUploadImg'", TextView.class);
        tvUploadImgBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The author section repeats the same pattern: two containers as plain fields, then two
        // clickable icons.
        target.mLlCoverAuthor = Utils.findRequiredViewAsType(source, R.id.ll_cover_author, "field 'mLlCoverAuthor'", LinearLayout.class);
        target.mLlBottomAuthor = Utils.findRequiredViewAsType(source, R.id.ll_bottom_author, "field 'mLlBottomAuthor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back_author, "field 'mIvBackAuthor' and method 'onViewClicked'");
        target.mIvBackAuthor = Utils.castView(view, R.id.iv_back_author, "field 'mIvBackAuthor'", ImageView.class);
        ivBackAuthorBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gone_author, "field 'mIvGoneAuthor' and method 'onViewClicked'");
        target.mIvGoneAuthor = Utils.castView(view, R.id.iv_gone_author, "field 'mIvGoneAuthor'", ImageView.class);
        ivGoneAuthorBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two text inputs and the loading view close the lookups and are plain fields without
        // listeners.
        target.mEtBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'mEtBookName'", EditText.class);
        target.mEtAuthor = Utils.findRequiredViewAsType(source, R.id.et_author_name, "field 'mEtAuthor'", EditText.class);
        target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
    }

    /**
     * Undoes the constructor in three steps: it clears target, then the activity's 28 view fields,
     * then the 13 listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChangeMemoryBookCoverActivity target = this.target;
        // target is cleared just below, so a second call finds it null and throws instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds its views, and any code that reads these fields
        // after unbind gets null.
        target.mTvBack = null;
        target.mTvConfirm = null;
        target.mSdvCover = null;
        target.mJmlayout = null;
        target.mLlCoverStart = null;
        target.mLlItemModel = null;
        target.mLlBottomStart = null;
        target.mLlItemImg = null;
        target.mLlItemAuthor = null;
        target.mIvGoneStart = null;
        target.mLlCoverModel = null;
        target.mLlBottomModel = null;
        target.mIvBackModel = null;
        target.mIvGoneModel = null;
        target.mRvModel = null;
        target.mLlCoverImg = null;
        target.mLlBottomImg = null;
        target.mIvBackImg = null;
        target.mIvGoneImg = null;
        target.mRvImg = null;
        target.mTvUploadImg = null;
        target.mLlCoverAuthor = null;
        target.mLlBottomAuthor = null;
        target.mIvBackAuthor = null;
        target.mIvGoneAuthor = null;
        target.mEtBookName = null;
        target.mEtAuthor = null;
        target.mLoadingFv = null;

        // Removing each listener drops the anonymous object that captured the activity. The view
        // reference is then released as well.
        tvBackBound.setOnClickListener(null);
        tvBackBound = null;
        tvConfirmBound.setOnClickListener(null);
        tvConfirmBound = null;
        llItemModelBound.setOnClickListener(null);
        llItemModelBound = null;
        llItemImgBound.setOnClickListener(null);
        llItemImgBound = null;
        llItemAuthorBound.setOnClickListener(null);
        llItemAuthorBound = null;
        ivGoneStartBound.setOnClickListener(null);
        ivGoneStartBound = null;
        ivBackModelBound.setOnClickListener(null);
        ivBackModelBound = null;
        ivGoneModelBound.setOnClickListener(null);
        ivGoneModelBound = null;
        ivBackImgBound.setOnClickListener(null);
        ivBackImgBound = null;
        ivGoneImgBound.setOnClickListener(null);
        ivGoneImgBound = null;
        tvUploadImgBound.setOnClickListener(null);
        tvUploadImgBound = null;
        ivBackAuthorBound.setOnClickListener(null);
        ivBackAuthorBound = null;
        ivGoneAuthorBound.setOnClickListener(null);
        ivGoneAuthorBound = null;
    }
}
