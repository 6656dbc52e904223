/*
 * Shows the photos linked to one place in a three-column grid and lets the user delete or
 * drag-reorder them. It then returns the place to the caller as an activity result. initData reads
 * the place and its list position from the launching intent and fills imgList, which the adapter,
 * the per-photo delete buttons and the drag callback all read and change. Leaving by the back key
 * or the title sends result code 1500 with a rebuilt place. The delete action sends only the
 * position with a delete flag.
 */
package com.renrolix.oldstreet.activity.photo;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.model.RelevancePlaceEntity;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 照片关联地点页
 */

public class RelevancePlaceDetailsActivity extends SayActivity implements View.OnClickListener {

    /**
     * The list index the caller passed in, or -1 when absent. It is echoed back in the results so
     * the caller can tell which place was edited.
     */
    private int position;
    private PlaceImgAdapter adapter;

    @BindView(R.id.photo_tv_title)
    TextView mTvBack;
    @BindView(R.id.photo_tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_img_num)
    TextView mTvImgNum;
    @BindView(R.id.recyclerview_img)
    RecyclerView mRvImg;

    /**
     * The list shown by the grid. It starts empty and is replaced by the entity's list only when
     * that list has items.
     */
    private List<FileBean> imgList = new ArrayList<>();
    /**
     * Stays null when the intent carried no place, so a plain back then finishes without setting a
     * result.
     */
    private RelevancePlaceEntity relevancePlaceEntity;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_relevance_place_details);
        mTvBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        RelevancePlaceEntity place = (RelevancePlaceEntity) intent.getSerializableExtra("place_img_list");
        position = intent.getIntExtra("position",-1);
        // Without a place, only the empty-state text is shown and the grid never gets an adapter.
        if (place == null) {
            mTvImgNum.setText("暂无照片关联");
        } else {
            relevancePlaceEntity = place;
            if (relevancePlaceEntity.getImgList() != null && relevancePlaceEntity.getImgList().size() > 0) {
                imgList = relevancePlaceEntity.getImgList();
                mTvImgNum.setText(imgList.size() + "张照片已关联");
            } else {
                mTvImgNum.setText("暂无照片关联");
            }

            initRecvcleView();
        }
    }

    private void initRecvcleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mRvImg.setLayoutManager(layoutManager);
        adapter = new PlaceImgAdapter();
        mRvImg.setAdapter(adapter);
        // Drag handling is attached after the adapter so that moves rearrange the same imgList the
        // adapter displays.
        setRecyclerviewTouch();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is handled. Held-key repeats and all other keys return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
           finishBack(false);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_tv_title://返回
              finishBack(false);
                break;
            case R.id.photo_tv_delete://删除
               finishBack(true);
                break;
        }
    }

    /**
     * 返回
     *
     * @param isDelete 是否删除
     */
    private void finishBack(boolean isDelete) {
        // Deletion returns just the flag and the position; edits made to imgList are not sent
        // back.
        if (isDelete) {
            Intent data = new Intent();
            data.putExtra("delete_place",true);
            data.putExtra("position",position);
            setResult(1500, data);
            finish();
        } else {
            if(relevancePlaceEntity == null){
                finish();
                return;
            }
            double latitude = relevancePlaceEntity.getLatitude();
            double longitude = relevancePlaceEntity.getLongitude();
            int id = relevancePlaceEntity.getId();
            String name = relevancePlaceEntity.getName();
            String address = relevancePlaceEntity.getAddress();
            String outer_id = relevancePlaceEntity.getOuter_id();
            String province = relevancePlaceEntity.getProvince();
            String city = relevancePlaceEntity.getCity();
            String area = relevancePlaceEntity.getArea();
            String tag = relevancePlaceEntity.getTag();
            // Copies the place's location and naming fields into a new entity. Images and a cover
            // are set on it below only when any images remain.
            RelevancePlaceEntity entity = new RelevancePlaceEntity(latitude,longitude,id, name,address,outer_id, province, city, area,tag);
            if (imgList.size() > 0) {

                String coverUrl = relevancePlaceEntity.getCoverUrl();
                // The old cover is kept if it is still one of the images; otherwise the last image
                // becomes the cover. For example, cover a with remaining [b, c] gives c.
                if(!haveCoverUrl(coverUrl)){
                    coverUrl = imgList.get(imgList.size() - 1).url;
                }

                entity.setCoverUrl(coverUrl);
                entity.addImgList(imgList);
            }
            Intent data = new Intent();
            data.putExtra("delete_place",false);
            data.putExtra("position",position);
            data.putExtra("place_img_list",entity);
            setResult(1500, data);
            finish();
        }
    }

    /**
     * True only when coverUrl is non-empty and equals the url of some image in imgList, found by a
     * linear scan with string equality.
     */
    private boolean haveCoverUrl(String coverUrl){
        if(TextUtils.isEmpty(coverUrl)){
            return false;
        }
        for (FileBean file : imgList){
            if(coverUrl.equals(file.url)){
                return true;
            }
        }
        return false;
    }

    /**
     * Adapter over imgList with a single holder type. Every change is made to imgList first, and
     * then the adapter refreshes from it.
     */
    public class PlaceImgAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(RelevancePlaceDetailsActivity.this).inflate(R.layout.item_relevance_place_detail, parent, false);
            return new VH(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            VH vh = (VH) holder;

            // The FileBean is captured here so that the delete listener below removes this exact
            // object instead of relying on the bound position.
            FileBean fileBean = imgList.get(position);
            FrescoUtils.loadImage(fileBean.url, vh.mSdvImg);

            //删除照片
            vh.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by object stays correct after drags, because notifyItemMoved does
                    // not rebind holders and a captured position could be stale. The count text is
                    // then refreshed to match the list.
                    imgList.remove(fileBean);
                    PlaceImgAdapter.this.notifyDataSetChanged();
                    if (imgList.size() > 0) {
                        mTvImgNum.setText(imgList.size() + "张照片已关联");
                    } else {
                        mTvImgNum.setText("暂无照片关联");
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.sdv_img)
            SimpleDraweeView mSdvImg;
            @BindView(R.id.imgDelete)
            ImageView mTvDelete;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Allows dragging in every direction and disables swiping (swipe flags 0), so only onMove does
     * any work.
     */
    private void setRecyclerviewTouch() {
        // 利用ItemTouchHelper对RecyclerView的Item的拖动进行处理
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN |
                ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                RecyclerView.Adapter mAdapter = recyclerView.getAdapter();
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Rejects a move whose source or target sits at imgList.size(), one past the last
                // image, and the move of an image with an empty url.
                if(target.getAdapterPosition()==imgList.size() || viewHolder.getAdapterPosition()==imgList.size()){
                    return false;
                }else if(TextUtils.isEmpty(imgList.get(from).url)){
                    return false;
                }
                // Moves the dragged item by adjacent swaps so the items in between shift by one.
                // For example, moving from 0 to 2 on [A, B, C] gives [B, A, C], then [B, C, A].
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(imgList, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(imgList, i, i - 1);
                    }
                }
                // Reports one move so the grid animates it instead of rebinding every item.
                mAdapter.notifyItemMoved(from, to);
                return true;

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(mRvImg);
    }
}
