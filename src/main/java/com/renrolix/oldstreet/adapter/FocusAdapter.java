/*
 * Shows a list of followed users, one row each, with avatar, name, summary, tag icon and a follow
 * toggle. onBindViewHolder fills a row from the entry at its position, falling back to fixed
 * defaults for missing fields. Tapping the toggle calls follow or unfollow through SomeHttpUtils,
 * and on success flips the entry's followed flag and icon. Tapping the row opens that user's
 * personal page.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.List;

public class FocusAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference. setData swaps in a new list, and getItemCount follows its size.
     */
    private List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusBeanList;

    public FocusAdapter(Context context, List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusBeanList) {
        this.context = context;
        this.focusBeanList = focusBeanList;
    }

    /**
     * notifyDataSetChanged rebinds every visible row against the new list. Passing null empties
     * the list.
     */
    public void setData(List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusBeanList) {
        this.focusBeanList = focusBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_focus_item, parent, false);
        return new FocusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // A null or empty list binds nothing. A non-empty list is read at the given position,
        // which the RecyclerView keeps below getItemCount.
        if (focusBeanList != null && focusBeanList.size() > 0) {
            FocusViewHolder holder = (FocusViewHolder) viewHolder;
            FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean bean = focusBeanList.get(position);
            // An entry without a profile leaves the row's views untouched, so a recycled row keeps
            // the content of its earlier bind.
            if(bean.getUser_profile()!=null) {
                FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean.UserProfileBean profile = bean.getUser_profile();

                // An empty avatar falls back to a fixed default image URL.
                if (!TextUtils.isEmpty(profile.getAvatar())) {
                    FrescoUtils.loadImage(profile.getAvatar(), holder.svAvatar);
                } else {
                    FrescoUtils.loadImage("https://images.example/s/62128/g/2537-908455-120x120.png", holder.svAvatar);
                }

                if (!TextUtils.isEmpty(profile.getRealname())) {
                    holder.tvNick.setText(profile.getRealname());
                } else {
                    holder.tvNick.setText("老街村用户");
                }

                if (!TextUtils.isEmpty(profile.getSummary())) {
                    holder.tvSay.setText(profile.getSummary());
                } else {
                    holder.tvSay.setText("这个人很懒，没有留下什么...");
                }

                // The tag view is hidden on every bind, before the tag icon below is chosen.
                holder.ivTag.setVisibility(View.GONE);

                // The icon reflects the flag stored on the entry, so after a successful toggle a
                // rebind shows the new state.
                if (bean.isIs_followed_target()) {
                    holder.tvNoAttention.setImageResource(R.drawable.ic_focused);
                } else {
                    holder.tvNoAttention.setImageResource(R.drawable.ic_focus_1);
                }


                holder.tvNoAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle acts only when checkLoginState reports a logged-in user.
                        if (BaseApplication.getInstance().checkLoginState()) {
                            if (bean.isIs_followed_target()) {
                                // The flag is read at tap time, so a followed user is unfollowed
                                // and any other user is followed.
                                SomeHttpUtils.onFocusCancle(profile.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        // Updating the entry as well as the icon keeps the next
                                        // tap and any rebind consistent with the server change.
                                        bean.setIs_followed_target(false);
                                        holder.tvNoAttention.setImageResource(R.drawable.ic_focus_1);
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtils.showToast("添加关注失败");
                                    }
                                });
                            } else {
                                SomeHttpUtils.onFocus(profile.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        bean.setIs_followed_target(true);
                                        holder.tvNoAttention.setImageResource(R.drawable.ic_focused);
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

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The target page receives the user id under the key "user_id".
                        bundle.putInt("user_id", profile.getUser_id());
                        JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);
                    }
                });

                // With no tags or no tag list, the tag icon is cleared to transparent.
                if (bean.getUser_profile().getUser_tags() != null) {
                    if (bean.getUser_profile().getUser_tags().getUser_tag() != null) {
                        List<UserBean.UserTagsBean.UserTagBean> user_tag = bean.getUser_profile().getUser_tags().getUser_tag();
                        String tag = "";
                        // The first tag's name is taken. A later tag replaces it only if its name
                        // is the certification name. For example, tags [A, B, certified] give
                        // certified, and tags [A, B] give A.
                        for (UserBean.UserTagsBean.UserTagBean userTag : user_tag) {
                            if (TextUtils.isEmpty(tag)) {
                                tag = userTag.getName();
                            } else {
                                if ("老街认证".equals(userTag.getName())) {
                                    tag = userTag.getName();
                                }
                            }
                        }
                        // Only two tag names map to icons; any other name, or none, shows
                        // transparent.
                        if ("旅游达人".equals(tag)) {
                            holder.ivTag.setImageResource(R.drawable.icon_da_ren);
                        } else if ("老街认证".equals(tag)) {
                            holder.ivTag.setImageResource(R.drawable.icon_vip);
                        } else {
                            holder.ivTag.setImageResource(R.color.transparent);
                        }
                    } else {
                        holder.ivTag.setImageResource(R.color.transparent);
                    }
                } else {
                    holder.ivTag.setImageResource(R.color.transparent);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return focusBeanList == null ? 0 : focusBeanList.size();
    }

    /**
     * ButterKnife fills the annotated fields from the row layout in the constructor.
     */
    class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sv_avatar)
        SimpleDraweeView svAvatar;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_say)
        TextView tvSay;
        @BindView(R.id.tv_no_attention)
        ImageView tvNoAttention;
        @BindView(R.id.rl_userInfo)
        RelativeLayout rlUserInfo;

        public FocusViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
