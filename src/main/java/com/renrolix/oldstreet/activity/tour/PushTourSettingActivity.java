/*
 * Shows the publishing settings of a tour, namely its title, cover images and privacy, and hands
 * the edited PushTourBean back over EventBus. initData reads the bean from the "push_tour_bean"
 * extra and collects up to three files flagged as covers. The nested adapter draws those covers in
 * a one-row grid whose span equals their count. Subscribers let other screens and dialogs change
 * the state: "chose_cover" replaces the file list, while "bookpwd" and "bookstate" set the tour
 * private or public. save posts the same bean on "change_push_tour", and the activity and the
 * adapter share tourBean and coverlist.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.PushTourBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.dialog.BookSettingDialog;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PushTourSettingActivity extends SayActivity implements View.OnClickListener {

    @BindView(R.id.push_tv_title)
    TextView pushTvTitle;
    @BindView(R.id.push_tv_save)
    TextView pushTvSave;
    @BindView(R.id.push_tv_change_cover)
    TextView pushTvChangeCover;
    @BindView(R.id.push_recy)
    RecyclerView pushRecy;
    @BindView(R.id.push_edit_title)
    EditText pushEditTitle;
    @BindView(R.id.push_tv_private)
    TextView pushTvPrivate;
    @BindView(R.id.push_rl_private)
    RelativeLayout pushRlPrivate;
    @BindView(R.id.push_tv_null)
    TextView pushTvNull;

    private PushSetAdapter adapter;
    private BookSettingDialog mUserDialog;
    private GridLayoutManager manager;
    private String title;   //标题名称
    private ArrayList<FileBean> fileBeans;
    private PushTourBean tourBean;

    private String TAG = "OldStreet==";
    private int MAX_LENGTH = 50;
    /**
     * Covers currently shown; the adapter reads it directly for its item count and cell sizes.
     */
    private ArrayList<FileBean> coverlist = null;     //封面图片


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_push_tour_setting);
    }

    @Override
    protected void initData() {
        fileBeans = new ArrayList<>();
        coverlist = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tourBean = (PushTourBean) bundle.getSerializable("push_tour_bean");
            title = tourBean.tourTitle;

            fileBeans = tourBean.beanList;
            if (fileBeans != null && fileBeans.size() > 0) {
                // Scans in list order and stops at the third flagged file, e.g. flags at positions
                // 1, 4, 6 and 9 keep 1, 4 and 6.
                for (int i = 0; i < fileBeans.size(); i++) {
                    FileBean fileBean = fileBeans.get(i);
                    if (fileBean.isCover) {
                        coverlist.add(fileBean);
                        if (coverlist.size() == 3) {
                            break;
                        }
                    }
                }
                Log.e(TAG, "initData: count===" + coverlist.size());
                // When there are files but none is flagged, the first file becomes the cover both
                // in the bean and in coverlist, because fileBeans and tourBean.beanList are the
                // same list.
                if (coverlist.size() == 0) {
                    tourBean.beanList.get(0).isCover = true;
                    coverlist.add(fileBeans.get(0));
                }
                pushTvNull.setVisibility(View.GONE);
                pushRecy.setVisibility(View.VISIBLE);
            } else {
                pushTvNull.setVisibility(View.VISIBLE);
                pushRecy.setVisibility(View.GONE);
            }
        }

        // Order matters: initView sizes the grid from coverlist, which the code above has just
        // filled.
        initView();
        initListener();
        initDisplay();
    }

    private void initView() {
        // One column per cover keeps all covers in a single row, e.g. 3 covers give 3 columns;
        // with no covers the grid uses 1.
        manager = new GridLayoutManager(this, coverlist.size() == 0 ? 1 : coverlist.size());
        pushRecy.setLayoutManager(manager);
        adapter = new PushSetAdapter(this);
        pushRecy.setAdapter(adapter);
    }

    private void initListener() {
        pushTvTitle.setOnClickListener(this);
        pushTvSave.setOnClickListener(this);
        pushTvChangeCover.setOnClickListener(this);
        pushRlPrivate.setOnClickListener(this);

        pushEditTitle.addTextChangedListener(new TextWatchChangeAdapter(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text before the edit, so the toast fires when the
                // title already holds 50 characters and changes again.
                if (s.toString().length() == MAX_LENGTH) {
                    ToastUtils.showToast("标题最大长度为50");
                }
            }
        });
    }

    private void initDisplay() {
        if (!TextUtils.isEmpty(title)) {
            pushEditTitle.setText(title);
            pushEditTitle.setSelection(title.length());
        }

        if (tourBean.isPrivate) {
            // A private tour without a password gets the default "000000", which is written into
            // the bean so that save posts it too.
            if(TextUtils.isEmpty(tourBean.pwd)){
                tourBean.pwd="000000";
            }
            pushTvPrivate.setText("密码:" + tourBean.pwd);
        }
    }

    /**
     * 选择封面
     */
    @Subscriber(tag = "chose_cover")
    public void editorSection(ArrayList<FileBean> list) {
        // Null is ignored. Otherwise the received list replaces the bean's files and coverlist is
        // rebuilt from every flagged file, with no cap of three as in initData.
        if (list != null) {
            tourBean.beanList = list;
            coverlist.clear();
            for (int i = 0; i < tourBean.beanList.size(); i++) {
                FileBean fileBean = tourBean.beanList.get(i);
                if (fileBean.isCover) {
                    coverlist.add(tourBean.beanList.get(i));
                }
            }
            if (manager != null) {
                // span count must be at least 1
                manager.setSpanCount(coverlist.size() == 0 ? 1 : coverlist.size());
            }
            // A full refresh is needed because both the item count and the cell size depend on
            // coverlist.size().
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_tv_title:
                finish();
                break;
            case R.id.push_tv_save:
                save();
                break;
            case R.id.push_tv_change_cover:
                Intent intent = new Intent(PushTourSettingActivity.this, PushTourChangeCoverActivity.class);
                // Starts the cover picker with the full file list, not for a result; this screen's
                // covers change only through the "chose_cover" subscriber.
                intent.putExtra("file_list", tourBean.beanList);
                startActivity(intent);
                break;
            case R.id.push_rl_private:
                setPrivate();
                break;
        }
    }

    /**
     * 设置密码
     */
    private void setPrivate() {
        if (null == mUserDialog) {
            // Created on first use and reused afterwards, so the subscribers below act on the same
            // dialog.
            mUserDialog = new BookSettingDialog(this, 1);
        }
        mUserDialog.showSettingBook();

    }

    /**
     * 密码设置状态
     */
    @Subscriber(tag = "bookpwd")
    public void bookpwd(String pwd) {
        // Choosing a password also makes the tour private, and the bean keeps the same text that
        // is shown here.
        pushTvPrivate.setText("密码:" + pwd);
        this.tourBean.isPrivate = true;
        this.tourBean.pwd = pwd;
    }

    /**
     * 公开状态
     */
    @Subscriber(tag = "bookstate")
    public void bookstate(String string) {
        // Any value other than "public" switches the open dialog over to password entry, which
        // needs mUserDialog to have been created earlier by setPrivate.
        if (string.equals("public")) {   //公开
            tourBean.isPrivate = false;
            tourBean.pwd = null;
            pushTvPrivate.setText("公开");
        } else {
            mUserDialog.dismiss();
            mUserDialog.showSettingPwd();  //设置密码
        }
    }

    private void save() {
        // An empty title stops the save with a toast and keeps the screen open.
        String title = pushEditTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("标题不能为空");
        } else {
            if (tourBean != null) {
                tourBean.tourTitle = pushEditTitle.getText().toString();
                // Posts the bean itself, so the cover flags and privacy changed on this screen
                // travel with it.
                EventBus.getDefault().post(tourBean, "change_push_tour");
                finish();
            }
        }

    }

    /**
     * Draws one cell per cover, reading coverlist from the outer activity instead of holding its
     * own copy.
     */
    public class PushSetAdapter extends RecyclerView.Adapter {

        /**
         * Both values are dp and pass through dip2px before use: 19 on each side and 8 between
         * cells.
         */
        float leftP = 19; //padding 左边
        float pad = 8;  //中间间距
        ViewGroup.MarginLayoutParams params = null;
        Context context;

        public PushSetAdapter(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tour_setting, viewGroup, false);
            SetViewHolder holder = new SetViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (PushTourSettingActivity.this.coverlist != null && PushTourSettingActivity.this.coverlist.size() > 0) {
                SetViewHolder holder = (SetViewHolder) viewHolder;
                // Counts of 3 or more share one row as equal squares.
                switch (PushTourSettingActivity.this.coverlist.size()) {
                    case 1:
                        // A single cover fills the row width at a fixed height of 182 dp.
                        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(context, 182));
                        break;
                    case 2:
                        int width1 = UiUtil.getDisplayWidth(context);
                        // Two covers split the width left after 46 dp of padding, rounded to the
                        // nearest pixel; e.g. a 1080 px screen where 46 dp is 138 px gives
                        // (1080-138)/2 = 471.
                        int twoSize = (int) ((width1 - UiUtil.dip2px(context, leftP * 2 + pad)) / 2.0f + 0.5f);
                        params = new ViewGroup.MarginLayoutParams(twoSize, twoSize);
                        break;
                    case 3:
                    default:
                        //设置大小为占满屏幕
                        int width2 = UiUtil.getDisplayWidth(context);
                        int count = PushTourSettingActivity.this.coverlist.size();
                        // n covers leave 38 dp plus 8 dp per gap; e.g. 3 covers take 54 dp, and
                        // where that is 162 px on a 1080 px screen each square is (1080-162)/3 =
                        // 306 px.
                        int threeSize = (int) ((width2 - UiUtil.dip2px(context, leftP * 2 + pad * (count - 1))) / (float) count + 0.5f);
                        params = new ViewGroup.MarginLayoutParams(threeSize, threeSize);
                        break;
                }

                // params is one shared field, so each bind builds fresh params before handing them
                // to its own cell.
                holder.itemView.setLayoutParams(params);

                // position indexes coverlist directly, matching getItemCount.
                FileBean fileBean = coverlist.get(position);
                FrescoUtils.loadImage(fileBean.url, holder.itemSvImg);
                // Type 0 shows no overlay, 1 shows the voice icon and 2 the video icon; any other
                // type leaves the icons as a recycled cell last had them.
                if (fileBean.type == 0) {
                    holder.itemIvVideo.setVisibility(View.GONE);
                    holder.itemIvVoice.setVisibility(View.GONE);
                } else if (fileBean.type == 1) {
                    holder.itemIvVideo.setVisibility(View.GONE);
                    holder.itemIvVoice.setVisibility(View.VISIBLE);
                } else if (fileBean.type == 2) {
                    holder.itemIvVideo.setVisibility(View.VISIBLE);
                    holder.itemIvVoice.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            return coverlist == null ? 0 : coverlist.size();
        }

        class SetViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_sv_img)
            SimpleDraweeView itemSvImg;
            @BindView(R.id.item_iv_video)
            ImageView itemIvVideo;
            @BindView(R.id.item_iv_long)
            ImageView itemIvLong;
            @BindView(R.id.item_iv_voice)
            ImageView itemIvVoice;

            public SetViewHolder(View itemView) {
                super(itemView);
                // Binds this row's fields through the generated SetViewHolder binding, searching
                // only this item view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
