/*
 * Shows a single list item that reflects the state of a network load. While loading it shows a
 * progress animation, on failure a retry panel, when nothing came back an empty-data panel, and
 * after success none of them. The owner sets the state with setHttpState, and the item picks it up
 * on its next bind, when refreshView toggles the visibility of the holder's panels. Taps on the
 * retry text are passed to the ClickTry callback given at construction.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.NestedScrollView;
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

public class EmptyAdapter extends RecyclerView.Adapter {

    private final int httpError = 0;//失败
    private final int httpNoCount = 1;//没有数据
    private final int httpStart = 2;//开始网络请求
    private final int httpSuccess = 3;//成功

    /**
     * Starts at 2, the loading state, so the first bind shows the progress panel. Any value other
     * than the four constants above matches no case and leaves the views as they were.
     */
    private int httpState = 2;

    private Context context;
    private ClickTry clickTry;

    public EmptyAdapter(Context context, ClickTry clickTry) {
        this.context = context;
        this.clickTry=clickTry;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_water_fall_empty, parent, false);
        return new WaterFallEmptyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind renders the current httpState, and there is only ever one position.
        refreshView((WaterFallEmptyHolder) holder);
    }

    /**
     * Margins change only when the view's layout params support them; otherwise the call does
     * nothing. requestLayout makes the new margins take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Only stores the value. The item shows it after it is bound again, for example after
     * notifyDataSetChanged().
     */
    public void setHttpState(int state){
        this.httpState =state;
    }

    private void refreshView(WaterFallEmptyHolder holder) {
        switch (httpState) {
            case httpError:
                holder.mLLempty.setVisibility(View.GONE);
                // clearAnimation stops any view animation on the progress panel before it is
                // hidden.
                holder.mLLprogress.clearAnimation();
                holder.mLLprogress.setVisibility(View.GONE);
                holder.mLLrepeat.setVisibility(View.VISIBLE);
                // A new listener is set on each bind in the error state. With a null callback the
                // tap does nothing.
                holder.mTvTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickTry!=null){
                            clickTry.onClick();
                        }

                    }
                });
                holder.mSvEmpty.setVisibility(View.VISIBLE);
                break;
            case httpNoCount:

                holder.mLLprogress.clearAnimation();
                holder.mLLprogress.setVisibility(View.GONE);
                holder.mLLrepeat.setVisibility(View.GONE);
                holder.mSvEmpty.setVisibility(View.VISIBLE);
                holder.mLLempty.setVisibility(View.VISIBLE);
                break;
            case httpStart:
                holder.mLLempty.setVisibility(View.GONE);
                holder.mLLprogress.setVisibility(View.VISIBLE);
                holder.mLLrepeat.setVisibility(View.GONE);
                holder.mSvEmpty.setVisibility(View.VISIBLE);
                // Only an AnimationDrawable can be started this way. The isRunning check avoids
                // calling start on an animation that is already playing when the item is bound
                // again.
                if (holder.loadInfoPic.getDrawable() != null) {
                    if (holder.loadInfoPic.getDrawable() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) holder.loadInfoPic.getDrawable();
                        if (!animationDrawable.isRunning()) {
                            animationDrawable.start();
                        }
                    }
                }
                break;
            case httpSuccess:
                holder.mLLempty.setVisibility(View.GONE);
                holder.mLLprogress.clearAnimation();
                holder.mLLprogress.setVisibility(View.GONE);
                holder.mLLrepeat.setVisibility(View.GONE);
                // Success hides the scroll container as well as every panel inside it.
                holder.mSvEmpty.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one item, whatever the state: success hides its content instead of
        // removing the item.
        return 1;
    }

    /**
     * Holds the panels that refreshView switches between. ButterKnife fills the annotated fields
     * from the inflated item layout when the constructor runs.
     */
    class WaterFallEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sv_empty)
        NestedScrollView mSvEmpty;
        @BindView(R.id.progress)
        LinearLayout mLLprogress;
        @BindView(R.id.repeat)
        LinearLayout mLLrepeat;
        @BindView(R.id.tv_try)
        TextView mTvTry;
        @BindView(R.id.empty)
        LinearLayout mLLempty;
        @BindView(R.id.load_pic)
        ImageView loadInfoPic;

        public WaterFallEmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called when the retry text is tapped in the error state.
     */
    public interface ClickTry {
        void onClick();
    }


}
