/*
 * Shows a side panel listing SectionBean entries at the left edge of an Activity and dims the
 * Activity's window while it is open. The PopupWindow and its views are built lazily by create().
 * Both show() and setTourMapList() call create() on first use, so a list can be set before the
 * panel is ever shown. Dismissal, whether through disMiss() or a touch outside, restores full
 * opacity through the dismiss listener.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.SectionBean;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.customview.TourMapList;
import com.renrolix.oldstreet.widget.inter.OnOperationListener;

import java.util.ArrayList;

public class TourListPopwindow {
    private Context context;
    private PopupWindow popupWindow;
    private View view;
    private ArrayList<SectionBean> lists;
    private TourMapList tourMapList;
    private OnOperationListener onOperationListener;
    private LinearLayout llTourMap;
    private boolean isVisible;
    private Activity activity;

    public TourListPopwindow(Context context, OnOperationListener onOperationListener) {
        this(context, onOperationListener, true);
    }

    public TourListPopwindow(Context context, OnOperationListener onOperationListener, boolean isVisible) {
        this.context = context;
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here; the Activity's window is both the anchor for the popup and the window that gets
        // dimmed.
        activity = (Activity) context;
        this.isVisible = isVisible;
        this.onOperationListener = onOperationListener;
        this.lists = new ArrayList<SectionBean>();

    }

    /**
     * Builds the popup once; calling it again would replace the popup and its views, which is why
     * callers check for null first.
     */
    public void create() {
        // The variable h holds the display width. The panel takes four fifths of it at full
        // height: a 1080 px wide display gives (int)(1080 * 4 / 5) = 864 px.
        int h = UiUtil.getDisplayWidth(context);
        popupWindow = new PopupWindow((int) (h * 4f / 5f),
                ViewGroup.LayoutParams.MATCH_PARENT);
        view = View.inflate(context, R.layout.view_pop_tour_list, null);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        // A non-null background together with outside-touchable and focusable lets a tap outside
        // or the Back key close the popup, which then runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ToastUtils);
        tourMapList = (TourMapList) view.findViewById(R.id.tour_map_list);
        llTourMap = (LinearLayout) view.findViewById(R.id.ll_tour_map);
        // The operation listener is handed to the list only here, once, when the views are built;
        // a null listener leaves the list without one.
        if (onOperationListener != null) {
            tourMapList.setOperationListener(onOperationListener);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBgAlpha(1f);
            }
        });
    }

    /**
     * Does nothing if the popup has never been created.
     */
    public void disMiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public void show() {
        if (popupWindow == null) {
            create();
        }
        // Dims the Activity before showing; the dismiss listener sets alpha back to 1.
        setBgAlpha(0.6f);

        // Anchored to the decor view with LEFT gravity and no offset, so the panel sits against
        // the left edge of the screen.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.LEFT, 0, 0);
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setBgAlpha(float alpha) {
        // Changes the alpha of the whole Activity window, not of the popup; 0 is fully transparent
        // and 1 fully opaque.
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = alpha;
            window.setAttributes(attributes);
        }
    }

    /**
     * 设置资料列表
     *
     * @param lists
     */
    public void setTourMapList(ArrayList<SectionBean> lists) {
        // Creating here guarantees tourMapList exists even if show() has not been called yet.
        if (popupWindow == null) {
            create();
        }
        this.lists = lists;
        // A null list is stored in the field but leaves the list already on screen unchanged.
        if (lists != null) {
            tourMapList.setList(lists);
        }
    }


}
