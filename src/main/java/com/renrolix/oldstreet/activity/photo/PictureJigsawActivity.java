/*
 * Shows a full-screen, portrait-only pager of pictures, one PictureJigsawFragment per picture,
 * with a line indicator that tracks the current page. The intent chooses the mode. In plain mode
 * the pages come from a serialized LocalMedia list. In detail mode a JSON bean lists the files, a
 * tour-detail request runs, and the pages are built from its chat topic. Toolbar clicks go out as
 * tagged EventBus posts, and the overlay is refreshed from "picture_info_update" events. Saving
 * copies a local file or downloads an http path on a worker thread that reports back through the
 * handler. The shared voice player is stopped on page change and on destroy.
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

/**
 * 图片详情界面
 */
public class PictureJigsawActivity extends PictureBaseActivity implements View.OnClickListener {

    private PreviewViewPager viewPager;  //viewpage

    /**
     * Pages in display order. It is cleared and refilled by initSimpleData or by the detail
     * response, and the adapter reads it live in getItem and getCount.
     */
    private List<Fragment> fragmentList = new ArrayList<>();  //多个Fragment
    private LayoutInflater inflater;
    /**
     * Pictures behind the pages. Plain mode replaces this list with the intent's list; detail mode
     * appends to the initial empty list. Its size also sets the indicator's count.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private SimpleFragmentAdapter adapter; //加载Fragment的适配器
    /**
     * Page to open first: the "position" extra in plain mode, overwritten by the bean's index in
     * detail mode.
     */
    private int position = 0;
    private int mJigsawid;
    /**
     * Tour id from the detail JSON; while it is empty, no detail request is made.
     */
    private String travelId;

    RelativeLayout rlLikeAndComment;
    ImageView ivDownload;    //下载
    ImageView ivDetailIcon;
    ImageView ivBack;
    TextView tvLike;   //点赞
    TextView tvComment; //评论
    TextView tvLocation;  //地址

    private boolean isDetailImgs = false;
    /**
     * Stays -1 until the detail response supplies custom_type_id, and is then handed to every
     * detail fragment.
     */
    private int detailType = -1;
    private String title = "";  //标题
    private String content = "";  //内容
    private String nick = "";   //用户昵称

    /**
     * Target folder handed to PictureFileUtils.createDir when a picture is saved.
     */
    private String directory_path;
    /**
     * Last argument for plain-mode fragments; detail-mode fragments get travelId in that slot
     * instead.
     */
    private String share_url;

