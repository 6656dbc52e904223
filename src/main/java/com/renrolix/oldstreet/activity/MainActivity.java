package com.renrolix.oldstreet.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.CreateURLArticaL;
import com.renrolix.oldstreet.activity.bookmemory.MemoryBookTotalListActivity;
import com.renrolix.oldstreet.activity.roadside.ReleaseRoadsideActivity2;
import com.renrolix.oldstreet.activity.roadside.SearchActivity;
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.activity.user.SignInActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.fragment.BookMemoryListFragment;
import com.renrolix.oldstreet.fragment.MySelfFragment;
import com.renrolix.oldstreet.fragment.RecommendNewFragment;
import com.renrolix.oldstreet.fragment.RoadMemoryFragment;
import com.renrolix.oldstreet.fragment.TourMemoryFragment;
import com.renrolix.oldstreet.receiver.NotificationUtil;
import com.renrolix.oldstreet.rongyun.ConversationListActivity;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.MainMenuView;
import com.renrolix.oldstreet.widget.customview.TabSpec;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 主页面：底部五个标签各显示一个页面，中间的按钮展开发布菜单。
 * The "type" extra ("0" to "4") picks the tab that shows.
 */
public class MainActivity extends SayActivity {

    /** Set while a share to WeChat is under way; the share ends when this screen shows again. */
    public static boolean isSharing;

    @BindView(R.id.rl_action_bar)
    RelativeLayout rlActionBar;
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    @BindView(R.id.tabspec_say)
    TabSpec tabspecSay;
    @BindView(R.id.tabspec_video)
    TabSpec tabspecVideo;
    @BindView(R.id.tabspec_send)
    RelativeLayout tabspecSend;
    @BindView(R.id.tabspec_artical)
    TabSpec tabspecArtical;
    @BindView(R.id.tabspec_print)
    TabSpec tabspecPrint;
    @BindView(R.id.tabspec_my)
    TabSpec tabspecMy;
    @BindView(R.id.main_menu_view)
    MainMenuView mainMenuView;
    @BindView(R.id.tabspec_add)
    ImageView tabspecAdd;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.iv_communication)
    ImageView ivCommuncation;
    @BindView(R.id.tv_unRead)
    TextView tvUnread;
    @BindView(R.id.iv_tab)
    ImageView ivTab;
    @BindView(R.id.title_tv)
    TextView tvTitle;

    private final int[] titles = {R.string.tab_say, R.string.tab_video, R.string.tab_artical, R.string.tab_print, R.string.tab_my};
    private final Fragment[] fragments = new Fragment[5];
    private final List<TabSpec> tabs = new ArrayList<>();
    private int current = -1;
    private long lastBackTime;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        // While this screen lives, a finished login only closes its own screens (LoginActivity).
        BaseApplication.getACache().put("life_state", "true");
        tabs.add(tabspecSay);
        tabs.add(tabspecVideo);
        tabs.add(tabspecArtical);
        tabs.add(tabspecPrint);
        tabs.add(tabspecMy);
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
        }
        tabspecSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
        // Hidden but laid out, so the menu has its size (the fan's radius) before its first open.
        mainMenuView.setVisibility(View.INVISIBLE);
        mainMenuView.setOnOperationAdapter(new OnOperationAdapter() {
            @Override
            public void onTabClick(int postion) {
                toggleMenu();
                onMenuClick(postion);
            }
        });
        initActionBar();
        showTab(typeOf(getIntent()));
        // A push message opened while the app was not running comes through the splash.
        String pushbundle = getIntent().getStringExtra("pushbundle");
        if (!TextUtils.isEmpty(pushbundle)) {
            NotificationUtil.getInstance().onNotificationOpened(this, pushbundle);
        }
    }

    private final Runnable unreadRefresher = new Runnable() {
        @Override
        public void run() {
            showUnread();
        }
    };

    /** Search, sign-in and the conversations, as on the personal page. */
    private void initActionBar() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(MainActivity.this, SearchActivity.class);
            }
        });
        ivSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(MainActivity.this, SignInActivity.class);
            }
        });
        ivCommuncation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().checkLoginState())
                    JumperUtils.JumpTo(MainActivity.this, ConversationListActivity.class);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        RongIMClient.getInstance().addChangeListener(unreadRefresher);
        // Only a logged-in user connects; a guest is not sent to the login screen for it.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getToken())) {
            RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                @Override
                public void onSuccess(String userId) {
                    showUnread();
                }

                @Override
                public void onError() {
                }
            });
        }
        showUnread();
    }

    @Override
    protected void onStop() {
        RongIMClient.getInstance().removeChangeListener(unreadRefresher);
        super.onStop();
    }

    /** The unread count of all conversations on the conversations button. */
    private void showUnread() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                int count = 0;
                for (Conversation conversation : list) {
                    count += conversation.getUnreadMessageCount();
                }
                tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
                tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                tvUnread.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(typeOf(intent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSharing = false;
    }

    private int typeOf(Intent intent) {
        String type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type) && Integer.parseInt(type) < tabs.size()) {
            return Integer.parseInt(type);
        }
        return current < 0 ? 0 : current;
    }

    /** Shows the page of a tab, made the first time that the tab is chosen. */
    public void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
            if (fragments[position] != null) {
                transaction.add(R.id.fragment_layout, fragments[position]);
            }
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commitAllowingStateLoss();
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        tvTitle.setText(titles[position]);
        rlActionBar.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
    }

    /** The page of each tab. */
    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new RoadMemoryFragment();
            case 1:
                return new RecommendNewFragment();
            case 2:
                return new TourMemoryFragment();
            case 3:
                return new BookMemoryListFragment();
            default:
                return new MySelfFragment();
        }
    }

    private void toggleMenu() {
        if (mainMenuView.getChildCount() == 0) {
            // The first open gives the menu its items; setImgRes opens it.
            mainMenuView.setImgRes(menuImages());
        } else if (MainMenuView.toggle) {
            mainMenuView.stopViewAnimator();
        } else {
            mainMenuView.startViewAnimator();
        }
    }

    /** The images of the publish menu's items. */
    private List<Integer> menuImages() {
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.icon_new_recommend_book);
        images.add(R.drawable.ic_collect);
        images.add(R.drawable.img_road);
        images.add(R.drawable.img_tour);
        return images;
    }

    /** The publish menu's items, in the order of their images. */
    private void onMenuClick(int position) {
        switch (menuImages().get(position)) {
            case R.drawable.img_road://发布路迹
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(this, ReleaseRoadsideActivity2.class);
                }
                break;
            case R.drawable.img_tour://发布游记
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(this, PushTourContentActivity.class);
                }
                break;
            case R.drawable.icon_new_recommend_book://印象书：照片书或记忆书
                JumperUtils.JumpTo(this, MemoryBookTotalListActivity.class);
                break;
            case R.drawable.ic_collect://收藏外链
                JumperUtils.JumpTo(this, CreateURLArticaL.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getACache().put("life_state", "false");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MainMenuView.toggle) {
                toggleMenu();
                return true;
            }
            // A second back within two seconds leaves the app.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                lastBackTime = System.currentTimeMillis();
                ToastUtils.showToast("再按一次退出老街");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
