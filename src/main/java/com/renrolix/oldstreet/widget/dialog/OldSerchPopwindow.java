/*
 * Shows a drop-down popup under an anchor view that fills the rest of the screen with a grid of
 * search text items. The setData overloads store the items and a latitude/longitude, and show
 * builds the window on its first call only, so items must be set before that. Tapping an item
 * opens SearchProvincesActivity with the item text and the stored coordinates, then dismisses the
 * popup. Every dismissal calls the listener's onUserClick.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.SearchProvincesActivity;
import com.renrolix.oldstreet.adapter.SearchOldAdapter;
import com.renrolix.oldstreet.model.SearchMsgBean;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.view.MyGridView;
import com.renrolix.oldstreet.widget.inter.OnOperationListener;

import java.util.List;

public class OldSerchPopwindow {

    private PopupWindow popupWindow;
    private Context context;
    private Activity activity;
    private View achor;
    private OnOperationListener onOperationListener;
    private View view;
    private MyGridView gridView;

    /**
     * Both are 0 until setData(double, double) is called; they are read when an item is tapped,
     * not when the popup is built.
     */
    double lat, lon;
    private List<SearchMsgBean.GetLaojieSearchPageResponseBean.OnlytextListBean.OnlytextBean> onlytext;

    public OldSerchPopwindow(Context context, View achor, OnOperationListener onOperationListener) {
        this.context = context;
        // Throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
        this.achor = achor;
        this.onOperationListener = onOperationListener;
    }

    public void create() {
        int heightPixels = UiUtil.getScreenHeight(context);
        int[] location = new int[2];
        achor.getLocationOnScreen(location);
        // The popup fills the screen below the anchor's bottom edge
        int height = location[1] + achor.getHeight();
        Log.e("TAG--->", "show: ...height==" + height);
        // For example, a 1920 px screen and an anchor at y=200 that is 100 px tall give a popup
        // 1620 px tall.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels - height);
        view = View.inflate(context, R.layout.view_pop_old_search, null);
        popupWindow.setContentView(view);

        gridView = (MyGridView) view.findViewById(R.id.mGridView);

        view.findViewById(R.id.tv_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });

        popupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches and the back key dismiss the window on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        // Fires for any dismissal, including the shadow tap and the item tap below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onOperationListener != null) {
                    onOperationListener.onUserClick();
                }
            }
        });

        // Without items set before the first show, the grid has no adapter and stays empty.
        if (null != onlytext && onlytext.size() > 0) {
            SearchOldAdapter adapter = new SearchOldAdapter(context, onlytext);
            adapter.setOnClickLImpl(new SearchOldAdapter.OnClickLImpl() {
                @Override
                public void clickItem(String provincesTxt) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Provinces", provincesTxt);
                    bundle.putDouble("Latitude", lat);
                    bundle.putDouble("Longitude", lon);
                    JumperUtils.JumpTo(context, SearchProvincesActivity.class, bundle);
                    disMiss();
                }
            });
            gridView.setAdapter(adapter);
        }

    }

    public void setData(List<SearchMsgBean.GetLaojieSearchPageResponseBean.OnlytextListBean.OnlytextBean> onlytext) {
        // A null or empty list is ignored, so any earlier list is kept.
        if (null != onlytext && onlytext.size() > 0) {
            this.onlytext = onlytext;
        }
    }

    public void disMiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    public void show(View v) {
        // The window is built once; later setData lists do not rebuild the grid.
        if (popupWindow == null) {
            create();
        }
        // The popup is placed under v, but its height was computed from the constructor's anchor.
        popupWindow.showAsDropDown(v, 0, 0);
    }

    public void setData(double latitude, double longitude) {
        lat = latitude;
        lon = longitude;
    }
}