    /**
     * Shared singleton player, stopped when the page changes and when the activity is destroyed.
     */
    private VoicePlayer player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.picture_activity_external_preview3);
        // Registers so updateImgInfo receives tagged events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        inflater = LayoutInflater.from(this);
        viewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        // Keeps up to 10 pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(10);
        position = getIntent().getIntExtra("position", 0);

        mJigsawid = getIntent().getIntExtra("extra_jigsaw_id", 0);
        directory_path = getIntent().getStringExtra("directory_path");
        share_url = getIntent().getStringExtra("extra_jigsaw_shareurl");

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


        // The presence of the detail JSON picks the mode: missing or empty gives plain mode,
        // anything else is parsed as a PictureBean.
        String isDetailResult = getIntent().getStringExtra("detail_pictures_browse");
        if (TextUtils.isEmpty(isDetailResult)) {
            isDetailImgs = false;
            // The caller must supply this list, because initSimpleData iterates it directly.
            images = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
            initSimpleData();
        } else {   //详情页
            isDetailImgs = true;
            initData();

        }
        player = VoicePlayer.getInstance();

    }

    /**
     * Turns each picture into a non-detail fragment with type -1 and empty nick, title and
     * content, then builds the pager.
     */
    private void initSimpleData() {
        fragmentList.clear();
        for (LocalMedia localMedia : images) {
            {
                PictureJigsawFragment fragment = PictureJigsawFragment.newInstance(localMedia, false, -1, "", "", "", share_url);
                fragmentList.add(fragment);
            }
        }
        initViewPageAdapterData();
    }


    /**
     * True only between onResume and onPause.
     */
    public boolean isFront = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until the pager is built, which in detail mode happens only after
        // the response arrives.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    private void initData() {

        PictureBean pictureBean = new Gson().fromJson(getIntent().getStringExtra("detail_pictures_browse"), PictureBean.class);
        position = pictureBean.getIndex();
        travelId = pictureBean.getTravelId();

        // If any level of the files structure is null or empty, the image list stays empty, but
        // the detail request still runs.
        if (pictureBean.getFiles() != null && pictureBean.getFiles().getFile() != null && pictureBean.getFiles().getFile().size() > 0) {
            for (PictureBean.FilesBean.FileBean file : pictureBean.getFiles().getFile()) {
                Log.d("luobo","图片："+file.getFile_type());
                // Only entries with file_type 0 become pages; every other type is skipped.
                if (file.getFile_type()==0) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(file.getFile_uid());
                    localMedia.setLocation(file.getOut_address_name());
                    localMedia.setFileId(file.getId());
                    // file_ext is optional JSON. A missing audio_url key gives an empty voice URL,
                    // and malformed JSON is only logged, so the picture is still added without a
                    // voice URL.
                    if (!TextUtils.isEmpty(file.getFile_ext())) {
                        try {
                            JSONObject jsonObject = new JSONObject(file.getFile_ext());
                            jsonObject.optString("audio_duration", "");
                            localMedia.setVoiceUrl(jsonObject.optString("audio_url", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    images.add(localMedia);
                }
            }

        }
        getDetailInfo();
    }

    private void getDetailInfo() {
        // Returns before any fragment or adapter exists, so the pager has no pages in this case.
        if (TextUtils.isEmpty(travelId)) {
            return;
        } else {
            // Dismissed in onNext whether or not the response carries a chat topic, and in onError.
            showPleaseDialog();
            StringHttp.getInstance().getTourDetail(travelId).subscribe(new HttpSubscriber<TourDetailBean>() {
                @Override
                public void onNext(TourDetailBean tourDetailBean) {
                    // Pages are built only when the response carries a chat topic; otherwise no
                    // adapter is set and only the dialog is closed.
                    if (tourDetailBean.get_chat_topic_response != null
                            && tourDetailBean.get_chat_topic_response.chat_topic != null) {
                        TourDetailBean.GetChatTopicResponseBean.ChatTopicBean chatTopicBean = tourDetailBean.get_chat_topic_response.chat_topic;
                        detailType = chatTopicBean.custom_type_id;
                        title = chatTopicBean.title == null ? "" : chatTopicBean.title;
                        content = chatTopicBean.content == null ? "" : chatTopicBean.content;
                        if (chatTopicBean.from_user != null) {
                            nick = chatTopicBean.from_user.real_name == null ? "" : chatTopicBean.from_user.real_name;
                        }
                        // Clearing first keeps a repeated response from duplicating pages.
                        fragmentList.clear();
                        for (LocalMedia localMedia : images) {
                            PictureJigsawFragment fragment = PictureJigsawFragment.newInstance(localMedia, true, detailType, nick, title, content, travelId);
                            fragmentList.add(fragment);
                        }
                        initViewPageAdapterData();
                    }
                    dismissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * The navigator shows no titles (dummy title views), only a yellow line sized by
     * small_navigator_height. ViewPagerHelper.bind feeds the pager's scroll and selection events
     * into the indicator.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts images, not fragmentList; the two match once the fragments have been
                // built from images.
                return images == null ? 0 : images.size();

            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                DummyPagerTitleView commonPagerTitleView = new DummyPagerTitleView(context);
                return commonPagerTitleView;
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
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds the indicator first, then a fresh adapter, then jumps to the start page. Each call
     * also adds another page listener.
     */
    private void initViewPageAdapterData() {
        initMagicIndicator();
        adapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, because ViewPager clamps the index to the adapter's count; with
        // 3 pages, a position of 5 opens page 2.
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Stops any voice clip as soon as another page is selected.
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Apart from the back icon, every click is only broadcast as an empty string under its own
        // tag, and subscribers to that tag act on it.
        switch (view.getId()) {
            case R.id.download:
                EventBus.getDefault().post("", "picture_browse_click_download");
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
            case R.id.left_back:
                finish();
                // Must come right after finish(): no enter animation, and anim a3 for the exit.
                overridePendingTransition(0, R.anim.a3);
                break;
            case R.id.picture_location:
                EventBus.getDefault().post("", "picture_browse_click_location");
                break;
        }

    }

    /**
     * dialog
     */
    @SuppressWarnings("deprecation")
    private void showDownLoadDialog(final String path) {
        // Sized as fractions of the screen: on 1080×1920 the dialog is 810 wide and 480 high.
        final CustomDialog dialog = new CustomDialog(this, ScreenUtils.getScreenWidth(this) * 3 / 4,
                ScreenUtils.getScreenHeight(this) / 4, R.layout.picture_wind_base_dialog_xml, R.style.Theme_dialog);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnCommit = (Button) dialog.findViewById(R.id.btn_commit);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tvContent.setText(getString(R.string.picture_prompt_content));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPleaseDialog();
                // Http paths are downloaded on a worker thread and finish through the handler;
                // other paths are copied right here on the UI thread and close the progress dialog
                // themselves.
                if (PictureMimeType.isHttp(path)) {
                    loadDataThread = new loadDataThread(path);
                    loadDataThread.start();
                } else {
                    try {
                        // The file name is the current time in milliseconds plus ".png", placed
                        // under directory_path.
                        String dirPath = PictureFileUtils.createDir(PictureJigsawActivity.this, System.currentTimeMillis() + ".png", directory_path);
                        PictureFileUtils.copyFile(path, dirPath);
                        showToast(getString(R.string.picture_save_success) + "\n" + dirPath);
                        dismissDialog();
                    } catch (IOException e) {
                        showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        dismissDialog();
                        e.printStackTrace();
                    }
                }
                // The confirm dialog closes at once, while the progress dialog stays up until the
                // save reports back.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private RxPermissions rxPermissions;
    private loadDataThread loadDataThread;
    /**
     * Created with the default constructor, so it runs on the thread that builds the activity.
     * Message 200 carries the saved path in obj, then shows the success toast and closes the
     * progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String path = (String) msg.obj;
                showToast(getString(R.string.picture_save_success) + "\n" + path);
                dismissDialog();
            }
        }
    };

    /**
     * Worker that only runs showLoadingImage; any exception that escapes it is printed and the
     * thread ends.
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

    /**
     * 保存图片到手机方法
     */
    public void showLoadingImage(String path) {
        // Runs on the worker thread. It streams the URL into a new timestamped .png, then reports
        // through the handler: success as message 200, and an IOException as a posted Runnable. UI
        // work therefore never runs on the worker.
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            URL url = new URL(path);
            String dirPath = PictureFileUtils.createDir(PictureJigsawActivity.this, System.currentTimeMillis() + ".png", directory_path);
            int byteRead = 0;
            byte[] buffer = new byte[8192];
            long startT = System.currentTimeMillis();                         //获取系统开始时间
            bis = new BufferedInputStream(url.openStream());
            bos = new BufferedOutputStream(new FileOutputStream(dirPath));
            int downB = 0;                                                    //已下载的总字节数
            while ((byteRead = bis.read(buffer)) > -1) {
                bos.write(buffer, 0, byteRead);
                downB += byteRead;
                // The average is bytes per millisecond, which roughly equals kB/s; 40960 bytes
                // after 20 ms logs 2048. Math.max(1, …) keeps a 0 ms elapsed time from dividing by
                // zero.
                DebugUtil.i("Download: " + downB + " byte(s)    avg speed: "
                        + downB / Math.max(1, System.currentTimeMillis() - startT) + "  (kb/s)");
            }
            bos.flush();
            // Flushed and closed before the success message is sent, so the reported file is
            // complete.
            bos.close();
            Message msg = handler.obtainMessage();
            msg.what = 200;
            msg.obj = dirPath;
            handler.sendMessage(msg);
        } catch (final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                    dismissDialog();
                }
            });
            e.printStackTrace();
        } finally {
            // Runs on every path, so both streams are closed even when the download fails partway.
            FileUtils.closeQuietly(bis);
            FileUtils.closeQuietly(bos);
        }
    }

    /**
     * ViewPager的PagerAdapter适配器
     */
    public class SimpleFragmentAdapter extends FragmentPagerAdapter {

        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only for positions it has not added yet; it returns the
         * fragment already built for that position.
         */
        @Override
        public Fragment getItem(int position) {
            //指定的fragment;
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Leaving this empty skips the base class's detach, so fragments scrolled out of range
         * stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Same exit animation as the back icon.
        overridePendingTransition(0, R.anim.a3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so destroyed activities stop receiving events.
        EventBus.getDefault().unregister(this);
        if (loadDataThread != null) {
            // Drops the reference to the download thread; a running download still completes on
            // its own thread.
            handler.removeCallbacks(loadDataThread);
            loadDataThread = null;
        }
        if (player != null) {
            player.stop();
        }

    }

    /**
     * A null bean is ignored. When visible, detail type 1 shows img_tour, 0 shows img_road, and
     * any other value hides the icon. Voice pictures hide the download icon, isThumb picks the
     * selected like icon, and an empty location hides the location text.
     */
    @Subscriber(tag = "picture_info_update")
    public void updateImgInfo(PictureBrowseBean pictureBrowseBean) {
        if (pictureBrowseBean != null) {
            if (pictureBrowseBean.isVisible()) {
                rlLikeAndComment.setVisibility(View.VISIBLE);
                ivDetailIcon.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.VISIBLE);
                if (pictureBrowseBean.getDetailType() == 1) {
                    ivDetailIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_tour));
                } else if (pictureBrowseBean.getDetailType() == 0) {
                    ivDetailIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_road));
                } else {
                    // Hides only the icon; the like, comment and location views made visible above
                    // stay shown.
                    ivDetailIcon.setVisibility(View.GONE);
                }
                if (pictureBrowseBean.isVoiceImg()) {
                    ivDownload.setVisibility(View.GONE);
                } else {
                    ivDownload.setVisibility(View.VISIBLE);
                }
                tvLike.setText(pictureBrowseBean.getLikeCount() + "");
                if (pictureBrowseBean.isThumb()) {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_selected), null, null, null);
                } else {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.img_like), null, null, null);
                }
                tvComment.setText(pictureBrowseBean.getCommentCount() + "");

                String tour = pictureBrowseBean.getLocation();
                if (TextUtils.isEmpty(tour)) {
                    tvLocation.setVisibility(View.GONE);
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(tour);
                }
                Log.d("luobo", "地点：" + tour + "--");
            } else {
                // Invisible beans hide the like/comment row, detail icon and location, but leave
                // the download icon as it was.
                rlLikeAndComment.setVisibility(View.GONE);
                ivDetailIcon.setVisibility(View.GONE);
                tvLocation.setVisibility(View.GONE);
            }

        }

    }


}
