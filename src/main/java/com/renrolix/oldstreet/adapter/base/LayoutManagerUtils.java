package com.renrolix.oldstreet.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Factories for RecyclerView layout managers. The short overloads default to vertical and not
 * reversed.
 */
public class LayoutManagerUtils {

    /**
     * 获取一个普通的LinearLayoutManager
     * @param context 上下文
     * @return LinearLayoutManager
     */
    public static LinearLayoutManager getLinearLayoutManager(Context context){
        // Vertical, with items laid out from the top down.
        return getLinearLayoutManager(context,true,false);
    }

    /**
     * 获取一个普通的LinearLayoutManager
     * @param context 上下文
     * @param vertical 是否垂直
     * @param reverseLayout 是否反向显示
     * @return LinearLayoutManager
     */
    public static LinearLayoutManager getLinearLayoutManager(Context context,boolean vertical,boolean reverseLayout){
        if(vertical){
            return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,reverseLayout);
        }else{
            return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,reverseLayout);
        }
    }

    /**
     * 获取一个普通的GridLayoutManager
     * @param context 上下文
     * @param spanCount 列数
     * @return GridLayoutManager
     */
    public static GridLayoutManager getGridLayoutManager(Context context,int spanCount){
        // spanCount means columns when vertical and rows when horizontal. The library rejects a
        // value below 1.
        return getGridLayoutManager(context, spanCount,true,false);

    }

    /**
     * 获取一个普通的GridLayoutManager
     * @param context 上下文
     * @param spanCount 列数
     * @param vertical 是否垂直
     * @param reverseLayout 是否反向显示
     * @return GridLayoutManager
     */
    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount,boolean vertical,boolean reverseLayout){
        if(vertical){
            // GridLayoutManager extends LinearLayoutManager, so the LinearLayoutManager
            // orientation constants apply here.
            return new GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL,reverseLayout);
        }else{
            return new GridLayoutManager(context, spanCount, LinearLayoutManager.HORIZONTAL,reverseLayout);
        }
    }

    /**
     * 获取一个普通的StaggeredGridLayoutManager
     * @param spanCount 列数
     * @return StaggeredGridLayoutManager
     */
    public static StaggeredGridLayoutManager getStaggeredGridLayoutManager(int spanCount){
        return getStaggeredGridLayoutManager(spanCount,true);
    }

    /**
     * 获取一个普通的StaggeredGridLayoutManager
     * @param spanCount 列数
     * @param  vertical 是否垂直
     * @return StaggeredGridLayoutManager
     */
    public static StaggeredGridLayoutManager getStaggeredGridLayoutManager(int spanCount,boolean vertical){
        if(vertical){
            // StaggeredGridLayoutManager and LinearLayoutManager share the same VERTICAL and
            // HORIZONTAL values, so these constants are accepted.
            return new StaggeredGridLayoutManager(spanCount, LinearLayoutManager.VERTICAL);
        }else{
            return new StaggeredGridLayoutManager(spanCount, LinearLayoutManager.HORIZONTAL);
        }
    }

}
