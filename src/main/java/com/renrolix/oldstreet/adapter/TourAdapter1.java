/*
 * Supplies a RecyclerView with one card per travel topic. It inflates item_tour_one for each card,
 * fills the views through ButterKnife and sets their content in layoutImage. Each card depends on
 * whether the topic content starts with "http". Such items act as external links: they show one
 * image cell and open a web page with a share image. Other items show up to three cover images
 * plus distance, city and picture counts, and they open a detail screen by id. The follow button
 * sends a follow or unfollow request and posts the user id and new state on EventBus under
 * "refresh_correlarion", without changing the bean here.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TourAdapter1 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied, and may be null, which gives zero items. Positions captured
     * by click listeners index into whichever list is current when the click happens.
     */
    private List<TourBean.ChatTopicBean> dataList;

    public TourAdapter1(Context context, List<TourBean.ChatTopicBean> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    /**
     * 设置数据
     *
     */
    public void setData(List<TourBean.ChatTopicBean> dataList){
        // Replaces the list reference and redraws every item; no diffing is done.
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     */
    public List<TourBean.ChatTopicBean> getData(){
        // Returns the same instance the adapter reads, so a caller that edits it must notify the
        // adapter itself.
        return dataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the view its layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.item_tour_one,parent,false);
        return new TourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates TourViewHolder, whatever the
        // viewType.
        final  TourViewHolder tourHolder=(TourViewHolder) holder;

        layoutImage(tourHolder,position);


        // The listener keeps the bind-time position and looks the bean up again at click time.
        tourHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TourBean.ChatTopicBean bean =dataList.get(position);

                String content = bean.getContent();

                // Same link test as in layoutImage, so a card that shows as a link also opens as
                // one.
                if (!TextUtils.isEmpty(content) && content.startsWith("http")){
                    Bundle bundle=new Bundle();

                    String imgUrl = "";
                    // The share image is the first image's data if that is non-empty. In every
                    // other case (no images, empty list, null first entry, empty data) it is the
                    // fixed fallback URL. Example: images null gives the fallback.
                    if (bean.getImages() != null && bean.getImages().getImage() != null && bean.getImages().getImage().size() >0 ){
                        TourBean.ChatTopicBean.ImagesBean.ImageBean imageBean = bean.getImages().getImage().get(0);
                        if (imageBean != null) {
                            if (TextUtils.isEmpty(imageBean.getData())) {
                                imgUrl = "https://images.example/s/63083/g/23471-1192261-512x512.png";
                            }else {
                                imgUrl = imageBean.getData();
                            }
                        }else {
                            imgUrl = "https://images.example/s/63083/g/23471-1192261-512x512.png";
                        }
                    }else {
                        imgUrl = "https://images.example/s/63083/g/23471-1192261-512x512.png";
                    }
                    bundle.putString("shareImg",imgUrl);
                    // The web page activity reads the link from "out_url" and the share picture
                    // from "shareImg".
                    bundle.putString("out_url",content);
                    JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class,bundle);
                }else {

                    Bundle bundle=new Bundle();
                    // Guards against the list having shrunk since the holder was bound; if it has,
                    // the click does nothing.
                    if (position < dataList.size()){
                        bundle.putString("travelId",String.valueOf(dataList.get(position).getId()));

                        JumperUtils.JumpTo(context, TourDetailActivity.class,bundle);
                    }
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) is allowed.
        return dataList==null ? 0 : dataList.size();
    }

    /**
     * Its fields are assigned by TourAdapter1$TourViewHolder_ViewBinding through ButterKnife.bind
     * in the constructor.
     */
    class TourViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_head_photo) SimpleDraweeView ivHead;
        @BindView(R.id.tv_name)TextView tvName;
        @BindView(R.id.tv_time)TextView tvTime;
        @BindView(R.id.tv_attention) ImageView tvAttention;//关注
        @BindView(R.id.tv_content)TextView tvContent;
        @BindView(R.id.tv_distance)TextView tvDistance;
        @BindView(R.id.tv_pass_city)TextView tvPassCity;//途经城市
        @BindView(R.id.tv_img_num)TextView tvImgNum;
        @BindView(R.id.ll_item) LinearLayout llItem;
        @BindView(R.id.ll_bottom) LinearLayout llBottom;
        @BindView(R.id.gv_img) NoScrollGridView gv;
        @BindView(R.id.iv_tag) ImageView ivTag;

        public TourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Fills every view of the holder from the item at position. Each branch sets visibility, icons
     * and texts explicitly so that a recycled holder keeps nothing from its previous item.
     */
    private void layoutImage(final TourAdapter1.TourViewHolder holder, final int position){

        //1.获取数据
        final TourBean.ChatTopicBean chatTopicBean = dataList.get(position);
        final String content = chatTopicBean.getContent();
        String create_time = TimerUtils.getTimeFormatText(chatTopicBean.getCreate_time());

        // The title must be non-null here, since replace is called on it directly; line breaks are
        // removed so the text stays on one run.
        String title = chatTopicBean.getTitle().replace("\n","");
        String user_name="";
        String user_avatar = "";

        int city_count = 0;
        float distance_count =0;
        // Without address counts, both the city count and the distance stay 0.
        if (chatTopicBean.getOut_address_count() != null){
            city_count = chatTopicBean.getOut_address_count().getCity_count();
            distance_count = chatTopicBean.getOut_address_count().getDistance_count();
        }
        // Without a user, name and avatar stay empty, and the empty avatar leads to the local
        // default image below.
        if (chatTopicBean.getFrom_user() != null) {
            user_avatar = chatTopicBean.getFrom_user().getAvatar();
            user_name = chatTopicBean.getFrom_user().getReal_name();
        }
        holder.tvTime.setText(create_time);
        holder.tvContent.setText(title);//内容(动态正文)

        holder.tvName.setText(user_name);//用户名

        if (TextUtils.isEmpty(user_avatar)){
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square,holder.ivHead);
        }else {
            FrescoUtils.loadImage(user_avatar,holder.ivHead);//头像
        }



        //跳转到个人中心正在点击中心头像
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read at click time, and a null user makes the tap do nothing.
                if (chatTopicBean.getFrom_user() == null) return;
                final Bundle bundle=new Bundle();
                bundle.putInt("user_id",chatTopicBean.getFrom_user().getUser_id());
                JumperUtils.JumpTo(context, PersonalHomePagerActivity.class,bundle);
            }
        });

        // The first tag with a non-empty name becomes the tag; after that, only the name "老街认证"
        // can replace it. Example: ["旅游达人", "老街认证"] gives "老街认证" and the vip icon, while ["旅游达人",
        // "X"] keeps "旅游达人" and the da_ren icon.
        if (chatTopicBean.getFrom_user() != null && chatTopicBean.getFrom_user().getUser_tags() != null && chatTopicBean.getFrom_user().getUser_tags().getUser_tag() != null){
            List<UserBean.UserTagsBean.UserTagBean> user_tag = chatTopicBean.getFrom_user().getUser_tags().getUser_tag();
            String tag = "";
            for (UserBean.UserTagsBean.UserTagBean tagBean : user_tag) {
                if (TextUtils.isEmpty(tag)){
                    tag = tagBean.getName();
                }else {
                    if ("老街认证".equals(tagBean.getName())){
                        tag = tagBean.getName();
                    }
                }

            }
            if ("旅游达人".equals(tag)){
                holder.ivTag.setImageResource(R.drawable.icon_da_ren);
            }else if ("老街认证".equals(tag)){
                holder.ivTag.setImageResource(R.drawable.icon_vip);
            }else {
                // A transparent color resource clears any icon left from a recycled item.
                holder.ivTag.setImageResource(R.color.transparent);
            }
        }else {
            holder.ivTag.setImageResource(R.color.transparent);
        }

        // Stays 0 for link items, whose image count is not shown.
        int img_num = 0;
        if (!TextUtils.isEmpty(content)&& content.startsWith("http")){ //url

            String extend ="外链";
            // The link cell's label is the topic's extend text, or "外链" when that text is empty.
            if (!TextUtils.isEmpty(chatTopicBean.getExtend())){
                extend = chatTopicBean.getExtend();
            }
            if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null && chatTopicBean.getImages().getImage().size()>0) {
                holder.gv.setVisibility(View.VISIBLE);
                List<TourBean.ChatTopicBean.FilesBean.FileBean> fimages = new ArrayList<>();
                // One synthetic entry is built from the first image, with file type -1 and the
                // label as its extension, so the grid shows a single cell in one column.
                TourBean.ChatTopicBean.FilesBean.FileBean fileBean = new TourBean.ChatTopicBean.FilesBean.FileBean();
                fileBean.setFile_type(-1);
                fileBean.setFile_ext(extend);
                fileBean.setFile_uid(chatTopicBean.getImages().getImage().get(0).getData());
                fimages.add(fileBean);
                holder.gv.setNumColumns(1);
                TourImageAdapter adapter = new TourImageAdapter(context, fimages, new TourImageAdapter.onClickImgListener() {
                    @Override
                    public void onClick() {
                        //点击链接而已
                        Bundle bundle = new Bundle();
                        // Same share-image fallback rule as the whole-item click in
                        // onBindViewHolder.
                        String imgUrl = "";
                        if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null && chatTopicBean.getImages().getImage().size() >0 ){
                            TourBean.ChatTopicBean.ImagesBean.ImageBean imageBean = chatTopicBean.getImages().getImage().get(0);
                            if (imageBean != null) {
                                if (TextUtils.isEmpty(imageBean.getData())) {
                                    imgUrl = "https://images.example/s/63083/g/23471-1192261-512x512.png";
                                }else {
                                    imgUrl = imageBean.getData();
                                }
                            }else {
                                imgUrl = "https://images.example/s/63083/g/23471-1192261-512x512.png";
                            }
                        }else {
                            imgUrl = "https://images.example/s/63083/g/23471-1192261-512x512.png";
                        }

                        bundle.putString("shareImg", imgUrl);
                        bundle.putString("out_url", content);
                        JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);

                    }
                });
                holder.gv.setAdapter(adapter);

            }else {
                // Link items without images hide the grid completely.
                holder.gv.setVisibility(View.GONE);
            }
        }else {
            if (chatTopicBean.getFiles() != null) {//显示图片
                List<TourBean.ChatTopicBean.FilesBean.FileBean> images = chatTopicBean.getFiles().getFile();

                if (images != null && images.size() > 0) {
                    holder.gv.setVisibility(View.VISIBLE);
                    // Counts all files, not only covers. Example: 5 files of which 2 are covers
                    // gives "5张图" and a two-column grid.
                    img_num = images.size();
                    List<TourBean.ChatTopicBean.FilesBean.FileBean> fimages = new ArrayList<>();

                    // Only cover files are shown, in list order, and the loop stops at the third.
                    for (TourBean.ChatTopicBean.FilesBean.FileBean fileBean : images) {
                        if (fileBean.isIs_cover()) {
                            fimages.add(fileBean);
                            if (fimages.size() == 3) {
                                break;
                            }
                        }
                    }


                    // Columns equal the number of covers, which is at most 3. The default case is
                    // reached only with zero covers, and then the grid stays visible with an empty
                    // adapter.
                    switch (fimages.size()) {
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
                    TourImageAdapter adapter = new TourImageAdapter(context, fimages, new TourImageAdapter.onClickImgListener() {
                        @Override
                        public void onClick() {
                            final Bundle bundle = new Bundle();

                            // Same shrink guard as the whole-item click; the id is passed as a
                            // string under "travelId".
                            if (position < dataList.size()) {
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

        // The distance, city and picture row appears only on non-link items.
        if (!TextUtils.isEmpty(content)&& content.startsWith("http")) { //url
            holder.llBottom.setVisibility(View.GONE);
        }else {
            holder.llBottom.setVisibility(View.VISIBLE);
            // The distance is formatted by TimerUtils and then "km" is appended.
            String btance = TimerUtils.changeDistance( distance_count);
            holder.tvDistance.setText(btance + "km");//距离

            holder.tvPassCity.setText("途径" + city_count + "个城市");//途径城市
            holder.tvImgNum.setText(img_num + "张图");//图片数量
        }


        // Hidden when there is no user or the poster is the current user; the comparison is
        // between the string form of the poster's id and getUserId_2.
        if (chatTopicBean.getFrom_user() == null || String.valueOf(chatTopicBean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2())){
            holder.tvAttention.setVisibility(View.GONE);
        }else{
            holder.tvAttention.setVisibility(View.VISIBLE);
            // The icon reflects is_follow as bound; a successful request does not change it here.
            if (chatTopicBean.isIs_follow()){
                holder.tvAttention.setImageResource(R.drawable.ic_focused);
            }else {
                holder.tvAttention.setImageResource(R.drawable.ic_focus_1);
            }

            //添加关注与取消关注
            holder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user is sent to LoginActivity, and no request is made.
                    if (BaseApplication.getInstance().checkLoginState()) {
                        boolean is_follow = chatTopicBean.isIs_follow();
                        if (is_follow) {//取消关注

                            SomeHttpUtils.onFocusCancle(chatTopicBean.getFrom_user().getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                @Override
                                public void onSuccess() {
                                    // what carries the followed user's id and obj carries the new
                                    // state: false after unfollowing, true after following.
                                    Message message = Message.obtain();
                                    message.what = chatTopicBean.getFrom_user().getUser_id();
                                    message.obj = false;
                                    // Subscribers must use the same "refresh_correlarion" tag
                                    // string to receive this.
                                    EventBus.getDefault().post(message
                                            , "refresh_correlarion");
                                }

                                @Override
                                public void onError() {
                                    ToastUtils.showToast("添加关注失败");
                                }
                            });
                        } else {//添加关注

                            SomeHttpUtils.onFocus(chatTopicBean.getFrom_user().getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                @Override
                                public void onSuccess() {
                                    Message message = Message.obtain();
                                    message.what = chatTopicBean.getFrom_user().getUser_id();
                                    message.obj = true;
                                    // Same message shape as the unfollow case, with obj true.
                                    EventBus.getDefault().post(message
                                            , "refresh_correlarion");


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
}
