/*
 * Lets a user compose a travel note (a title plus a body of sections, text, photos, audio photos,
 * videos and linked routes) and either create it on the server or update an existing one, as a
 * plain save or as a publish. initData picks the starting content. With no intent extras it offers
 * to restore a draft JSON kept in the app cache under "save_tour". With push_tour_type 1 it loads
 * the note by travelId and rebuilds the editor from its H5TourBean JSON. A handler message that
 * re-posts itself every 8 seconds writes title, id and editor content into that cache entry until
 * onDestroy clears the handler. Chosen or captured media is uploaded first and inserted into the
 * editor from the upload callbacks, while EventBus subscriptions take section edits, captured
 * photos, setting changes and place assignments from other screens; a successful create, update or
 * delete removes the cached draft, posts refresh events and finishes the activity.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MyRoadActivity;
import com.renrolix.oldstreet.activity.photo.RelevancePlaceActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.http.TourloadVideoUtil;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.PushEditorResponseBean;
import com.renrolix.oldstreet.model.PushResponseBean;
import com.renrolix.oldstreet.model.QueryBean;
import com.renrolix.oldstreet.model.TourDetailBean;
import com.renrolix.oldstreet.model.TourSaveDataBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.H5TourBean;
import com.renrolix.oldstreet.model.bean.PushTourBean;
import com.renrolix.oldstreet.model.bean.TopicFileBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.Constant;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.LoginDialog;
import com.renrolix.oldstreet.utils.PictureUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.utils.UpDataDialog;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.renrolix.oldstreet.widget.dialog.CommonPopupwindow;
import com.renrolix.oldstreet.widget.dialog.TourListPopwindow;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.renrolix.oldstreet.widget.inter.KeyboardChangeListener;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.videopaly.VideoPlayUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Subscription;

/**
 * 发布和编辑游记界面（编辑游记页面）
 */
