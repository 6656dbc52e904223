/*
 * Builds a screen for composing a roadside post from up to 100 paragraphs, each an EditText over a
 * grid of media entries held by a ReleaseRoadsideAdapter whose list keeps an "add" placeholder at
 * its end. Paragraph i+1 lives at index i of three parallel lists, and its views are tagged with
 * the 1-based number i+1. clickTag records which grid opened the add-resource dialog, so picker,
 * camera, audio and upload results are all written into gridViewList.get(clickTag - 1). A nearby
 * place found from the device location is kept in addressBean and stamped onto captured media,
 * while EventBus subscribers bring back chosen places, photos, place edits and guide steps. next()
 * turns every paragraph into JSON inside mbean, saves it with the title, the first text and the
 * full media lists to SharedPreferences, and then opens RoadsideCoverActivity.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.map.ChoosePlaceActivity;
import com.renrolix.oldstreet.activity.photo.RelevancePlaceActivity;
import com.renrolix.oldstreet.activity.roadside.guide.RoadsideGuideOne;
import com.renrolix.oldstreet.activity.roadside.guide.RoadsideGuideThree;
import com.renrolix.oldstreet.activity.roadside.guide.RoadsideGuideTwo;
import com.renrolix.oldstreet.adapter.ReleaseRoadsideAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.http.UploadVideoUtil;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.PlaceBean;
import com.renrolix.oldstreet.model.QueryBean;
import com.renrolix.oldstreet.model.ReleaseRoadsideBean;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean;
import com.renrolix.oldstreet.model.bean.ReleaseRoadsideMsgBean1;
import com.renrolix.oldstreet.utils.AddResourceDialog;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.LoginDialog;
import com.renrolix.oldstreet.utils.PictureUtils;
import com.renrolix.oldstreet.utils.SharedPreferencesUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UpDataDialog;
import com.renrolix.oldstreet.view.MyGridView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.videopaly.VideoPlayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReleaseRoadsideActivity extends SayActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.llAddView)
    LinearLayout llAddView;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.rich_rl)
    RelativeLayout richRl;
    @BindView(R.id.rich_tv_pb)
    TextView richTvPb;


    private boolean isAddress = false;
    /**
     * Tracks whether the title row is shown; next() asks for a title and saves it only while this
     * is true, and otherwise stores an empty RoadsideTitle.
     */
    private boolean isTitle = false;

    /**
     * Count of paragraphs added so far, which is also the size of the three lists below; the last
     * paragraph sits at index viewNum - 1, and addView refuses to go past 100.
     */
    private int viewNum = 0;
    /**
     * 1-based number of the paragraph whose grid last opened AddResourceDialog, set in showDialog;
     * it stays -1 until the first click.
     */
    private int clickTag = -1;

    /**
     * Index i of this list and the two lists below belong to paragraph i+1, because addView
     * appends to all three together.
     */
    List<EditText> editTextList = new ArrayList<>();
    List<MyGridView> gridViewList = new ArrayList<>();
    /**
     * Holds each paragraph's mView separator, which is hidden when created and shown by addView
     * once a later paragraph follows it.
     */
    List<View> viewList = new ArrayList<>();

    /**
     * The post being built: location fields come from the ChoosePlace1 subscriber, and title and
     * content are written by next() before the whole object is saved under RELEASE_BEAN.
     */
    ReleaseRoadsideBean mbean = new ReleaseRoadsideBean();

    private static final String RELEASE_BEAN = "release_bean";
    private static final String IMAGE_LIST = "image_list";

    /**
     * Starts as an empty bean so that the getAddress() checks in the capture handlers fail until
     * getAddress finds a place; it is replaced when a place lookup succeeds.
     */
    QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean addressBean = new QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean();
    //统计已上传图片的个数
    private int imgNum = 0;
    /**
     * Progress dialog for image batches; isLoginDialogShow lets dismissLog close it once even if
     * the batch count is reached again.
     */
    private LoginDialog mLoginDialog;//正在上传图片
    private boolean isLoginDialogShow = false;
    /**
     * Set by the videoType event; getVideoImage attaches addressBean and the current time to a new
     * video only when this equals 2.
     */
    private int videoType = -1;
    /**
     * Created again each time a video upload starts, and dismissed by either error path; upload
     * progress reaches it through up_video_progress events.
     */
    private UpDataDialog mUpDataDialog;

    @Override
    protected void initUI() {
        // Pan mode moves the window so the focused paragraph stays visible above the keyboard
        // rather than resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_release_roadside);
        // The rich_rl overlay starts hidden, and the cover-upload error path hides it again.
        richRl.setVisibility(View.GONE);

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the title at 50 characters: pasting 60 characters keeps the first 50 and
                // moves the caret to the end. The inner setText calls the watcher again with a
                // length of 50, which fails this test, so the edit does not loop.
                if (s.length() > 50) {
                    etTitle.setText(s.toString().substring(0, 50));
                    etTitle.setSelection(50);
                    ToastUtils.showToastOnlyOnce("标题输入字数已达上限");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // The first paragraph is created before the guide check, so that showHint has a grid to
        // hide.
        addView();

        //首次进入时显示引导
        String hintStringExtra = (String) SharedPreferencesUtils.getParam(ReleaseRoadsideActivity.this, "ReleaseRoadsideActivityHint", "");
        // The guide repeats on every entry until step three stores the
        // ReleaseRoadsideActivityHintIsOk flag; a missing or different value shows it.
        if (hintStringExtra == null || !hintStringExtra.equals("ReleaseRoadsideActivityHintIsOk"))
            showHint();

        // Starts the place lookup early so that addressBean is likely filled before the user takes
        // photos.
        getAddress();
    }

    private void getAddress() {
        LocationUtils.getInstance().requestLocation(this, new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                // A null fix leaves addressBean unchanged; otherwise latitude and longitude are
                // sent as decimal strings made by concatenation.
                if (location == null) return;
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";
                StringHttp.getInstance().aroundQuery("1", null, latitude, longitude).subscribe(new HttpSubscriber<QueryBean>() {
                    @Override
                    public void onNext(QueryBean queryBean) {
                        // Uses the second place in the result, so at least two places are needed;
                        // with three places, get(1) picks the middle one, and with one or none
                        // addressBean keeps its earlier value.
                        if (queryBean != null && queryBean.getGet_around_places_response() != null && queryBean.getGet_around_places_response().getPlace_info_list() != null
                                && queryBean.getGet_around_places_response().getPlace_info_list().getPlace_info().size() > 1) {
                            addressBean = queryBean.getGet_around_places_response().getPlace_info_list().getPlace_info().get(1);
                        }
                    }

                });

            }
        });
    }

    @OnClick({R.id.imgBack, R.id.push_tv_next, R.id.tvTitle, R.id.tvAddress, R.id.tvAddView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finishThis();
                break;
            case R.id.push_tv_next:
                next();
                break;
            case R.id.tvAddView:
                addView();
                break;
            case R.id.tvTitle:
                // Toggles the title row and its button label; hiding the row keeps the typed text,
                // but next() then ignores it.
                if (isTitle) {
                    isTitle = false;
                    tvTitle.setText("添加标题");
                    llTitle.setVisibility(View.GONE);
                } else {
                    isTitle = true;
                    tvTitle.setText("隐藏标题");
                    llTitle.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvAddress:
                // The chooser is told which screen called it, and the chosen place is handled by
                // the ChoosePlace1 subscriber, which fills mbean's location fields.
                Bundle bundle = new Bundle();
                bundle.putString("key", "ReleaseRoadsideActivity");
                JumperUtils.JumpTo(ReleaseRoadsideActivity.this, ChoosePlaceActivity.class, bundle);
                break;
        }

    }

    private void next() {

        //上一字段是否为空
        if (viewNum == 1 && judge()) {
            ToastUtils.showToastOnlyOnce("请添加内容再发布");
            return;
        }

        List<ReleaseRoadsideMsgBean1> mList1 = new ArrayList<>();
        List<ReleaseRoadsideMsgBean> imagePathList = new ArrayList<>();//记录各段落保存的原始列表
        if (isTitle) {
            if (etTitle.getText().toString().trim().length() < 1) {
                ToastUtils.showToastOnlyOnce("请输入标题");
                return;
            }
            // The title is saved trimmed; without the row shown, mbean.title keeps whatever value
            // it already had.
            mbean.title = etTitle.getText().toString().trim();
        }
        // Counts image entries across all paragraphs, so numbering continues between paragraphs:
        // two images in paragraph 1 get 0 and 1, and the first image in paragraph 2 gets 2.
        int imageNum = 0;
        for (int i = 0; i < viewNum; i++) {
            ReleaseRoadsideMsgBean1 mbean1 = new ReleaseRoadsideMsgBean1();
            List<ReleaseRoadsideMsgBean1.ContentBean> mList = new ArrayList<>();
            if (i < editTextList.size()) {
                // An empty or whitespace-only paragraph still produces an entry with value "", so
                // the content array has one element per paragraph.
                if (editTextList.get(i).getText().toString().trim().length() > 0)
                    mbean1.setValue(editTextList.get(i).getText().toString().trim());
                else
                    mbean1.setValue("");
            }
            if (i < gridViewList.size()) {
                ReleaseRoadsideAdapter mAdapter = (ReleaseRoadsideAdapter) gridViewList.get(i).getAdapter();
                //保存集合
                SharedPreferencesUtils.setParam(this, "thisListSave" + i, new Gson().toJson(mAdapter.getAdapterList()));
                List<ReleaseRoadsideMsgBean> mList2 = mAdapter.getAdapterList();

                // Walks a copy so that removing the placeholder from mList2 does not break the
                // iteration. It clears per-entry time, coordinates, region and file_id, which
                // keeps them out of the content JSON, and drops the "add" entry.
                for (ReleaseRoadsideMsgBean mbean2 : new ArrayList<>(mList2)) {
                    if (mbean2.getYearTime() != null)
                        mbean2.setYearTime(null);
                    if (mbean2.getHourTime() != null)
                        mbean2.setHourTime(null);
                    if (mbean2.getLatitude() != null)
                        mbean2.setLatitude(null);
                    if (mbean2.getLongitude() != null)
                        mbean2.setLongitude(null);
                    if (mbean2.getCity() != null)
                        mbean2.setCity(null);
                    if (mbean2.getProvince() != null)
                        mbean2.setProvince(null);
                    if (mbean2.getArea() != null)
                        mbean2.setArea(null);
                    if (mbean2.getFile_id() != null) {
                        mbean2.setFile_id(null);
                    }
                    if (mbean2.getClassX().equals("add"))
                        mList2.remove(mbean2);
                }
                // Each remaining entry becomes a ContentBean with its kind, thumbnail and place.
                // Images also get their running number and any audio URL, and videos get duration
                // and id.
                if (mList2.size() > 0)
                    for (ReleaseRoadsideMsgBean mbean2 : mList2) {
                        ReleaseRoadsideMsgBean1.ContentBean mContentBean = new ReleaseRoadsideMsgBean1.ContentBean();
                        mContentBean.setClassX(mbean2.getClassX());
                        mContentBean.setThumb(mbean2.getThumb());
                        mContentBean.setAddress_id(mbean2.getAddress_id());
                        mContentBean.setAddress_name(mbean2.getAddress_name());
                        if (mbean2.getClassX().equals("image")) {
                            mContentBean.setImageNum(imageNum + "");
                            imageNum++;
                            if (mbean2.getAudio_url() != null && mbean2.getAudio_url().length() > 0) {
                                mContentBean.setAudio_url(mbean2.getAudio_url());
                            }
                        }
                        if (mbean2.getClassX().equals("video")) {
                            mContentBean.setDuration(mbean2.getDuration());
                            mContentBean.setVideo_id(mbean2.getVideo_id());
                        }
                        mList.add(mContentBean);
                    }
                mbean1.setContent(mList);
                // Reads the snapshot back and hands it to the adapter, undoing whatever the
                // stripping pass changed in the grid. The snapshot, placeholder included, is also
                // added to imagePathList, which is saved under IMAGE_LIST.
                String s = (String) SharedPreferencesUtils.getParam(ReleaseRoadsideActivity.this, "thisListSave" + i, "");
                List<ReleaseRoadsideMsgBean> mList3 = new Gson().fromJson(s, new TypeToken<List<ReleaseRoadsideMsgBean>>() {
                }.getType());
                if (mList3 != null) {
                    mAdapter.setAdapterList(mList3);
                    imagePathList.addAll(mList3);
                }
                // Clears the temporary key so the snapshot does not outlive this call.
                SharedPreferencesUtils.setParam(this, "thisListSave" + i, "");

            }
            mList1.add(mbean1);
        }

        String s = new Gson().toJson(mList1);
        String s2 = new Gson().toJson(imagePathList);
        // mbean.content carries the paragraphs as a JSON string inside the bean, which is itself
        // serialized again under RELEASE_BEAN.
        mbean.content = s;
        LogUtils.e("chiq", "【0】" + s);
        if (isTitle) {
            SharedPreferencesUtils.setParam(ReleaseRoadsideActivity.this, "RoadsideTitle", etTitle.getText().toString().trim());
        } else {
            SharedPreferencesUtils.setParam(ReleaseRoadsideActivity.this, "RoadsideTitle", "");
        }

        String contentValue = "";
        // Keeps the first non-empty trimmed paragraph text: paragraphs "", "a", "b" give "a", and
        // all-empty paragraphs give "".
        for (EditText mEditText : editTextList) {
            if (contentValue.length() < 1) {
                contentValue = mEditText.getText().toString().trim();
            }
        }
        SharedPreferencesUtils.setParam(this, "RoadsideContent", contentValue);
        SharedPreferencesUtils.setParam(this, IMAGE_LIST, s2);
        SharedPreferencesUtils.setParam(this, RELEASE_BEAN, new Gson().toJson(mbean));
        // The cover screen reads what was just stored, so every setParam above has to run before
        // this jump.
        JumperUtils.JumpTo(this, RoadsideCoverActivity.class);
    }

    private void addView() {
        // A new paragraph is refused once 100 exist; viewNum never passes this cap.
        if (viewNum >= 100) {
            ToastUtils.showToastOnlyOnce("段落已达最大限度");
            return;
        }
        // Refuses a new paragraph while the last one is empty, meaning no text and only the add
        // placeholder, as judge() decides.
        if (viewNum > 0 && judge()) {
            ToastUtils.showToastOnlyOnce("请添加内容后再添加下一段落");
            return;
        }
        // Shows the separator under the previous paragraph now that another one follows it.
        if (viewNum > 0)
            viewList.get(viewNum - 1).setVisibility(View.VISIBLE);
        viewNum++;
        List<ReleaseRoadsideMsgBean> mList = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_release_roadside, llAddView, false);
        View mView = view.findViewById(R.id.mView);
        EditText mEditText = view.findViewById(R.id.mEditText);
        MyGridView mGridView = view.findViewById(R.id.mGridView);
        TextView tvOneImage = view.findViewById(R.id.tvOneImage);
        LinearLayout llMoreImage = view.findViewById(R.id.llMoreImage);

        // Both tags hold the new paragraph's 1-based number, which matches its list index plus
        // one; the batch-place button reads the grid's tag back as tagNum.
        mEditText.setTag(viewNum);
        mGridView.setTag(viewNum);
        mView.setVisibility(View.GONE);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps each paragraph at 2000 characters, using the same truncate-and-recheck
                // approach as the title watcher.
                if (s.length() > 2000) {
                    mEditText.setText(s.toString().substring(0, 2000));
                    mEditText.setSelection(2000);
                    ToastUtils.showToastOnlyOnce("该段落输入字数已达上限");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewList.add(mView);
        editTextList.add(mEditText);
        gridViewList.add(mGridView);
        // Both hint views start hidden, and the adapter callbacks below decide which, if either,
        // to show.
        tvOneImage.setVisibility(View.GONE);
        llMoreImage.setVisibility(View.GONE);
        // Only the first paragraph gets the placeholder prompt.
        if (viewNum == 1)
            mEditText.setHint("开始写路边观察");
        ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
        // The "add" placeholder starts as the only entry; new media are inserted at size - 1 so
        // that it stays last.
        mbean.setClassX("add");
        mList.add(mbean);

        // The adapter is given the paragraph number, which it reports back as the tag in
        // showDialog.
        ReleaseRoadsideAdapter mAdapter = new ReleaseRoadsideAdapter(this, mList, viewNum);
        mGridView.setAdapter(mAdapter);

        mAdapter.setOnClickLImpl(new ReleaseRoadsideAdapter.OnClickLImpl() {
            @Override
            public void showDialog(int tag, int size) {
                // Records which paragraph asked for media, so that later picker, camera and upload
                // results are added to that grid.
                clickTag = tag;
                AddResourceDialog mAddResourceDialog = new AddResourceDialog();
                Bundle args = new Bundle();
                // The dialog is told how many items remain out of nine, computed from the size the
                // adapter reports; a size of 3 gives 6.
                args.putInt("imgNums", 9 - size);
                mAddResourceDialog.setArguments(args);
                mAddResourceDialog.show(ReleaseRoadsideActivity.this.getSupportFragmentManager(), "MyDialog");
            }

            @Override
            public void showOneImageView() {
                tvOneImage.setVisibility(View.VISIBLE);
                llMoreImage.setVisibility(View.GONE);
            }

            @Override
            public void showMoreImageView() {
                tvOneImage.setVisibility(View.GONE);
                llMoreImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void isDoneHintView() {
                tvOneImage.setVisibility(View.GONE);
                llMoreImage.setVisibility(View.GONE);
            }

            @Override
            public void playVideo(String url, String path) {

            }
        });

        //批量添加
        llMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collects only the image entries of this paragraph, each labelled with the
                // paragraph number and, when present, its place name and numeric place id. The
                // edited places come back through the RelevancePlaceFinish subscriber, which
                // matches them by URL.
                ArrayList<FileBean> fileBeen = new ArrayList<FileBean>();
                for (ReleaseRoadsideMsgBean mm : mAdapter.getAdapterList()) {
                    if (mm.getClassX().equals("image")) {
                        FileBean bb = new FileBean();
                        bb.url = mm.getThumb();
                        bb.type = 0;
                        bb.tagNum = (int) mGridView.getTag();

                        if (mm.getAddress_name() != null && mm.getAddress_name().length() > 0) {
                            bb.location = mm.getAddress_name();
                        }
                        if (mm.getAddress_id() != null && mm.getAddress_id().length() > 0) {
                            bb.place_id = Integer.valueOf(mm.getAddress_id());
                        }
                        fileBeen.add(bb);
                    }
                }

                Bundle mBundle = new Bundle();
                mBundle.putSerializable("push_phpto_list", fileBeen);
                JumperUtils.JumpTo(ReleaseRoadsideActivity.this, RelevancePlaceActivity.class, mBundle);

            }
        });

        // Adds the paragraph after the lists are updated, so the list indexes and the view order
        // stay in step.
        llAddView.addView(view);

        // Posting the scroll lets the new paragraph be laid out first; scrolling at once would
        // stop at the old bottom.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 将ScrollView滚动到底
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Reports whether the last paragraph is empty: trimmed text of length 0 and a grid list of
     * exactly one entry that is the "add" placeholder. One image plus the placeholder makes a size
     * of 2 and returns false. It needs viewNum of at least 1.
     */
    private boolean judge() {
        boolean etStatus = false;
        if (editTextList.get(viewNum - 1).getText().toString().trim().length() < 1)//输入为空
        {
            etStatus = true;
        }

        boolean mStatus1 = false;
        if (((ReleaseRoadsideAdapter) gridViewList.get(viewNum - 1).getAdapter()).getAdapterList().size() < 2 &&
                ((ReleaseRoadsideAdapter) gridViewList.get(viewNum - 1).getAdapter()).getAdapterList().size() > 0 &&
                ((ReleaseRoadsideAdapter) gridViewList.get(viewNum - 1).getAdapter()).getAdapterList().get(0).getClassX().equals("add"))
            mStatus1 = true;


        return mStatus1 && etStatus;
    }

    /**
     * Returns true only if every paragraph has blank text and a list that is just the placeholder;
     * any text or media returns false at once. With viewNum at 0 the loop is skipped and it
     * returns true.
     */
    private boolean allParagraphsEmpty() {
        for (int i = 0; i < viewNum; i++) {
            List<ReleaseRoadsideMsgBean> list = ((ReleaseRoadsideAdapter) gridViewList.get(i).getAdapter()).getAdapterList();
            if (editTextList.get(i).getText().toString().trim().length() > 0
                    || list.size() != 1 || !list.get(0).getClassX().equals("add"))
                return false;
        }
        return true;
    }


    @Subscriber(tag = "roadside_add")
    public void eventBus(int finish) {
        // Closes the screen only when the posted value is -1; any other value is ignored.
        if (finish == -1)
            finish();
    }

    @Subscriber(tag = "ChoosePlace1")
    public void eventBus(PlaceBean mbean2) {
        // A non-empty name copies the place into mbean, with coordinates as strings and the id
        // into out_address_id, and restyles the address button. An empty name clears all those
        // fields and restores the default look.
        if (mbean2.getName().length() > 0) {
            mbean.latitude = mbean2.getLatitude() + "";
            mbean.longitude = mbean2.getLongitude() + "";
            mbean.location = mbean2.getName();
            mbean.province = mbean2.getProvince();
            mbean.city = mbean2.getCity();
            mbean.area = mbean2.getArea();
            mbean.out_address_id = mbean2.getId() + "";

            tvAddress.setText(mbean2.getName());
            tvAddress.setBackgroundResource(R.drawable.bg_rekease_roadside_gradient);
            tvAddress.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_rekease_roadside_map_bg);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
        } else {//清空地址
            mbean.latitude = "";
            mbean.longitude = "";
            mbean.location = "";
            mbean.province = "";
            mbean.city = "";
            mbean.area = "";
            mbean.out_address_id = "";
            tvAddress.setText("添加位置信息");
            tvAddress.setBackgroundResource(R.drawable.bg_rekease_roadside);
            tvAddress.setTextColor(Color.parseColor("#333333"));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_rekease_roadside_map);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorded video comes back only when both the request code and the result code match
        // the player utility's values; its saved path and isDialog flag go straight to the upload.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            String saveVideoPath = data.getStringExtra("saveVideoPath");
            boolean isDialog = data.getBooleanExtra("isDialog", false);
            uploadVedio(saveVideoPath, isDialog);
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Images are uploaded only for a successful pick with data.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    upLoadImgLists(data);
                }
                break;
            case 189://选取视频
                // Each picked video is uploaded separately with isDialog false; an empty or
                // missing selection returns without uploading.
                List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
                if (mList == null || mList.size() < 1)
                    return;
                for (int i = 0; i < mList.size(); i++) {
                    String path = mList.get(i).getPath();
                    uploadVedio(path, false);
                }
                break;
        }
    }


    /**
     * 上传视频
     */
    private void uploadVedio(String saveVideoPath, boolean isDialog) {
        // start shows the video dialog, success goes on to the cover upload, progress is forwarded
        // as up_video_progress events, and onError dismisses the dialog with a toast.
        new UploadVideoUtil().uploadVideo(this, saveVideoPath, isDialog, new UploadVideoUtil.UploadVideoListener() {
            @Override
            public void start() {
                showUpVideoDialog();
            }

            @Override
            public void success(String video_id, String path, int time, String fileId) {
                getVideoImage(video_id, path, time, fileId);
            }

            @Override
            public void onProgressChanged(int pro) {
                EventBus.getDefault().post(pro, "up_video_progress");
            }

            @Override
            public void onError(String e) {
                mUpDataDialog.dismiss();
                ToastUtils.showToastOnlyOnce("视频上传失败，请重试~");

            }
        });
    }

    /**
     * 获取封面
     *
     * @param video_id
     * @param path
     * @param time
     */
    private void getVideoImage(String video_id, String path, int time, String fileId) {
        // Uploads the local file at path as an image; the URL returned becomes the new video
        // entry's thumbnail.
        File descPic = new File(path);
        StringHttp.getInstance().uploadTopicImg(ReleaseRoadsideActivity.this, 0, descPic, new HttpSubscriber<String>() {
            @Override
            public void onNext(String url2) {
                // Posts 100 so that listeners of up_video_progress see the upload as finished once
                // the cover is in.
                EventBus.getDefault().post(100, "up_video_progress");
                // The target grid is the one that last opened the add dialog; a video flow started
                // elsewhere still writes into paragraph clickTag.
                ReleaseRoadsideAdapter mAdapter = (ReleaseRoadsideAdapter) gridViewList.get(clickTag - 1).getAdapter();
                List<ReleaseRoadsideMsgBean> mList = mAdapter.getAdapterList();
                ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
                mbean.setClassX("video");
                mbean.setVideo_id(video_id);
                mbean.setDuration(time + "");
                mbean.setThumb(url2);
                mbean.setFile_id(fileId);

                // Place and time are attached only when videoType is 2 and addressBean has a
                // non-empty address; otherwise the video has no location.
                if (videoType == 2 && addressBean.getAddress() != null && addressBean.getAddress().length() > 0) {
                    mbean.setAddress_name(addressBean.getAddress());
                    mbean.setAddress_id(addressBean.getId() + "");
                    mbean.setProvince(addressBean.getProvince());
                    mbean.setCity(addressBean.getCity());
                    mbean.setArea(addressBean.getArea());
                    mbean.setLatitude(addressBean.getLatitude() + "");
                    mbean.setLongitude(addressBean.getLongitude() + "");
                    List<String> data = getData();
                    if (data != null && data.size() == 2) {
                        mbean.setYearTime(data.get(0));
                        mbean.setHourTime(data.get(1));
                    }
                }


                // Replaces the paragraph's whole list with the single video entry, so the add
                // placeholder and any images already in that paragraph are removed.
                mList.clear();
                mList.add(mbean);
                mAdapter.setAdapterList(mList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The cover-upload error hides the overlay and closes the video dialog; the video
                // upload itself had already succeeded at this point.
                richRl.setVisibility(View.GONE);
                mUpDataDialog.dismiss();
                ToastUtils.showToastOnlyOnce("视频上传失败，请重试~");
            }

        });
    }


    /**
     * 上传图片
     *
     * @param data
     */
    private void upLoadImgLists(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() < 1)
            return;
        showUpDialog();
        // The grid is fixed when the batch starts, so every callback in this batch inserts into
        // the same paragraph even if clickTag changes meanwhile.
        ReleaseRoadsideAdapter mAdapter = (ReleaseRoadsideAdapter) gridViewList.get(clickTag - 1).getAdapter();
        // imgNum is reset per batch and counts finished uploads, failed ones included. dismissLog
        // closes the dialog once it equals the batch size.
        imgNum = 0;//记录当前有多少个图片完成，当imgNum = selectList.size()的时候关闭dialog
        // True when the target is the last paragraph; only then does dismissLog scroll to the
        // bottom. With 3 paragraphs, a clickTag of 3 gives true.
        boolean isEnd = (clickTag == gridViewList.size());

        for (int i = 0; i < selectList.size(); i++) {
            // These copies let the callbacks use the loop index and flag after the loop ends.
            final int y = i;
            final boolean isEnd1 = isEnd;
            File descPic = new File(selectList.get(i).getPath());
            StringHttp.getInstance().uploadTopicImg(this, i, descPic, new HttpSubscriber<String>() {
                @Override
                public void onNext(String url2) {
                    // Counts the upload as finished when the server answers, before the location
                    // lookup below returns; the entry itself is inserted only in that lookup's
                    // callback.
                    imgNum++;
                    PictureUtils.getLocation_placeId(selectList.get(y).getPath(), new PictureUtils.OnPictureLocationListener() {
                        @Override
                        public void onGetLocationPlaceid(QueryBean locationPlaceId) {
                            List<ReleaseRoadsideMsgBean> mList = mAdapter.getAdapterList();
                            ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
                            mbean.setClassX("image");
                            mbean.setThumb(url2);
                            if (locationPlaceId != null) {
                                // As in getAddress, the second place in the result is used and at
                                // least two are needed; with fewer, the image is added with no
                                // place.
                                List<QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean> mList2 = locationPlaceId.getGet_around_places_response().getPlace_info_list().getPlace_info();
                                if (mList2.size() > 1) {
                                    mbean.setAddress_name(mList2.get(1).getName());
                                    mbean.setAddress_id(mList2.get(1).getId() + "");
                                    mbean.setArea(mList2.get(1).getArea() + "");
                                    mbean.setProvince(mList2.get(1).getProvince() + "");
                                    mbean.setCity(mList2.get(1).getCity() + "");
                                    mbean.setLatitude(mList2.get(1).getLatitude() + "");
                                    mbean.setLongitude(mList2.get(1).getLongitude() + "");

                                    String mDate = PictureUtils.getDate(selectList.get(y).getPath());
                                    // A photo date string longer than 14 characters is split at
                                    // its first space: the part before it has colons replaced by
                                    // dots to give yearTime, so YYYY:MM:DD becomes YYYY.MM.DD, and
                                    // the rest is stored as hourTime.
                                    if (mDate != null && mDate.length() > 14) {
                                        String yearTime = mDate.substring(0, mDate.indexOf(" "));
                                        yearTime = yearTime.replaceAll(":", ".");
                                        mbean.setYearTime(yearTime);
                                        String hourTime = mDate.substring(mDate.indexOf(" ") + 1, mDate.length());
                                        mbean.setHourTime(hourTime);
                                    }
                                }

                                // Inserting at size - 1 keeps the placeholder last, so images
                                // appear in the order their lookups return, not in the order they
                                // were picked.
                                mList.add(mList.size() - 1, mbean);
                                mAdapter.setAdapterList(mList);
                                dismissLog(selectList.size(), mAdapter, isEnd1);
                            } else {
                                mList.add(mList.size() - 1, mbean);
                                mAdapter.setAdapterList(mList);
                                dismissLog(selectList.size(), mAdapter, isEnd1);
                            }
                        }
                    });

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed upload still counts toward the batch, so the dialog closes even if
                    // some images fail; no entry is added for it.
                    imgNum++;
                    dismissLog(selectList.size(), mAdapter, isEnd1);
                }
            });
        }
    }


    private void dismissLog(int selectListSize, ReleaseRoadsideAdapter mAdapter, boolean isEnd) {
        // Acts only when the finished count equals the batch size; with 3 picked images the third
        // callback to reach this check refreshes the grid.
        if (selectListSize == imgNum) {
            mAdapter.notifyDataSetChanged();
            // The dialog closes and any scroll to the bottom happens 300 ms after the refresh.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isLoginDialogShow) {
                        isLoginDialogShow = false;
                        mLoginDialog.dismiss();
                    }
                    if (isEnd) {
                        // 将ScrollView滚动到底
                        mScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }
            }, 300);

        }
    }


    @Subscriber(tag = "push_take_photo")
    public void takePhoto(Object m) {
        if (m != null) {
            // what 0 carries a photo URL in obj, and what 1 carries a String array with the audio
            // URL first and the thumbnail second.
            Message mm = (Message) m;
            if (mm.what == 0) {//拍照
                String url = (String) mm.obj;
                ReleaseRoadsideAdapter mAdapter = (ReleaseRoadsideAdapter) gridViewList.get(clickTag - 1).getAdapter();
                List<ReleaseRoadsideMsgBean> mList = mAdapter.getAdapterList();
                ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
                mbean.setClassX("image");
                mbean.setThumb(url);
                // Captured media get addressBean's place and the current time only when the
                // address is non-empty.
                if (addressBean.getAddress() != null && addressBean.getAddress().length() > 0) {
                    mbean.setAddress_name(addressBean.getAddress());
                    mbean.setAddress_id(addressBean.getId() + "");
                    mbean.setProvince(addressBean.getProvince());
                    mbean.setCity(addressBean.getCity());
                    mbean.setArea(addressBean.getArea());
                    mbean.setLatitude(addressBean.getLatitude() + "");
                    mbean.setLongitude(addressBean.getLongitude() + "");

                    List<String> data = getData();
                    if (data != null && data.size() == 2) {
                        mbean.setYearTime(data.get(0));
                        mbean.setHourTime(data.get(1));
                    }
                }
                // Inserted before the placeholder, which stays the grid's last entry.
                mList.add(mList.size() - 1, mbean);
                mAdapter.setAdapterList(mList);
                mAdapter.notifyDataSetChanged();
            } else if (mm.what == 1) {//录制音频
                String[] msg = (String[]) mm.obj;
                // Anything other than a two-element array is ignored.
                if (msg == null || msg.length != 2)
                    return;
                ReleaseRoadsideAdapter mAdapter = (ReleaseRoadsideAdapter) gridViewList.get(clickTag - 1).getAdapter();
                List<ReleaseRoadsideMsgBean> mList = mAdapter.getAdapterList();
                ReleaseRoadsideMsgBean mbean = new ReleaseRoadsideMsgBean();
                // Audio is stored as an image entry with an audio URL, which next() copies into
                // the content only for image entries.
                mbean.setClassX("image");
                mbean.setThumb(msg[1]);
                mbean.setAudio_url(msg[0]);
                if (addressBean.getAddress() != null && addressBean.getAddress().length() > 0) {
                    mbean.setAddress_name(addressBean.getAddress());
                    mbean.setAddress_id(addressBean.getId() + "");
                    mbean.setProvince(addressBean.getProvince());
                    mbean.setCity(addressBean.getCity());
                    mbean.setArea(addressBean.getArea());
                    mbean.setLatitude(addressBean.getLatitude() + "");
                    mbean.setLongitude(addressBean.getLongitude() + "");

                    List<String> data = getData();
                    if (data != null && data.size() == 2) {
                        mbean.setYearTime(data.get(0));
                        mbean.setHourTime(data.get(1));
                    }
                }
                mList.add(mList.size() - 1, mbean);
                mAdapter.setAdapterList(mList);
                mAdapter.notifyDataSetChanged();
            }
        }


    }

    @Subscriber(tag = "single_picture_finish")
    public void setSinglePic(FileBean mbean) {

        // tagNum is the 1-based paragraph number and tagSize is the entry's index within that
        // paragraph's list.
        ReleaseRoadsideAdapter mAdapter = (ReleaseRoadsideAdapter) gridViewList.get(mbean.tagNum - 1).getAdapter();
        List<ReleaseRoadsideMsgBean> mList = mAdapter.getAdapterList();
        if (mbean.isdelte) {
            // Type 2 deletion resets the paragraph to just the add placeholder; any other deletion
            // removes only the entry at tagSize.
            if (mbean.type == 2) {
                mList.clear();
                ReleaseRoadsideMsgBean mbb = new ReleaseRoadsideMsgBean();
                mbb.setClassX("add");
                mList.add(mbb);
            } else {
                mList.remove(mbean.tagSize);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // A non-empty location copies the new place into the entry, and an empty one clears
            // every place field to null; the time fields below follow the same rule on their own.
            if (mbean.location != null && mbean.location.length() > 0) {
                mList.get(mbean.tagSize).setAddress_name(mbean.location);
                mList.get(mbean.tagSize).setAddress_id(mbean.place_id + "");
                mList.get(mbean.tagSize).setLatitude(mbean.latitude);
                mList.get(mbean.tagSize).setLongitude(mbean.longitude);
                mList.get(mbean.tagSize).setCity(mbean.city);
                mList.get(mbean.tagSize).setProvince(mbean.province);
                mList.get(mbean.tagSize).setArea(mbean.area);
            } else {
                mList.get(mbean.tagSize).setAddress_name(null);
                mList.get(mbean.tagSize).setAddress_id(null);
                mList.get(mbean.tagSize).setLatitude(null);
                mList.get(mbean.tagSize).setLongitude(null);
                mList.get(mbean.tagSize).setCity(null);
                mList.get(mbean.tagSize).setProvince(null);
                mList.get(mbean.tagSize).setArea(null);

            }
            if (mbean.hourTime != null && mbean.hourTime.length() > 0) {
                mList.get(mbean.tagSize).setHourTime(mbean.hourTime);
            } else {
                mList.get(mbean.tagSize).setHourTime(null);
            }
            if (mbean.yearTime != null && mbean.yearTime.length() > 0) {
                mList.get(mbean.tagSize).setYearTime(mbean.yearTime);
            } else {
                mList.get(mbean.tagSize).setYearTime(null);
            }
        }
    }

    /**
     * @param s //关联地址
     *          {"city":,"province":,"location":"","latitude":,"url":"","place_id":,"longitude":,"area":}
     */
    @Subscriber(tag = "RelevancePlaceFinish")
    public void relevancePlace(String s) {
        // Empty input does nothing. The JSON is a FileBean list, and all of its items are applied
        // to the paragraph of the first item's tagNum.
        if (!TextUtils.isEmpty(s)) {
            ArrayList<FileBean> fileBeans = new Gson().fromJson(s, new TypeToken<ArrayList<FileBean>>() {
            }.getType());
            if (fileBeans != null && fileBeans.size() > 0) {

                ReleaseRoadsideAdapter adapter = (ReleaseRoadsideAdapter) gridViewList.get(fileBeans.get(0).tagNum - 1).getAdapter();
                List<ReleaseRoadsideMsgBean> adapterList = adapter.getAdapterList();
                // Matches each grid entry to incoming items by thumbnail URL; only items with a
                // non-empty location overwrite the entry's place fields, and the rest leave them
                // unchanged.
                for (int i = 0; i < adapterList.size(); i++) {
                    for (int k = 0; k < fileBeans.size(); k++) {
                        if (adapterList.get(i).getThumb() != null && adapterList.get(i).getThumb().equals(fileBeans.get(k).url)) {
                            if (fileBeans.get(k).location != null && fileBeans.get(k).location.length() > 0) {
                                adapterList.get(i).setAddress_name(fileBeans.get(k).location);
                                adapterList.get(i).setAddress_id(fileBeans.get(k).place_id + "");
                                adapterList.get(i).setLatitude(fileBeans.get(k).latitude + "");
                                adapterList.get(i).setLongitude(fileBeans.get(k).longitude + "");
                                adapterList.get(i).setCity(fileBeans.get(k).city + "");
                                adapterList.get(i).setProvince(fileBeans.get(k).province + "");
                                adapterList.get(i).setArea(fileBeans.get(k).area + "");
                            }
                        }
                    }
                }
            }
        }
    }


    private void finishThis() {
        // Leaves at once when nothing was entered; otherwise a confirm dialog either dismisses
        // itself or dismisses and closes the screen.
        if (allParagraphsEmpty()) {
            finish();
        } else {
            UserDialog aa = new UserDialog(this);
            aa.showSimpleDialog("确定放弃此次编辑？", "取消", "确定", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aa.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aa.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        finishThis();
    }


    /**
     * 显示 提示 路边
     */
    private void showHint() {
        // Step one of the guide is shown with every paragraph grid hidden; the release_show_hint
        // event with value 2 shows the grids again.
        RoadsideGuideOne mRoadsideGuideOne = new RoadsideGuideOne();
        mRoadsideGuideOne.show(getSupportFragmentManager(), "RoadsideGuideOne");
        for (MyGridView mbean :
                gridViewList) {
            mbean.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "release_show_hint")
    public void showHint(int i) {
        // Value 2 restores the grids and shows step two; value 3 shows step three and stores the
        // flag that initData checks, so the guide is not shown again. Other values are ignored.
        if (i == 2) {
            for (MyGridView mbean :
                    gridViewList) {
                mbean.setVisibility(View.VISIBLE);
            }
            RoadsideGuideTwo mRoadsideGuideTwo = new RoadsideGuideTwo();
            mRoadsideGuideTwo.show(getSupportFragmentManager(), "RoadsideGuideTwo");
        }
        if (i == 3) {
            RoadsideGuideThree mRoadsideGuideThree = new RoadsideGuideThree();
            mRoadsideGuideThree.show(getSupportFragmentManager(), "RoadsideGuideThree");
            SharedPreferencesUtils.setParam(ReleaseRoadsideActivity.this, "ReleaseRoadsideActivityHint", "ReleaseRoadsideActivityHintIsOk");
        }
    }


    public void showUpDialog() {
        // Set before showing so that dismissLog knows there is a dialog to close.
        isLoginDialogShow = true;
        mLoginDialog = new LoginDialog();
        Bundle args2 = new Bundle();
        args2.putString("hint", "正在上传...");
        mLoginDialog.setArguments(args2);
        mLoginDialog.show(getSupportFragmentManager(), "LoginDialog");
    }

    public void showUpVideoDialog() {
        // A new dialog per upload start; both error paths dismiss it through this field.
        mUpDataDialog = new UpDataDialog();
        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog");
    }

    private List<String> getData() {
        // Returns two strings built from the current time: a date of the form YYYY.MM.DD and a
        // time of the form hh:mm:ss, each part zero-padded by intNum.
        List<String> list = new ArrayList<String>();
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        // Time counts months from 0, so 1 is added to give months 1 to 12.
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        list.add(intNum(year) + "." + intNum(month) + "." + intNum(day));
        list.add(intNum(hour) + ":" + intNum(minute) + ":" + intNum(second));
        LogUtils.e("chiq", list.toString());
        return list;
    }

    /**
     * Pads values below 10 with one leading zero: 5 gives "05" and 12 gives "12"; larger values
     * such as a year are unchanged.
     */
    private String intNum(int i) {
        if (i < 10)
            return "0" + i;
        return i + "";
    }

    @Subscriber(tag = "videoType")
    public void videoType(int videoType) {
        // Stores the latest value for getVideoImage, which attaches place and time to a new video
        // only when it is 2.
        this.videoType = videoType;
    }
}
