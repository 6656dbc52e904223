/*
 * Shows a list of follow results, each row with an avatar, a display name and a follow or unfollow
 * button. onBindViewHolder reads one entry of focusData by position and fills the row. Tapping the
 * avatar opens PersonalHomePagerActivity with the user's id. Tapping the button, when the
 * application's login check passes, sends a follow or cancel request chosen by the entry's current
 * followed flag. On success it flips that flag in the shared list and calls notifyItemChanged,
 * which rebinds the row with the new label and background.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.List;

public class TourAttentionSubAdapter extends RecyclerView.Adapter {
    private Context context;
    private TourAttentionAdapter.OnRefreshListener onRefreshListener;
    /**
     * Stored by reference, so flag changes made after a successful request are written into the
     * caller's list.
     */
    private List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusData;

    public TourAttentionSubAdapter(Context context, List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusData, TourAttentionAdapter.OnRefreshListener onRefreshListener) {
        this.context = context;
        this.focusData = focusData;
        this.onRefreshListener = onRefreshListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention_sub, parent, false);
        return new AttentionSubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Returns without touching the holder when there is no data.
        if (focusData == null || focusData.size() <= 0) return;
        AttentionSubViewHolder attentionHolder = (AttentionSubViewHolder) holder;

        final FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean bean = focusData.get(position);
        // A row with no user profile clears the holder's avatar, name, button and listeners and
        // returns here.
        if (bean.getUser_profile() == null) {
            // Holders are recycled, so every field is reset here or a previous row's picture, text
            // and listeners would remain; the cast picks the Uri overload of setImageURI, which a
            // bare null could not select.
            attentionHolder.svAvatar.setImageURI((Uri) null);
            attentionHolder.svAvatar.setOnClickListener(null);
            attentionHolder.tvName.setText("");
            attentionHolder.tvFocus.setText("");
            attentionHolder.tvFocus.setBackground(null);
            attentionHolder.tvFocus.setOnClickListener(null);
            return;
        }
        final FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean.UserProfileBean profile = bean.getUser_profile();
        // A null or empty avatar falls back to a fixed default image.
        if (!TextUtils.isEmpty(profile.getAvatar())) {
            FrescoUtils.loadImage(profile.getAvatar(), attentionHolder.svAvatar);
        } else {
            FrescoUtils.loadImage("https://images.example/s/62128/g/2537-908455-120x120.png", attentionHolder.svAvatar);
        }
        // profile is final and captured per bind, so each row's click sends that row's own user
        // id.
        attentionHolder.svAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", profile.getUser_id());
                JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);
            }
        });
        // A null or empty realname shows a fixed placeholder name instead.
        if (TextUtils.isEmpty(profile.getRealname())) {
            attentionHolder.tvName.setText("老街村用户");
        } else {
            attentionHolder.tvName.setText(profile.getRealname());
        }
        // A followed entry shows the cancel label on the shape_focus_daker background; otherwise
        // the follow label on shape_focus_red.
        if (bean.isIs_followed_target()) {
            attentionHolder.tvFocus.setText("取消关注");
            attentionHolder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.shape_focus_daker));
        } else {
            attentionHolder.tvFocus.setText("关注");
            attentionHolder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.shape_focus_red));
        }
        attentionHolder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkLoginState returns false, the click does nothing here.
                if (BaseApplication.getInstance().checkLoginState()) {
                    // The flag is read at click time, so after a successful toggle and rebind the
                    // next tap sends the opposite request.
                    if (bean.isIs_followed_target()) {
                        SomeHttpUtils.onFocusCancle(profile.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                            @Override
                            public void onSuccess() {
                                // Flips rather than sets the flag: true before a cancel request
                                // becomes false, and the rebind then shows the follow label with
                                // the red background.
                                focusData.get(position).setIs_followed_target(!focusData.get(position).isIs_followed_target());
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onError() {
                                // On failure the flag is left as it was, so the button keeps its
                                // current label and background.
                                ToastUtils.showToast("添加关注失败");
                            }
                        });
                    } else {
                        SomeHttpUtils.onFocus(profile.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                            @Override
                            public void onSuccess() {
                                focusData.get(position).setIs_followed_target(!focusData.get(position).isIs_followed_target());
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("添加关注失败");
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return focusData == null ? 0 : focusData.size();
    }

    /**
     * The three view fields are filled by ButterKnife.bind in the constructor.
     */
    class AttentionSubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sv_avatar)
        SimpleDraweeView svAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public AttentionSubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
