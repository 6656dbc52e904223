/*
 * Lets the user attach photos to shooting places by drag and drop, then uploads the result.
 * initData reads the photo list from the intent, and holdData sorts it into unassigned photos,
 * shown in a horizontal strip, and place groups, shown in a three-column grid. Taps select strip
 * photos. A long press on a selected photo gathers the selection and starts a drag, and a drop on
 * a grid cell moves those photos into that place. New places arrive as EventBus events, and the
 * details screen's result can delete or edit a place. Confirm stamps place data onto every photo,
 * uploads it, broadcasts the list and closes.
 */
package com.renrolix.oldstreet.activity.photo;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.map.ChoosePlaceActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.PlaceBean;
import com.renrolix.oldstreet.model.RelevancePlaceEntity;
import com.renrolix.oldstreet.model.bean.BatchModifyFile;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Describe: 关联地点页
 */
public class RelevancePlaceActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.rv_place)
    RecyclerView mRvPlace;

    /**
     * Created only by holdData, so it stays null when the intent carried no photos.
     */
    private PlaceAdapter adapter;

    /**
     * Photo list from the intent, read only by holdData.
     */
    private ArrayList<FileBean> beanLists;
    /**
     * Photos not yet tied to a place, in strip order. It shrinks when photos are dropped on a
     * place and grows when the details screen gives photos back.
     */
    private List<FileBean> imgList = new ArrayList<>();//照片 不包含拍摄地点
    /**
     * One entity per place, backing the grid directly, so list index equals adapter position.
     */
    private List<RelevancePlaceEntity> imgPlaceList = new ArrayList<>();//包含拍摄地点

    @BindView(R.id.tv_img_num)
    TextView mTVImgNum;
    @BindView(R.id.photo_tv_title)
    TextView mTvBack;
    @BindView(R.id.tv_add_place)
    TextView mTvAddPlace;
    @BindView(R.id.photo_tv_confirm)
    TextView photoTvConfirm;

    @BindView(R.id.hsv_icon)
    HorizontalScrollView mHsv;
    @BindView(R.id.ll_imgGroup)
    LinearLayout mImgGroup;

    /**
     * The long-pressed selected photo that stands for the whole selection during a drag. On drop,
     * its photo becomes the place cover.
     */
    private View chooseView;
    /**
     * Filled in tap order together with chooseViewUrlList, which holds the matching beans; the
     * beans are what a drop hands to the place.
     */
    private List<View> chooseViewList = new ArrayList<>();
    private List<FileBean> chooseViewUrlList = new ArrayList<>();
    /**
     * Resting x/y of each strip child, captured before the first drag and used to put views back
     * when a drag lands nowhere.
     */
    private HashMap<View, float[]> viewPointMap = new HashMap<>();
    private HashMap<View, FileBean> viewUrlMap = new HashMap<>();
    /**
     * Strip views in display order; after a drop the remaining ones are re-added to the layout
     * from this list.
     */
    private List<View> viewList = new ArrayList<>();

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_null_img)
    RelativeLayout rlNullImg;
    public static final String bitmapUrl1 = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3390216766,1233978977&fm=27&gp=0.jpg";
    public static final String bitmapUrl2 = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2334954003,3354925861&fm=27&gp=0.jpg";
    public static final String bitmapUrl3 = "https://timgsa.baidu.com/timg?image&quality=80&size=b10000_10000&sec=1535380492&di=1c52b07ee1ffd6cc4dbe0f9bd8d33448&src=http%3A%2F%2Fpm1.narvii.com%2F5828%2Fba23f8fb6be92d25718a1430294272658bd0be46_hq.jpg";
    public static final String bitmapUrl4 = "https://cdn.example/s/52855/g/33933-65792-300x300.jpg";
    public static final String bitmapUrl5 = "https://cdn.example/s/71804/g/10305-123930-106x106.png";
    public static final String bitmapUrl6 = "https://cdn.example/s/52855/g/162667-69928-1239x1242.png";
    public static final String bitmapUrl7 = "https://storage.example/s/52855/g/22672-865740-300x300.jpg";
    /**
     * Reset to false when any drag starts and set true only by a drop on a cell; drag end reads it
     * to choose between restoring and refreshing.
     */
    private boolean isMoveVaild = false;
    private List<Integer> existPlace = new ArrayList<>();

    /**
     * The back title, the add-place text and confirm all route to this activity's onClick.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_relevance_place);
        mTvBack.setOnClickListener(this);
        mTvAddPlace.setOnClickListener(this);
        photoTvConfirm.setOnClickListener(this);
    }

    /**
     * A missing bundle, a missing list and an empty list all lead to the same empty state with
     * confirm hidden; only a non-empty list shows content and runs holdData.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            beanLists = (ArrayList) bundle.getSerializable("push_phpto_list");
            if (beanLists != null && beanLists.size() > 0) {
                llContent.setVisibility(View.VISIBLE);
                rlNullImg.setVisibility(View.GONE);
                photoTvConfirm.setVisibility(View.VISIBLE);
                holdData();
            } else {
                llContent.setVisibility(View.GONE);
                photoTvConfirm.setVisibility(View.GONE);
                rlNullImg.setVisibility(View.VISIBLE);
            }
        } else {
            llContent.setVisibility(View.GONE);
            photoTvConfirm.setVisibility(View.GONE);
            rlNullImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Photos with an empty location go to imgList. Photos with a location and place_id > 0 join
     * the entity with that id or start a new one named after the location, with this photo as
     * cover. For ids 5, 5, 7 that gives two entities, the first holding two photos. A photo with a
     * location but place_id <= 0 lands in neither list. The lists are cleared first so a repeated
     * call does not duplicate entries.
     */
    private void holdData() {
        existPlace.clear();
        imgPlaceList.clear();
        imgList.clear();
        for (int i = 0; i < beanLists.size(); i++) {
            FileBean fileBean = beanLists.get(i);
            int placeId = fileBean.place_id;
            String location = fileBean.location;
            if (TextUtils.isEmpty(location)) {
                imgList.add(fileBean);
            } else {
                if (placeId > 0) {
                    // An empty list only skips the search; both paths create the new entity the
                    // same way.
                    if (imgPlaceList.size() != 0) {
                        boolean isHasPlaceImg = false;
                        for (int j = 0; j < imgPlaceList.size(); j++) {
                            RelevancePlaceEntity entity = imgPlaceList.get(j);
                            if (entity.getId() == placeId) {
                                entity.getImgList().add(fileBean);
                                isHasPlaceImg = true;
                                break;
                            }
                        }
                        if (!isHasPlaceImg) {
                            RelevancePlaceEntity entity = new RelevancePlaceEntity();
                            List<FileBean> list = new ArrayList<>();
                            list.add(fileBean);
                            entity.setImgList(list);
                            entity.setId(placeId);
                            entity.setName(location);
                            entity.setCoverUrl(fileBean.url);
                            imgPlaceList.add(entity);
                        }
                    } else {
                        RelevancePlaceEntity entity = new RelevancePlaceEntity();
                        List<FileBean> list = new ArrayList<>();
                        list.add(fileBean);
                        entity.setImgList(list);
                        entity.setId(placeId);
                        entity.setName(location);
                        entity.setCoverUrl(fileBean.url);
                        imgPlaceList.add(entity);
                    }
                }
            }
        }
        // Builds the strip first, then creates the grid and its adapter.
        initImgInfo(imgList);
        initRecvcleView();
    }

    private void initRecvcleView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        mRvPlace.setLayoutManager(manager);
        // Total horizontal gap between neighbouring columns, from getPadding.
        final int decoration = getPadding();
        mRvPlace.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemWidth = decoration;
                int spanCount = 3;
                // Shares the gap so adjacent columns are always d apart. With d = 30, column 0
                // gets left 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0.
                int position = parent.getChildLayoutPosition(view) % spanCount;
                outRect.left = (position * itemWidth) / spanCount;
                outRect.right = decoration - (position + 1) * decoration / spanCount;
            }
        });
        adapter = new PlaceAdapter();
        mRvPlace.setAdapter(adapter);
    }

    /**
     * Scales a 720-unit-wide design to the screen: 76 units of outer padding and three images of
     * 192 units each, with the rest split in two. On a 1080 px screen that is padding 114 and
     * images 288, so (1080 - 114 - 864) / 2 = 51.
     */
    private int getPadding() {
        int screenWidth = UiUtil.getDisplayWidth(this);
        int paddingDp = 76;
        int padding = screenWidth * paddingDp / 720; //container与屏幕两边间隔
        int imgWidthDp = 192;
        int imgWidth = screenWidth * imgWidthDp / 720; //图片宽度
        return (screenWidth - padding - imgWidth * 3) / 2;
    }

    /**
     * Handles PlaceBean events posted under the "ChoosePlace" tag. Events with an empty name, or
     * with an id already in imgPlaceList, are ignored. Otherwise the place is added with no
     * photos, and the grid refreshes if it exists. Without a grid, the entity is stored but not
     * shown.
     */
    @Subscriber(tag = "ChoosePlace")
    public void ChoosePlace(PlaceBean bean) {
        String name = bean.getName();
        if (name.length() > 0) {
            Log.e("OldStreet==", "真实地点---->" + name);
            boolean hasn = false;
            for (RelevancePlaceEntity entity : imgPlaceList) {
                if (entity.getId() == bean.getId()) {
                    hasn = true;
                    break;
                }
            }
            if (hasn) {
                return;
            }

            int id = bean.getId();
            double latitude = bean.getLatitude();
            double longitude = bean.getLongitude();
            String address = bean.getAddress();
            String outer_id = bean.getOuter_id();
            String province = bean.getProvince();
            String city = bean.getCity();
            String area = bean.getArea();
            String tag = bean.getTag();
            imgPlaceList.add(new RelevancePlaceEntity(latitude, longitude, id, name, address, outer_id, province, city, area, tag));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 照片信息
     */
    private void initImgInfo(List<FileBean> imgList) {
        // Rebuilds the strip from scratch, so any current selection, the stored positions and the
        // view-to-photo map are all dropped. It is also re-run when the details screen returns
        // photos. An empty list hides the strip as INVISIBLE, keeping its space, and shows a count
        // of 0.
        if (imgList != null && imgList.size() != 0) {
            mTVImgNum.setText(imgList.size() + "张照片待关联，点击可多选");
            mHsv.setVisibility(View.VISIBLE);

            mImgGroup.removeAllViews();
            viewUrlMap.clear();
            viewList.clear();
            viewPointMap.clear();
            chooseViewList.clear();
            chooseViewUrlList.clear();
            int paddingDp = 19;
            int padding = UiUtil.dip2px(this, paddingDp);
            for (int i = 0; i < imgList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_relevance_place, null);
                SimpleDraweeView sdvImg = view.findViewById(R.id.sdv_img);
                // Only the first item gets the 19 dp left margin so the strip starts inset; every
                // item is recorded in viewList and viewUrlMap either way.
                if (i == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(padding, 0, 0, 0);
                    mImgGroup.addView(view);
                    view.setLayoutParams(params);
                    viewList.add(view);
                    viewUrlMap.put(view, imgList.get(i));
                } else {
                    mImgGroup.addView(view);
                    viewList.add(view);
                    viewUrlMap.put(view, imgList.get(i));
                }

                FrescoUtils.loadImage(imgList.get(i).url, sdvImg);
                setOnClickListener(view, imgList.get(i));
                setOnClickLongListener(view);

            }
        } else {
            mHsv.setVisibility(View.INVISIBLE);
            mTVImgNum.setText("0张照片待关联，点击可多选");
        }
    }

    /**
     * 获取坐标
     */
    private void getViewPoint() {
        // Runs before moveViewsTogether in the long press, so the stored points are resting
        // positions. The early return keeps them until refreshImagInfo clears the map after a
        // drop.
        if (viewPointMap.size() != 0) {
            return;
        }
        if (mImgGroup != null) {
            int childCount = mImgGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View view = mImgGroup.getChildAt(i);
                    float x = view.getX();
                    float y = view.getY();
                    float[] point = new float[]{x, y};
                    Log.d("luobo", "point:" + view.getX() + view.getY());
                    viewPointMap.put(view, point);
                }
            }
        }
    }

    /**
     * 点击事件
     */
    private void setOnClickListener(View view, FileBean bean) {
        // The visibility of rl_cover is the selection state: a visible cover means selected. Each
        // tap flips it and adds or removes both the bean and the view.
        RelativeLayout rl = view.findViewById(R.id.rl_cover);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl.getVisibility() == View.VISIBLE) {
                    rl.setVisibility(View.GONE);
                    chooseViewUrlList.remove(bean);
                    chooseViewList.remove(v);
                } else {
                    rl.setVisibility(View.VISIBLE);
                    chooseViewUrlList.add(bean);
                    chooseViewList.add(v);
                }
            }
        });
    }

    /**
     * 长按事件
     */
    private void setOnClickLongListener(View view) {
        // Needs at least one place, else it shows a toast. Only a photo that is already selected
        // starts a drag. Its count badge appears only when more than one photo is selected. The
        // drag starts 100 ms later, while the 300 ms gather animation is still running. Every path
        // returns false.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imgPlaceList.size() == 0) {
                    ToastUtils.showToastOnly("需要先增加拍摄地点");
                    return false;
                }
                boolean b = chooseViewList.contains(v);
                if (b) {
                    //被选中的多个view 互相吸附在一起
                    chooseView = v;
                    getViewPoint();
                    moveViewsTogether(v);
                    if (chooseViewList.size() > 1) {
                        TextView num = v.findViewById(R.id.tv_num);
                        num.setText(chooseViewList.size() + "");
                        num.setVisibility(View.VISIBLE);
                    }
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holdStartDrag(v);
                        }
                    }, 100);
                }
                return false;
            }
        });
    }

    /**
     * 当多个view拖拽时 汇聚到一个view
     */
    private void moveViewsTogether(View view) {
        // Each other selected view animates its translation from 0 to the offset to the pressed
        // view, then hides after 300 ms. For a pressed view at x = 400 and another at x = 100,
        // translationX runs from 0 to 300.
        float x = view.getX();
        float y = view.getY();
        for (View view1 : chooseViewList) {
            if (view1 != view) {
                float nX = view1.getX();
                float nY = view1.getY();

                ObjectAnimator.ofFloat(view1, "translationX", 0, x - nX).setDuration(300).start();
                ObjectAnimator.ofFloat(view1, "translationY", 0, y - nY).setDuration(300).start();

                view1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view1.setVisibility(View.INVISIBLE);
                    }
                }, 300);
            }
        }
    }

    /**
     * 拖拽失败 view恢复原位
     */
    private void moveViewRestore() {
        // Needs a stored point for every selected view, which getViewPoint supplied during the
        // long press. Setting x/y undoes the gather translation. The selection itself is kept, so
        // the user can drag again.
        for (View view : chooseViewList) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            float[] points = viewPointMap.get(view);
            view.setX(points[0]);
            view.setY(points[1]);
        }
    }

    /**
     * 拖拽成功 view消失
     */
    private void refreshImagInfo() {
        // Removes the dropped views from viewList and their photos from imgList, then re-lays out
        // the rest. Clearing chooseViewList at the end makes repeat calls in the same drag return
        // early.
        if (viewList.size() == 0 || chooseViewList.size() == 0) {
            return;
        }
        viewPointMap.clear();
        for (View view : chooseViewList) {
            //删除view
            viewList.remove(view);
            //删除对应的照片
            imgList.remove(viewUrlMap.get(view));
        }
        mTVImgNum.setText(imgList.size() + "张照片待关联，点击可多选");
        //重新添加所有view
        addViewToLinerLayout(viewList);
        chooseViewList.clear();
        chooseViewUrlList.clear();
    }

    /**
     * Reuses the existing view objects, so their listeners and cover state carry over; only the
     * first gets the 19 dp margin.
     */
    private void addViewToLinerLayout(List<View> viewList) {
        mImgGroup.removeAllViews();
        int paddingDp = 19;
        int padding = UiUtil.dip2px(this, paddingDp);

        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (i == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, 0, 0, 0);
                mImgGroup.addView(view);
                view.setLayoutParams(params);
            } else {
                mImgGroup.addView(view);
            }
        }
    }

    /**
     * The clip is built from an Intent, so its description carries MIMETYPE_TEXT_INTENT, the only
     * type place cells accept at drag start. The shadow is the pressed view. Flags 0 keep the drag
     * inside this window. API 24 and up use startDragAndDrop, older versions use startDrag.
     */
    public void holdStartDrag(final View holdView) {
        ClipData data = ClipData.newIntent("value", new Intent());

        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(holdView);
        holdView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        if (Build.VERSION.SDK_INT >= 24) {
            holdView.startDragAndDrop(data, shadowBuilder, null, 0);
        } else {
            holdView.startDrag(data, shadowBuilder, null, 0);
        }
    }

    /**
     * Only the first back press (repeat count 0) finishes the screen; every other key returns
     * false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_tv_title:
                finish();
                break;
            case R.id.tv_add_place:
                JumperUtils.JumpTo(this, ChoosePlaceActivity.class);
                break;
            case R.id.photo_tv_confirm:
                sendInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 保存信息
     */
    private void sendInfo() {
        // Unassigned photos are sent with a null location and place_id -1. Photos under each place
        // take that place's name, id, region fields, tag and coordinates as strings, so a latitude
        // of 31.2 becomes "31.2". Unassigned photos come first, then places in grid order. The
        // beans are changed in place, and places without photos add nothing.
        Log.d("luobo", "保存了 imgListSize：" + imgList.size() + "   imgPlaceList:" + imgPlaceList.size());
        ArrayList<FileBean> resultList = new ArrayList<>();
        if (imgList.size() > 0) {
            for (FileBean bean : imgList) {
                bean.location = null;
                bean.place_id = -1;
                resultList.add(bean);
            }
        }
        if (imgPlaceList.size() > 0) {
            for (RelevancePlaceEntity entity : imgPlaceList) {
                List<FileBean> list = entity.getImgList();
                if (list != null && list.size() > 0) {
                    for (FileBean bean : list) {
                        bean.location = entity.getName();
                        bean.place_id = entity.getId();
                        bean.province = entity.getProvince();
                        bean.city = entity.getCity();
                        bean.area = entity.getArea();
                        bean.latitude = entity.getLatitude() + "";
                        bean.longitude = entity.getLongitude() + "";
                        bean.location_type = entity.getTag();
                        resultList.add(bean);
                    }
                }
            }
        }
        uploadImgPlace(resultList);
    }

    /**
     * An empty list returns without uploading, so the screen stays open. Type 0 or 1 maps to
     * file_type 0 and type 2 to file_type 3; other types keep the field default. Both success and
     * error broadcast the list under "RelevancePlaceFinish" and finish the screen. The success
     * toast appears only when number_result reads as 0.
     */
    private void uploadImgPlace(ArrayList<FileBean> resultList) {
        if (resultList == null || resultList.size() < 1) {
            return;
        }

        BatchModifyFile[] batchModifyFiles = new BatchModifyFile[resultList.size()];
        for (int i = 0; i < resultList.size(); i++) {
            FileBean fileBean = resultList.get(i);
            BatchModifyFile batchModifyFile = new BatchModifyFile();
            if (fileBean.type == 0 || fileBean.type == 1) {
                batchModifyFile.file_type = 0;
            } else if (fileBean.type == 2) {
                batchModifyFile.file_type = 3;
            }
            batchModifyFile.file_id = fileBean.file_id;
            batchModifyFile.place_id = fileBean.place_id;
            batchModifyFiles[i] = batchModifyFile;
        }
        String json = new Gson().toJson(batchModifyFiles);
        subscribe(StringHttp.getInstance().uploadImgMultiply(json), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.number_result_response != null &&
                        Integer.parseInt(packResponse.number_result_response.number_result) == 0) {
                    ToastUtils.showToast("设置成功");
                }
                EventBus.getDefault().post(new Gson().toJson(resultList), "RelevancePlaceFinish");
                RelevancePlaceActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventBus.getDefault().post(new Gson().toJson(resultList), "RelevancePlaceFinish");
                RelevancePlaceActivity.this.finish();
            }
        });
    }

    /**
     * 拖拽进入时 改背景 移出或释放时改回来
     */
    public class PlaceAdapter extends RecyclerView.Adapter {
        /**
         * Cells read imgPlaceList directly, so any change to that list needs notifyDataSetChanged
         * to keep positions aligned.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(RelevancePlaceActivity.this).inflate(R.layout.item_relevance_place_rv, parent, false);
            return new VH(view);
        }

        /**
         * The name is set only when non-empty. An empty cover URL hides the image and the count.
         * Otherwise the count shows only when the place has photos.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            String url = imgPlaceList.get(position).getCoverUrl();
            String name = imgPlaceList.get(position).getName();
            List<FileBean> imgList = imgPlaceList.get(position).getImgList();
            if (!TextUtils.isEmpty(name)) {
                vh.mTv.setText(name);
            }
            if (TextUtils.isEmpty(url)) {
                vh.mSdvPlace.setVisibility(View.GONE);
                vh.mTvImgNum.setVisibility(View.GONE);
                FrescoUtils.loadImage(url, vh.mSdvPlace);
            } else {
                vh.mSdvPlace.setVisibility(View.VISIBLE);
                if (imgList != null && imgList.size() > 0) {
                    vh.mTvImgNum.setVisibility(View.VISIBLE);
                    vh.mTvImgNum.setText(imgList.size() + "");
                }
                FrescoUtils.loadImage(url, vh.mSdvPlace);
            }
            // The drop target is the cover layer, while the highlight is drawn on the parent; the
            // position is captured for the listener.
            setDragListener(vh.mRlCover, position, vh.mRlParent, vh.mSdvPlace, vh.mTvImgNum);
            vh.mRlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the details screen with request code 1500; onActivityResult reads the
                    // same position back to find the entity.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("place_img_list", imgPlaceList.get(position));
                    bundle.putInt("position", position);
                    JumperUtils.JumpToForResult(RelevancePlaceActivity.this, RelevancePlaceDetailsActivity.class, 1500, bundle);
                }
            });
        }

        /**
         * Every cell returns true for a drag start with the intent MIME type, so every cell also
         * gets the drag end. Start and end logic therefore run once per cell, and only the cell
         * under the finger gets the drop. Restoring twice is harmless, and a second
         * refreshImagInfo returns early because the selection is already cleared.
         */
        private void setDragListener(View mRlCover, final int position, View mRlParent, SimpleDraweeView sdv, TextView mTvImgNum) {
            mRlCover.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            if (event.getClipDescription()
                                    .hasMimeType(ClipDescription.MIMETYPE_TEXT_INTENT)) {
                                Log.e("luobo", "开始拖动" + position);
                                // Every cell resets the flag here; only a drop sets it, and drag
                                // end reads it.
                                isMoveVaild = false;
                                if (chooseView != null) {
                                    chooseView.setVisibility(View.INVISIBLE);
                                    View tvNum = chooseView.findViewById(R.id.tv_num);
                                    tvNum.setVisibility(View.GONE);
                                }
                                return true;
                            } else {
                                return false;
                            }
                        case DragEvent.ACTION_DRAG_LOCATION:
                            Log.e("luobo", "停留" + position);
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            Log.e("luobo", "移出" + position);
                            mRlParent.setBackground(null);
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            Log.e("luobo", "进入" + position);
                            mRlParent.setBackground(getResources().getDrawable(R.drawable.bg_border));
                            break;
                        case DragEvent.ACTION_DROP:
                            Log.e("luobo", "释放拖动" + position);
                            // Marks the drag valid so drag end refreshes the strip instead of
                            // restoring it. The cell shows the long-pressed photo as its cover and
                            // hands all selected beans to the entity. The badge shows the entity's
                            // list size afterwards.
                            isMoveVaild = true;
                            mRlParent.setBackground(null);
                            FrescoUtils.loadImage(viewUrlMap.get(chooseView).url, sdv);
                            RelevancePlaceEntity entity = imgPlaceList.get(position);
                            if (entity == null) {
                                entity = new RelevancePlaceEntity(viewUrlMap.get(chooseView).url);
                                entity.addImgList(chooseViewUrlList);
                            } else {
                                entity.setCoverUrl(viewUrlMap.get(chooseView).url);
                                entity.addImgList(chooseViewUrlList);
                            }
                            sdv.setVisibility(View.VISIBLE);
                            if (entity.getImgList().size() > 0) {
                                mTvImgNum.setVisibility(View.VISIBLE);
                                mTvImgNum.setText(entity.getImgList().size() + "");
                            }
                            imgPlaceList.set(position, entity);
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            Log.e("luobo", "停止拖动" + position);
                            // No drop happened: the pressed view and every selected view return to
                            // their stored spots. Otherwise the dropped photos leave the strip.
                            if (!isMoveVaild) {
                                chooseView.setVisibility(View.VISIBLE);
                                moveViewRestore();
                            } else {
                                refreshImagInfo();
                            }
                            return true;
                        default:
                            return false;
                    }
                    return true;
                }
            });

        }


        /**
         * One cell per place.
         */
        @Override
        public int getItemCount() {
            return imgPlaceList.size();
        }

        /**
         * The fields are filled by the generated binding when ButterKnife.bind runs in the
         * constructor.
         */
        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.sdv_place_img)
            SimpleDraweeView mSdvPlace;
            @BindView(R.id.sdv_place_bg)
            SimpleDraweeView mBg;
            @BindView(R.id.tv_place)
            TextView mTv;
            @BindView(R.id.tv_img_num)
            TextView mTvImgNum;
            @BindView(R.id.rl_cover)
            RelativeLayout mRlCover;
            @BindView(R.id.rl_parent)
            RelativeLayout mRlParent;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Acts on resultCode 1500 with a position >= 0. Delete sends the place's photos back to the
     * strip and removes the place. Otherwise the returned entity replaces the old one. Photos the
     * returned list lacks go back to the strip, or all of them when that list is empty. Rebuilding
     * the strip clears any current selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 1500) {
            int position = data.getIntExtra("position", -1);
            if (position < 0) {
                return;
            }
            boolean isDelete = data.getBooleanExtra("delete_place", false);
            List<FileBean> oldImgList = imgPlaceList.get(position).getImgList();
            if (isDelete) {
                if (oldImgList != null && oldImgList.size() > 0) {
                    imgList.addAll(oldImgList);
                    initImgInfo(imgList);
                }
                imgPlaceList.remove(position);

            } else {
                RelevancePlaceEntity entity = (RelevancePlaceEntity) data.getSerializableExtra("place_img_list");
                List<FileBean> list = entity.getImgList();
                if (list == null || list.size() <= 0) {
                    if (oldImgList != null && oldImgList.size() > 0) {
                        imgList.addAll(oldImgList);
                        initImgInfo(imgList);
                    }
                } else {
                    if (oldImgList != null && oldImgList.size() > 0) {
                        // A photo returns only when its tag matches none in the new list. With old
                        // tags A, B, C and new tags A, C, only B goes back. The non-empty list
                        // guarantees the inner loop sets flag for each photo.
                        boolean flag = false;
                        for (FileBean bean : oldImgList) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).tag == bean.tag) {
                                    flag = false;
                                    break;
                                }
                                flag = true;
                            }
                            if (flag) {
                                imgList.add(bean);
                            }
                        }
                        initImgInfo(imgList);
                    }
                }
                imgPlaceList.set(position, entity);
            }

            // The adapter exists here because the details screen is opened only from a grid cell.
            adapter.notifyDataSetChanged();
        }
    }
}