public class PushTourContentActivity extends SayActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener {
    /**
     * Log tag prefix shared by every Log call in this activity.
     */
    private String TAG = "PushTourContentActivity===";
    @BindView(R.id.push_iv_back)
    ImageView pushIvBack;
    @BindView(R.id.push_tv_save)
    TextView pushTvSave;
    @BindView(R.id.push_tv_push)
    TextView pushTvPush;
    @BindView(R.id.push_iv_more)
    ImageView pushIvMore;
    @BindView(R.id.rich_editor)
    RichTextEditor richTextEditor;
    @BindView(R.id.bottom_section)
    ImageView bottomSection;
    @BindView(R.id.bottom_href)
    ImageView bottomHref;
    @BindView(R.id.bottom_photo)
    ImageView bottomPhoto;
    @BindView(R.id.bottom_video)
    ImageView bottomVideo;
    @BindView(R.id.bottom_camera)
    ImageView bottomCamera;
    @BindView(R.id.bottom_shot)
    ImageView bottomShot;
    @BindView(R.id.bottom_down)
    ImageView bottomDown;
    @BindView(R.id.push_edit_title)
    EditText pushEditTitle;
    @BindView(R.id.push_tv_tour_list)
    TextView pushTvTourList;
    @BindView(R.id.push_iv_multiply)
    ImageView pushIvMultiplyl;
    @BindView(R.id.push_rl_bottom)
    RelativeLayout pushRlBottom;
    /**
     * Reports keyboard show and hide with its height to onKeyboardChange, which decides whether
     * the bottom media toolbar is visible.
     */
    private KeyboardChangeListener mKeyboardChangeListener;
    private CommonPopupwindow morePop;
    private int screenWidth= 0;
    /**
     * Read once in initUI; onKeyboardChange compares the keyboard height against a quarter of this
     * value.
     */
    private int screenHeight= 0;
    /**
     * Carries the title and the editor's media list to the settings screen, and is replaced
     * wholesale when a "change_push_tour" event comes back.
     */
    private PushTourBean tourBean;
    /**
     * Holds no value in the code shown; requests are tied to the activity through subscribe()
     * instead.
     */
    private Subscription subsInsert;
    private TourListPopwindow listPopwindow;
    private UpDataDialog mUpDataDialog;
    /**
     * Message id for the autosave loop; no other message type is posted to the handler.
     */
    public static final int SAVE_THE_TOUR = 444;
    /**
     * Handles the autosave loop: each SAVE_THE_TOUR message saves the draft and then queues the
     * next one 8000 ms later, so the single message posted in initData becomes a save every 8
     * seconds until onDestroy removes pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SAVE_THE_TOUR) {
                // The save happens before rescheduling, so the first draft is written about 8
                // seconds after initData and not at startup.
                saveTour();
                handler.sendEmptyMessageDelayed(SAVE_THE_TOUR, 8000);
            }
        }
    };
    /**
     * Server id of the note being edited, read from the intent, from the restored draft, or left
     * null for a new note; empty means create through pushTour, non-empty means update through
     * pushEditorTour and delete on the server instead of a local discard.
     */
    private String traveId;
    /**
     * Counts images from the current gallery batch that have reached the editor; upLoadImgLists
     * resets it and closes the upload dialog when it equals the selection size.
     */
    private int imgNum = 0;
    private LoginDialog mLoginDialog;
    /**
     * Set by showUpDialog and cleared by disMissDialog, so several failing uploads in one batch
     * dismiss the dialog once.
     */
    private boolean isLoginDialogShow = false;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_push_tour_content);
        tourBean = new PushTourBean();
        // The listener is created here, so keyboard callbacks can start as soon as the layout is
        // set.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        pushIvBack.setOnClickListener(this);
        pushTvSave.setOnClickListener(this);
        pushTvPush.setOnClickListener(this);
        pushIvMore.setOnClickListener(this);
        pushTvTourList.setOnClickListener(this);
        pushIvMultiplyl.setOnClickListener(this);
        bottomSection.setOnClickListener(this);
        bottomHref.setOnClickListener(this);
        bottomPhoto.setOnClickListener(this);
        bottomVideo.setOnClickListener(this);
        bottomCamera.setOnClickListener(this);
        bottomShot.setOnClickListener(this);
        bottomDown.setOnClickListener(this);
        // Only the height is read later, in the keyboard threshold.
        screenWidth = UiUtil.getScreenWidth(this);
        screenHeight = UiUtil.getScreenHeight(this);
    }

    @Override
    protected void initData() {
        // Extras decide the source of the content: none means a possible local draft, while
        // push_tour_type 1 means an existing server note.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // The draft is the JSON string written by saveTour; an empty or absent entry means
            // nothing to restore and no dialog.
            String tour = BaseApplication.getACache().getAsString("save_tour");
            if (!TextUtils.isEmpty(tour)) {
                // The dialog's confirm button starts a fresh note and its cancel button restores
                // the draft, so restoring happens only when isConfirm is false; after a fresh
                // start the old cache entry stays until the next autosave overwrites it.
                new CommonDialog.CommonDialogBuilder(this).content("当前有未完成的游记，是否继续编辑?").confrim("发布新游记").cancle("继续编辑").create().show(new CommonDialog.OnDialogChoseListener() {
                    @Override
                    public void isConfirm(boolean isConfirm) {
                        if (!isConfirm) {
                            Gson gson = new Gson();
                            // The JSON has the TourSaveDataBean shape that saveTour produced:
                            // title, tour id and the editor's serialized content.
                            TourSaveDataBean bean = gson.fromJson(tour, TourSaveDataBean.class);
                            if(!TextUtils.isEmpty(bean.tourTitle))
                            pushEditTitle.setText(bean.tourTitle);
                           // Restoring the id keeps the draft tied to its server note, so a later
                           // save goes through pushEditorTour rather than creating a second note.
                           traveId = bean.tourId;

                            if (!TextUtils.isEmpty(bean.tourContent)) {
                                H5TourBean bean1 = gson.fromJson(bean.tourContent, H5TourBean.class);
                                // No server file list is passed here, so image location types can
                                // come only from the tags stored in the content itself.
                                getRichTextEditorContent(bean1,null);
                            }
                        }
                    }
                });
            }
        } else {
            // Any type other than 1 opens an empty editor, though autosave still starts below.
            int type = bundle.getInt("push_tour_type");
            if (type == 1) {
                traveId = bundle.getString("travelId");
                getTourDetail();
            }
        }

        // Autosave is started in both branches, including before the user has answered the restore
        // dialog.
        handler.sendEmptyMessageDelayed(SAVE_THE_TOUR, 8000);
    }

    /**
     * Fetches the note by traveId and replays its stored content into the editor; a missing id
     * returns without a request.
     */
    private void getTourDetail() {
        if (TextUtils.isEmpty(traveId)) {
            return;
        }
        subscribe(StringHttp.getInstance().getTourDetail(traveId), new HttpSubscriber<TourDetailBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(TourDetailBean tourDetailBean) {
                // Each missing level of the response ends quietly, leaving the editor empty and
                // the title unchanged.
                if (tourDetailBean.get_chat_topic_response == null) {
                    return;
                }
                if (tourDetailBean.get_chat_topic_response.chat_topic == null) {
                    return;
                }
                if (tourDetailBean.get_chat_topic_response.chat_topic.content == null) {
                    return;
                }
                TourDetailBean.GetChatTopicResponseBean.ChatTopicBean chat_topic = tourDetailBean.get_chat_topic_response.chat_topic;
                if (!TextUtils.isEmpty(chat_topic.title)) {
                    pushEditTitle.setText(chat_topic.title);
                }
                if (!TextUtils.isEmpty(chat_topic.content)) {
                    String content = chat_topic.content;
                    Log.e(TAG, "onNext: =======" + tourDetailBean.get_chat_topic_response.chat_topic.content);

                    // The note's content field is itself a JSON string in H5TourBean form, so it
                    // needs a second parse after the response.
                    H5TourBean bean = new Gson().fromJson(content, H5TourBean.class);
                    Log.e(TAG, "onNext: ------->" + bean.tags.div.p.size());
                    // The server file list goes in so images lacking a tag can take their location
                    // type from file metadata; covers are applied after insertion because
                    // setRichTextEditorCover reads the editor's own list.
                    getRichTextEditorContent(bean, chat_topic.files);
                    setRichTextEditorCover(chat_topic.files);
                }
            }
        });
    }

    /**
     * Marks editor media as cover from the server file list: for each file with is_cover set, the
     * editor bean at the same index is marked when its url matches, photos (file_type 0) by
     * file_uid and videos (file_type 3) by the cover_url inside the file_ext JSON. For example, a
     * cover photo at server index 2 with file_uid U marks editor bean 2 when its url is U, but not
     * a bean at index 1 with the same url, because i must equal j.
     */
    private void setRichTextEditorCover(TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FilesBean filesBean) {
        if (richTextEditor == null) {
            return;
        }
        if (richTextEditor.getBeanLists() == null) {
            return;
        }
        if (filesBean == null) {
            return;
        }
        if (filesBean.file == null) {
            return;
        }
        // The list is edited in place and then handed back through setBeanLists.
        ArrayList<FileBean> list = richTextEditor.getBeanLists();

        for (int i = 0; i < filesBean.file.size(); i++) {
            TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FilesBean.FileBean fileBean = filesBean.file.get(i);
            if (fileBean.is_cover) {
                for (int j = 0; j < list.size(); j++) {
                    FileBean fileBean1 = list.get(j);
                    if (fileBean.file_type == 0) {
                        if(fileBean1.url.equals(fileBean.file_uid)&&i==j){
                            fileBean1.isCover = true;
                        }
                    }
                    else if (fileBean.file_type == 3) {
                        if (!TextUtils.isEmpty(fileBean.file_ext)) {
                            // file_ext holds a JSON object; its cover_url is what the editor
                            // stored as the video's display url.
                            FileExtResponse fileExtResponse = new Gson().fromJson(fileBean.file_ext, FileExtResponse.class);
                            if (!TextUtils.isEmpty(fileExtResponse.getCover_url())) {
                                if(fileBean1.url.equals(fileExtResponse.getCover_url())&&i==j){
                                    fileBean1.isCover = true;
                                }
                            }
                        }
                    }
                }
            }

        }
        // Writing the list back lets the editor refresh whatever depends on the cover flags.
        richTextEditor.setBeanLists(list);
    }

    /**
     * 将连续的 note 段落合并为一段
     */
    private List<H5TourBean.TagsBean.DivBean.PBean> dealList(List<H5TourBean.TagsBean.DivBean.PBean> p) {
        // Merges each run of consecutive "note" paragraphs into one. Empty values become "\n" and
        // non-empty values are appended with no separator, so [title, note "a", note "", note "b",
        // image] becomes [title, note "a\nb", image]. A note at the very end is merged too: [note
        // "a", note "b"] reaches j = 1, the last index and a note, so nu becomes 2 and the result
        // is a single note "ab".
        List<H5TourBean.TagsBean.DivBean.PBean> list = new ArrayList<>();
        // First index not yet consumed by a merged run; indexes below it are skipped by the outer
        // loop.
        int number = 0;
        for (int i = 0; i < p.size(); i++) {
            if (i < number) {
                continue;
            } else {
                H5TourBean.TagsBean.DivBean.PBean pBean = p.get(i);
                if ("note".equals(pBean.classX)) {
                    if (i + 1 < p.size()) {
                        for (int j = i + 1; j < p.size(); j++) {
                            if (!"note".equals(p.get(j).classX) || j == p.size() - 1) {
                                StringBuffer buffer = new StringBuffer();
                                int nu = j;
                                // When the scan stops at the last element and that element is a
                                // note, the end moves past it so it is included; otherwise the run
                                // ends just before the non-note at j.
                                if (j == p.size() - 1 && "note".equals(p.get(j).classX)) {
                                    nu = p.size();
                                }
                                for (int k = i; k < nu; k++) {
                                    H5TourBean.TagsBean.DivBean.PBean pBean1 = p.get(k);
                                    if (TextUtils.isEmpty(pBean1.value)) {
                                        buffer.append("\n");
                                    } else {
                                        buffer.append(pBean1.value);
                                    }
                                }
                                // A merged paragraph keeps only its class and text; any other
                                // fields of the original note beans are dropped.
                                list.add(new H5TourBean.TagsBean.DivBean.PBean("note", buffer.toString()));
                                number = nu;
                                break;
                            }
                        }
                    } else {
                        // A note in the last position with nothing after it is copied on its own
                        // without merging.
                        list.add(new H5TourBean.TagsBean.DivBean.PBean("note", pBean.value));
                    }
                } else {
                    list.add(pBean);
                }
            }
        }
        return list;
    }

    /**
     * Replays stored paragraphs into the editor in order: "title" becomes a section, "note" a text
     * block, "image" a photo bean (type 1 when it carries audio_url, else 0), "video" a type 2
     * bean and "quote-life" a linked route card; unknown classes are skipped. setInsert(true) is
     * set before the replay and false after it.
     */
    private void getRichTextEditorContent(H5TourBean bean,TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FilesBean filesBean) {
        List<H5TourBean.TagsBean.DivBean.PBean> p = bean.tags.div.p;
        if (p == null || p.size() <= 0 && richTextEditor == null) {
            return;
        }

        // Merging first means each run of text becomes one editable block rather than one per
        // stored paragraph.
        List<H5TourBean.TagsBean.DivBean.PBean> list = dealList(p);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).classX.equals("note")) {
                Log.e(TAG, "getRichTextEditorContent: --->note..." + list.get(i).value);
            } else {
                Log.e(TAG, "getRichTextEditorContent: --->" + list.get(i).classX);
            }

        }
        if (richTextEditor != null) {
            richTextEditor.setInsert(true);
        }
        for (int i = 0; i < list.size(); i++) {
            H5TourBean.TagsBean.DivBean.PBean pBean = list.get(i);
            switch (pBean.classX) {
                case "title":
                    richTextEditor.insertSection(pBean.value);
                    break;
                case "note":
                    // The index is the position in the merged list, counting sections and media
                    // before it as well.
                    richTextEditor.addEditTextAtIndex_editor(i, pBean.value);
                    break;
                case "image":
                    FileBean fileBean = new FileBean();
                    fileBean.url = pBean.thumb;
                    fileBean.location = pBean.address_name;
                    if (!TextUtils.isEmpty(pBean.address_id)) {
                        // address_id must hold a decimal integer; any other text makes parseInt
                        // throw and ends the replay.
                        fileBean.place_id = Integer.parseInt(pBean.address_id);
                        // A tag stored in the content wins; the server file list is consulted only
                        // when the tag is empty and a list was supplied.
                        if(!TextUtils.isEmpty(pBean.tags)){
                            fileBean.location_type = pBean.tags;
                        }else{
                            if(filesBean!=null){
                                judgeImgLocationType(fileBean,pBean.address_id,filesBean);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(pBean.create_time)) {
                        // create_time is expected as a date part and a time part separated by a
                        // space; the pieces go to yearTime and hourTime.
                        String[] timeSplit = pBean.create_time.split(" ");
                        fileBean.yearTime = timeSplit[0];
                        fileBean.hourTime = timeSplit[1];
                    }
                    if (!TextUtils.isEmpty(pBean.audio_url)) {
                        fileBean.type = 1;
                        fileBean.resId = pBean.audio_url;
                        // Stored durations are seconds and the editor keeps milliseconds, so "15"
                        // becomes 15000.
                        fileBean.duration = Integer.parseInt(pBean.duration) * 1000;
                    } else {
                        fileBean.type = 0;
                    }
                    richTextEditor.insertImage(fileBean);
                    break;
                case "video":
                    FileBean fileBean1 = new FileBean();
                    fileBean1.url = pBean.thumb;
                    fileBean1.type = 2;
                    fileBean1.location = pBean.address_name;
                    if (!TextUtils.isEmpty(pBean.address_id)) {
                        fileBean1.place_id = Integer.parseInt(pBean.address_id);
                    }
                    if (!TextUtils.isEmpty(pBean.create_time)) {
                        String[] timeSplit = pBean.create_time.split(" ");
                        fileBean1.yearTime = timeSplit[0];
                        fileBean1.hourTime = timeSplit[1];
                    }
                    fileBean1.resId = pBean.video_id;
                    // Unlike images, a video's duration is parsed with no emptiness check, so
                    // every stored video needs a numeric duration.
                    fileBean1.duration = Integer.parseInt(pBean.duration) * 1000;
                    richTextEditor.insertImage(fileBean1);
                    break;
                case "quote-life":
                    ChatTopicBean chatTopicBean = new ChatTopicBean();
                    if (!TextUtils.isEmpty(pBean.value)) {
                        chatTopicBean.setContent(pBean.value);
                    }
                    if (!TextUtils.isEmpty(pBean.create_time)) {
                        try {
                            // A create_time that does not match "yyyy-MM-dd HH:mm:ss" throws
                            // ParseException, which is printed and leaves the route's create time
                            // unset.
                            chatTopicBean.setCreate_time((int) TimerUtils.stringToLong(pBean.create_time, "yyyy-MM-dd HH:mm:ss"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(pBean.address_name)) {
                        chatTopicBean.setLocation(pBean.address_name);
                    }
                    // This is the model FileBean, a different class from the bean FileBean used by
                    // the editor; the route's thumbnail becomes its single cover photo file.
                    com.renrolix.oldstreet.model.FileBean fileBean2 = new com.renrolix.oldstreet.model.FileBean();
                    fileBean2.setIs_cover(true);
                    fileBean2.setFile_type(0);
                    fileBean2.setFile_uid(pBean.thumb);
                    ArrayList<com.renrolix.oldstreet.model.FileBean> fileBeans = new ArrayList<>();
                    fileBeans.add(fileBean2);
                    ChatTopicBean.FilesBean filesBean1 = new ChatTopicBean.FilesBean();
                    filesBean1.setFile(fileBeans);
                    chatTopicBean.setFiles(filesBean1);
                    // outer_id links the card back to the route record and must be numeric when
                    // present.
                    if (!TextUtils.isEmpty(pBean.outer_id)) {
                        chatTopicBean.setId(Integer.parseInt(pBean.outer_id));
                    }
                    richTextEditor.addRoad(chatTopicBean);
                    break;
                default:
                    break;
            }
        }
        if (richTextEditor != null) {
            richTextEditor.setInsert(false);
        }
    }

    /**
     * Scans the server files for entries whose out_address_id, as text, equals address_id and
     * copies their tag into the bean's location_type; when several match, the last one wins.
     */
    private void judgeImgLocationType(FileBean fileBean, String address_id, TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FilesBean filesBean) {
        if(filesBean==null){
            return;
        }
        if(filesBean.file==null){
            return;
        }
        for (int i = 0; i < filesBean.file.size(); i++) {
            TourDetailBean.GetChatTopicResponseBean.ChatTopicBean.FilesBean.FileBean fileBean1 = filesBean.file.get(i);
            if(address_id.equals(String.valueOf(fileBean1.out_address_id))){
                fileBean.location_type = fileBean1.tag;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Toolbar and header clicks: back asks about discarding, save and publish share
        // validation, and the bottom icons add sections, route links, media or place assignments.
        switch (v.getId()) {
            case R.id.push_iv_back:
                showSaveDialog();
                break;
            case R.id.push_iv_more:
                showMorePop();
                break;
            case R.id.push_tv_save:
                // Save and publish differ only in the is_publish flag passed down to the request.
                showEmptyDialog(false);
                break;
            case R.id.push_tv_push:
                showEmptyDialog(true);
                break;
            case R.id.bottom_section:
                Intent intent = new Intent(PushTourContentActivity.this, PushTourSectionActivity.class);
                // Request code 111 is matched in onActivityResult, which expects result code 222
                // with a "push_section" extra.
                startActivityForResult(intent, 111);
                closeSoftKeyInput();
                break;
            case R.id.bottom_href:
                hrefRoad();
                break;
            case R.id.bottom_photo:
                // 1 opens the image picker, any other value the video picker.
                selectPhoto(1);
                break;
            case R.id.bottom_video:
                selectPhoto(2);
                break;
            case R.id.bottom_camera:
                JumperUtils.startCamera(PushTourContentActivity.this);
                break;
            case R.id.bottom_shot:
                JumperUtils.toVideoRecord(PushTourContentActivity.this);
                break;
            case R.id.push_tv_tour_list:
                showTourListPop();
                break;
            case R.id.push_iv_multiply:
                // Collects the photo beans (types 0 and 1, videos excluded) and opens
                // RelevancePlaceActivity; the edited places come back as JSON through the
                // "RelevancePlaceFinish" event.
                if (richTextEditor == null) {
                    break;
                }
                if (richTextEditor.getBeanLists() == null) {
                    return;
                }
                ArrayList<FileBean> fileBeenList = richTextEditor.getBeanLists();
                if (fileBeenList == null) {
                    return;
                }
                ArrayList<FileBean> photoLists = new ArrayList<>();
                for (int i = 0; i < fileBeenList.size(); i++) {
                    FileBean fileBean = fileBeenList.get(i);
                    if (fileBean.type == 0 || fileBean.type == 1) {
                        photoLists.add(fileBean);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("push_phpto_list", photoLists);
                JumperUtils.JumpTo(this, RelevancePlaceActivity.class, bundle);
                break;
        }
    }

    /**
     * Validates the trimmed title and a non-empty editor, showing a one-button dialog and stopping
     * on failure; otherwise it disables save and publish so a second tap cannot send a duplicate
     * request, and the request callbacks re-enable them on failure.
     */
    private void showEmptyDialog(boolean is_publish) {
        String title = pushEditTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            new UserDialog(this).showDialogOfOneButton("请输入游记标题", "好的");
            return;
        }
        if (richTextEditor == null || richTextEditor.isEmpty()) {
            new UserDialog(this).showDialogOfOneButton("请输入游记内容", "好的");
            return;
        }
        setClickable(false);
        // No server id means the note has never been stored, so it is created; otherwise the
        // existing note is updated.
        if (TextUtils.isEmpty(traveId)) {
            pushTour(is_publish);
        } else {
            pushEditorTour(is_publish);
        }
    }

    public void setClickable(boolean clickable) {
        if (clickable) {
            pushTvSave.setClickable(true);
            pushTvPush.setClickable(true);
        } else {
            pushTvSave.setClickable(false);
            pushTvPush.setClickable(false);
        }
    }

    /**
     * Opens the route list with is_myroad false; a chosen route is inserted by code outside this
     * activity.
     */
    private void hrefRoad() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_myroad", false);
        JumperUtils.JumpTo(this, MyRoadActivity.class, bundle);
    }

    /**
     * Sends the edited note as an update: pushTour() yields the stored content JSON at index 0 and
     * a second form of the body at index 1, and getRoadIds supplies linked route ids. traveId must
     * parse as a long, and the cover argument is sent as null.
     */
    private void pushEditorTour(final boolean is_publish) {
        if (richTextEditor == null) {
            return;
        }
        String[] content = richTextEditor.pushTour();
        String tourContent = content[0];
        String content1 = content[1];
        String role_ids = richTextEditor.getRoadIds();
        String cover = null;
        String title = pushEditTitle.getText().toString().trim();
        subscribe(StringHttp.getInstance().postEditorTour(Long.parseLong(traveId), 1, title,
                tourContent, cover, content1, true, is_publish, role_ids), new HttpSubscriber<PushEditorResponseBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请检查当前网络");
                setClickable(true);
            }

            @Override
            public void onNext(PushEditorResponseBean editorResponseBean) {
                // A chat_topic_result above zero counts as success; a missing response object or
                // zero or less is reported as a server error and re-enables the buttons.
                if (editorResponseBean.update_chat_topic_response != null && editorResponseBean.update_chat_topic_response.chat_topic_result > 0) {
                    if (is_publish) {
                        ToastUtils.showToast("发布成功");
                    } else {
                        ToastUtils.showToast("保存成功");
                    }
                    // Resets a shared static flag, closes any open popup through "pop_close",
                    // drops the draft and notifies list screens with both true and false on
                    // "tour_refresh" before closing.
                    Constant.EventBusTag.FOCUS_VISIBLE = false;
                    EventBus.getDefault().post(true, "pop_close");
                    BaseApplication.getACache().remove("save_tour");
                    EventBus.getDefault().post(true, "tour_refresh");
                    EventBus.getDefault().post(false, "tour_refresh");
                    finish();
                } else {
                    ToastUtils.showToast("服务器异常");
                    setClickable(true);
                }
            }
        });
    }

    /**
     * Serializes the title, current id and content JSON into the "save_tour" cache entry,
     * overwriting any previous draft; it runs from the handler on the UI thread and writes even
     * when the editor is empty.
     */
    public void saveTour() {
        if (richTextEditor == null) {
            return;
        }
        // Only element 0 is kept; the draft stores the same content form that initData parses back
        // into H5TourBean.
        String[] content = richTextEditor.pushTour();
        String tourContent = content[0];
        String title = pushEditTitle.getText().toString().trim();
        TourSaveDataBean tourSaveDataBean = new TourSaveDataBean(title, traveId, tourContent);
        String toJson = new Gson().toJson(tourSaveDataBean);
        Log.e(TAG, "saveTour: ---->" + toJson);
        BaseApplication.getACache().put("save_tour", toJson);
    }

    /**
     * Creates a new note; on success the server's new id is passed to toAddTimeAxis so a timeline
     * entry is made for it.
     */
    private void pushTour(final boolean is_publish) {
        if (richTextEditor == null) {
            return;
        }
        String[] content = richTextEditor.pushTour();
        String tourContent = content[0];
        String content1 = content[1];
        String title = pushEditTitle.getText().toString().trim();
        String role_ids = richTextEditor.getRoadIds();
        Log.e(TAG, "pushTour: ---->" + content1);
        subscribe(StringHttp.getInstance().postMessageFromSo(1, title, tourContent,
                null, content1, true, is_publish, role_ids), new HttpSubscriber<PushResponseBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请检查当前网络");
                setClickable(true);
            }

            @Override
            public void onNext(PushResponseBean pushResponseBean) {
                if (pushResponseBean.add_chat_topic_response != null && pushResponseBean.add_chat_topic_response.chat_topic_result > 0) {
                    if (is_publish) {
                        ToastUtils.showToast("发布成功");
                    } else {
                        ToastUtils.showToast("保存成功");
                    }
                    Constant.EventBusTag.FOCUS_VISIBLE = false;
                    EventBus.getDefault().post(true, "pop_close");
                    EventBus.getDefault().post(true, "tour_refresh");
                    BaseApplication.getACache().remove("save_tour");
                    // finish() only schedules the close, so the timeline request below still runs
                    // from this callback.
                    finish();
                    toAddTimeAxis(pushResponseBean.add_chat_topic_response.chat_topic_result);
                } else {
                    ToastUtils.showToast("服务器异常");
                    setClickable(true);
                }
            }
        });
    }

    /**
     * Builds a timeline template from the editor's media and posts it with the new note id: photos
     * become file_type 0 with the url as uid, audio photos file_type 0 with duration and url in
     * file_ext, and videos file_type 3 with file_id as uid and url and duration in file_ext. The
     * result is only logged and the call is not routed through subscribe().
     */
    private void toAddTimeAxis(int id) {
        Gson gson = new Gson();
        ArrayList<UpdateTemplateBean> templateBeanList = new ArrayList<>();
        if (richTextEditor != null && richTextEditor.getBeanLists() != null &&
                richTextEditor.getBeanLists().size() > 0) {
            List<FileBean> beanLists = richTextEditor.getBeanLists();
            for (FileBean fileBean : beanLists) {
                TopicFileBean file = null;
                switch (fileBean.type) {
                    case 0:
                        file = new TopicFileBean(0, fileBean.url,
                                fileBean.isCover, null, fileBean.location);
                        break;
                    case 1:
                        TopicFileBean.FileExt audioExt = new TopicFileBean.FileExt(fileBean.duration, fileBean.url);
                        String audioJson = gson.toJson(audioExt);
                        file = new TopicFileBean(0, fileBean.url, audioJson,
                                fileBean.isCover, null, fileBean.location);
                        break;
                    case 2:
                        TopicFileBean.FileExt ext = new TopicFileBean.FileExt(fileBean.url, fileBean.duration);
                        String json1 = gson.toJson(ext);
                        file = new TopicFileBean(3, String.valueOf(fileBean.file_id),
                                json1, fileBean.isCover, null, fileBean.location);
                        break;
                    default:
                        break;
                }
                UpdateTemplateBean bean = new UpdateTemplateBean();
                bean.FileType = file.file_type;
                bean.FileUid = file.file_uid;
                bean.FileExt = file.file_ext;
                templateBeanList.add(bean);
            }
        }
        // With no media in the editor the template is an empty JSON array.
        String templateJson = gson.toJson(templateBeanList);
        String title = pushEditTitle.getText().toString().trim();
        StringHttp.getInstance().addTimeAxis("2", id + "",
                title, "",
                "", templateJson).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                // number_result arrives as a string and counts as success when it parses to a
                // positive number.
                if (packResponse.number_result_response.number_result != null
                        && Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                    Log.e(TAG, "onNext: -------> 时间轴保存成功");
                }
            }
        });
    }

    /**
     * Asks for storage read permission through Acp, then opens the image picker (1 to 10 images,
     * compressed, request CHOOSE_REQUEST) or the video picker (one video, request 189); a denial
     * is only logged.
     */
    private void selectPhoto(final int type) {
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE"};
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(perms)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (type == 1) {
                            PictureSelector.create(PushTourContentActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(10)
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .compressGrade(4)// 0-4
                                    .compressMaxKB(600)
                                    .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)// 1 系统自带 或 鲁班压缩
                                    .cropCompressQuality(90)// 裁剪压缩质量 默认100
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            PictureSelector.create(PushTourContentActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)// 1 系统自带 或 鲁班压缩
                                    .forResult(189);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Log.e(TAG, "define");
                    }
                });
    }

    /**
     * Routes picker and recorder results: 111 inserts a section title, 1001 uploads a recorded
     * video, CHOOSE_REQUEST uploads gallery images and 189 uploads gallery videos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                // 222 is the result code the section screen returns; an empty title is ignored.
                if (resultCode == 222 && data != null) {
                    String section = data.getStringExtra("push_section");
                    if (TextUtils.isEmpty(section)) {
                        return;
                    }
                    richTextEditor.insertSection(section);
                }
                break;
            case 1001:
                if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE) {
                    Log.e(TAG, "onActivityResult: ==============");
                    // The recorder returns the saved file path, which goes through the same upload
                    // path as gallery videos.
                    String path = data.getStringExtra("saveVideoPath");
                    data.getBooleanExtra("isDialog", false);
                    uploadVedio(path);
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // Cancelled image picks are ignored; the selection itself is read from the intent
                // in upLoadImgLists.
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    upLoadImgLists(data);
                }
                break;
            case 189:
                // Each selected item is uploaded in turn; with single selection that is one video.
                List<LocalMedia> selectionVideo = PictureSelector.obtainMultipleResult(data);
                if (selectionVideo == null || selectionVideo.size() < 1) {
                    return;
                }
                for (int i = 0; i < selectionVideo.size(); i++) {
                    Log.e(TAG, "onActivityResult: ===" + selectionVideo.get(i).getPath());
                    uploadVedio(selectionVideo.get(i).getPath());
                }
        }
    }

    /**
     * Uploads a video through TourloadVideoUtil: start shows a reused progress dialog, progress
     * values are broadcast on "up_video_progress", and success hands the server's JSON reply, a
     * local path and the duration to getVideoImage; a failure closes the dialog and shows a
     * one-time toast.
     */
    private void uploadVedio(String path) {
        new TourloadVideoUtil().uploadVideo(this, path,
                true, new TourloadVideoUtil.UploadVideoListener() {
                    @Override
                    public void start() {
                        if (mUpDataDialog == null) {
                            mUpDataDialog = new UpDataDialog();
                        }
                        mUpDataDialog.show(getSupportFragmentManager(), "UpDataDialog");
                    }

                    @Override
                    public void success(String result, String videoPath, int duration) {
                        getVideoImage(result, videoPath, duration);
                    }

                    @Override
                    public void onProgressChanged(int uploadProgress) {
                        Log.e(TAG, "onProgressChanged: --->" + uploadProgress);
                        EventBus.getDefault().post(uploadProgress, "up_video_progress");
                    }

                    @Override
                    public void onError(String msg) {
                        if (mUpDataDialog != null) {
                            mUpDataDialog.dismiss();
                        }
                        ToastUtils.showToastOnlyOnce("视频上传失败，请重试~");
                    }

                });
    }

    /**
     * Uploads the file at videoPath through the image upload call; its returned URL becomes the
     * video bean's display url, and only then is the bean inserted and the dialog closed.
     */
    private void getVideoImage(String result, String videoPath, int duration) {
        StringHttp.getInstance().uploadTopicImg(this, 0, new File(videoPath), new HttpSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
                ToastUtils.showToastOnlyOnce("视频上传失败，请重试~");
            }

            @Override
            public void onNext(String url) {
                insertVideo(result, url, duration);
                if (mUpDataDialog != null) {
                    mUpDataDialog.dismiss();
                }
                ToastUtils.showToastOnlyOnce("视频上传成功");
            }
        });
    }

    /**
     * Builds the video bean from the "upload_video_response" object in the upload reply; durations
     * arrive in seconds and are stored in milliseconds, so 12 becomes 12000. A reply missing any
     * expected key throws JSONException, which is printed and nothing is inserted.
     */
    private void insertVideo(String result, String url, int duration) {
        Log.e(TAG, "insertVideo: ====" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject object = jsonObject.getJSONObject("upload_video_response");
            FileBean fileBean = new FileBean();
            fileBean.url = url;
            fileBean.duration = duration * 1000;
            fileBean.type = 2;
            fileBean.resId = object.getString("video_id");
            fileBean.file_url = object.getString("file_url");
            fileBean.file_id = object.getLong("file_id");
            Log.e(TAG, "insertVideo: ---->"+fileBean.file_id);
            richTextEditor.insertImage(fileBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads every selected image with its index, builds a bean from each reply, fills date and
     * place from the local file, and inserts it from the place callback. Inserts therefore follow
     * callback order, not selection order, and the dialog closes when imgNum reaches the selection
     * size or at the first failure.
     */
    private void upLoadImgLists(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() < 1) {
            return;
        }
        // Shows the button for assigning places, which becomes useful once photos are in the
        // editor.
        pushIvMultiplyl.setVisibility(View.VISIBLE);
        showUpDialog();
        // Reset per batch so the completion check compares only this selection's inserts.
        imgNum = 0;
        for (int i = 0; i < selectList.size(); i++) {
            final int finalI = i;
            StringHttp.getInstance().uploadImgResult(this, i, new File(selectList.get(i).getPath()), new HttpSubscriber<String>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.e("onError", "onError");
                    //关闭上传对话框
                    disMissDialog();
                }

                @Override
                public void onNext(String str) {
                    LogUtils.v("result----->", str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        JSONObject object = jsonObject.getJSONObject("upload_image_response");
                        FileBean fileBean = new FileBean();
                        fileBean.url = object.getString("file_url");
                        fileBean.file_url = object.getString("file_url");
                        fileBean.file_id = object.getLong("file_id");
                        fileBean.type = 0;
                        // The date is read from the image file as "date time" with colons in the
                        // date part; a date part "Y:M:D" becomes "Y-M-D" and a time "h:m:s"
                        // becomes "h:m".
                        String date = PictureUtils.getDate(selectList.get(finalI).getPath());
                        Log.e(TAG, "onNext: --->" + date);
                        if (date != null) {
                            String[] split = date.split(" ");
                            String s = split[0];
                            fileBean.yearTime = s.replace(":", "-");
                            if (!TextUtils.isEmpty(split[1])) {
                                String[] split1 = split[1].split(":");
                                if (split1.length == 3) {
                                    fileBean.hourTime = split1[0] + ":" + split1[1];
                                } else {
                                    fileBean.hourTime = split[1];
                                }
                            }
                        }
                        PictureUtils.getLocation_placeId(selectList.get(finalI).getPath(), new PictureUtils.OnPictureLocationListener() {
                            @Override
                            public void onGetLocationPlaceid(QueryBean bean) {
                                if (bean != null) {
                                    List<QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean> place_info = bean.getGet_around_places_response().
                                            getPlace_info_list().getPlace_info();
                                    // The second entry of the nearby-places list is used, and only
                                    // when there are at least two; with fewer the bean has no
                                    // place.
                                    if (place_info.size() > 1) {
                                        fileBean.location = place_info.get(1).getName();
                                        fileBean.place_id = place_info.get(1).getId();
                                        fileBean.location_type = place_info.get(1).getTag();
                                        Log.e(TAG, "onGetLocationPlaceid: location-->" + fileBean.location + "...place_id-->" + fileBean.place_id + "...location_type-->" + fileBean.location_type);
                                    }
                                }
                                // The count rises whether or not a place was found, so a batch
                                // with no places still closes the dialog.
                                imgNum++;
                                richTextEditor.insertImage(fileBean);
                                if (imgNum == selectList.size()) {
                                    disMissDialog();
                                }
                            }
                        });
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        disMissDialog();
                    }
                }
            });
        }
    }

    /**
     * Another screen sends the section index in what and the new title in obj; the editor updates
     * that section.
     */
    @Subscriber(tag = "push_section_tag")
    public void editorSection(Message message) {
        if (message == null) {
            return;
        }
        if (richTextEditor == null) {
            return;
        }
        richTextEditor.editorSection(message.what, (String) message.obj);
    }

    /**
     * Hides the place button when a picture is deleted; the boolean payload is not read.
     */
    @Subscriber(tag = "delete_pic")
    public void editorSection(boolean delete_pic) {
        pushIvMultiplyl.setVisibility(View.GONE);
    }

    /**
     * The payload must be a Message, as getPhotoTimeAndLocation casts it.
     */
    @Subscriber(tag = "push_take_photo")
    public void takePhoto(Object photoObject) {
        if (photoObject == null) {
            return;
        }
        getPhotoTimeAndLocation((Message) photoObject);
    }

    /**
     * Builds a bean for a captured photo: what 0 carries the image url, what 1 a two-element array
     * of resource id and url for an audio photo, with any other shape leaving url empty. The time
     * is the current moment split on a space. The bean is inserted only from within the place
     * lookup callback, after a location has been obtained.
     */
    private void getPhotoTimeAndLocation(Message photoObject) {
        FileBean fileBean = new FileBean();
        if (photoObject.what == 0) {
            fileBean.url = (String) photoObject.obj;
            fileBean.type = 0;
            Log.e(TAG, "takePhoto: url===" + fileBean.url);
        } else if (photoObject.what == 1) {
            String[] urls = (String[]) photoObject.obj;
            if (urls != null && urls.length == 2) {
                fileBean.url = urls[1];
                fileBean.resId = urls[0];
                fileBean.type = 1;
                Log.e(TAG, "takePhoto: url==" + fileBean.url + "...res==" + fileBean.resId);
            }
        }
        String date = TimerUtils.getFormatedDateTime1(System.currentTimeMillis());
        Log.e("TAG==", "onNext: --->" + date);
        if (!TextUtils.isEmpty(date)) {
            String[] split = date.split(" ");
            fileBean.yearTime = split[0];
            fileBean.hourTime = split[1];
        }
        LocationUtils.getInstance().requestLocation(this, new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                if (location != null) {
                    PictureUtils.getLocation_placeId2(location.getLatitude(),
                            location.getLongitude(), new PictureUtils.OnPictureLocationListener() {
                                @Override
                                public void onGetLocationPlaceid(QueryBean bean) {
                                    if (bean == null) {
                                        richTextEditor.insertImage(fileBean);
                                        return;
                                    }
                                    List<QueryBean.GetAroundPlacesResponseBean.PlaceInfoListBean.PlaceInfoBean> place_info = bean.getGet_around_places_response().
                                            getPlace_info_list().getPlace_info();
                                    if (place_info.size() > 1) {
                                        // Captured photos take the place's address, whereas
                                        // gallery photos take its name.
                                        fileBean.location = place_info.get(1).getAddress();
                                        fileBean.place_id = place_info.get(1).getId();
                                    }
                                    richTextEditor.insertImage(fileBean);
                                }
                            });
                }
            }
        });
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftKeyInput() {
        // Hides the keyboard for the focused window when the input method reports it is active.
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().
                    getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 开启软键盘
     */
    private void openSoftKeyInput() {
        // Focuses the editor and asks for the keyboard when the input method is not already
        // active.
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if (!inputMethodManager.isActive()) {
            richTextEditor.requestFocus();
            inputMethodManager.showSoftInputFromInputMethod(getCurrentFocus().
                    getWindowToken(), InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Builds the section popup once and refreshes its list from the editor on every show; a tap
     * scrolls the editor through MyOperationAdapter.
     */
    private void showTourListPop() {
        if (listPopwindow == null) {
            listPopwindow = new TourListPopwindow(this, new MyOperationAdapter());
        }
        listPopwindow.setTourMapList(richTextEditor.getSectionList());
        listPopwindow.show();
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        Log.d(TAG, "onKeyboardChange() called with: isShow = [" + isShow + "], keyboardHeight = [" + keyboardHeight + "]");
        if (isShow) {
            // The toolbar appears only for a keyboard taller than a quarter of the screen: with a
            // 1920 px screen the threshold is 480, so 700 shows it and 300 hides it.
            if (keyboardHeight > screenHeight / 4) {
                pushRlBottom.setVisibility(View.VISIBLE);
            } else {
                pushRlBottom.setVisibility(View.GONE);
            }
        } else {
            pushRlBottom.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the overflow popup once. Position 0 opens settings with the current title and media;
     * position 1 asks before deleting. That dialog puts the confirming label in its cancel slot,
     * so deletion runs when isConfirm is false.
     */
    private void showMorePop() {
        if (morePop == null) {
            morePop = new CommonPopupwindow(this, new OnOperationAdapter() {
                @Override
                public void onTabClick(int position) {
                    LogUtils.e(TAG, position + "===");
                    if (position == 0) {
                        Bundle bundle = new Bundle();
                        if (richTextEditor != null && richTextEditor.getBeanLists() != null &&
                                richTextEditor.getBeanLists().size() > 0) {
                            // The media list is replaced only when the editor has items; otherwise
                            // the list from an earlier settings round stays in tourBean.
                            tourBean.beanList = richTextEditor.getBeanLists();
                        }
                        tourBean.tourTitle = pushEditTitle.getText().toString().trim();
                        bundle.putSerializable("push_tour_bean", tourBean);
                        JumperUtils.JumpTo(PushTourContentActivity.this, PushTourSettingActivity.class, bundle);
                    } else if (position == 1) {
                        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(PushTourContentActivity.this)
                                .content("确定删除本篇游记吗?").cancle("确定").confrim("取消").create();
                        dialog.show(new CommonDialog.OnDialogChoseListener() {
                            @Override
                            public void isConfirm(boolean isConfirm) {
                                if (!isConfirm) {
                                    // A note never stored on the server is discarded by dropping
                                    // the local draft; a stored one is deleted by id.
                                    if (TextUtils.isEmpty(traveId)) {
                                        BaseApplication.getACache().remove("save_tour");
                                        finish();
                                    } else {
                                        deleteTour(traveId);
                                    }
                                }
                            }
                        });
                    }
                }
            }, "游记设置", "删除游记");
        }
        // Shifted 50 dp left so the popup lines up under the more icon.
        morePop.showAsDropDown(pushIvMore, -UiUtil.dip2px(this, 50), 0);
    }

    /**
     * Deletes the note on the server; on a positive result it drops the draft, closes, posts
     * "tour_refresh" and fires a timeline delete with type "1" whose reply is ignored. Failures
     * only toast and leave the screen open.
     */
    private void deleteTour(String travelId) {
        if (TextUtils.isEmpty(travelId)) {
            return;
        }
        subscribe(StringHttp.getInstance().deleteTourOrRoad(travelId), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(TAG, "deleteTour--onError");
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse != null && collectResponse.delete_chat_topic_response != null
                        && collectResponse.delete_chat_topic_response.chat_topic_result > 0) {
                    ToastUtils.showToast("删除成功");
                    BaseApplication.getACache().remove("save_tour");
                    finish();
                    EventBus.getDefault().post(true, "tour_refresh");
                    StringHttp.getInstance().deleteTimeAxis("1", travelId).subscribe(new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse packResponse) {
                        }
                    });
                } else {
                    ToastUtils.showToast("删除失败");
                }
            }
        });
    }

    /**
     * Section popup callback: dismisses the popup and scrolls the editor to the tapped section's
     * position.
     */
    public class MyOperationAdapter extends OnOperationAdapter {

        @Override
        public void onTabClick(int position) {
            Log.e("TAG", "onClick: ===00==" + position);
            if (listPopwindow != null) {
                listPopwindow.disMiss();
            }
            if (richTextEditor != null) {
                richTextEditor.scrollPosition(position);
            }
        }
    }

    /**
     * Takes the settings screen's edited bean and applies its media list and title to the editor,
     * placing the cursor at the end of a non-empty title.
     */
    @Subscriber(tag = "change_push_tour")
    public void changePushTour(PushTourBean tourBean) {
        if (tourBean != null) {
            this.tourBean = tourBean;
            if (richTextEditor != null) {
                richTextEditor.setBeanLists(this.tourBean.beanList);
            }
            if (TextUtils.isEmpty(this.tourBean.tourTitle)) {
                pushEditTitle.setText("");
            } else {
                pushEditTitle.setText(this.tourBean.tourTitle);
                pushEditTitle.setSelection(this.tourBean.tourTitle.length());
            }
        }
    }

    /**
     * A non-empty editor asks before leaving and discards the draft on confirm; an empty one drops
     * the draft and closes at once.
     */
    private void showSaveDialog() {
        if (!richTextEditor.isEmpty()) {
            CommonDialog dialog = new CommonDialog.CommonDialogBuilder(PushTourContentActivity.this).
                    create();
            dialog.show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean isConfirm) {
                    if (isConfirm) {
                        LogUtils.e(TAG, "放弃");
                        BaseApplication.getACache().remove("save_tour");
                        finish();
                    }
                }
            });
        } else {
            BaseApplication.getACache().remove("save_tour");
            finish();
        }
    }

    /**
     * RelevancePlaceActivity returns the photo beans as a JSON array; an empty or blank result
     * changes nothing, otherwise the editor applies the places.
     */
    @Subscriber(tag = "RelevancePlaceFinish")
    public void relevancePlace(String placeResult) {
        if (TextUtils.isEmpty(placeResult)) {
            return;
        }
        Gson gson = new Gson();
        ArrayList<FileBean> picList = gson.fromJson(placeResult, new TypeToken<ArrayList<FileBean>>() {
        }.getType());
        if (picList == null || picList.size() <= 0) {
            return;
        }
        richTextEditor.setMultiplyLists(picList);
    }

    /**
     * Stops the autosave loop so no save runs after the views are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Back is consumed and goes through the same discard check as the header back icon.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new progress dialog per call with an "uploading" hint and records that it is
     * showing.
     */
    public void showUpDialog() {
        isLoginDialogShow = true;
        mLoginDialog = new LoginDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hint","正在上传...");
        mLoginDialog.setArguments(bundle);
        mLoginDialog.show(getSupportFragmentManager(), "LoginDialog");
    }

    /**
     * Dismisses only if a dialog from showUpDialog is still marked as showing.
     */
    public void disMissDialog() {
        if (mLoginDialog != null && isLoginDialogShow) {
            mLoginDialog.dismiss();
            isLoginDialogShow = false;
        }
    }

    private void isHaveSaveTour() {
    }

}
