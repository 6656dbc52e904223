/*
 * Shows a list of PlaceTopBean entries as cards with a title, a location, up to three images and
 * collect, share and comment counts, and handles taps on them. onBindViewHolder fills each card
 * and attaches listeners that open the detail screen, toggle collection, or open a share dialog.
 * On API 23 and above, the share dialog opens only after a runtime permission request. Collect and
 * cancel go through StringHttp and, on success, change the bean's is_collection and collect_count
 * and then redraw that row with notifyItemChanged. The fields id, shareDialog and mSharePlatform
 * are shared by all rows and are overwritten by the latest share action.
 */
package com.renrolix.oldstreet.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.renrolix.oldstreet.activity.tour.RoadRecyTopImgAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.PlaceTopBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class RoadOldAdapter extends RecyclerView.Adapter {
	private Context context;
	private List<PlaceTopBean> place_top;
	/**
	 * Set to the tapped place's id on each share click, as a single value shared by every row.
	 */
	String id = null;
	/**
	 * Holds the most recently built dialog so the chooser callback can dismiss it.
	 */
	ShareDialog shareDialog = null;
	/**
	 * Platform label of the latest share, written just before each addShare call.
	 */
	String mSharePlatform = "";

	/**
	 * The list is stored by reference, so later changes to it appear only after a notify call.
	 */
	public RoadOldAdapter(Context context, List<PlaceTopBean> place_top) {
		this.context = context;
		this.place_top = place_top;
	}

	/**
	 * Replaces the whole list and redraws every row; passing null makes getItemCount return 0.
	 */
	public void setData(List<PlaceTopBean> list) {
		this.place_top = list;
		notifyDataSetChanged();
	}


	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_old_copy_adapter, parent, false);
		return new RoadOldStreetViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		if (place_top != null && place_top.size() > 0) {
			RoadOldStreetViewHolder viewHolder = (RoadOldStreetViewHolder) holder;
			// The listeners below capture this bean and position, so they act on the values from
			// this holder's latest bind.
			final PlaceTopBean bean = place_top.get(position);

			// 收藏数
			viewHolder.itemCollection.setText(bean.collect_count + "");
			// 分享数
			viewHolder.itemShare.setText(bean.share_count + "");

			viewHolder.itemComment.setText(bean.question_count + "");

			final PlaceTopBean.PlaceDetailBean place_detail = bean.place_detail;
			if (place_detail != null) {
				// Title order: name if non-empty, else summary, else the title is hidden.
				if (TextUtils.isEmpty(place_detail.name)) {
					if (TextUtils.isEmpty(place_detail.summary)) {
						viewHolder.tvTitle.setVisibility(View.GONE);
					} else {
						viewHolder.tvTitle.setVisibility(View.VISIBLE);
						viewHolder.tvTitle.setText(place_detail.summary);
					}
				} else {
					viewHolder.tvTitle.setVisibility(View.VISIBLE);
					viewHolder.tvTitle.setText(place_detail.name);
				}

				/* 判断 地址是否为空*/
				if (!TextUtils.isEmpty(place_detail.province)) {
					// Example: province "A" with city "A" shows "A"; province "A" with city "B"
					// shows "A·B"; an empty city shows "A".
					viewHolder.itemLocation.setVisibility(View.VISIBLE);
					viewHolder.ll_item_location.setVisibility(View.VISIBLE);
					if (TextUtils.isEmpty(place_detail.city)) {
						viewHolder.itemLocation.setText(place_detail.province);
					} else {
						if (place_detail.province.equals(place_detail.city)) {
							viewHolder.itemLocation.setText(place_detail.province);
						} else {
							viewHolder.itemLocation.setText(place_detail.province + "·" + place_detail.city);
						}
					}
					// The location icon is picked from the place's tags.
					viewHolder.img_item_location.setImageResource(LocationTypeUtils.getLocationBlackLogoId(place_detail.tags));
				} else {
					viewHolder.itemLocation.setVisibility(View.GONE);
					viewHolder.ll_item_location.setVisibility(View.GONE);
				}

				viewHolder.itemComment.setText(String.valueOf(bean.question_count));

				// 已经收藏
				if (bean.is_collection) {
					viewHolder.ivCollection.setImageResource(R.drawable.icon_old_collection_red);
				} else {
					viewHolder.ivCollection.setImageResource(R.drawable.icon_old_collection_gray);
				}
				/* 判断是否有 图片*/
				if (TextUtils.isEmpty(place_detail.images)) {
					// An empty images string hides the grid; otherwise up to the first three
					// comma-separated entries are shown.
					viewHolder.itemRecy.setVisibility(View.GONE);
				} else {
					viewHolder.itemRecy.setVisibility(View.VISIBLE);
					ArrayList<String> list = new ArrayList<>();
					String[] split = place_detail.images.split(",");
					// Example: "a,b,c,d" gives num 3 with a, b and c; "a" gives num 1; "," splits
					// into an empty array and gives num 0.
					int num = 3;
					if (split.length <= 3) {
						num = split.length;
					}
					for (int i = 0; i < num; i++) {
						list.add(split[i]);
					}
					// The span count equals the image count, so the images fill a single row.
					// GridLayoutManager rejects a span count below 1, so num 0 falls back to 1.
					GridLayoutManager layoutManager = new GridLayoutManager(context, num == 0 ? 1 : num) {
						@Override
						public boolean canScrollHorizontally() {
							return false;//禁止水平滑动事件
						}

						@Override
						public boolean canScrollVertically() {
							return false;//禁止垂直滑动事件
						}
					};

					viewHolder.itemRecy.setLayoutManager(layoutManager);
					// A new layout manager and adapter are created on every bind; an image tap
					// opens the same detail screen as a row tap.
					RoadRecyTopImgAdapter adapter = new RoadRecyTopImgAdapter(context, list, new RoadRecyTopImgAdapter.OnImgClickListener() {
						@Override
						public void onImgClick() {
							// 跳转详情
							Bundle bundle = new Bundle();
							// The detail screen receives the place id as a string under the key
							// addressId.
							bundle.putString("addressId", String.valueOf(place_detail.id));
							JumperUtils.JumpTo(RoadOldAdapter.this.context, AddressDetailActivity.class, bundle);
						}
					});
					viewHolder.itemRecy.setAdapter(adapter);
				}

				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 跳转详情
						Bundle bundle = new Bundle();
						bundle.putString("addressId", String.valueOf(place_detail.id));
						JumperUtils.JumpTo(RoadOldAdapter.this.context, AddressDetailActivity.class, bundle);
					}
				});
			}

			// Does nothing without a place or when checkLoginState returns false; the current
			// is_collection value chooses between cancel and add.
			viewHolder.rlCollection.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (place_detail != null && BaseApplication.getInstance().checkLoginState()) {
						if (bean.is_collection) {//已收藏
							cancelCollect(String.valueOf(place_detail.id), bean, position);
						} else {
							collect(String.valueOf(place_detail.id), bean, position);
						}
					}
				}
			});

			viewHolder.itemShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (place_detail == null) {
						return;
					}
					id = String.valueOf(place_detail.id);
					// Runtime permission requests apply only from API 23; below that, the dialog
					// opens directly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						Acp.getInstance(context).request(new AcpOptions.Builder()
										.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
												Manifest.permission.ACCESS_FINE_LOCATION,
												Manifest.permission.READ_EXTERNAL_STORAGE)
										.build(),
								new AcpListener() {
									@Override
									public void onGranted() {
										// The dialog opens only when all three permissions are
										// granted; a denial shows a toast instead.
										showShareDialog(bean, position);
									}

									@Override
									public void onDenied(List<String> permissions) {
										ToastUtils.showToast("拒绝权限将不能进行更多操作了");
									}
								});
					} else {
						showShareDialog(bean, position);
					}
				}
			});
		}
	}

	/**
	 * Builds and shows the dialog for one bean. The callback acts only when both values are
	 * non-empty and chooseItem is "share_to_other_app"; any other item does nothing and leaves the
	 * dialog open.
	 */
	private void showShareDialog(PlaceTopBean bean, int position) {
		Gson gson = new Gson();
		shareDialog = new ShareDialog(context, "4", false, bean.is_collection, new OnOperationAdapter() {
			@Override
			public void onShareChose(String chooseObj, String chooseItem) {
				super.onShareChose(chooseObj, chooseItem);
				Log.e("TAG===", "onShareChose: -chooseObj---->" + chooseObj + "...chooseItem-->" + chooseItem);
				if (TextUtils.isEmpty(chooseItem) || TextUtils.isEmpty(chooseObj)) {
					return;
				}
				switch (chooseItem) {
					case "share_to_other_app":// 分享给其他平台
						final PlaceTopBean.PlaceDetailBean place_detail = bean.place_detail;
						String item_id = String.valueOf(place_detail.id);

						//分享到指定平台
						final String shareUrl = "http://share.example/web/#/outoldvillage?siteId=" + place_detail.id;
						String title = place_detail.name;
						String content = place_detail.summary;
						// Default icon, replaced by the first comma-separated image when that
						// entry is non-empty.
						String icon_images = "https://assets.example/s/63083/g/23471-1192261-512x512.png";
						if (!TextUtils.isEmpty(place_detail.images)) {
							String[] images = place_detail.images.split(",");
							// The length check covers images made only of commas, which split into
							// an empty array.
							icon_images = images.length > 0 ? images[0] : "";
							if (TextUtils.isEmpty(icon_images)) {
								icon_images = "https://assets.example/s/63083/g/23471-1192261-512x512.png";
							}
						}

						// Each platform label sets mSharePlatform, calls the matching ShareUtils
						// method and reports the share with addShare. The message, collect and
						// cancel labels require login and skip addShare.
						switch (chooseObj) {
							case "朋友圈":
								mSharePlatform = "微信";
								ShareUtils.share2WexinCircle(context, shareUrl, title, "", icon_images, shareListener);
								addShare(mSharePlatform, item_id);
								break;
							case "微信好友":
								mSharePlatform = "微信";
								ShareUtils.share2WeChat(context, shareUrl, title, content, icon_images, shareListener);
								addShare(mSharePlatform, item_id);
								break;
							case "微博":
								Log.e("TAG,===", "onShareChose: ----------->" + shareUrl);
								mSharePlatform = "微博";
								String weiboContent = "我在老街村发现了一个超棒的目的地「#" + title + "」，你知道它吗？戳>>" + shareUrl + " @示例官方账号";
								ShareUtils.share2Weibo(context, weiboContent, icon_images, shareListener);
								addShare(mSharePlatform, item_id);
								break;
							case "QQ":
								mSharePlatform = "QQ";
								ShareUtils.share2QQ(context, shareUrl, title, content, icon_images, shareListener);
								addShare(mSharePlatform, item_id);
								break;
							case "QQ空间":
								mSharePlatform = "QQ";
								ShareUtils.share2QQZone(context, shareUrl, title, content, icon_images, shareListener);
								addShare(mSharePlatform, item_id);
								break;
							case "嗖嗖好友":
								mSharePlatform = "嗖嗖溜达";
								// The cast requires the adapter to be built with an Activity
								// context; any other Context throws ClassCastException.
								ShareUtils.shareToLiudaFriend((Activity) context, shareUrl, title, content, icon_images, "soosoa");
								addShare(mSharePlatform, item_id);
								break;
							case "溜达圈":
								mSharePlatform = "嗖嗖溜达";
								ShareUtils.shareToLiudaFriend((Activity) context, shareUrl, title, title, icon_images, "liudaquan");
								addShare(mSharePlatform, item_id);
								break;
							case "私信":
								if (BaseApplication.getInstance().checkLoginState()) {
									ShareUtils.shareToAttentionPeople(context, "share_old_village", item_id, title, content, icon_images);
								}
								break;
							case "收藏":
								if (BaseApplication.getInstance().checkLoginState()) {
									collect(String.valueOf(place_detail.id), bean, position);
								}
								break;
							case "取消收藏":
								if (BaseApplication.getInstance().checkLoginState()) {
									cancelCollect(String.valueOf(place_detail.id), bean, position);
								}
								break;
							default:
								break;
						}

						// The dialog is dismissed after any chooseObj, including labels that match
						// no case.
						if (null != shareDialog) {
							shareDialog.dismiss();
						}
						break;
				}
			}
		});
		shareDialog.show();
	}

	/**
	 * Reports a share to the server, and does nothing for an empty id. The cached user_id is sent,
	 * or an empty string when none is cached.
	 */
	private void addShare(String mSharePlatform, String id) {
		if (TextUtils.isEmpty(id)) {
			return;
		}
		StringHttp.getInstance().addShare(1, id,
						TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")) ? "" :
								BaseApplication.getACache().getAsString("user_id"),
						mSharePlatform)
				.subscribe(new HttpSubscriber<PackResponse>() {
					@Override
					public void onNext(PackResponse result) {
						if (result != null && result.number_result_response != null) {
							if (!TextUtils.isEmpty(result.number_result_response.number_result)) {
								Integer.parseInt(result.number_result_response.number_result);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});
	}

	/**
	 * Passed to the ShareUtils calls that accept a listener; only error and cancel give the user
	 * feedback.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		/**
		 * @descrption 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {

		}

		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils.showToast("分享失败");
		}

		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtils.showToast("分享取消");
		}
	};

	/**
	 * 收藏
	 */
	private void collect(String place_id, final PlaceTopBean bean, final int position) {
		if (TextUtils.isEmpty(place_id)) {
			return;
		}

		// Sends type "Out_Address" together with the place name. Success requires
		// common_collect_result > 0; anything else, including a null response, shows the failure
		// toast.
		StringHttp.getInstance().collectTourOrRoad("Out_Address", 0, place_id, bean.place_detail.name)
				.subscribe(new HttpSubscriber<CollectResponse>() {
					@Override
					public void onNext(CollectResponse result) {
						if (result != null && result.add_common_collect_response != null
								&& result.add_common_collect_response.common_collect_result > 0) {
							ToastUtils.showToast("收藏成功");
							bean.is_collection = true;
							// Example: collect_count 5 becomes 6, and the rebind at this position
							// shows the red icon.
							bean.collect_count = bean.collect_count + 1;
							notifyItemChanged(position);
						} else {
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
	 * 取消收藏
	 */
	private void cancelCollect(String place_id, final PlaceTopBean bean, final int position) {
		if (TextUtils.isEmpty(place_id)) {
			return;
		}
		// Unlike collect, the cancel request sends no place name; success again requires
		// common_collect_result > 0.
		StringHttp.getInstance().cancelCollectTourOrRoad("Out_Address", 0, place_id)
				.subscribe(new HttpSubscriber<CollectResponse>() {
					@Override
					public void onNext(CollectResponse result) {
						if (result != null && result.delete_common_collect_response != null
								&& result.delete_common_collect_response.common_collect_result > 0) {
							ToastUtils.showToast("取消收藏");
							bean.is_collection = false;
							// Example: collect_count 6 becomes 5, and the rebind shows the gray
							// icon.
							bean.collect_count = bean.collect_count - 1;
							notifyItemChanged(position);
						} else {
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

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no row is ever bound.
		return place_top == null ? 0 : place_top.size();
	}


	/**
	 * Its view fields are filled by ButterKnife from the ids in the annotations.
	 */
	class RoadOldStreetViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_title)
		TextView tvTitle;
		@BindView(R.id.item_tv_content)
		TextView itemTvContent;
		@BindView(R.id.item_recy)
		RecyclerView itemRecy;
		@BindView(R.id.item_location)
		TextView itemLocation;
		@BindView(R.id.item_share)
		TextView itemShare;
		@BindView(R.id.item_collection)
		TextView itemCollection;
		@BindView(R.id.item_comment)
		TextView itemComment;
		@BindView(R.id.ll_item)
		LinearLayout llItem;

		@BindView(R.id.rl_collection)
		RelativeLayout rlCollection;
		@BindView(R.id.item_iv_collection)
		ImageView ivCollection;//收藏

		@BindView(R.id.ll_item_location)
		LinearLayout ll_item_location;
		@BindView(R.id.img_item_location)
		ImageView img_item_location;

		public RoadOldStreetViewHolder(View itemView) {
			super(itemView);
			// Runs after super so every field is set before onBindViewHolder reads it.
			ButterKnife.bind(this, itemView);
		}
	}
}
