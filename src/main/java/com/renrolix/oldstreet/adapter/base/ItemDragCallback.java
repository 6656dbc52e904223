/*
 * Lets a RecyclerView backed by CustomizedImageAdapter reorder its items by dragging in any
 * direction, but only while the adapter's isEdit flag is set; swiping is turned off.
 * ItemTouchHelper asks getMovementFlags whether a holder may move. It then calls onMove as the
 * dragged row reaches other rows, and the adapter swaps its data through itemMove.
 * onSelectedChanged shows the holder's view and hides image2 when a drag starts. clearView
 * reverses that when the drag ends and rebinds every row.
 */
package com.renrolix.oldstreet.adapter.base;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.renrolix.oldstreet.adapter.CustomizedImageAdapter;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    private boolean mEdit;
    /**
     * onMove and clearView use this adapter, while getMovementFlags and onChildDrawOver read the
     * RecyclerView's current adapter instead.
     */
    private CustomizedImageAdapter mAdapter;

    public ItemDragCallback(CustomizedImageAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Never reached, because getMovementFlags always passes 0 swipe flags.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // isEdit is read again on every touch, so switching edit mode takes effect at the next
        // gesture. The cast throws ClassCastException if the RecyclerView holds any other adapter
        // type.
        mEdit = ((CustomizedImageAdapter) recyclerView.getAdapter()).isEdit;

        if (!mEdit) {
            // Zero flags means neither drag nor swipe is allowed for this holder.
            return 0;
        }
        //拿到当前拖拽的Item position
        int p = viewHolder.getLayoutPosition();

        //标识viewHolder 拖动的方向
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //表示viewHolder 左右滑动的行为
        int swipeFlags = 0;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //得到当拖拽的viewHolder的Position
        int fromPosition = viewHolder.getAdapterPosition();
        //拿到target的position
        int toPosition = target.getAdapterPosition();

        int p = viewHolder.getLayoutPosition();

        //交换数据集中的item
        mAdapter.itemMove(fromPosition, toPosition);

        // Returning true tells ItemTouchHelper that the move happened, so it keeps dragging from
        // the new position. A long drag can therefore call itemMove several times, once per target
        // reached.
        return true;
    }

    @Override

    public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder, float dX, float dY, int
                                                actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState,
                isCurrentlyActive);


        // && binds tighter than ||, so this reads as (dX and dY both nonzero) or the user is still
        // touching.
        if (dX != 0 && dY != 0 || isCurrentlyActive) {
            mEdit = ((CustomizedImageAdapter) recyclerView.getAdapter()).isEdit;
        }


    }

    /**
     * 拖动状态改变回调
     *
     * @param viewHolder
     * @param actionState
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // On release, this callback comes with ACTION_STATE_IDLE and a null holder, so this check
        // also guards the cast below.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {

            CustomizedImageAdapter.Holder holders = (CustomizedImageAdapter.Holder) viewHolder;

            holders.view.setVisibility(View.VISIBLE);
            holders.image2.setVisibility(View.GONE);

        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // clearView runs once the drag or its settle animation ends, restoring the non-drag look
        // of the moved row.
        CustomizedImageAdapter.Holder holders = (CustomizedImageAdapter.Holder) viewHolder;

        holders.view.setVisibility(View.GONE);

        holders.image2.setVisibility(View.VISIBLE);
        // Rebinds all rows so every holder matches the reordered data.
        mAdapter.notifyDataSetChanged();
    }
}
