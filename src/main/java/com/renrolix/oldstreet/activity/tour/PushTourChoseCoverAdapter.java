/*
 * Shows the files as cover candidates, and a tap toggles each file's isCover flag so that taps
 * never drop the cover count below one or raise it above three. The list is the one the activity
 * passed in, so every toggle is visible to whoever later calls getFileLists. Each bind loads the
 * image through FrescoUtils, sets the type badge and the cover overlay, then installs a click
 * listener that counts the current covers before changing the flag.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.ArrayList;

public class PushTourChoseCoverAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The same list the calling activity holds; isCover flags are changed here in place.
     */
    private ArrayList<FileBean> fileBeans;

    public PushTourChoseCoverAdapter(Context context, ArrayList<FileBean> fileBeans) {
        this.context = context;
        this.fileBeans = fileBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tour_chose_cover, parent, false);
        ChoseViewHolder holder = new ChoseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (fileBeans != null && fileBeans.size() > 0) {
            ChoseViewHolder vHolder = (ChoseViewHolder) holder;
            final FileBean bean = fileBeans.get(position);
            FrescoUtils.loadImage(bean.url, vHolder.itemSvImg);
            // Type 0 shows no badge, 1 shows the voice badge, and 2 shows the video badge.
            if (bean.type == 0) {
                vHolder.itemIvVideo.setVisibility(View.GONE);
                vHolder.itemIvVoice.setVisibility(View.GONE);
            } else if (bean.type == 1) {
                vHolder.itemIvVideo.setVisibility(View.GONE);
                vHolder.itemIvVoice.setVisibility(View.VISIBLE);
            } else if (bean.type == 2) {
                vHolder.itemIvVideo.setVisibility(View.VISIBLE);
                vHolder.itemIvVoice.setVisibility(View.GONE);
            }
            if (bean.isCover) {
                vHolder.itemRlSelcted.setVisibility(View.VISIBLE);
            } else {
                vHolder.itemRlSelcted.setVisibility(View.GONE);
            }
            // Each bind replaces the listener, which captures this bind's bean and position.
            vHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isCover) {
                        // 至少保留一张封面
                        int i = 0;
                        for (FileBean item : fileBeans) {
                            if (item.isCover) {
                                i++;
                            }
                        }
                        // Deselects only when another cover remains: with 2 covers i is 2 and the
                        // flag clears, with 1 cover the tap does nothing.
                        if (i > 1) {
                            bean.isCover = false;
                            notifyItemChanged(position);
                        }
                    } else {
                        int i = 0;
                        for (FileBean item : fileBeans) {
                            if (item.isCover) {
                                i++;
                            }
                        }
                        // Selects only while at most two are covers: with 2 covers the tap makes a
                        // third, with 3 it is ignored.
                        if (i > 2) {

                        } else {
                            bean.isCover = true;
                            notifyItemChanged(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the live list with its flags, not a copy.
     */
    public ArrayList<FileBean> getFileLists(){
        return fileBeans;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with no data.
        return fileBeans == null ? 0 : fileBeans.size();
    }

    class ChoseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sv_img)
        SimpleDraweeView itemSvImg;
        @BindView(R.id.item_iv_video)
        ImageView itemIvVideo;
        @BindView(R.id.item_iv_long)
        ImageView itemIvLong;
        @BindView(R.id.item_iv_voice)
        ImageView itemIvVoice;
        @BindView(R.id.item_rl_selected)
        RelativeLayout itemRlSelcted;

        public ChoseViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, searching only
            // inside this item's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
