/*
 * Shows a bottom dialog for choosing a map app to navigate to a destination passed in the intent
 * extras. initUI checks which of the packages com.baidu.BaiduMap and com.autonavi.minimap are
 * installed and shows either both choices or a single one. initData stores the destination and
 * asks LocationUtils for the device position, which the callback writes into alatitude and
 * alongitude. A click goes through onClock to bdMap or gdMap. Each of these launches the installed
 * app by URI scheme or falls back to a web navigation URL that needs the device position. Either
 * way, the dialog then closes.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.base.BaseDialogActivity;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class NavigationActivity extends BaseDialogActivity {

    @BindView(R.id.tvBDMap)
    RTextView tvBDMap;
    @BindView(R.id.tvBDMap2)
    RTextView tvBDMap2;
    @BindView(R.id.tvGDMap)
    RTextView tvGDMap;
    @BindView(R.id.tvGDMap2)
    RTextView tvGDMap2;
    @BindView(R.id.tvClose)
    RTextView tvClose;
    @BindView(R.id.llMap)
    LinearLayout llMap;

    /**
     * Destination coordinates from the extras; Bundle.getDouble returns 0.0 when a key is missing,
     * so a missing extra yields 0.0 rather than an error.
     */
    private double latitude;
    private double longitude;
    /**
     * Device position from the location callback. -1 until the callback first runs, and when it
     * gets no location.
     */
    private double alatitude = -1;
    /**
     * alatitude and alongitude are set together, so one -1 check covers both in the fallback
     * branches.
     */
    private double alongitude = -1;
    private String address;

    /**
     * One handler for every clickable view: the two Baidu buttons share bdMap, the two Gaode
     * buttons share gdMap, and the close button and the mask view (mView) both just close the
     * dialog.
     */
    @OnClick({R.id.tvBDMap2,R.id.tvBDMap,R.id.tvGDMap2,R.id.tvGDMap,R.id.tvClose,R.id.mView})
    public void onClock(View v){
        switch (v.getId()){
            case R.id.tvBDMap2:
            case R.id.tvBDMap:
                bdMap();
                break;
            case R.id.tvGDMap2:
            case R.id.tvGDMap:
                gdMap();
                break;
            case R.id.tvClose:
            case R.id.mView:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void initUI() {
        setContentView(R.layout.dialog_map_choice);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // Example: with both packages installed the two-button row llMap appears; with only
        // com.baidu.BaiduMap installed only tvBDMap2 appears; with only com.autonavi.minimap
        // installed, or with neither installed, tvGDMap2 appears. Each isInstallApk call scans the
        // full installed-package list again.
        if(isInstallApk(this,"com.autonavi.minimap") && isInstallApk(this,"com.baidu.BaiduMap")){
            llMap.setVisibility(View.VISIBLE);
        }else if(isInstallApk(this,"com.baidu.BaiduMap")){
            tvBDMap2.setVisibility(View.VISIBLE);
        }else{
            tvGDMap2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        if(getIntent()!=null && getIntent().getExtras()!=null){
            address = getIntent().getExtras().getString("address");
            latitude = getIntent().getExtras().getDouble("latitude");
            longitude = getIntent().getExtras().getDouble("longitude");
            // The position arrives through a callback. A tap that comes before the callback runs
            // still sees -1, so the web fallbacks show the toast instead of navigating.
            LocationUtils.getInstance().requestLocation(this, new LocationUtils.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if(bdLocation == null) {
                        alatitude = -1;
                        alongitude = -1;
                    }else{
                        alatitude = bdLocation.getLatitude();
                        alongitude = bdLocation.getLongitude();
                    }
                }
            });
        }
    }

    private void bdMap(){

        if(isInstallApk(this,"com.baidu.BaiduMap")){
            Intent intent = new Intent();
            // Only the destination goes into this URI; the installed app works out the start point
            // itself, so this branch does not need alatitude or alongitude.
            intent.setData(Uri.parse("baidumap://map/navi?location="+latitude+","+longitude+"&title=Marker"));
            startActivity(intent);
        }else {
            // The web route needs a start point, so without a device fix it only shows a toast.
            if(alatitude!=-1 && alongitude!=-1){

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Coordinates in this URL go longitude first, then latitude, for both the start
                // (device) and the destination, unlike the lat-then-lon order of the app URIs.
                intent.setData(Uri.parse("http://uri.amap.com/navigation?from="+alongitude+
                        ","+alatitude+"&to="+longitude+","+latitude+"&mode=car&src=nyx_super"));

                startActivity(intent);

            }else{

                ToastUtils.showToastOnlyOnce("此地点暂时无法导航");
            }
        }
        // The dialog closes after every outcome, including the toast-only one.
        finish();
    }

    private void gdMap(){

        if(isInstallApk(this,"com.autonavi.minimap")){

            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?" +
                    "sourceApplication=nyx_super&lat="+latitude+"&lon="+longitude+"&dev=0&style=2"));
            startActivity(intent);

        }else{

            // Unlike bdMap, this fallback opens the web route inside the app's own web view,
            // passing the URL under the "out_url" key, rather than through an ACTION_VIEW intent.
            if(alatitude!=-1 && alongitude!=-1 ){

                String url =  "http://uri.amap.com/navigation?from="+alongitude+
                        ","+alatitude+"&to="+longitude+","+latitude+"&mode=car&src=nyx_super";

                Bundle bundle = new Bundle();
                bundle.putString("out_url",url);
                JumperUtils.JumpTo(this, OutUrlJSBridgeWebviewActivity.class, bundle);

            }else{
                ToastUtils.showToastOnlyOnce("此地点暂时无法导航");
            }
        }

           // As in bdMap, the dialog closes whether navigation started or only a toast was shown.
           finish();
    }

    /**
     * 检测手机是否安装该应用
     */
    public static boolean isInstallApk(Context context, String packageName) {
        // Walks every installed package and returns true at the first exact match of packageName;
        // an empty list or no match returns false.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        boolean bl = false;
        for (int i = 0; i < pinfo.size(); i++) {
            PackageInfo info = pinfo.get(i);
            if(info.packageName.equals(packageName)){
                bl = true;
                return bl;
            }
        }
        return bl;
    }

}
