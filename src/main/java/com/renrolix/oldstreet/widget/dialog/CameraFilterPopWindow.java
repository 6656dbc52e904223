/*
 * Wraps a PopupWindow that holds a horizontal RecyclerView of filter thumbnails. It is built once
 * in the constructor and shown at the bottom of the activity's window. The adapter receives the
 * drawable list and the caller's OnOperationAdapter, so taps go from the adapter to the caller,
 * and changeFilter pushes a selection back into the adapter.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CameraFilterAdapter;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

/**
 * 相机的滤镜选择，从底部弹出一排滤镜，点击交给 onOperationAdapter.onTabClick(下标)
 */
public class CameraFilterPopWindow {

    //滤镜效果，与美化页相同
    private static final int[] mCurveArrays = {R.drawable.l_00, R.drawable.l_01, R.drawable.l_02, R.drawable.l_03, R.drawable.l_04,
            R.drawable.l_05, R.drawable.l_06, R.drawable.l_07, R.drawable.l_08, R.drawable.l_09, R.drawable.l_10, R.drawable.l_11,
            R.drawable.l_12, R.drawable.l_13, R.drawable.l_14, R.drawable.l_15, R.drawable.l_16, R.drawable.l_17, R.drawable.l_18,
            R.drawable.l_19, R.drawable.l_20, R.drawable.l_21, R.drawable.l_22, R.drawable.l_23};

    /**
     * show() needs an Activity context to find a window to anchor to; with any other context,
     * show() does nothing.
     */
    private Context context;
    private PopupWindow popupWindow;
    private CameraFilterAdapter filterAdapter;

    public CameraFilterPopWindow(Context context, OnOperationAdapter onOperationAdapter) {
        this.context = context;
        View view = View.inflate(context, R.layout.pop_camera_filter, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new CameraFilterAdapter(context, mCurveArrays, onOperationAdapter, 0);
        recyclerView.setAdapter(filterAdapter);
        // Full width and wrapped height, so the strip spans the screen and is as tall as its
        // content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a tap outside close
        // the popup, and the transparent color leaves the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Focusable, so the popup takes input and the back key closes it.
        popupWindow.setFocusable(true);
    }

    public void show() {
        // Skipped while the popup is already showing, so repeated calls do not stack. The decor
        // view serves only as the anchor for Gravity.BOTTOM at offset 0,0.
        if (context instanceof Activity && !popupWindow.isShowing()) {
            View root = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 选中的滤镜
     */
    public void changeFilter(int position) {
        // The index goes straight to the adapter without a range check here.
        filterAdapter.setData(position);
    }
}
