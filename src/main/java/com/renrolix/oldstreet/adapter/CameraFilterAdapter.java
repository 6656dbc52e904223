/*
 * Shows one filter preview per drawable id in mCurveArrays and highlights the selected one.
 * current holds the selected index. A tap on a different item only reports its position through
 * OnOperationAdapter.onTabClick and leaves current unchanged. The highlight moves only when
 * setData is called with a new index, which redraws every row. type chooses both the row layout
 * and the colour scheme.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

public class CameraFilterAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnOperationAdapter onOperationAdapter;
    /**
     * Index of the highlighted item, starting at 0, the first entry.
     */
    private int current = 0;
    /**
     * The values 0 and 1 each select a layout in onCreateViewHolder and a pair of text colours in
     * onBindViewHolder.
     */
    private int type;
    /**
     * Drawable resource ids in display order. Position 0 is labelled as the original image.
     */
    private int[] mCurveArrays;

    public CameraFilterAdapter(Context context, int[] mCurveArrays, OnOperationAdapter onOperationAdapter, int type) {
        this.context = context;
        this.onOperationAdapter = onOperationAdapter;
        this.mCurveArrays = mCurveArrays;
        this.type = type;
    }

    /**
     * The only place current changes. notifyDataSetChanged rebinds every row so that the old
     * highlight is cleared as well.
     */
    public void setData(int current) {
        this.current = current;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (type == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_filter, parent, false);
        } else if (type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_filter1, parent, false);
        }
        FilterViewHolder filterViewHolder = new FilterViewHolder(view);
        return filterViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        filterViewHolder.itemIv.setImageResource(mCurveArrays[position]);
        // Labels follow the position: 0 shows "原图", 3 shows "L03", and 12 shows "L12". The "0"
        // padding applies to positions 1 through 9.
        if (position == 0) {
            filterViewHolder.itemTv.setText("原图");
        } else {
            if (position > 9) {
                filterViewHolder.itemTv.setText("L" + position);
            } else {
                filterViewHolder.itemTv.setText("L0" + position);
            }
        }
        filterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // current is read when the tap happens, so a tap on the item that is already
                // selected does nothing and sends no callback.
                if (current != position) {
                    if (onOperationAdapter != null) {
                        onOperationAdapter.onTabClick(position);
                    }
                }
            }
        });
        // The container is shown only for the selected item. Both branches set visibility and
        // colour, so a recycled holder never keeps a stale highlight.
        if (position == current) {
            filterViewHolder.itemLl.setVisibility(View.VISIBLE);
            if (type == 1) {
                filterViewHolder.itemTv.setTextColor(Color.parseColor("#FF4800"));
            } else if (type == 0) {
                filterViewHolder.itemTv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            filterViewHolder.itemLl.setVisibility(View.GONE);
            if (type == 1) {
                filterViewHolder.itemTv.setTextColor(Color.parseColor("#5F5F5F"));
            } else if (type == 0) {
                filterViewHolder.itemTv.setTextColor(Color.parseColor("#909090"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCurveArrays == null ? 0 : mCurveArrays.length;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ll)
        LinearLayout itemLl;
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_tv)
        TextView itemTv;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
