/*
 * Shows a full-screen, portrait pager of pictures in one of two modes picked from the launching
 * intent: a plain list of LocalMedia items, or detail pictures built from a JSON PictureBean whose
 * topic data is fetched over HTTP before any page is built. Both paths fill fragmentList with one
 * PictureFragment per image and then call initViewPageAdapterData, which binds the pager, the line
 * indicator and a page-change hook that stops the shared VoicePlayer. Apart from back, taps on the
 * overlay controls are broadcast as tagged EventBus posts. Overlay state such as likes, comments,
 * location and type icon comes back through the picture_info_update subscription. Saving a picture
 * either copies a local file directly or streams a remote URL on a worker thread, and a
 * main-thread handler reports the result.
 */
package com.renrolix.oldstreet.activity.photo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.CustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.PictureBean;
import com.renrolix.oldstreet.model.PictureBrowseBean;
import com.renrolix.oldstreet.model.TourDetailBean;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.VoicePlayer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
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

public class PictureBrowseActivity extends PictureBaseActivity implements View.OnClickListener {
    /**
     * Pages in pager order. The list is cleared before each fill so a second fill does not append
     * duplicates. SimpleFragmentAdapter reads it directly.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Source items for the pages. In list mode the intent's serialized list replaces it; in detail
     * mode the PictureBean files are appended to it. The indicator counts this list, which matches
     * the page count because each image gets exactly one fragment.
     */
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Page to open first. It starts as the intent's position extra and is overwritten by the
     * PictureBean index in detail mode.
     */
    private int position = 0;
    private PreviewViewPager viewPager;
    private SimpleFragmentAdapter adapter;
    /**
     * Target folder passed to PictureFileUtils.createDir when a picture is saved.
     */
    private String directory_path;
    private loadDataThread loadDataThread;
    ImageView ivBack;
    private RxPermissions rxPermissions;
    private boolean isDetailImgs = false;
    private String travelId;
    /**
     * Stays -1 until the topic response supplies custom_type_id; the list path also passes -1 to
     * its fragments.
     */
    private int detailType = -1;
    private String title = "";
    private String content = "";
    private TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FromUserBean userInfo;
    private LayoutInflater inflater = null;
    RelativeLayout rlLikeAndComment;
    ImageView ivDetailIcon;
    TextView tvLike;
    TextView tvComment;
    TextView tvLocation;
    ImageView ivDownload;
    private VoicePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.picture_activity_external_preview3);
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(this);
        viewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        // Keeps up to ten pages on each side alive, so nearby fragments and their state survive
        // swiping.
        viewPager.setOffscreenPageLimit(10);
        position = getIntent().getIntExtra("position", 0);
        directory_path = getIntent().getStringExtra("directory_path");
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
        // An absent or empty detail_pictures_browse extra selects plain list mode; otherwise that
        // extra is the JSON that initData decodes.
        if (TextUtils.isEmpty(getIntent().getStringExtra("detail_pictures_browse"))) {
            isDetailImgs = false;
            images = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
            initSimpleData();
        } else {
            isDetailImgs = true;
            initData();
        }
        player = VoicePlayer.getInstance();
        // Hides the download button only when the ivDownload extra is exactly the string gone. The
        // null checks keep a missing extra from throwing.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("ivDownload")!=null && getIntent().getExtras().getString("ivDownload").equals("gone")){
            ivDownload.setVisibility(View.GONE);
        }
    }

    /**
     * List mode. Fragments get no detail flag, type -1 and empty strings, so no topic data is
     * needed and the adapter is bound right away.
     */
    private void initSimpleData() {
        fragmentList.clear();
        for (LocalMedia photo : images) {
            PictureFragment contentFragment =
                    PictureFragment.newInstance(photo, false, -1, null, "", "", "");
            fragmentList.add(contentFragment);
        }
        initViewPageAdapterData();
    }

    /**
     * True only between onResume and onPause.
     */
    public boolean isFront;

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Makes the pager re-query its count and pages when the screen comes back to the
            // front.
            adapter.notifyDataSetChanged();
        }
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * Detail mode. Decodes the PictureBean JSON, keeps only files whose file_type is 0, and copies
     * uid, address name, tag and id into LocalMedia items before requesting topic details.
     */
    private void initData() {
        String pictureInfoJson = getIntent().getStringExtra("detail_pictures_browse");
        Gson gson = new Gson();
        PictureBean pictureBean = gson.fromJson(pictureInfoJson, PictureBean.class);
        position = pictureBean.getIndex();
        travelId = pictureBean.getTravelId();
        if (pictureBean.getFiles() != null && pictureBean.getFiles().getFile() != null && pictureBean.getFiles().getFile().size() > 0) {
            for (PictureBean.FilesBean.FileBean file : pictureBean.getFiles().getFile()) {
                Log.d("devtag", "图片：" + file.getFile_type());
                if (file.getFile_type() == 0) {//仅展示图片资源
                    LocalMedia media = new LocalMedia();
                    media.setPath(file.getFile_uid());
                    media.setLocation(file.getOut_address_name());
                    media.setTag(file.getTag());
                    media.setFileId(file.getId());
                    // file_ext holds optional JSON. audio_url becomes the media's voice URL, and a
                    // missing key gives an empty string. Malformed JSON is logged, and the item is
                    // still added without a voice URL.
                    if (!TextUtils.isEmpty(file.getFile_ext())) {
                        try {
                            JSONObject jsonObject = new JSONObject(file.getFile_ext());
                            String duration = jsonObject.optString("audio_duration", "");
                            media.setVoiceUrl(jsonObject.optString("audio_url", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    images.add(media);
                }
            }

        }
        getDetailInfo();
    }

    private void getDetailInfo() {
        // Without a travel id the request is skipped, so this path creates no fragments and binds
        // no adapter.
        if (TextUtils.isEmpty(travelId)) return;
        showPleaseDialog();
        StringHttp.getInstance().getTourDetail(travelId).subscribe(new HttpSubscriber<TourDetailBean>() {
            @Override
            public void onNext(TourDetailBean tourDetailBeen) {
                // Fragments are built only when the response carries a chat topic; otherwise only
                // the progress dialog is dismissed.
                if (tourDetailBeen.get_chat_topic_response != null && tourDetailBeen.get_chat_topic_response.chat_topic != null) {
                    TourDetailBean.GetChatTopicResponseBean.ChatTopicBean chatTopic = tourDetailBeen.get_chat_topic_response.chat_topic;
                    detailType = chatTopic.custom_type_id;
                    title = TextUtils.isEmpty(chatTopic.title) ? "" : chatTopic.title;
                    content = TextUtils.isEmpty(chatTopic.content) ? "" : chatTopic.content;
                    if (chatTopic.from_user != null) {
                        // A missing from_user leaves userInfo null for the fragments.
                        userInfo = chatTopic.from_user;
                    }
                    // Each detail fragment gets the topic's type, author, title, content and
                    // travel id along with its photo.
                    fragmentList.clear();
                    for (LocalMedia photo : images) {
                        PictureFragment contentFragment =
                                PictureFragment.newInstance(photo, true, detailType, userInfo, title, content, travelId);
                        fragmentList.add(contentFragment);
                    }

                    initViewPageAdapterData();
                }
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dialog is also closed on failure, so the progress indicator does not stay
                // up.
                dismissDialog();
            }
        });
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        final MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the slots evenly over the indicator width instead of scrolling them.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Dummy title views render nothing, so only the underline shows which page is
                // active.
                DummyPagerTitleView dummyPagerTitleView = new DummyPagerTitleView(context);
                return dummyPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.small_navigator_height));
                indicator.setColors(Color.parseColor("#f9c12b"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator so the line tracks swiping.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * Called once the fragment list is complete. The adapter reads fragmentList live, so the list
     * must be filled before this runs.
     */
    private void initViewPageAdapterData() {
        initMagicIndicator();
        adapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Set after setAdapter, because the pager has no pages to move to before then.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any voice clip from the previous page when another page is selected.
                if (player != null && player.isPlaying()) player.stop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onClick(View view) {
        // Back closes the screen here. Every other control only posts an empty string under its
        // own tag, so subscribers can act on the current picture.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                // Replaces the default exit transition; it has to follow finish() to take effect.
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

    /**
     * Confirmation dialog sized to three quarters of the screen width and a quarter of its height,
     * for example 810 by 480 on a 1080 by 1920 screen.
     */
    private void showDownLoadDialog(final String path) {
        final CustomDialog dialog =
                new CustomDialog(this, ScreenUtils.getScreenWidth(this) * 3 / 4,
                        ScreenUtils.getScreenHeight(this) / 4, R.layout.picture_wind_base_dialog_xml, R.style.Theme_dialog);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = (Button) dialog.findViewById(R.id.btn_commit);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tv_title.setText(getString(R.string.picture_prompt));
        tv_content.setText(getString(R.string.picture_prompt_content));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPleaseDialog();
                // Remote paths are streamed on a worker thread. Local paths are copied
                // synchronously into a new file named after the current time in milliseconds with
                // a .png suffix.
                if (PictureMimeType.isHttp(path)) {
                    loadDataThread = new loadDataThread(path);
                    loadDataThread.start();
                } else {
                    try {
                        String rootDir = PictureFileUtils.createDir(PictureBrowseActivity.this,
                                System.currentTimeMillis() + ".png", directory_path);
                        PictureFileUtils.copyFile(path, rootDir);
                        showToast(getString(R.string.picture_save_success) + "\n" + rootDir);
                        dismissDialog();
                    } catch (IOException e) {
                        showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        dismissDialog();
                        e.printStackTrace();
                    }
                }
                // The confirm dialog closes right away, while the progress dialog stays up until
                // the save reports back.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Created during activity construction on the main thread, so its messages and posted
     * runnables run there. Message what 200 carries the saved file path from showLoadingImage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    String path = (String) msg.obj;
                    showToast(getString(R.string.picture_save_success) + "\n" + path);
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * Runs on loadDataThread. Streams the URL into a new timestamped file under directory_path
     * through an 8 KB buffer and logs a running average speed.
     */
    public void showLoadingImage(String urlPath) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            URL u = new URL(urlPath);
            String rootDir = PictureFileUtils.createDir(this,
                    System.currentTimeMillis() + ".png", directory_path);
            int len;
            int size = 8 * 1024;
            byte[] buf = new byte[size];
            long start = System.currentTimeMillis();
            bis = new BufferedInputStream(u.openStream());
            bos = new BufferedOutputStream(new FileOutputStream(rootDir));
            int btye = 0;
            // read returns -1 at end of stream; a read of 0 bytes writes nothing and loops again.
            while ((len = bis.read(buf)) > -1) {
                bos.write(buf, 0, len);
                btye += len;
                // at least 1 ms so a fast first chunk does not divide by zero
                long newT = Math.max(1, System.currentTimeMillis() - start);
                // Bytes per millisecond, which is roughly kilobytes per second. For example, 16384
                // bytes after 8 ms gives 2048.
                long avgSec = btye / newT;
                DebugUtil.i("Download: " + btye + " byte(s)" + "    avg speed: " + avgSec + "  (kb/s)");
            }
            // Flushing and closing before posting success ensures the reported file is fully
            // written.
            bos.flush();
            bos.close();
            Message message = handler.obtainMessage();
            message.what = 200;
            message.obj = rootDir;
            handler.sendMessage(message);
        } catch (final IOException e) {
            // Failure reporting is posted to the main thread, because toasts and dialogs must be
            // touched there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                    dismissDialog();
                }
            });
            e.printStackTrace();
        } finally {
            // Closes both streams whether the copy succeeded or failed.
            FileUtils.closeQuietly(bis);
            FileUtils.closeQuietly(bos);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.a3);
    }

    /**
     * Worker holding one remote path; its run method only delegates to showLoadingImage.
     */
    public class loadDataThread extends Thread {
        private String path;

        public loadDataThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                showLoadingImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus holds no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (loadDataThread != null) {
            handler.removeCallbacks(loadDataThread);
            loadDataThread = null;
        }
        if (player != null) {
            // Stops playback that would otherwise outlive the screen.
            player.stop();
        }
    }

    /**
     * Receives overlay state for the current picture, and a null event is ignored. When the state
     * is visible, this shows the counts, picks the type icon and hides download for voice
     * pictures. When it is not visible, this hides the like and comment row, the type icon and the
     * location.
     */
    @Subscriber(tag = "picture_info_update")
    public void updateImgInfo(PictureBrowseBean pictureBrowseBean) {
        if (pictureBrowseBean != null) {
            if (pictureBrowseBean.isVisible()) {
                rlLikeAndComment.setVisibility(View.VISIBLE);
                ivDetailIcon.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.VISIBLE);
                if (pictureBrowseBean.getDetailType() == 1) {//行程
                    ivDetailIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_tour));
                } else if (pictureBrowseBean.getDetailType() == 0) {//路场
                    ivDetailIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_road));
                } else {
                    // Any detail type other than 0 or 1 hides the icon.
                    ivDetailIcon.setVisibility(View.GONE);
                }
                if (pictureBrowseBean.isVoiceImg()) {

                    ivDownload.setVisibility(View.GONE);
                } else {
                    ivDownload.setVisibility(View.VISIBLE);
                }
                // The count is concatenated with an empty string so setText receives a String and
                // not an int resource id.
                tvLike.setText(pictureBrowseBean.getLikeCount() + "");
                // The like icon switches between the selected and plain drawables based on the
                // thumb flag.
                if (pictureBrowseBean.isThumb()) {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_selected), null, null, null);
                } else {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.img_like), null, null, null);
                }
                tvComment.setText(pictureBrowseBean.getCommentCount() + "");
                String location = pictureBrowseBean.getLocation();
                if (TextUtils.isEmpty(location)) {
                    tvLocation.setVisibility(View.GONE);
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                    // The background and the white logo both come from LocationTypeUtils, keyed by
                    // the picture tag.
                    int backgroundId = LocationTypeUtils.getLocationBackgroundId(pictureBrowseBean.getTag());
                    int drawable = LocationTypeUtils.getLocationWhiteLogoId(pictureBrowseBean.getTag());
                    tvLocation.setBackgroundResource(backgroundId);
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawable), null, null, null);
                    tvLocation.setText(location);
                }
                Log.d("devtag", "地点：" + location + "--");
            } else {
                rlLikeAndComment.setVisibility(View.GONE);
                ivDetailIcon.setVisibility(View.GONE);

                tvLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves pages straight from fragmentList, so its count and items follow whatever list was
     * last built.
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
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
