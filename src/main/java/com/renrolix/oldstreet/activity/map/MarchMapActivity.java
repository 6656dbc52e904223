/*
 * Shows a travel route on a Baidu map and a matching horizontal list of stops. initUI turns each
 * "route" intent entry with a nonzero coordinate into a MapBean in list, and once the map has
 * loaded, addPolyline draws either one centered marker or an orange line plus one marker per stop.
 * Each marker stores its list index under "mark" in its extra Bundle, and each MapBean keeps its
 * marker, which initInfoWindow needs before it can place the bubble. Tapping a marker or a list
 * row sets mPosition, moves the row highlight and calls clickMarker to show that stop's bubble and
 * pan to it. After a zoom or rotation ends, the bubble for mPosition is rebuilt.
 */
package com.renrolix.oldstreet.activity.map;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.model.MapBean;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 地图正页
 */

public class MarchMapActivity extends SayActivity {

    /**
     * Bound by MarchMapActivity_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.mmap)
    MapView mMapView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    //百度地图对象
    private BaiduMap mBaiduMap;
    //位置信息的数据集合，封装了 地图上的 marker 和其他数据源
    private List<MapBean> list = new ArrayList<>();
    // RecyclerView适配器
    private CommonAdapter adapter;
    // 当前点击的位置
    private int mPosition;
    //当前地图缩放大小（每次手动改变调用initinfo）
    private float mZoom;
    /**
     * Rotation captured when a map status change starts; compared with the final rotation to
     * decide whether the bubble must be rebuilt.
     */
    private float mRotate;

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                //返回
                finish();
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_march_map);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the stops scroll sideways as a strip under the map.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //给控件初始化显示的数据
        List<TourBean.ChatTopicBean.FilesBean.FileBean> route = (List<TourBean.ChatTopicBean.FilesBean.FileBean>) getIntent().getSerializableExtra("route");
        // With no route, list stays empty and addPolyline later shows a toast and closes the
        // activity.
        if (route == null || route.size() == 0) {
            return;
        }
        // Cleared first so running this again does not duplicate stops.
        list.clear();
        for (TourBean.ChatTopicBean.FilesBean.FileBean bean : route) {
            // Skipped only when both values are exactly 0; a point with latitude 0 but a nonzero
            // longitude is kept.
            if (bean.getLatitude() == 0 && bean.getLongitude() == 0) {
                continue;//经纬度为0的不显示
            }
            // Null or empty strings become "", so the bubble text and image loader always get a
            // non-null string.
            String title = TextUtils.isEmpty(bean.getOut_address_name()) ? "" : bean.getOut_address_name();
            String time = TextUtils.isEmpty(bean.getPost_time()) ? "" : bean.getPost_time();
            double lat = bean.getLatitude();
            double lng = bean.getLongitude();
            String imgUrl = TextUtils.isEmpty(bean.getFile_uid()) ? "" : bean.getFile_uid();
            addData(title, time, lat, lng, imgUrl);
        }
    }

    /**
     * Appends six fixed stops in order through addData; that order becomes the route order.
     */
    private void initListData() {
        //北京南站
        addData("北京南站", "2018-1-1", 39.87039621547233D, 116.3906691439978D,
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539084619332&di" +
                        "=0087cc4ee27eb3927aa41f83f3f5dab2&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%" +
                        "2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3D3836300a31f33a878a60085aaf24" +
                        "7554%2F00e93901213fb80e96e3d2ed3dd12f2eb93894de.jpg");

        addData("长安街", "2018-1-2", 39.91275343832992D, 116.3906062626121D,
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2864856090,707571757&fm=200&gp=0.jpg");

        addData("清华大学", "2018-1-2", 40.008470175566075D, 116.32652114753027D,
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539084635393&di" +
                        "=8b3706cc07d9b745aa717364c5696b7d&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2" +
                        "Fpic%2Fitem%2F0ff41bd5ad6eddc4996e842f33dbb6fd5366335c.jpg");

        addData("奥林匹克森林奥林匹克森林奥林匹克森林奥林匹克森林", "2018-1-3", 40.021152213179725D, 116.39728965560633D,
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2467361054,961176355&fm=200&gp=0.jpg");

        addData("南海子公园", "2018-1-3", 39.77944091464675D, 116.47429240392164D,
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539091512450&di=" +
                        "534da650b2c353dc7135daf0b01b105b&imgtype=0&src=http%3A%2F%2Fk.zol-img." +
                        "com.cn%2Fdcbbs%2F24550%2Fa24549012_01000.jpg");

        addData("首都机场", "2018-1-4", 40.069033791459916D, 116.61073602783219D,
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539084670613" +
                        "&di=18e48bb99dc4652baca9175e90f65190&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage" +
                        "%2Fc0%253Dshijue1%252C0%252C0%252C294%252C40%2Fsign%3D6aa20576fc246b606f03ba37" +
                        "83917039%2F0d338744ebf81a4c85a4b7ecdd2a6059252da605.jpg");
    }

    /**
     * The append order here sets the route order, the marker's "mark" index and the list row
     * number.
     */
    private void addData(String title, String time, double lat, double lng, String imgUrl) {
        MapBean bean = new MapBean();
        bean.title = title;
        bean.time = time;
        bean.lat = lat;
        bean.lon = lng;
        bean.imgUrl = imgUrl;
        list.add(bean);
    }

    @Override
    protected void initData() {
        // Starts at zoom 17; addPolyline later replaces this with a centered pan for one stop or a
        // fit to all stops.
        mBaiduMap = mMapView.getMap();

        // 地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 设置缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17f).build()));


        // 设置禁用地图倾斜效果
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        // 去除放大缩小按钮
        mMapView.showZoomControls(false);

        // Removes any existing overlays before the route is drawn.
        mBaiduMap.clear();

        //地图加载完成的监听
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Drawing waits for the load callback; the later bounds fit reads mMapView's width
                // and height, and initInfoWindow converts between map and screen coordinates.
                addPolyline();//绘制折线和标记
            }
        });
    }

    /**
     * An empty list ends the activity with a toast; one stop gets a lone marker and no list; two
     * or more get a polyline, markers and the list.
     */
    private void addPolyline() {
        //如果没有定位点不绘制
        if (list == null || list.size() == 0) {
            ToastUtils.showToastOnlyOnce("暂无行程");
            finish();
            return;
        }
        // Shown here so the list container is visible for the multi-stop path; the single-stop
        // branch hides it again.
        mFrameLayout.setVisibility(View.VISIBLE);
        //先绘制折线，再绘制点
        if (list.size() == 1) {
            // Single stop: the marker is centered on the point (anchor 0.5, 0.5) and tagged with
            // index 0.
            mPosition = 0;
            LatLng point = new LatLng(list.get(0).lat, list.get(0).lon);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_tj);
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .perspective(false)
                    .flat(true)
                    .draggable(false)
                    .anchor(0.5f, 0.5f);    //设置marker覆盖物的锚点比例
            //在地图上添加Marker，并显示
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putInt("mark", 0);
            marker.setExtraInfo(bundle);
            list.get(0).marker = marker;
            mFrameLayout.setVisibility(View.GONE);
            // Must follow the assignment above, because initInfoWindow projects
            // list.get(0).marker's position.
            initInfoWindow(0);
            //以该点作为地图中心
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(list.get(0).lat, list.get(0).lon));
            mBaiduMap.animateMapStatus(update);
            //当移动视图的时候
            initMap();
            return;
        }

        // Points are added in list order, so the line joins the stops in route order.
        List<LatLng> mHistoryPoints = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mHistoryPoints.add(new LatLng(list.get(i).lat, list.get(i).lon));
        }
        //地图上添加折线
        OverlayOptions latLine = new PolylineOptions()
                .width(13)   //线条宽度，值大于0
                .color(0xFFFF4A00)  //线条颜色，如为十六进制颜色值应为ARGB值
                .points(mHistoryPoints);  //添加一组经纬度
        mBaiduMap.addOverlay(latLine);
        //添加图标
        addMarker();
    }

    /**
     * Icon and anchor depend on the index. With three stops: index 0 gets the start icon and index
     * 2 the end icon, both anchored at bottom-center (anchorY 1.0); index 1 keeps ic_map_tj,
     * centered (anchorY 0.5).
     */
    private void addMarker() {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            LatLng point = new LatLng(list.get(i).lat, list.get(i).lon);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_tj);
            float anchorY = 1.0f;   //设置marker锚点比例-下中
            if (i == 0) {
                //起点
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_qd);
            } else if (i == size - 1) {
                //终点
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_zd);
            } else {
                //途中
                anchorY = 0.5f;
            }
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .perspective(false)
                    .flat(true)
                    .draggable(false)
                    .anchor(0.5f, anchorY);

            //在地图上添加Marker，并显示
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            // The index travels with the marker so the click listener can map it back to list and
            // to the row.
            Bundle bundle = new Bundle();
            bundle.putInt("mark", i);
            marker.setExtraInfo(bundle);
            // Kept on the bean so initInfoWindow can read the marker's position.
            list.get(i).marker = marker;
        }
        //marker点击监听
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Index stored in addMarker; it is both the list position and the row position.
                int mark = marker.getExtraInfo().getInt("mark");
                //弹出气泡
                clickMarker(mark, true);
                //地图点击更新列表相应位置的数据
                if (adapter != null) {
                    mPosition = mark;
                    adapter.notifyDataSetChanged();
                    if (mark < list.size()) {
                        mRecyclerView.smoothScrollToPosition(mark);
                    }
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        //显示列表
        initRecyclerView();
    }

    /**
     * Shows the first stop's bubble, builds the row adapter, then fits the camera to the bounds of
     * every stop.
     */
    private void initRecyclerView() {
        //初始化第一个显示item
        mPosition = 0;
        // No pan here, since the camera is fitted to all stops below.
        clickMarker(mPosition, false);

        adapter = new CommonAdapter<MapBean>(this, R.layout.item_march_map, list) {
            @Override
            protected void convert(ViewHolder holder, MapBean o, int position) {
                // Defaults are reset on every bind because ViewHolders are reused; otherwise a
                // reused row could keep the highlight.
                holder.getView(R.id.llItem).setBackgroundResource(R.drawable.bg_ce4e4e4_r3);
                ((TextView) holder.getView(R.id.tvNum)).setTextColor(Color.parseColor("#999999"));
                ((TextView) holder.getView(R.id.tvTitle)).setTextColor(Color.parseColor("#999999"));

                if (position == mPosition) {
                    holder.getView(R.id.llItem).setBackgroundResource(R.drawable.bg_c1a223c_r3);
                    ((TextView) holder.getView(R.id.tvNum)).setTextColor(Color.parseColor("#FFFEFE"));
                    ((TextView) holder.getView(R.id.tvTitle)).setTextColor(Color.parseColor("#D0D6E9"));
                }

                // Connector views by row: the first row shows view1 and hides view3, middle rows
                // show only view3, and the last row adds view2. With three rows: row 0 view1, row
                // 1 view3, row 2 view3 and view2.
                holder.getView(R.id.view1).setVisibility(View.GONE);
                holder.getView(R.id.view2).setVisibility(View.GONE);
                holder.getView(R.id.view3).setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.getView(R.id.view1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view3).setVisibility(View.GONE);
                }
                if (position == list.size() - 1) {
                    holder.getView(R.id.view2).setVisibility(View.VISIBLE);
                }

                // Rows are numbered from 1, so index 0 shows "1".
                holder.setText(R.id.tvNum, (position + 1) + "");
                holder.setText(R.id.tvTitle, o.title);
                holder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tap pans to its stop and moves the highlight but does not scroll
                        // the list; marker clicks do the scrolling.
                        mPosition = position;
                        clickMarker(position, true);
                        // Rebinds every row so the old highlight is cleared and the new one drawn.
                        notifyDataSetChanged();
                    }
                });

            }
        };
        mRecyclerView.setAdapter(adapter);
        ArrayList<LatLng> points = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            points.add(new LatLng(list.get(i).lat, list.get(i).lon));
        }
        //定义一个包含所有点的矩形
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder = builder.include(point);
        }

        //设置mapview中的地图显示的矩形区域(设置显示在mapview中)
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(
                builder.build(), mMapView.getWidth(), mMapView.getHeight());
        mBaiduMap.animateMapStatus(update);

        initMap();//配置缩放地图
    }

    /**
     * 弹出 气泡和移动地图到中心点
     *
     * @param position 点击位置
     */
    private void clickMarker(int position, boolean bool) {
        // The bubble is always rebuilt; bool only decides whether the map is also centered on the
        // stop, keeping the zoom.
        initInfoWindow(position);
        if (bool) {
            //移动地图
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(list.get(position).lat, list.get(position).lon));
            mBaiduMap.animateMapStatus(update);
        }
    }

    /**
     * 气泡
     *
     * @param i 标记位置
     */
    private void initInfoWindow(int i) {
        // Screen-pixel lift above the marker point: 40 by default, 110 for the start and end stops
        // when there are two or more, since addMarker anchors those two at their bottom edge and
        // centers the others.
        int y = 40;
        if (list.size() > 1 && (i == 0 || i == list.size() - 1)) {
            y = 110;
        }
        // Inflated without a parent; the view is handed whole to the InfoWindow.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_layout_baidu_map, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(list.get(i).title);

        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvTime.setText(list.get(i).time);

        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
        FrescoUtils.loadImage(list.get(i).imgUrl, imageView);

        // Moves the marker's map position to screen pixels, lifts it by y, then converts back.
        // Example: a start marker at screen (500, 800) puts the bubble anchor at (500, 690).
        Point point = mBaiduMap.getProjection().toScreenLocation(list.get(i).marker.getPosition());
        point.y -= y;//偏移位置
        LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(point);
        InfoWindow infoWindow = new InfoWindow(view, latLng, 10);
        mBaiduMap.showInfoWindow(infoWindow);
    }

    /**
     * 地图缩放或旋转后重新显示气泡
     */
    private void initMap() {
        // Sets a new listener each call, replacing any earlier one; both addPolyline paths reach
        // here.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Snapshot taken at the start of a gesture or animation, for comparison when it
                // finishes.
                mZoom = mapStatus.zoom;
                mRotate = mapStatus.rotate;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Only zoom or rotation changes rebuild the bubble; a plain pan keeps zoom and
                // rotation equal and skips it.
                if (mapStatus.zoom != mZoom || mRotate != mapStatus.rotate) {
                    // Rebuilt without panning, so the view the user just set is kept.
                    clickMarker(mPosition, false);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        // MapView has its own lifecycle methods, so pause, resume and destroy are forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // Dropping the map reference after the view is destroyed.
        if (mBaiduMap != null) {
            mBaiduMap = null;
        }
        super.onDestroy();
    }
}
