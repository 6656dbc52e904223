/*
 * Shows a full-screen, portrait-only pager of pictures passed in through the intent and keeps an
 * overlay of like, comment, location and detail controls in step with the picture on screen.
 * initData reads a WaterImgBean and builds one PictureOtherFragment per usable image from one of
 * its two lists. It then binds the pager, a line indicator and a page listener that stops voice
 * playback on each page change. The overlay's clicks are not handled here: each is posted as an
 * EventBus tag. Overlay content arrives the other way, through the "picture_info_update"
 * subscription.
 */
package com.renrolix.oldstreet.activity.photo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.PhotoVideoBean;
import com.renrolix.oldstreet.model.PictureBrowseBean;
import com.renrolix.oldstreet.model.RoadWaterBean;
import com.renrolix.oldstreet.model.WaterImgBean;
import com.renrolix.oldstreet.utils.VoicePlayer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PictureBrowseOtherActivity extends PictureBaseActivity implements View.OnClickListener {


    /**
     * Hosts the fragments built by initData and is driven by SimpleFragmentAdapter.
     */
    private PreviewViewPager viewPager;
    /**
     * Filled once by initData and read by both the pager adapter and the indicator adapter, so its
     * order is the page order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the page to open first; stays 0 when no bean matches the requested file id.
     */
    private int position = 0;
    private LayoutInflater inflater;
    private SimpleFragmentAdapter adapter;
    /**
     * Obtained from VoicePlayer.getInstance(); stopped on every page change and in onDestroy.
     */
    private VoicePlayer player;

    RelativeLayout rlLikeAndComment;
    ImageView ivDownload;
    ImageView ivDetailIcon;

    TextView tvLike;
    TextView tvComment;
    TextView tvLocation;
    ImageView ivBack;
    private RxPermissions rxPermissions;

    /**
     * Public flag that is true only between onResume and onPause, so other code can tell whether
     * this screen is in front.
     */
    public boolean isFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.picture_activity_external_preview3);
        // Registration is needed for updateImgInfo to receive "picture_info_update"; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(this);
        viewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        // Keeps up to ten pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(10);
        player = VoicePlayer.getInstance();
        rlLikeAndComment = (RelativeLayout) findViewById(R.id.rl_like_and_comment);
        ivDownload = (ImageView) findViewById(R.id.download);
        ivDetailIcon = (ImageView) findViewById(R.id.img_detail_icon);

        tvLike = (TextView) findViewById(R.id.tv_like);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        tvLocation = (TextView) findViewById(R.id.picture_location);

        ivBack = (ImageView) findViewById(R.id.left_back);

        ivBack.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        ivDetailIcon.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // Runs after every view lookup, because building the pager and indicator needs viewPager
        // and the magic_indicator view.
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the pages each time the screen comes back; adapter is null when initData found
        // no list to show.
        if (adapter != null) adapter.notifyDataSetChanged();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * Takes images from listWaterData when that list is non-null, otherwise from photoLists; the
     * two sources are never mixed. The pager is bound only when one of the lists is non-null, even
     * if it is empty.
     */
    private void initData() {

        WaterImgBean serializable =
                (WaterImgBean) getIntent().getSerializableExtra("other_pictures_browse");
        // Id of the picture to open on; -1 when the extra is absent.
        int imageFileId = getIntent().getIntExtra("pictures_browse_file_id", -1);
        if (serializable != null) {
            List<RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean> listWaterData = serializable.getListWaterData();
            List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists =
                    serializable.getPhotoLists();
            if (listWaterData != null) {
                if (listWaterData.size() > 0) {
                    for (RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean bean :
                            listWaterData) {
                        // Only entries with file_type 0 become pages; every other type is skipped.
                        int file_type = bean.getFile_type();
                        if (file_type == 0) {
                            int id = bean.getId();
                            String file_ext = bean.getFile_ext();
                            String file_uid = bean.getFile_uid();
                            int topic_id = bean.getTopic_id();

                            if (id == imageFileId) {
                                // The index is the list size before the add, i.e. the slot this
                                // bean's fragment takes. With three type-0 beans whose second has
                                // the requested id, position becomes 1. A later bean with the same
                                // id overwrites an earlier match.
                                position = fragmentList.size();
                            }

                            // File names ending in "}" get no page.
                            if (!file_uid.endsWith("}")) {
                                fragmentList.add(PictureOtherFragment
                                        .newInstance(id, 0, "" + topic_id, file_uid, file_ext, 0));
                            }
                        }
                    }
                }

                initViewPageAdapterData();
            } else if (photoLists != null) {
                if (photoLists.size() > 0) {
                    //名胜古迹(0) 路书(1)
                    int fromType = serializable.getFromType();
                    for (PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean bean : photoLists) {
                        int imageId;
                        int likeTypeId;
                        // For fromType 0 the like target comes from the outer file and type ids;
                        // for any other value the bean's own id is used and the like type is
                        // passed as -1.
                        if (fromType == 0) {
                            imageId = bean.outer_file_id;
                            likeTypeId = bean.outer_type_id;
                        } else {
                            imageId = bean.id;
                            likeTypeId = -1;
                        }
                        // Yields either a small JSON string holding the audio address or an empty
                        // string, and is passed to the fragment in the slot the water branch fills
                        // with file_ext.
                        String videoUrl = getVideoUrl(bean.file_info.meta_data_list);
                        String file_url = bean.file_info.file_url;
                        int outer_id = bean.outer_id;

                        if (imageId == imageFileId) {
                            // Same rule as the other list: the matching bean's future index, last
                            // match wins.
                            position = fragmentList.size();
                        }

                        if (!(file_url.endsWith("}"))) {
                            fragmentList.add(PictureOtherFragment.newInstance(imageId, likeTypeId,
                                    "" + outer_id, file_url, videoUrl, fromType));
                        }
                    }
                }
                initViewPageAdapterData();
            }
        }
    }

    /**
     * 返回包含 audio_url 的 JSON 字符串，没有时返回空串
     */
    private String getVideoUrl(PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean.FileInfoBean.MetaDataListBean bean) {
        // A null bean or a null meta_data list falls straight through to the empty-string result.
        if (bean != null && bean.meta_data != null) {
            String videoUrl = "";

            if (bean.meta_data.size() > 0) {
                for (int i = 0; i < bean.meta_data.size(); i++) {
                    PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean.FileInfoBean.MetaDataListBean.MetaDataBean metaDataBean =
                            bean.meta_data.get(i);
                    // The first entry named audio_url with a non-empty value wins; entries with
                    // that name but an empty value are passed over and the scan continues.
                    if ("audio_url".equals(metaDataBean.name)) {
                        if (!TextUtils.isEmpty(metaDataBean.value)) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("audio_url", metaDataBean.value);
                                return jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return "";
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds a title-less indicator: one DummyPagerTitleView per page and a single line indicator
     * whose height comes from R.dimen.small_navigator_height. Adjust mode spreads the slots over
     * the full width, and ViewPagerHelper.bind makes the line follow the pager's scrolling.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads fragmentList at call time, so the slot count always equals the page count.
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.small_navigator_height));
                linePagerIndicator.setColors(Color.parseColor("#f9c12b"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * The indicator is set up before the adapter is attached. setCurrentItem must follow
     * setAdapter, because the pager can only select a page once it has pages.
     */
    private void initViewPageAdapterData() {
        initMagicIndicator();
        adapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops audio started on the previous page so it does not keep playing over a
                // different picture.
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // None of these buttons acts on the picture itself. Each posts an empty string under its
        // own tag, and whichever subscribers listen for that tag do the work.
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                // Sets the transition to use when leaving: no enter animation, and R.anim.a3 as
                // the exit animation.
                overridePendingTransition(0, R.anim.a3);
                break;
            case R.id.download:
                EventBus.getDefault().post("", "picture_browse_click_download");
                break;
            case R.id.picture_location:
                EventBus.getDefault().post("", "picture_browse_click_location");
                break;
            case R.id.img_detail_icon:
                EventBus.getDefault().post("", "picture_browse_click_detail");
                break;
            case R.id.tv_like:
                EventBus.getDefault().post("", "picture_browse_click_like");
                break;
            case R.id.tv_comment:
                EventBus.getDefault().post("", "picture_browse_click_comment");
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the override then applies the same
        // exit animation as the back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.a3);
    }

    /**
     * Serves pages straight from fragmentList by index, so the list must not change while the
     * pager is bound to it.
     */
    public class SimpleFragmentAdapter extends FragmentPagerAdapter {

        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * The empty body stops FragmentPagerAdapter from detaching a fragment that scrolls out of
         * range, so every page stays attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus and stops the player, so no event or audio outlives the screen.
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Rebuilds the overlay from a PictureBrowseBean posted under "picture_info_update"; a null
     * bean leaves the overlay as it is.
     */
    @Subscriber(tag = "picture_info_update")
    public void updateImgInfo(PictureBrowseBean bean) {
        if (bean != null) {
            //判断是否显示名胜古迹的布局
            if (bean.isVisible()) {
                rlLikeAndComment.setVisibility(View.VISIBLE);
                ivDetailIcon.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.VISIBLE);

                // detailType 1 shows the img_tour icon and 0 shows img_road; any other value hides
                // the icon even though it was just made visible.
                if (bean.getDetailType() == 1) {
                    ivDetailIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_tour));
                } else if (bean.getDetailType() == 0) {
                    ivDetailIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_road));
                } else {
                    ivDetailIcon.setVisibility(View.GONE);
                }

                //判断语音信息
                if (bean.isVoiceImg()) {
                    // Pictures flagged as voice images get no download button.
                    ivDownload.setVisibility(View.GONE);
                } else {
                    ivDownload.setVisibility(View.VISIBLE);
                }

                // The count is turned into a string by concatenation, so setText takes the text
                // overload rather than a resource id.
                tvLike.setText("" + bean.getLikeCount());
                //是否点赞
                if (bean.isThumb()) {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                            R.drawable.icon_like_selected), null, null, null);
                } else {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                            R.drawable.img_like), null, null, null);
                }
                tvComment.setText("" + bean.getCommentCount());


                String location = bean.getLocation();
                // An empty location hides the label even in visible mode. Otherwise the bean's tag
                // selects both the background and the white left icon through LocationTypeUtils.
                if (TextUtils.isEmpty(location)) {
                    tvLocation.setVisibility(View.GONE);
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                    int locationBackgroundId = LocationTypeUtils.getLocationBackgroundId(bean.getTag());
                    int locationWhiteLogoId = LocationTypeUtils.getLocationWhiteLogoId(bean.getTag());

                    tvLocation.setBackgroundResource(locationBackgroundId);
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(locationWhiteLogoId), null, null, null);

                    tvLocation.setText(location);
                }

                Log.d("picbrowse", "地点：" + location + "--");


            } else {
                // When the bean is not visible, the like/comment bar, detail icon and location
                // label are all hidden. The download button keeps whatever state it last had.
                rlLikeAndComment.setVisibility(View.GONE);
                ivDetailIcon.setVisibility(View.GONE);
                tvLocation.setVisibility(View.GONE);
            }
        }
    }
}
