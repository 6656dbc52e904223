/*
 * Runs as a dialog-style activity with two linked wheels: the first lists the province string
 * array, and the second lists the cities of the chosen entry. initUI sets the layout and window
 * size and reads a tag from the extras. initData fills both wheels and joins them through a
 * province-to-cities map. The result leaves as two EventBus string posts, tagged tag+"1" and
 * tag+"2", followed by finish(); closing sends nothing.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseDialogActivity;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ChoiceProvinceActivity extends BaseDialogActivity {

    @BindView(R.id.mWheelView1)
    WheelView mWheelView1;
    @BindView(R.id.mWheelView2)
    WheelView mWheelView2;
    private Resources res;
    private String[] provinces;
    private String[] cities;
    /**
     * Kept only when the intent has no extras. If extras exist without "tag", the tag becomes null
     * and the posts go to "null1" and "null2".
     */
    private String tag = "ChoiceProvinceActivity";

    /**
     * Both the close icon and mView finish without posting anything.
     */
    @OnClick({R.id.imgClose, R.id.mView})
    public void onClock(View view) {
        finish();
    }

    @OnClick(R.id.tvNull)
    public void isNull(View view) {
        // The "no limit" choice posts the same string to both tags.
        EventBus.getDefault().post("不限", tag + "1");
        EventBus.getDefault().post("不限", tag + "2");
        finish();
    }

    @OnClick(R.id.tvOk)
    public void isOk(View view) {
        // text1 and text2 hold what the selection listeners last reported. Until a listener
        // fires, the item each wheel currently shows is used.
        if (text1 == null) text1 = (String) mWheelView1.getSelectionItem();
        if (text2 == null) text2 = (String) mWheelView2.getSelectionItem();
        EventBus.getDefault().post(text1, tag + "1");
        EventBus.getDefault().post(text2, tag + "2");
        finish();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_choice_province);
        // The window fills the width and wraps its height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                tag = getIntent().getExtras().getString("tag");
            }

        }
    }

    @Override
    protected void initData() {
        // getData() is called twice below, and each call rebuilds the whole map and reads every
        // city array again.
        res = this.getResources();
        provinces = res.getStringArray(R.array.province);
        List<String> mData = Arrays.asList(provinces);
        mWheelView1.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        mWheelView1.setSkin(WheelView.Skin.None); // 无皮肤
        mWheelView1.setStyle(getWheelViewStyle()); // 单独定义水泡皮肤
        mWheelView1.setWheelData(mData);  // 数据集合 也可以用setSelection(int position)直接选择默认条目
        mWheelView1.setWheelSize(3); // 选项个数
        mWheelView1.setLoop(false);
        mWheelView2.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        mWheelView2.setSkin(WheelView.Skin.None); // 无皮肤
        mWheelView2.setStyle(getWheelViewStyle()); // 单独定义水泡皮肤
        mWheelView2.setStyle(getWheelViewStyle()); // 单独定义水泡皮肤
        mWheelView2.setWheelSize(3); // 选项个数
        mWheelView2.setLoop(false);
        // The initial city list is looked up by the name of the province currently selected on
        // wheel 1. A duplicated province name would map to the cities of its last index.
        mWheelView2.setWheelData((List) (getData().get(mData.get(mWheelView1.getSelection())))); // 数据集合 也可以用setSelection(int position)直接选择默认条目
        // Links wheel 2 to wheel 1 and gives wheel 1 the province-name-to-cities map.
        mWheelView1.join(mWheelView2);
        mWheelView1.joinDatas(getData());

        // The listeners store each reported item's toString() into text1 and text2, which isOk
        // reads.
        mWheelView1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                text1 = o.toString();

            }
        });
        mWheelView2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                text2 = o.toString();

            }
        });
    }

    /**
     * Both stay null until the matching wheel reports a selection.
     */
    private String text1;
    private String text2;

    /**
     * Maps the province at index i to getCities(i), so the order of the province array must match
     * the case order in getCities.
     */
    private HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> mData = new HashMap<>();
        for (int i = 0; i < provinces.length; i++) {
            mData.put(provinces[i], Arrays.asList(getCities(i)));
        }
        return mData;
    }

    private WheelView.WheelViewStyle getWheelViewStyle() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.parseColor("#ffffff");
        style.holoBorderColor = Color.parseColor("#ffffff");//水泡边框颜色
        style.textColor = Color.parseColor("#b0b0b0");//未选中颜色
        style.selectedTextColor = Color.parseColor("#ff4800");//选中值颜色
        // (int) Float.parseFloat(13 + "") is simply 13, and the selected size likewise is 16.
        style.textSize = (int) Float.parseFloat(13 + "");
        style.selectedTextSize = (int) Float.parseFloat(16 + "");
        style.textAlpha = 1f;
        style.selectedTextZoom = 1.0f;//为1了  选中值不再变化
        return style;
    }

    /**
     * Indexes 0 to 31 each pick one city array. For any other index no case matches, and the
     * cities field keeps the array from the previous call, so that entry would repeat the last
     * province's cities.
     */
    private String[] getCities(int position) {
        switch (position) {
            case 0:
                cities = res.getStringArray(R.array.北京市);
                break;
            case 1:
                cities = res.getStringArray(R.array.天津市);
                break;
            case 2:
                cities = res.getStringArray(R.array.河北省);
                break;
            case 3:
                cities = res.getStringArray(R.array.山西省);
                break;
            case 4:
                cities = res.getStringArray(R.array.内蒙古);
                break;
            case 5:
                cities = res.getStringArray(R.array.辽宁省);
                break;
            case 6:
                cities = res.getStringArray(R.array.吉林省);
                break;
            case 7:
                cities = res.getStringArray(R.array.黑龙江省);
                break;
            case 8:
                cities = res.getStringArray(R.array.上海市);
                break;
            case 9:
                cities = res.getStringArray(R.array.江苏省);
                break;
            case 10:
                cities = res.getStringArray(R.array.浙江省);
                break;
            case 11:
                cities = res.getStringArray(R.array.安徽省);
                break;
            case 12:
                cities = res.getStringArray(R.array.福建省);
                break;
            case 13:
                cities = res.getStringArray(R.array.江西省);
                break;
            case 14:
                cities = res.getStringArray(R.array.山东省);
                break;
            case 15:
                cities = res.getStringArray(R.array.河南省);
                break;
            case 16:
                cities = res.getStringArray(R.array.湖北省);
                break;
            case 17:
                cities = res.getStringArray(R.array.湖南省);
                break;
            case 18:
                cities = res.getStringArray(R.array.广东省);
                break;
            case 19:
                cities = res.getStringArray(R.array.广西);
                break;
            case 20:
                cities = res.getStringArray(R.array.海南省);
                break;
            case 21:
                cities = res.getStringArray(R.array.重庆市);
                break;
            case 22:
                cities = res.getStringArray(R.array.四川省);
                break;
            case 23:
                cities = res.getStringArray(R.array.贵州省);
                break;
            case 24:
                cities = res.getStringArray(R.array.云南省);
                break;
            case 25:
                cities = res.getStringArray(R.array.陕西省);
                break;
            case 26:
                cities = res.getStringArray(R.array.甘肃省);
                break;
            case 27:
                cities = res.getStringArray(R.array.青海省);
                break;
            case 28:
                cities = res.getStringArray(R.array.西藏);
                break;
            case 29:
                cities = res.getStringArray(R.array.宁夏);
                break;
            case 30:
                cities = res.getStringArray(R.array.新疆);
                break;
            case 31:
                cities = res.getStringArray(R.array.港澳);
                break;
        }
        return cities;
    }


}
