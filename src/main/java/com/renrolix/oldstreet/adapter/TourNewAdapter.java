/*
 * Feeds a RecyclerView with trip topics, optionally preceded by one header row that shows a
 * horizontal list of gang summaries. gangList decides the row model. When it holds items, adapter
 * position 0 is the header and each later position maps to dataList index position minus one;
 * otherwise positions map one to one. onBindViewHolder sends topic rows to layoutImage, which
 * fills the texts, avatar, tag icon, image grid, bottom stats and follow button, and wires clicks
 * to the detail, web, profile and login screens. Callers replace both lists through setData, and
 * the header button reports through the TourNewImpl callback set by setTourNewImpl.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.activity.mate.MateListActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;
import com.renrolix.oldstreet.widget.customview.OldRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TourNewAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and as the starting point of every screen jump made from a click.
     */
    private Context context;
    /**
     * Topic rows, held by reference rather than copied. It may be null, which getItemCount treats
     * as empty.
     */
    private List<TourBean.ChatTopicBean> dataList;
    /**
     * Gang summaries for the header row. A null or empty list means no header and no index shift.
     */
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> gangList;


    /**
     * Only context and chat_topic are kept. The third argument is not stored, so gangList stays
     * null and no header shows until setData supplies a non-empty list.
     */
    public TourNewAdapter(Context context, List<TourBean.ChatTopicBean> chat_topic, List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> list) {
        this.context = context;
        this.dataList = chat_topic;
    }


    /**
     * Swaps both lists together and redraws everything. A null or empty gang list removes the
     * header and shifts topics back to start at position 0.
     */
    public void setData(List<TourBean.ChatTopicBean> chat_topic, List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> list) {
        this.dataList = chat_topic;
        this.gangList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (null == gangList || gangList.size() == 0) {
            return super.getItemViewType(position);
        } else {
            if (position == 0) {
                return 1;
            } else {
                return 0;
            }

        }
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<TourBean.ChatTopicBean> getData() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than 0 gets the header layout, so getItemViewType must keep returning
        // only 0 or 1.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_tour_one, parent, false);
            viewHolder = new TourViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_tour_one_new, parent, false);
            viewHolder = new TourTopViewHolder(inflate);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from gangList rather than read from the holder. The extra size
        // check keeps the header branch from running once gangList has been emptied.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1 && gangList != null && gangList.size() > 0) {
            TourTopViewHolder holder1 = (TourTopViewHolder) holder;
            // Each header bind installs a fresh horizontal layout manager and a new ToGangAdapter
            // over the current gangList. The header therefore always shows the list from the last
            // setData.
            holder1.recy.setHasFixedSize(true);
            holder1.recy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ToGangAdapter adapter = new ToGangAdapter(context, gangList);
            holder1.recy.setAdapter(adapter);
            holder1.tvGoToGang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login source is set to 1 before the login check, whatever the check
                    // returns. The callback runs only for a logged-in user, and only if
                    // setTourNewImpl supplied one.
                    BaseApplication.getInstance().setLoginSource(1);
                    if (BaseApplication.getInstance().checkLoginState()) {
                        if (mTourNewImpl != null) {
                            mTourNewImpl.toJump();
                        }

                    }
                }
            });
            holder1.toMateList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumperUtils.JumpTo(context, MateListActivity.class);
                }
            });
        } else if (itemViewType == 0) {
            // Turns the adapter position into a dataList index. With a header, position 3 reads
            // index 2; without one, position 3 reads index 3. The result is final so the click
            // listener below can capture it.
            final int myposition;

            if (null != gangList && gangList.size() != 0) {
                myposition = position - 1;
            } else {
                myposition = position;
            }
            TourViewHolder viewHolder = (TourViewHolder) holder;
            layoutImage(viewHolder, myposition);
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up when the click happens, so it reflects dataList at
                    // that moment, not at bind time.
                    TourBean.ChatTopicBean topicBean = dataList.get(myposition);
                    String content = topicBean.getContent();
                    // Content beginning with http marks an external link. Such a click opens the
                    // web screen with the link and a share image; any other click opens the detail
                    // screen with the topic id.
                    if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        // The share image is the first image's data when it is present and
                        // non-empty. A missing image list, a null first element or empty data each
                        // fall back to the fixed URL.
                        String parames = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                        if (topicBean.getImages() != null && topicBean.getImages().getImage() != null
                                && topicBean.getImages().getImage().size() > 0) {
                            TourBean.ChatTopicBean.ImagesBean.ImageBean imageBean = topicBean.getImages().getImage().get(0);
                            if (imageBean != null) {
                                if (TextUtils.isEmpty(imageBean.getData())) {
                                    parames = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                                } else {
                                    parames = imageBean.getData();
                                }
                            } else {
                                parames = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                            }
                        } else {
                            parames = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                        }
                        bundle.putString("shareImg", parames);
                        bundle.putString("out_url", content);
                        JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);

                    } else {
                        Bundle bundle = new Bundle();
                        if (dataList.size() >= myposition) {
                            bundle.putString("travelId", String.valueOf(dataList.get(myposition).getId()));
                            JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                        }
                    }
                }
            });

        }

        if (holder instanceof TourTopViewHolder) {

        } else {

        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 topics and 2 gangs give 6 rows, and 5 topics with no gangs give 5. A null
        // dataList gives 0 rows either way.
        if (dataList != null && gangList != null && gangList.size() > 0) {
            return dataList.size() + 1;
        } else if (null != gangList && gangList.size() != 0) {
            return 0;
        } else {
            return dataList != null ? dataList.size() : 0;
        }
    }

    /**
     * One topic row. ButterKnife.bind fills the annotated fields from the row view, so each id
     * must exist in item_tour_one.
     */
    class TourViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_photo)
        SimpleDraweeView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_attention)
        ImageView tvAttention;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_pass_city)
        TextView tvPassCity;
        @BindView(R.id.tv_img_num)
        TextView tvImgNum;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.gv_img)
        NoScrollGridView gv;
        @BindView(R.id.iv_tag)
        ImageView ivTag;

        public TourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row. Its three views are bound the same way and must exist in item_tour_one_new.
     */
    class TourTopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_hor)
        OldRecyclerView recy;
        @BindView(R.id.tv_go_to_gang)
        TextView tvGoToGang;

        @BindView(R.id.toMateList)
        TextView toMateList;

        public TourTopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Fills one topic row. position is a dataList index, not an adapter position. getTitle() must
     * be non-null. getFrom_user() is guarded for avatar, name, avatar click, tag, and follow.
     */
    private void layoutImage(TourViewHolder holder, int position) {

        // The same bean is captured by every click listener created below, so those listeners read
        // its fields at click time.
        final TourBean.ChatTopicBean chatTopicBean = dataList.get(position);

        String content = chatTopicBean.getContent();
        String date = TimerUtils.getTimeFormatText(chatTopicBean.getCreate_time());
        // Newlines are removed so that the title shown in tvContent reads as a single line.
        String title = chatTopicBean.getTitle().replace("\n", "");
        String headportraitUri = "";
        String name = "";

        // The city count and distance default to 0 when the topic has no out-address summary, and
        // both later feed the bottom bar.
        int intCity = 0;
        float distance = 0;
        if (chatTopicBean.getOut_address_count() != null) {
            intCity = chatTopicBean.getOut_address_count().getCity_count();
            distance = chatTopicBean.getOut_address_count().getDistance_count();
        }

        if (chatTopicBean.getFrom_user() != null) {
            headportraitUri = chatTopicBean.getFrom_user().getAvatar();
            name = chatTopicBean.getFrom_user().getReal_name();
        }
        holder.tvTime.setText(date);
        holder.tvContent.setText(title);
        holder.tvName.setText(name);

        // A missing or empty avatar URL loads the bundled default avatar instead.
        if (TextUtils.isEmpty(headportraitUri)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, holder.ivHead);
        } else {
            FrescoUtils.loadImage(headportraitUri, holder.ivHead);
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatTopicBean.getFrom_user() == null) return;
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", chatTopicBean.getFrom_user().getUser_id());
                JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);
            }
        });
        if (null != chatTopicBean.getFrom_user() && null != chatTopicBean.getFrom_user().getUser_tags() && null != chatTopicBean.getFrom_user().getUser_tags().getUser_tag()) {

            List<UserBean.UserTagsBean.UserTagBean> user_tag = chatTopicBean.getFrom_user().getUser_tags().getUser_tag();
            String tagName = "";
            // Picks the tag to show. The first non-empty name is kept unless a later tag's name
            // equals the literal that selects icon_vip. Example: names [A, B, V], where V is that
            // literal, give V; names [A, B] give A.
            for (UserBean.UserTagsBean.UserTagBean item : user_tag) {
                if (TextUtils.isEmpty(tagName)) {
                    tagName = item.getName();
                } else {
                    if ("老街认证".equals(item.getName())) {
                        tagName = item.getName();
                    }
                }
            }

            // Only two names map to icons. Any other name, or no tags at all, sets the transparent
            // color so a recycled row loses its old icon.
            if ("旅游达人".equals(tagName)) {
                holder.ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(tagName)) {
                holder.ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                holder.ivTag.setImageResource(R.color.transparent);
            }
        } else {
            holder.ivTag.setImageResource(R.color.transparent);
        }


        //表示是外链
        int imgNum = 0;
        // For a link, the grid shows one cell built from a synthetic file entry. The entry has
        // file_type -1, the extend text or the default label as file_ext, and the first image's
        // data as file_uid. imgNum stays 0 on this path.
        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            String title1 = "外链";
            if (!TextUtils.isEmpty(chatTopicBean.getExtend())) {
                title1 = chatTopicBean.getExtend();
            }

            if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null
                    && chatTopicBean.getImages().getImage().size() > 0) {
                holder.gv.setVisibility(View.VISIBLE);

                List<TourBean.ChatTopicBean.FilesBean.FileBean> fileBeanList = new ArrayList<>();
                TourBean.ChatTopicBean.FilesBean.FileBean fileBean = new TourBean.ChatTopicBean.FilesBean.FileBean();
                fileBean.setFile_type(-1);
                fileBean.setFile_ext(title1);
                fileBean.setFile_uid(chatTopicBean.getImages().getImage().get(0).getData());
                fileBeanList.add(fileBean);
                // A single column lets the one link cell span the grid's width.
                holder.gv.setNumColumns(1);

                TourImageAdapter adapter = new TourImageAdapter(context, fileBeanList, new TourImageAdapter.onClickImgListener() {
                    @Override
                    public void onClick() {
                        Bundle bundle = new Bundle();
                        //如果是外链
                        String parames = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                        // Makes the same share-image choice as the row click: the first image's
                        // data if it is non-empty, else the fixed URL.
                        if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null
                                && chatTopicBean.getImages().getImage().size() > 0) {
                            TourBean.ChatTopicBean.ImagesBean.ImageBean imageBean = chatTopicBean.getImages().getImage().get(0);
                            if (imageBean != null) {
                                if (TextUtils.isEmpty(imageBean.getData())) {
                                    parames = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                                } else {
                                    parames = imageBean.getData();
                                }
                            } else {
                                parames = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                            }
                        } else {
                            parames = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                        }
                        bundle.putString("shareImg", parames);
                        bundle.putString("out_url", content);
                        JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);
                    }
                });
                holder.gv.setAdapter(adapter);

            } else {
                holder.gv.setVisibility(View.GONE);
            }
        } else {
            // Without a link, imgNum counts every file, but the grid shows at most the first three
            // files marked as cover.
            if (chatTopicBean.getFiles() != null) {
                List<TourBean.ChatTopicBean.FilesBean.FileBean> fileBeen = chatTopicBean.getFiles().getFile();
                if (fileBeen != null && fileBeen.size() > 0) {
                    holder.gv.setVisibility(View.VISIBLE);
                    imgNum = fileBeen.size();
                    List<TourBean.ChatTopicBean.FilesBean.FileBean> fileBeanList = new ArrayList<>();
                    for (TourBean.ChatTopicBean.FilesBean.FileBean item : fileBeen) {
                        if (item.isIs_cover()) {
                            fileBeanList.add(item);
                        }
                        // Stops after the third cover. Example: 5 files with covers at indexes 0,
                        // 2 and 4 give 3 cells and an imgNum of 5.
                        if (fileBeanList.size() == 3) {
                            break;
                        }
                    }
                    // The column count equals the cover count, up to 3. With no covers the default
                    // case sets 3 columns, and the grid stays visible with no cells.
                    switch (fileBeanList.size()) {
                        case 1:
                            holder.gv.setNumColumns(1);
                            break;
                        case 2:
                            holder.gv.setNumColumns(2);
                            break;
                        case 3:
                            holder.gv.setNumColumns(3);
                            break;
                        default:
                            holder.gv.setNumColumns(3);
                            break;

                    }
                    TourImageAdapter adapter = new TourImageAdapter(context, fileBeanList, new TourImageAdapter.onClickImgListener() {
                        @Override
                        public void onClick() {
                            Bundle bundle = new Bundle();
                            // position here is the dataList index passed in by onBindViewHolder,
                            // not an adapter position.
                            if (dataList.size() >= position - 1) {
                                bundle.putString("travelId", String.valueOf(dataList.get(position).getId()));
                                JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                            }
                        }
                    });
                    holder.gv.setAdapter(adapter);
                } else {
                    holder.gv.setVisibility(View.GONE);
                }

            } else {
                holder.gv.setVisibility(View.GONE);
            }
        }


        // Link topics hide the bottom bar. Other topics show the formatted distance, the city
        // count and imgNum, which stays 0 when the topic has no files.
        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            holder.llBottom.setVisibility(View.GONE);
        } else {
            holder.llBottom.setVisibility(View.VISIBLE);
            String km = TimerUtils.changeDistance(distance);
            holder.tvDistance.setText(km + "km");
            holder.tvPassCity.setText("途径" + intCity + "个城市");
            holder.tvImgNum.setText(imgNum + "张图");
        }

        //如果是自己
        if (chatTopicBean.getFrom_user() == null || String.valueOf(chatTopicBean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) {
            holder.tvAttention.setVisibility(View.GONE);
        } else {
            holder.tvAttention.setVisibility(View.VISIBLE);
            // The icon reflects is_follow as it was when the row was bound.
            if (chatTopicBean.isIs_follow()) {
                holder.tvAttention.setImageResource(R.drawable.ic_focused);
            } else {
                holder.tvAttention.setImageResource(R.drawable.ic_focus_1);
            }

            holder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users toggle the follow state through SomeHttpUtils, and everyone
                    // else is sent to the login screen. The adapter never changes is_follow
                    // itself. On success it posts a Message tagged focus_refresh, with the author
                    // id as what and the new follow state as obj, and leaves the refresh to the
                    // subscribers of that tag.
                    if (BaseApplication.getInstance().checkLoginState()) {
                        if (chatTopicBean.isIs_follow()) {
                            SomeHttpUtils.onFocusCancle(chatTopicBean.getFrom_user().getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                @Override
                                public void onSuccess() {
                                    Message message = Message.obtain();
                                    message.what = chatTopicBean.getFrom_user().getUser_id();
                                    message.obj = false;
                                    EventBus.getDefault().post(message, "focus_refresh");
                                }

                                @Override
                                public void onError() {
                                    ToastUtils.showToast("添加关注失败");
                                }
                            });
                        } else {
                            SomeHttpUtils.onFocus(chatTopicBean.getFrom_user().getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                @Override
                                public void onSuccess() {
                                    Message message = Message.obtain();
                                    message.what = chatTopicBean.getFrom_user().getUser_id();
                                    message.obj = true;
                                    EventBus.getDefault().post(message, "focus_refresh");
                                }

                                @Override
                                public void onError() {
                                    ToastUtils.showToast("添加关注失败");
                                }
                            });
                        }

                    } else {
                        JumperUtils.JumpTo(context, LoginActivity.class);
                    }
                }
            });
        }


    }

    /**
     * Header callback. It stays null until setTourNewImpl is called, and while it is null the
     * header button does nothing beyond setting the login source and running its login check.
     */
    TourNewImpl mTourNewImpl = null;

    public void setTourNewImpl(TourNewImpl mTourNewImpl) {
        this.mTourNewImpl = mTourNewImpl;
    }

    /**
     * Implemented by the host to handle the header button once the user is logged in.
     */
    public interface TourNewImpl {
        void toJump();
    }

}
