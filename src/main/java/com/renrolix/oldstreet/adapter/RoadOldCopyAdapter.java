/*
 * Feeds a RecyclerView of places, optionally led by one header row that holds a horizontal strip
 * of talk items. getItemViewType and getItemCount set out the rows from the two lists,
 * onCreateViewHolder inflates one of two holders, and onBindViewHolder fills a place row and wires
 * its collect, share and detail clicks. Share and collect requests go through StringHttp. A
 * successful collect or cancel edits the PlaceTopBean in place and calls notifyItemChanged so the
 * row redraws. The fields id, mSharePlatform and shareDialog are written by click handlers and
 * read by the dialog callback.
 */
package com.renrolix.oldstreet.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.RoadRecyTopImgCopyAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.OldTalkBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.PlaceTopBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.MySnapHelper;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class RoadOldCopyAdapter extends RecyclerView.Adapter{

    private Context context;



    /**
     * Place rows in display order. When listTalk is non-null, adapter position p shows
     * place_top.get(p - 1).
     */
    private List<PlaceTopBean> place_top;
    /**
     * Receives onLoadData when the header strip is scrolled to its last talk item. It may be null,
     * and it is checked before each call.
     */
    private OnOperationAdapter onOperationAdapter;


    /**
     * Both lists may be null. A null listTalk means there is no header row at all, as
     * getItemViewType and getItemCount show.
     */
    public RoadOldCopyAdapter(Context context, List<PlaceTopBean> place_top,
                              List<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean> listTalk,
                              OnOperationAdapter onOperationAdapter) {
        super();
        this.context = context;
        this.place_top = place_top;
        this.listTalk = listTalk;
        this.onOperationAdapter = onOperationAdapter;
    }

    /**
     * Setting the talk list to null removes the header row and shifts every place up by one
     * position, so the whole set is refreshed rather than single items.
     */
    public void setData1(List<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean> listTalk) {
        this.listTalk = listTalk;
        notifyDataSetChanged();
    }

    /**
     * Swaps the place list and refreshes all rows. The header, if any, is rebuilt too, because
     * notifyDataSetChanged rebinds everything.
     */
    public void setData(List<PlaceTopBean> place_top) {
        this.place_top = place_top;
        notifyDataSetChanged();
    }

    /**
     * Type 1 is the header and type 0 a place row. With listTalk set, only position 0 is type 1.
     * Without it, RecyclerView.Adapter's default type 0 applies to every row, so no header is
     * created.
     */
    @Override
    public int getItemViewType(int position) {
        if (listTalk != null){
            if (position == 0){
                return 1;
            }else{
                return 0;
            }
        }else{
            return super.getItemViewType(position);
        }

    }

    /**
     * Any type other than 0 gets the header layout. The local holder variable is only assigned as
     * it is returned.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_old_adapter, parent, false);
            return holder = new RoadOldStreetViewHolder(view);
        }else{
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_old_talk_adapter, parent, false);
            return holder = new RoadOldStreetTopViewHolder(inflate);
        }

    }
    /**
     * Talk items for the header strip. The strip's scroll listener reads this field at scroll
     * time, so it sees whatever list setData1 last stored.
     */
    private List<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean> listTalk;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //判断这个position代表什么类型
        int type = this.getItemViewType(position);
        // The null check covers a header bind that runs after setData1(null) has cleared the list.
        if (type == 1 && listTalk != null) {
            RoadOldStreetTopViewHolder roadOldStreetViewHolder = (RoadOldStreetTopViewHolder) holder;
            // A new horizontal layout manager and OldTalkAdapter are made on every bind, so the
            // strip starts again from its first item whenever the header rebinds. The scroll
            // listener below captures the final local ll.
            final LinearLayoutManager ll = new LinearLayoutManager(context);

            ll.setOrientation(LinearLayoutManager.HORIZONTAL);
            roadOldStreetViewHolder.recyHori.setLayoutManager(ll);
            OldTalkAdapter oldTalkAdapter = new OldTalkAdapter(context,listTalk);
            roadOldStreetViewHolder.recyHori.setAdapter(oldTalkAdapter);
            //添加滑动事监听
            if (roadOldStreetViewHolder.scrollListener != null)
                roadOldStreetViewHolder.recyHori.removeOnScrollListener(roadOldStreetViewHolder.scrollListener);
            // The holder keeps its listener so the removal above drops the one from the previous
            // bind. Without that removal, each rebind would stack another listener, and onLoadData
            // would fire once per stacked listener.
            roadOldStreetViewHolder.scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastVisibleItemPosition = ll.findLastVisibleItemPosition();
                    // Example: with 10 talk items, onLoadData fires when item 9 becomes the last
                    // visible one. It fires again on every further scroll event while that item
                    // stays visible, so the handler must tolerate repeated calls.
                    if (lastVisibleItemPosition == listTalk.size() - 1) {
                        //加载更多
                        Log.e("TAG--->", "onScrolled: ----->加载数据");
                        if (onOperationAdapter != null) onOperationAdapter.onLoadData();
                    }
                }
            };
            roadOldStreetViewHolder.recyHori.addOnScrollListener(roadOldStreetViewHolder.scrollListener);
            // A recycled holder keeps the fling listener set by an earlier attach. Checking it
            // first attaches the snap helper only once per RecyclerView.
            if (roadOldStreetViewHolder.recyHori.getOnFlingListener() == null)
                new MySnapHelper().attachToRecyclerView(roadOldStreetViewHolder.recyHori);

        } else if (type == 0){
            int ganrao_count;
            if (listTalk != null){
                // Skips the header slot. With a header, position 3 reads place_top.get(2); without
                // one, it reads place_top.get(3).
                ganrao_count = position-1;
            }else{
                ganrao_count = position;
            }
            // ganrao_count is negative only at the header position, so this guard leaves such a
            // row untouched.
            if (place_top != null && place_top.size()>0 && ganrao_count >= 0){
                RoadOldStreetViewHolder roadOldStreetViewHolder = (RoadOldStreetViewHolder) holder;
                final PlaceTopBean bean = place_top.get(ganrao_count);
                // The counts are ints, turned into text by concatenating them with an empty
                // string.
                roadOldStreetViewHolder.itemCollection.setText(bean.collect_count+"");
                roadOldStreetViewHolder.itemShare.setText(bean.share_count+"");
                roadOldStreetViewHolder.itemComment.setText(bean.question_count+"");

                final PlaceTopBean.PlaceDetailBean place_detail = bean.place_detail;
                if (place_detail != null) {
                    if (TextUtils.isEmpty(place_detail.name)){
                        roadOldStreetViewHolder.tvTitle.setVisibility(View.GONE);
                    }else{
                        roadOldStreetViewHolder.tvTitle.setVisibility(View.VISIBLE);
                        roadOldStreetViewHolder.tvTitle.setText(place_detail.name);
                    }

                    // An empty province hides the whole location line, icon included, whatever
                    // city holds.
                    if (TextUtils.isEmpty(place_detail.province)){
                        roadOldStreetViewHolder.itemLocation.setVisibility(View.GONE);
                        roadOldStreetViewHolder.llItemLocation.setVisibility(View.GONE);
                    }else {
                        roadOldStreetViewHolder.itemLocation.setVisibility(View.VISIBLE);
                        roadOldStreetViewHolder.llItemLocation.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(place_detail.city)){
                            roadOldStreetViewHolder.itemLocation.setText(place_detail.province);
                        }else{
                            // Example: province "A" with city "A" shows "A"; province "A" with
                            // city "B" shows "A·B". A null city is caught by the isEmpty check
                            // above before equals runs.
                            if (place_detail.province.equals(place_detail.city)){
                                roadOldStreetViewHolder.itemLocation.setText(place_detail.province);
                            }else{
                                roadOldStreetViewHolder.itemLocation.setText(place_detail.province+"·"+place_detail.city);
                            }
                        }
                        // LocationTypeUtils picks the icon from the place's tags.
                        roadOldStreetViewHolder.imgItemLocation.setImageResource(LocationTypeUtils.getLocationBlackLogoId(place_detail.tags));
                    }


                    roadOldStreetViewHolder.itemComment.setText(String.valueOf(bean.question_count));
                    // The icon follows is_collection. collect and cancelCollect flip that flag
                    // before calling notifyItemChanged, so a rebind here shows the new state.
                    if (bean.is_collection){
                        roadOldStreetViewHolder.ivCollection.setImageResource(R.drawable.icon_old_collection_red);
                    }else{
                        roadOldStreetViewHolder.ivCollection.setImageResource(R.drawable.icon_old_collection_gray);
                    }
                    if (TextUtils.isEmpty(place_detail.images)){
                        roadOldStreetViewHolder.itemRecy.setVisibility(View.GONE);
                    }else{
                        roadOldStreetViewHolder.itemRecy.setVisibility(View.VISIBLE);

                        ArrayList<String> list1 = new ArrayList<>();
                        String[] split = place_detail.images.split(",");
                        // At most three thumbnails are shown. Example: "a,b,c,d" yields a, b and c
                        // in three columns. A string of only commas splits to an empty array,
                        // because trailing empty strings are dropped. size is then 0, and the span
                        // count falls back to 1, since GridLayoutManager rejects a span count
                        // below 1.
                        int size = split.length>3?3:split.length;
                        for (int i = 0; i < size; i++) {
                            list1.add(split[i]);
                        }
                        // Scrolling is turned off in both directions. The thumbnail grid stays
                        // still inside the outer list, and the outer list gets the drag.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, size!=0?size:1) {
                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }

                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        roadOldStreetViewHolder.itemRecy.setLayoutManager(gridLayoutManager);
                        // Tapping a thumbnail opens the same detail screen as tapping the row,
                        // keyed by "addressId", which holds the place id as a string.
                        RoadRecyTopImgCopyAdapter topRecyclerAdapter = new RoadRecyTopImgCopyAdapter(context, list1, new RoadRecyTopImgCopyAdapter.OnImgClickListener() {

                            @Override
                            public void onImgClick() {
                                Bundle bundle = new Bundle();
                                bundle.putString("addressId", String.valueOf(place_detail.id));
                                JumperUtils.JumpTo(context, AddressDetailActivity.class,bundle);
                            }
                        });
                        roadOldStreetViewHolder.itemRecy.setAdapter(topRecyclerAdapter);
                    }

                    // Set only when place_detail exists, because the detail screen needs its id.
                    roadOldStreetViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("addressId", String.valueOf(place_detail.id));
                            JumperUtils.JumpTo(context, AddressDetailActivity.class,bundle);
                        }
                    });
                }

                //收藏
                roadOldStreetViewHolder.rlCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is set even when there are no place details, so the click
                        // is ignored here instead.
                        if (place_detail == null) return;
                        // Collecting needs a logged-in user; when checkLoginState returns false,
                        // nothing is sent. The position captured at bind time is the row that
                        // notifyItemChanged later refreshes.
                        if (BaseApplication.getInstance().checkLoginState()){
                            if (bean.is_collection){
                                cancelCollect(String.valueOf(place_detail.id),bean,position);
                            }else{
                                collect(String.valueOf(place_detail.id),bean,position);

                            }
                        }
                    }
                });
                roadOldStreetViewHolder.itemShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (place_detail == null) return;
                        // Stored in the adapter field, which the dialog callback reads for one
                        // share path.
                        id = String.valueOf(place_detail.id);
                        // Runtime permissions exist from API 23; on older versions the dialog
                        // opens at once. If any of the three permissions is refused, only a toast
                        // is shown and no dialog opens.
                        if (Build.VERSION.SDK_INT >= 23) {
                            Acp.getInstance(context).request(new AcpOptions.Builder()
                                            .setPermissions(
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            showShareDialog(bean,position);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            ToastUtils.showToast("拒绝权限将不能进行更多操作了");
                                        }
                                    });
                        }else{
                            showShareDialog(bean,position);
                        }

                    }
                });
            }

        }

    }

    /**
     * Holds the most recent dialog so that its own callback can dismiss it after handling a
     * choice.
     */
    ShareDialog shareDialog = null;
    /**
     * Opens the share dialog for one place. The callback maps the chosen label to a type code and
     * then acts on that code. The dialog is given the current is_collection value.
     */
    private void showShareDialog(final PlaceTopBean bean, final int position) {
        new Gson();
        shareDialog = new ShareDialog(context, "4", false, bean.is_collection, new OnOperationAdapter(){
            @Override
            public void onShareChose(String chooseObj, String chooseItem) {
                super.onShareChose(chooseObj, chooseItem);

                Log.e("TAG===", "onShareChose: -chooseObj---->"+chooseObj+"...chooseItem-->"+chooseItem);
                // Both values must be present. Any chooseItem other than "share_to_other_app" is
                // ignored and leaves the dialog open.
                if (TextUtils.isEmpty(chooseItem) || TextUtils.isEmpty(chooseObj)) return;
                if ("share_to_other_app".equals(chooseItem)) {
                    // place_detail is read without a null check. This relies on the share click
                    // having returned early when it was null.
                    final PlaceTopBean.PlaceDetailBean place_detail = bean.place_detail;
                    final String id = String.valueOf(place_detail.id);
                    String url = "http://www.app.example/web/#/outoldvillage?siteId=" + place_detail.id;
                    String title;
                    String description;
                    String imgUrl;
                    title = place_detail.name;
                    description = place_detail.summary;
                    // The first comma-separated image is the share picture. A missing or empty
                    // first entry falls back to a fixed default picture.
                    if (!TextUtils.isEmpty(place_detail.images)){
                        String[] images = place_detail.images.split(",");
                        imgUrl = images.length > 0 ? images[0] : "";
                        if (TextUtils.isEmpty(imgUrl)) imgUrl = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";
                    }else imgUrl = "https://cdn.example/s/63083/g/23471-1192261-512x512.png";



                    // Two steps: the dialog's label becomes a code from 0 to 9, then the code
                    // picks the action. A label not listed keeps -1, so no case matches and the
                    // dialog is only dismissed.
                    int type = -1;
                    switch (chooseObj) {
                        case "私信":
                            type = 7;
                            break;
                        case "收藏":
                            type = 8;
                            break;
                        case "取消收藏":
                            type = 9;
                            break;
                        case "微信好友":
                            type = 0;
                            break;
                        case "朋友圈":
                            type = 1;
                            break;
                        case "微博":
                            type = 2;
                            break;
                        case "QQ":
                            type = 3;
                            break;
                        case "QQ空间":
                            type = 4;
                            break;
                        case "嗖嗖好友":
                            type = 5;
                            break;
                        case "溜达圈":
                            type = 6;
                            break;


                    }
                    // Codes 0 to 6 share to an outside target and then report the share to the
                    // server with a platform name. The report is sent straight after the share
                    // call, not after the share listener returns a result. Codes 7 to 9 need login
                    // and do not touch the share counter.
                    switch (type) {
                        case 0:
                            mSharePlatform ="微信";
                            ShareUtils.share2WeChat(context, url, title, description, imgUrl, shareListener);
                            //分享后添加分享数量
                            addShare(mSharePlatform,id);
                            break;
                        case 1:
                            mSharePlatform ="微信";
                            ShareUtils.share2WexinCircle(context, url, title, "", imgUrl, shareListener);
                            //分享后添加分享数量
                            addShare(mSharePlatform,id);
                            break;
                        case 2:
                            mSharePlatform ="微博";
                            // This target takes a single text string, so the title and link are
                            // built into it instead of being passed separately.
                            String shareText2Sina = "我在老街村发现了一个超棒的目的地「#"+title+"」，你知道它吗？戳>>" + url+" @example_official";

                            ShareUtils.share2Weibo(context, shareText2Sina, imgUrl, shareListener);
                            //分享后添加分享数量
                            addShare(mSharePlatform,id);
                            break;
                        case 3:
                            mSharePlatform ="QQ";
                            ShareUtils.share2QQ(context, url, title, description, imgUrl, shareListener);
                            //分享后添加分享数量
                            addShare(mSharePlatform,id);
                            break;
                        case 4:
                            mSharePlatform ="QQ";
                            ShareUtils.share2QQZone(context, url, title, description, imgUrl, shareListener);
                            //分享后添加分享数量
                            addShare(mSharePlatform,RoadOldCopyAdapter.this.id);
                            break;
                        case 5:
                            mSharePlatform ="嗖嗖溜达";
                            // Casts context to Activity, so codes 5 and 6 need the adapter to be
                            // built with an Activity context; any other context fails with
                            // ClassCastException.
                            ShareUtils.shareToLiudaFriend((Activity) context, url, title, description, imgUrl, "soosoa");
                            //分享后添加分享数量
                            addShare(mSharePlatform,id);
                            break;
                        case 6:
                            mSharePlatform ="嗖嗖溜达";
                            ShareUtils.shareToLiudaFriend((Activity) context, url, title, title, imgUrl, "liudaquan");
                            //分享后添加分享数量
                            addShare(mSharePlatform,id);
                            break;
                        case 7:
                            if (BaseApplication.getInstance().checkLoginState()){
                                ShareUtils.shareToAttentionPeople(context, "share_old_village",id,title,description,imgUrl);
                            }
                            break;
                        case 8:
                            if (BaseApplication.getInstance().checkLoginState()){
                                // Uses the same collect path as the row's collect button. It
                                // refreshes the row at the position captured when the share button
                                // was bound.
                                collect(String.valueOf(place_detail.id),bean,position);
                            }
                            break;
                        case 9:
                            if (BaseApplication.getInstance().checkLoginState()){
                                cancelCollect(String.valueOf(place_detail.id),bean,position);
                            }
                            break;
                    }
                    // Runs after every handled choice, including codes 7 to 9 whose login check
                    // failed.
                    if (shareDialog != null)shareDialog.dismiss();
                }
            }


        } );
        shareDialog.show();
    }

    /**
     * Shared by the share calls. Only failure and cancellation give feedback, as a toast; start
     * and success do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };
    /**
     * The share click writes id, and one share path reads it. mSharePlatform holds the platform
     * name most recently set before a call to addShare.
     */
    String id = null;String mSharePlatform = "";

    /**
     * Reports one share of a place to the server with content type 1, the place id, the cached
     * user id and the platform name. An empty id sends nothing. The row's share count text is not
     * changed by this method.
     */
    private void addShare(String sharePlatform, String id) {
        if (TextUtils.isEmpty(id))return;
        // A missing user id is sent as an empty string rather than null.
        String userId =  TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))?"":BaseApplication.getACache().getAsString("user_id");
        StringHttp.getInstance().addShare(1,id, userId,sharePlatform).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse response) {
                if (response != null && response.number_result_response != null && !TextUtils.isEmpty(response.number_result_response.number_result)){
                    Integer.parseInt(response.number_result_response.number_result);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }


        });
    }

    /**
     * 收藏
     * @param id
     * @param bean
     * @param position
     */
    private void collect(String id, final PlaceTopBean bean, final int position) {
        // An empty id sends nothing. bean.place_detail must be non-null because its name is sent
        // along; both callers check this first.
        if (TextUtils.isEmpty(id))return;
        StringHttp.getInstance().collectTourOrRoad("Out_Address",0, id,bean.place_detail.name).subscribe(new HttpSubscriber<CollectResponse>() {

            @Override
            public void onNext(CollectResponse response) {
                // Only a positive result counts as success. A null response, a missing inner
                // object, or a result of 0 or less shows the failure toast and leaves the bean
                // unchanged.
                if (response != null && response.add_common_collect_response!= null && response.add_common_collect_response.common_collect_result > 0){
                    ToastUtils.showToast("收藏成功");
                    bean.is_collection = true;
                    bean.collect_count = bean.collect_count+1;
                    // Rebinds only this row, which repaints the icon and the count from the edited
                    // bean. Example: collect_count 4 becomes 5.
                    notifyItemChanged(position);
                }else{
                    ToastUtils.showToast("收藏失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("收藏失败");
            }

        });
    }

    /**
     * Mirror of collect. On success, is_collection turns false and collect_count drops by one, for
     * example from 5 to 4, then the row rebinds. An empty id sends nothing.
     */
    private void cancelCollect(String id, final PlaceTopBean bean, final int position) {
        if (TextUtils.isEmpty(id))return;
        StringHttp.getInstance().cancelCollectTourOrRoad("Out_Address",0, id).subscribe(new HttpSubscriber<CollectResponse>() {

            @Override
            public void onNext(CollectResponse response) {
                // As with collect, only a positive result is success; anything else shows the
                // failure toast and leaves the bean as it was.
                if (response != null && response.delete_common_collect_response != null && response.delete_common_collect_response.common_collect_result > 0){
                    ToastUtils.showToast("取消收藏");
                    bean.is_collection = false;
                    bean.collect_count = bean.collect_count-1;
                    notifyItemChanged(position);
                }else{
                    ToastUtils.showToast("取消收藏失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("取消收藏失败");
            }

        });
    }


    /**
     * With both lists set, the count is the places plus one header; for example, 5 places and a
     * talk list give 6 rows. With no talk list, it is just the places, or 0 if those are null too.
     * A talk list without places gives 0, so the header never shows alone.
     */
    @Override
    public int getItemCount() {
        if (place_top != null && listTalk != null){
            return place_top.size()+1;
        }else if(listTalk == null){
            return place_top != null?place_top.size():0;
        }else{
            return 0;
        }

    }
    /**
     * Holder for a place row; ButterKnife.bind fills the annotated fields from the inflated view.
     */
    class RoadOldStreetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_content)
        TextView itemTvContent;
        @BindView(R.id.item_recy)
        RecyclerView itemRecy;
        @BindView(R.id.item_location)
        TextView itemLocation;
        @BindView(R.id.img_item_location)
        ImageView imgItemLocation;
        @BindView(R.id.ll_item_location)
        LinearLayout llItemLocation;
        @BindView(R.id.item_collection)
        TextView itemCollection;
        @BindView(R.id.item_comment)
        TextView itemComment;
        @BindView(R.id.item_share)
        TextView itemShare;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.item_title)
        TextView tvTitle;
        @BindView(R.id.rl_collection)
        RelativeLayout rlCollection;
        @BindView(R.id.item_iv_collection)
        ImageView ivCollection;

        public RoadOldStreetViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Holder for the header row with the horizontal talk strip; ButterKnife.bind fills recyHori.
     */
    class RoadOldStreetTopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_hori)
        RecyclerView recyHori;
        /**
         * Remembers the listener added in onBindViewHolder so the next bind of this holder can
         * remove it.
         */
        RecyclerView.OnScrollListener scrollListener;

        public RoadOldStreetTopViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
