/*
 * Connects EvaluateActivity to its layout. The constructor looks up nine views by id into the
 * activity's fields and gives imageBack, tvComment and llShowName debouncing click listeners that
 * all forward to onClick; unbind undoes both. The one-argument constructor searches from the
 * window's decor view, so the layout has to be set before binding or the required lookups fail.
 * The ids and field names here must match the @BindView and @OnClick annotations on the activity.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses this to detect a second call.
     */
    private EvaluateActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296752;
    private View view2131297975;
    private View view2131297091;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type.
        target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.imageShowName = Utils.findRequiredViewAsType(source, R.id.imageShowName, "field 'imageShowName'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvHine = Utils.findRequiredViewAsType(source, R.id.tvHine, "field 'tvHine'", TextView.class);
        target.tvTextHint = Utils.findRequiredViewAsType(source, R.id.tvTextHint, "field 'tvTextHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
        view2131296752 = view;
        // DebouncingOnClickListener ignores a click that comes right after one it has just passed
        // on, so a quick double tap on tvComment does not start two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvComment, "method 'onClick'");
        view2131297975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShowName, "method 'onClick'");
        view2131297091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the view fields and detaches the listeners; the target is cleared first, so a second
     * call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        EvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSimpleDraweeView = null;
        target.tvName = null;
        target.tvType = null;
        target.mEditText = null;
        target.tvNum = null;
        target.imageShowName = null;
        target.mRecyclerView = null;
        target.tvHine = null;
        target.tvTextHint = null;

        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131297975.setOnClickListener(null);
        view2131297975 = null;
        view2131297091.setOnClickListener(null);
        view2131297091 = null;
    }
}
