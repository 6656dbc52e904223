/*
 * Hosts a vertical list of blocks inside a ScrollView: EditText paragraphs, bold TextView section
 * headings, LinearLayout media cards backed by FileBean entries in beanLists, and RelativeLayout
 * quote cards backed by ChatTopicBean entries in roadMap. Inserting a block splits the last
 * focused EditText at its cursor and places the block between the halves; removing a block merges
 * adjacent empty EditTexts. EventBus events edit media cards and add quote cards. pushTour walks
 * the children in order and serializes them to tour JSON plus a file-list JSON. Media cards and
 * headings draw view tags from one counter, and each card's tag equals its FileBean.tag.
 */
package com.renrolix.oldstreet.activity.tour;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.PictureDetailEditorActivity;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.SectionBean;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.H5TourBean;
import com.renrolix.oldstreet.model.bean.TopicFileBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint({"NewApi", "InflateParams"})
public class RichTextEditor extends ScrollView {

    private static final String TAG = "RichTextEditor===";
    private LayoutInflater inflater;
    private LinearLayout allLayout;
    private LayoutTransition mTransitioner;
    private static final int EDIT_PADDING = 10; // edittext常规padding是10dp
    // Tags for EditTexts come from this counter, separate from `tag`. Every tag lookup skips
    // EditTexts before comparing, so the two ranges may overlap without conflict.
    private int viewTagIndex = 1; // 新生的view都会打一个tag，对每个view来说，这个tag是唯一的。
    private int editNormalPadding = 0;
    private Activity activity;
    private ArrayList<String> imagePaths;

    // Set to the child index of a closed image view before that view is removed.
    private int disappearingImageIndex = 0;

    private OnRtImageDeleteListener onRtImageDeleteListener;
    private OnRtImageClickListener onRtImageClickListener;
    // Rebuilt from empty on every pushTour call and serialized into its second result slot.
    private List<TopicFileBean> fileListAll = null;

    // 图片对应的高度
    private int rtImageHeight = 500;

    // 图片垂直方向距其他view间距
    private int rtImageBottom = 10;

    // 输入框hint
    private String rtTextInitHint = "请输入内容";
    // Shared by every EditText so that backspace at position 0 can merge with the EditText above.
    private View.OnKeyListener keyListener;

    // Anchor for all insertions: it is the block that insertImgview and insertSectionIndex split.
    // It is updated on focus, on a backspace merge and whenever addEditTextAtIndex adds an
    // EditText.
    private EditText lastFocusEdit; // 最后聚焦的编辑框
    private View.OnClickListener btnListener;
    private OnFocusChangeListener focusListener;

    // 输入框文字大小
    private int rtTextSize = 16;

    // 输入框文字颜色
    private int rtTextColor = Color.parseColor("#757575");
    // One LayoutParams object is shared by every section heading. insertSection rewrites its
    // margins with the same values on each call.
    private LinearLayout.LayoutParams secionParams;
    // Shared, only-increasing counter for FileBean.tag values and section view tags. It is
    // pre-incremented, so the first value handed out is 1.
    private int tag = 0;
    // Media beans in insertion order. A view's tag is matched against FileBean.tag to find the
    // bean for a card.
    private ArrayList<FileBean> beanLists;
    private Gson gson;
    // Block type strings for the exported PBean entries: index 0 is used for section headings, 1
    // for text paragraphs, 2 for type 0 and type 1 media, 3 for type 2 media, and 4 for quote
    // cards.
    private String[] TOUR = {"title", "note", "image", "video", "quote-life"};
    private boolean isHaveCover = false;

    // Maps each quote card view object to its source entry. It is created lazily by the first
    // addRoad call and stays null until then, which pushTour and getRoadIds both check.
    public HashMap<RelativeLayout, ChatTopicBean> roadMap = null;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes not set in XML fall back to the defaults given here. The hint has no default,
        // so getString returns null when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs,
            R.styleable.RichTextEditor);
        rtImageHeight = a.getInteger(R.styleable.RichTextEditor_rtImageHeight,
            500);
        rtImageBottom = a.getInteger(R.styleable.RichTextEditor_rtImageBottom,
            10);

        rtTextSize = a.getInteger(R.styleable.RichTextEditor_rtTextSize, 16);

        rtTextColor = a.getColor(R.styleable.RichTextEditor_rtTextColor,
            Color.parseColor("#757575"));

        rtTextInitHint = a
            .getString(R.styleable.RichTextEditor_rtTextInitHint);

        a.recycle();

        // The cast means this view can only be created with an Activity context; any other Context
        // throws ClassCastException. The Activity is needed later to start screens and load
        // images.
        activity = (Activity) context;
        imagePaths = new ArrayList<String>();
        inflater = LayoutInflater.from(context);

        // 1. 初始化allLayout
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Padding is in raw pixels, not dp.
        allLayout.setPadding(50, 15, 50, 15);

        addView(allLayout, layoutParams);

        keyListener = new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener returns false, so the EditText still handles the key normally. When
                // the cursor is at 0, that default handling has nothing left to delete, and
                // onBackspacePress does the merge instead.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    EditText edit = (EditText) v;
                    onBackspacePress(edit);
                }
                return false;
            }
        };

        // Handles clicks on two kinds of views. For a media card (LinearLayout), the bean with the
        // same tag is found and opened in the detail editor. For a section heading (TextView), the
        // section editor is opened with the heading's text and child index.
        btnListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v instanceof LinearLayout) {
                    if (beanLists != null && beanLists.size() > 0) {
                        for (FileBean bean : beanLists) {
                            if (bean.tag == (int) v.getTag()) {
                                Intent intent = new Intent(activity,
                                    PictureDetailEditorActivity.class);
                                intent.putExtra(
                                    "push_phpto_single",
                                    bean);
                                activity.startActivity(intent);
                                return;
                            }
                        }
                    }
                } else if (v instanceof TextView) {
                    for (int j = 0; j < allLayout.getChildCount(); j++) {
                        View child = allLayout.getChildAt(j);
                        // EditText is a TextView subclass, so it has to be excluded first.
                        // Otherwise every paragraph would take part in the heading tag comparison.
                        if (!(child instanceof EditText)) {
                            if (child instanceof TextView) {
                                Log.e(TAG, "onClick: ===v.tag--->" + v.getTag() + "...child.tag--->" + child.getTag());
                                // Section tags are ints; getSectionList may have renewed them
                                // from the shared counter. The child index j is sent along so
                                // editorSection can address the same child later.
                                if ((int) child.getTag() == (int) v.getTag()) {
                                    Log.e(TAG, "onClick: ====" + j);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("push_section", ((TextView) v).getText().toString());
                                    bundle.putInt("push_section_index", j);
                                    JumperUtils.JumpTo(context, PushTourSectionActivity.class, bundle);
                                }
                            }
                        }
                    }
                }
            }
        };

        // Only gains of focus are recorded, so lastFocusEdit keeps pointing at the last EditText
        // the user was in even after focus moves to a non-text view.
        focusListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (EditText) v;
                }
            }
        };

        // The editor always starts with one EditText, so lastFocusEdit is set before any insert
        // call reads it.
        LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        EditText firstEdit = createEditText(rtTextInitHint,
            dip2px(context, EDIT_PADDING));
        allLayout.addView(firstEdit, firstEditParam);
        lastFocusEdit = firstEdit;

        secionParams = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        beanLists = new ArrayList<>();
        fileListAll = new ArrayList<>();

        gson = new Gson();

        // Registration also happens here, before attachment, so events arrive even for an editor
        // that has not yet been attached to a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unregistering first keeps the constructor's registration from being doubled when the
        // view attaches. Detaching and reattaching registers the view again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt 光标所在的文本输入框
     */
    private void onBackspacePress(EditText editTxt) {
        int startSelection = editTxt.getSelectionStart();
        // 只有在光标已经顶到文本输入框的最前方，才判定是否与之前的View合并
        if (startSelection == 0) {
            // At index 0, getChildAt(-1) returns null, so the first block never merges. A
            // preceding image, section or quote card also blocks the merge, because only an
            // EditText above is handled.
            int editIndex = allLayout.indexOfChild(editTxt);
            View preView = allLayout.getChildAt(editIndex - 1); // 如果editIndex-1<0,
            // 则返回的是null
            if (null != preView) {
                if (preView instanceof EditText) {
                    // 光标EditText	与	上一个EditText的内容合并
                    String srcStr = editTxt.getText().toString();
                    EditText preEdit = (EditText) preView;
                    String preStr = preEdit.getText().toString();

                    // 合并后移除当前EditText焦点、让前一个EditText获得焦点
                    allLayout.removeView(editTxt);
                    // The texts are joined and the cursor is placed at the old end of the upper
                    // text. For example, "ab" above and "cd" below give "abcd" with the cursor at
                    // 2.
                    preEdit.setText(preStr + srcStr);
                    preEdit.requestFocus();
                    preEdit.setSelection(preStr.length(), preStr.length());
                    lastFocusEdit = preEdit;
                }
            }
        }
    }

    // Receives an edited or deleted media bean from the detail editor. The bean is matched by tag,
    // and a tag not found in beanLists is ignored.
    @Subscriber(tag = "single_picture_finish")
    public void setSinglePic(FileBean bean) {
        Log.e("TAG==", "setSinglePic: size00===" + beanLists.size());
        if (bean != null) {

            int removeIndex = -1;
            for (int i = 0; i < beanLists.size(); i++) {
                if (beanLists.get(i).tag == bean.tag) {
                    removeIndex = i;
                    break;
                }
            }

            if (removeIndex == -1)
                return;

            // On delete, the bean and its card are removed and a "delete_pic" event is posted when
            // no type 0 bean remains. After that, any two adjacent empty EditTexts left by the
            // removal are merged.
            if (bean.isdelte) {
                beanLists.remove(removeIndex);
                if (beanLists != null && beanLists.size() != 0) {
                    boolean isExitImage = false;
                    for (FileBean bean1 : beanLists) {
                        if (bean1.type == 0) {
                            isExitImage = true;
                            break;
                        }
                    }
                    if (!isExitImage) {
                        EventBus.getDefault().post(true, "delete_pic");
                    }
                } else {
                    EventBus.getDefault().post(true, "delete_pic");
                }

                Log.e("TAG==", "setSinglePic: size11===" + beanLists.size());
                for (int i = 0; i < allLayout.getChildCount(); i++) {
                    View view = allLayout.getChildAt(i);
                    if (view instanceof LinearLayout) {
                        if ((int) view.getTag() == bean.tag) {
                            allLayout.removeView(view);
                            mergeEditText();
                            return;
                        }
                    }
                }

                return;
            } else {
                // On edit, the stored bean is replaced and only the card's location icon and label
                // are refreshed. The thumbnail and badges are left as they are.
                beanLists.set(removeIndex, bean);
            }
            for (int i = 0; i < allLayout.getChildCount(); i++) {
                View view = allLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    if ((int) view.getTag() == bean.tag) {
                        setViewLocation(view, bean);
                        return;
                    }
                }
            }
        }
    }

    // The card must have at least two children, with child 1 a LinearLayout holding the icon at 0
    // and the label at 1. Any other structure leaves the view unchanged. The empty and filled
    // cases mirror createImgLayout.
    private void setViewLocation(View view, FileBean bean) {
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            if (linearLayout != null && linearLayout.getChildCount() > 1) {
                View linearLayout1 = linearLayout.getChildAt(1);
                if (linearLayout1 instanceof LinearLayout && linearLayout1 != null) {
                    LinearLayout rl_location = (LinearLayout) linearLayout1;
                    if (rl_location.getChildCount() > 1) {
                        TextView location_tv = (TextView) rl_location.getChildAt(1);
                        ImageView location_iv = (ImageView) rl_location.getChildAt(0);
                        if (TextUtils.isEmpty(bean.location)) {
                            location_iv.setImageResource(R.drawable.ic_location_b8);
                            location_tv.setText("添加拍摄地点");
                        } else {
                            location_tv.setText(bean.location);
                            location_iv.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.location_type));
                        }
                    }
                }
            }
        }
    }

    /**
     * 图片关闭的点击事件
     */
    private void onImageCloseClick(View v) {
        disappearingImageIndex = allLayout.indexOfChild(v);
        EditData monitorData = buildEditData().get(disappearingImageIndex);
        if (monitorData.imagePath != null) {
            if (onRtImageDeleteListener != null) {
                onRtImageDeleteListener.onRtImageDelete(monitorData.imagePath);
            }
            imagePaths.remove(monitorData.imagePath);
        }
        allLayout.removeView(v);

        mergeEditText();
    }

    /**
     * 清除所有布局
     */
    public void clearAllLayout() {
        // Removes every child, including the starting EditText. With no children left, isEmpty
        // returns false.
        allLayout.removeAllViews();
    }

    // The child count is one past the last index, so this value can be used as an append position.
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /**
     * 生成文本输入框
     *
     * @param hintText
     * @param paddingTop
     * @return
     */
    public EditText createEditText(String hintText, int paddingTop) {
        // The view is inflated without a parent, so its layout params come from the later addView
        // call. Vertical padding is applied to both top and bottom; horizontal padding is
        // editNormalPadding.
        EditText editText = (EditText) inflater.inflate(R.layout.rich_edittext,
            null);
        editText.setOnKeyListener(keyListener);
        editText.setTag(viewTagIndex++);
        editText.setPadding(editNormalPadding, paddingTop, editNormalPadding, paddingTop);
        editText.setHint(hintText);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, rtTextSize);
        editText.setTextColor(rtTextColor);
        editText.setOnFocusChangeListener(focusListener);
        return editText;
    }

    /**
     * 根据文件信息添加view
     *
     * @param
     */
    public void insertImage(FileBean bean) {
        // The tag has to be set before createImgLayout, because that method copies bean.tag onto
        // the card. Export and click lookup both depend on the two values being equal.
        bean.tag = ++tag;
        beanLists.add(bean);
        Log.e("OldStreet==", "insertImage: size===" + beanLists.size());
        insertImgview(createImgLayout(bean));
    }

    public ArrayList<FileBean> getBeanLists() {
        return beanLists;
    }

    public void setBeanLists(ArrayList<FileBean> beanLists) {
        this.beanLists = beanLists;
    }

    /**
     * @param
     * @return
     */
    public LinearLayout createImgLayout(FileBean bean) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.edit_imageview, null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) linearLayout.findViewById(R.id.rich_simple_dv);
        ImageView rich_iv_video = (ImageView) linearLayout.findViewById(R.id.rich_iv_video);
        ImageView rich_iv_location = (ImageView) linearLayout.findViewById(R.id.rich_iv_location);
        ImageView rich_iv_voice = (ImageView) linearLayout.findViewById(R.id.rich_iv_voice);
        TextView video_tv = (TextView) linearLayout.findViewById(R.id.rich_tv_video_duration);
        TextView location_tv = (TextView) linearLayout.findViewById(R.id.rich_tv_location);
        // Type 0 shows no badge; type 1 shows the voice badge; type 2 shows the video badge and a
        // formatted duration. Any other type keeps the layout's default visibility.
        if (bean.type == 0) {
            rich_iv_voice.setVisibility(View.GONE);
            rich_iv_video.setVisibility(View.GONE);
            video_tv.setVisibility(View.GONE);
        } else if (bean.type == 1) {
            rich_iv_voice.setVisibility(View.VISIBLE);
            rich_iv_video.setVisibility(View.GONE);
            video_tv.setVisibility(View.GONE);
        } else if (bean.type == 2) {
            rich_iv_voice.setVisibility(View.GONE);
            rich_iv_video.setVisibility(View.VISIBLE);
            video_tv.setVisibility(View.VISIBLE);
            video_tv.setText(DateUtil.formatTime3(bean.duration));
        }

        FrescoUtils.loadCountImage(activity, bean.url, simpleDraweeView, 10, 10);
        // Cards without a location show a generic pin icon and a prompt to add one. Otherwise the
        // icon is chosen from location_type.
        if (TextUtils.isEmpty(bean.location)) {
            rich_iv_location.setImageResource(R.drawable.ic_location_b8);
            location_tv.setText("添加拍摄地点");
        } else {
            rich_iv_location.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.location_type));
            location_tv.setText(bean.location);
        }

        Log.e("TAG==", "createImgLayout: ===tag");
        linearLayout.setTag(bean.tag);
        linearLayout.setOnClickListener(btnListener);

        return linearLayout;
    }

    /**
     * 在光标位置插入view
     *
     * @param view
     */
    public void insertImgview(View view) {
        // Both halves are trimmed, so a cursor preceded only by spaces counts as the start of the
        // text and one followed only by spaces counts as the end. The trimmed whitespace is
        // dropped.
        String etFoucsText = lastFocusEdit.getText().toString();
        int cursorIndex = lastFocusEdit.getSelectionStart();
        String editStr1 = etFoucsText.substring(0, cursorIndex).trim();
        String editStr2 = etFoucsText.substring(cursorIndex).trim();

        // When insert mode is on, addEditTextAtIndex returns without adding anything. The index is
        // still incremented, though, so the view then lands directly below the current EditText.
        int lastEditIndex = allLayout.indexOfChild(lastFocusEdit);

        // An empty EditText stays in place and becomes: current, view, new empty EditText. Focus
        // moves to the new one.
        if (etFoucsText.length() == 0) {
            // 当前所在的是EditText、并且是空的
            Log.e("TAG===", "insertImage: ==========1111");
            addEditTextAtIndex(++lastEditIndex, "");
            addImageViewAtIndex(lastEditIndex, view);
        } else if (editStr1.length() == 0) {
            // 当前EditText位于文档的最前方
            Log.e("TAG===", "insertImage: ==========2222");
            // The view goes above the current text. The new empty EditText is then placed between
            // them, giving: view, empty, current.
            addImageViewAtIndex(lastEditIndex, view);
            // 同时在当前布局的下面插入一个EditText（以方便在图片第一个输入入内容）
            addEditTextAtIndex(++lastEditIndex, "");
        } else if (editStr2.length() == 0) {
            // 光标位于文档最末尾
            Log.e("TAG===", "insertImage: ==========3333");
            // Cursor at the end gives: current, view, new empty EditText.
            addEditTextAtIndex(++lastEditIndex, "");
            addImageViewAtIndex(lastEditIndex, view);
        } else {
            Log.e("TAG===", "insertImage: ==========4444");
            // 光标位于文字中间，分割字符串
            lastFocusEdit.setText(editStr1);
            addEditTextAtIndex(++lastEditIndex, editStr2);
            addEditTextAtIndex(lastEditIndex, "");
            addImageViewAtIndex(lastEditIndex, view);
        }

        hideKeyBoard();
    }

    public boolean isEmpty() {
        // Only a single empty EditText counts as empty. Any other block, or zero children, returns
        // false.
        if (allLayout.getChildCount() == 1) {
            View fixEditView = allLayout.getChildAt(0);
            if (fixEditView instanceof EditText && TextUtils.isEmpty(((EditText) fixEditView).getText())) {
                return true;
            }
        }
        return false;
    }


    public String[] pushTour() {
        isHaveCover = false;
        // Exactly one cover is guaranteed when beanLists is non-empty: if no bean is flagged, the
        // first bean is marked as cover. The beans are changed in place.
        for (int i = 0; i < beanLists.size(); i++) {
            if (beanLists.get(i) != null && beanLists.get(i).isCover) {
                isHaveCover = true;
            }
        }
        if (!isHaveCover && beanLists != null && beanLists.size() > 0) {
            beanLists.get(0).isCover = true;
        }
        String[] result = new String[3];
        // The list is cleared here so that repeated calls do not add the same files again.
        fileListAll.clear();
        List<H5TourBean.TagsBean.DivBean.PBean> pBeanList = new ArrayList<>();
        // 遍历所有的子view，构建成H5TourBean对象
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            // A section heading is a TextView that is not an EditText, so it is tested first. It
            // becomes a single title entry.
            if (!(itemView instanceof EditText) && itemView instanceof TextView) {
                pBeanList.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[0], ((TextView) itemView).getText().toString()));
            } else if (itemView instanceof EditText) {
                // A paragraph may become several note entries, split on newlines by
                // getEditTextList.
                pBeanList.addAll(getEditTextList(((EditText) itemView).getText().toString()));
            } else if (itemView instanceof LinearLayout) {
                // A media card adds both to the file list and to the tour entries, using its view
                // tag as the key into beanLists. A tag with no bean adds nothing.
                getFileList((int) itemView.getTag());
                getH5FileJson((int) itemView.getTag(), pBeanList);
            } else if (itemView instanceof RelativeLayout && roadMap != null) {
                ChatTopicBean topicBean = roadMap.get(itemView);
                String cover = null;
                ChatTopicBean.FilesBean filesBean = topicBean.getFiles();
                if (filesBean != null && topicBean.getFiles().getFile() != null && topicBean.getFiles().getFile().size() > 0) {
                    for (com.renrolix.oldstreet.model.FileBean fileBean : topicBean.getFiles().getFile()) {
                        // The search stops at the first file flagged as cover. Type 0 uses its
                        // file_uid; type 3 reads cover_url from its JSON file_ext; any other type
                        // leaves the cover null.
                        if (fileBean.isIs_cover()) {
                            if (fileBean.getFile_type() == 0) {
                                cover = fileBean.getFile_uid();
                            } else {
                                if (fileBean.getFile_type() == 3 && !TextUtils.isEmpty(fileBean.getFile_ext())) {
                                    FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                    cover = fileExtResponse.getCover_url();
                                }
                            }
                            break;
                        }
                    }
                }
                String location = null;
                if (!TextUtils.isEmpty(topicBean.getLocation())) {
                    location = topicBean.getLocation();
                }
                Log.e(TAG, "pushTour: ---------->" + topicBean.getCreate_time());
                pBeanList.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[4], topicBean.getContent(), null, location, TimerUtils.getFormatedDateTime2(topicBean.getCreate_time()), cover, null, null, null, String.valueOf(topicBean.getId())));
            }
        }
        // All entries are wrapped in one div labelled "travel-content" and serialized with Gson
        // into result[0]. The file list becomes result[1].
        H5TourBean bean = new H5TourBean(new H5TourBean.TagsBean(
            new H5TourBean.TagsBean.DivBean("travel-content", pBeanList)));
        Log.e(TAG, "pushTour: ----->" + pBeanList.size());
        String h5TourJson = gson.toJson(bean);
        Log.e(TAG, "pushTour: json----->" + h5TourJson);
        result[0] = h5TourJson;
        if (fileListAll != null) {
            String filesJson = gson.toJson(fileListAll);
            result[1] = filesJson;
        }
        return result;
    }

    public String getRoadIds() {
        if (roadMap == null) {
            return null;
        }
        // IDs come out in HashMap iteration order, formatted like "[12, 7]". The result is null
        // before any quote card has been added, and "[]" once all have been removed.
        int[] ids = new int[roadMap.size()];
        int index = 0;
        Iterator<Map.Entry<RelativeLayout, ChatTopicBean>> it = roadMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<RelativeLayout, ChatTopicBean> entry = it.next();
            ids[index] = entry.getValue().getId();
            index++;
        }
        return Arrays.toString(ids);
    }

    private List<H5TourBean.TagsBean.DivBean.PBean> getEditTextList(String content) {
        List<H5TourBean.TagsBean.DivBean.PBean> list = new ArrayList<>();
        // 按换行拆分成多段
        if (content.contains("\n") || content.contains("\r\n")) {
            Log.e(TAG, "getEditTextList: ---->exit--->" + content);
            String[] resultList = content.split("\n");
            Log.e(TAG, "getEditTextList: length--->" + resultList.length);
            if (resultList.length > 0) {
                for (int j = 0; j < resultList.length; j++) {
                    if (!TextUtils.isEmpty(resultList[j])) {
                        list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[1], resultList[j]));
                    }
                    // An empty note is added between lines so that blank lines keep their spacing.
                    // For example, "a\n\nb" splits to ["a","","b"] and yields a, "", "", b,
                    // because the empty middle piece is skipped but its separator is kept.
                    if (j != resultList.length - 1) {
                        list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[1], ""));
                    }
                }
            }
        } else {
            Log.e(TAG, "getEditTextList: ---->no");
            // Text with no newline, even empty text, yields exactly one note entry.
            list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[1], content));
        }

        return list;
    }

    private void getH5FileJson(Integer tag, List<H5TourBean.TagsBean.DivBean.PBean> list) {
        for (FileBean bean : beanLists) {
            if (bean.tag == (int) tag) {
                Integer location_id = null;
                if (bean.place_id > 0) {
                    location_id = bean.place_id;
                }
                switch (bean.type) {
                    case 0:
                        // The timestamp is the moment of export, not when the media was taken.
                        // place_id is written as a string even when it is 0.
                        list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[2], null, String.valueOf(bean.place_id), bean.location, TimerUtils.getFormatedDateTime1(System.currentTimeMillis()), bean.url, null, null, null, null, bean.location_type));
                        break;
                    case 1:
                        // The duration is divided by 1000 and truncated; for example, 65400
                        // becomes "65".
                        list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[2], null, String.valueOf(bean.place_id), bean.location, TimerUtils.getFormatedDateTime1(System.currentTimeMillis()), bean.url, String.valueOf(bean.duration / 1000), null, bean.resId, null, bean.location_type));
                        break;
                    case 2:
                        list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[3], null, String.valueOf(bean.place_id), bean.location, TimerUtils.getFormatedDateTime1(System.currentTimeMillis()), bean.url, String.valueOf(bean.duration / 1000), bean.resId, null, null));
                        break;
                }
            }
        }
    }

    // Builds the upload record for the bean matching tag. Type 0 and type 1 are both stored as
    // file type 0, with type 1 adding duration and resId as JSON. Type 2 is stored as file type 3,
    // keyed by resId, with url and duration in its JSON. location_id is null unless place_id is
    // positive.
    private void getFileList(int tag) {
        for (FileBean bean : beanLists) {
            Log.e("OldStreet==", "getFileList: --tag==" + tag + "...type==" + bean.tag);
            if (bean.tag == tag) {
                Integer location_id = null;
                Log.e("OldStreet==", "getFileList:===============");
                if (bean.place_id > 0) {
                    location_id = bean.place_id;
                }
                switch (bean.type) {
                    case 0:
                        TopicFileBean topicFileBean = new TopicFileBean(0, bean.url, bean.isCover, location_id, bean.location);
                        fileListAll.add(topicFileBean);
                        break;
                    case 1:
                        TopicFileBean fileBean = new TopicFileBean(0, bean.url, gson.toJson(new TopicFileBean.FileExt(bean.duration, bean.resId)), bean.isCover, location_id, bean.location);
                        fileListAll.add(fileBean);
                        break;
                    case 2:
                        TopicFileBean fileBean1 = new TopicFileBean(3, String.valueOf(bean.resId), gson.toJson(new TopicFileBean.FileExt(bean.url, bean.duration)), bean.isCover, location_id, bean.location);
                        fileListAll.add(fileBean1);
                        break;
                }
            }
        }
    }

    public void insertSectionIndex(View resView) {

        String etFoucsText = lastFocusEdit.getText().toString();
        int cursorIndex = lastFocusEdit.getSelectionStart();
        String editStr1 = etFoucsText.substring(0, cursorIndex).trim();
        String editStr2 = etFoucsText.substring(cursorIndex).trim();

        // Same four cursor cases as insertImgview, but the result for an empty or leading cursor
        // also depends on the block above the current EditText.
        int lastEditIndex = allLayout.indexOfChild(lastFocusEdit);

        if (etFoucsText.length() == 0) {

            // 当前所在的是EditText、并且是空的
            if (lastEditIndex > 0 && (allLayout.getChildAt(lastEditIndex - 1) instanceof TextView || allLayout.getChildAt(lastEditIndex - 1) instanceof LinearLayout || allLayout.getChildAt(lastEditIndex - 1) instanceof RelativeLayout)) {
                addEditTextAtIndex(++lastEditIndex, "");
                addImageViewAtIndex(lastEditIndex, resView);
            } else {
                addImageViewAtIndex(lastEditIndex, resView);
            }
        } else if (editStr1.length() == 0) {
            // 当前EditText位于文档的最前方
            if (lastEditIndex > 0 && allLayout.getChildAt(lastEditIndex - 1) instanceof TextView) {
                // With a TextView above, the result is: new empty, section, current. The EditText
                // inserted at the same index pushes the section down. Otherwise the section simply
                // goes above the current text.
                addImageViewAtIndex(lastEditIndex, resView);
                addEditTextAtIndex(lastEditIndex, "");
            } else {
                addImageViewAtIndex(lastEditIndex, resView);
            }
        } else if (editStr2.length() == 0) {
            // 光标位于文档最末尾
            addEditTextAtIndex(++lastEditIndex, "");
            addImageViewAtIndex(lastEditIndex, resView);
        } else {
            // 光标位于文字中间，分割字符串
            lastFocusEdit.setText(editStr1);
            addEditTextAtIndex(++lastEditIndex, editStr2);
            addImageViewAtIndex(lastEditIndex, resView);
        }
        hideKeyBoard();
    }

    // Plain positional insert used for every non-text block. Children at index and below shift
    // down by one.
    public void addImageViewAtIndex(final int index, View resView) {
        allLayout.addView(resView, index);
    }

    // Receives a quoted entry and builds its card. The cancel button removes the card, merges
    // empty EditTexts left behind and drops the card from roadMap, which also removes its ID from
    // getRoadIds and pushTour.
    @Subscriber(tag = "push_tour_road")
    public void addRoad(ChatTopicBean bean) {
        if (bean != null) {
            if (roadMap == null) {
                roadMap = new HashMap<>();
            }
            Log.e(TAG, "addRoad: =====");
            final RelativeLayout road = (RelativeLayout) inflater.inflate(R.layout.edit_road, null);
            TextView title = (TextView) road.findViewById(R.id.road_tv_title);
            TextView location = (TextView) road.findViewById(R.id.road_tv_location);
            TextView time = (TextView) road.findViewById(R.id.road_tv_time);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) road.findViewById(R.id.road_sv);
            TextView cancle = (TextView) road.findViewById(R.id.road_tv_cancle);
            cancle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allLayout.removeView(road);
                    mergeEditText();
                    if (roadMap != null && roadMap.containsKey(road)) {
                        roadMap.remove(road);
                    }
                }
            });
            if (!TextUtils.isEmpty(bean.getContent())) {
                title.setText(bean.getContent());
            } else {
                title.setText("引用的路边观察");
            }
            if (!TextUtils.isEmpty(bean.getLocation())) {
                location.setVisibility(View.VISIBLE);
                location.setText(bean.getLocation());
            } else {
                location.setVisibility(View.GONE);
            }
            // Dashes in the formatted date are replaced with slashes for display.
            time.setText(TimerUtils.getSimpleFormatedDateTime(bean.getCreate_time()).replace("-", "/"));
            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                for (com.renrolix.oldstreet.model.FileBean fileBean : bean.getFiles().getFile()) {
                    // Uses the same cover choice as pushTour: the first cover-flagged file,
                    // loading file_uid for type 0 or cover_url from the JSON for type 3.
                    if (fileBean.isIs_cover()) {
                        if (fileBean.getFile_type() == 0) {
                            FrescoUtils.loadImage(fileBean.getFile_uid(), simpleDraweeView);
                        } else {
                            if (fileBean.getFile_type() == 3 && !TextUtils.isEmpty(fileBean.getFile_ext())) {
                                FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                FrescoUtils.loadImage(fileExtResponse.getCover_url(), simpleDraweeView);
                            }
                        }
                        break;
                    }
                }
            }
            // The card is placed at the cursor before it is registered in the map, and it is keyed
            // by its view object.
            insertImgview(road);
            roadMap.put(road, bean);
        }

    }


    /**
     * 隐藏小键盘
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the last focused EditText is used, so this needs that EditText to be
        // attached to a window.
        imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
    }

    /**
     * 在特定位置添加EditText
     *
     * @param index   位置
     * @param editStr EditText显示的文字
     */
    public void addEditTextAtIndex(final int index, CharSequence editStr) {
        // While insert mode is on, no EditText is added, so content being rebuilt cannot gain
        // extra blocks from insert calls.
        if (insert) {
            return;
        }
        EditText editText2 = createEditText("请输入游记内容", EDIT_PADDING);
        if (editStr != null && editStr.length() > 0) {
            editText2.setText(editStr);
        }

        editText2.setOnFocusChangeListener(focusListener);
        // Layout transitions are switched off for this one add and then restored, so the new
        // EditText appears without animation.
        allLayout.setLayoutTransition(null);
        allLayout.addView(editText2, index);
        allLayout.setLayoutTransition(mTransitioner);
        lastFocusEdit = editText2;
        lastFocusEdit.requestFocus();
        // editStr is read here, so it must not be null even though the check above allows null.
        // The cursor is placed at the end of the given text.
        lastFocusEdit.setSelection(editStr.length(), editStr.length());
    }

    // The index argument is ignored: the EditText is always appended at the end. A lone "\n"
    // becomes an empty EditText. There is no insert-mode check, so this still works while content
    // is being rebuilt.
    public void addEditTextAtIndex_editor(final int index, CharSequence editStr) {
        EditText editText2 = createEditText("请输入游记内容", EDIT_PADDING);
        if (!TextUtils.isEmpty(editStr)) {
            if (editStr.equals("\n")) {
                editText2.setText("");
            } else {
                editText2.setText(editStr);
            }
        }

        editText2.setOnFocusChangeListener(focusListener);
        allLayout.setLayoutTransition(null);
        allLayout.addView(editText2);
        allLayout.setLayoutTransition(mTransitioner);
        lastFocusEdit = editText2;
        lastFocusEdit.requestFocus();
    }

    /**
     * 通过文件路径获取图片并进行压缩
     *
     * @param filePath
     * @param width
     */
    public Bitmap getScaledBitmap(String filePath, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // The sample size is outWidth/width + 1 when the image is wider than width; for example,
        // 1000px wide with width 300 gives 4 and decodes to 250px. The first decode with
        // inJustDecodeBounds only reads the dimensions.
        int sampleSize = options.outWidth > width ? options.outWidth / width
            + 1 : 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 合并相邻的空EditText
     */
    private void mergeEditText() {

        int index = 0;
        // Finds the first pair of adjacent empty EditTexts and removes the lower one; each call
        // merges at most one pair. After the post-increment, `index` already points at the next
        // child.
        while (index < allLayout.getChildCount()) {
            View current = allLayout.getChildAt(index++);
            if (!(current instanceof EditText)) {
                continue;
            }

            if (index >= allLayout.getChildCount()) {
                break;
            }
            View next = allLayout.getChildAt(index);
            // 如果下个View不是EditText跳过本次循环
            if (next == null || !(next instanceof EditText)) {
                continue;
            }

            EditText ev1 = (EditText) current;
            EditText ev2 = (EditText) next;

            if (TextUtils.isEmpty(ev1.getText()) && TextUtils.isEmpty(ev2.getText())) {

                allLayout.setLayoutTransition(null);
                allLayout.removeViewAt(index); // 移除下方的EditText
                allLayout.setLayoutTransition(mTransitioner);
                break; // 只合并一次
            }
        }
        // Focus always ends on the last child, whatever was merged.
        allLayout.getChildAt(allLayout.getChildCount() - 1).requestFocus();
    }

    /**
     * 生成文本信息
     *
     * @return
     */
    public List<EditData> buildEditData() {
        // Produces one entry per child, in child order, so an entry's list index matches the
        // child's index in allLayout. Only EditText children fill inputStr.
        List<EditData> dataList = new ArrayList<EditData>();
        int num = allLayout.getChildCount();
        for (int index = 0; index < num; index++) {
            View itemView = allLayout.getChildAt(index);
            EditData itemData = new EditData();
            if (itemView instanceof EditText) {
                EditText item = (EditText) itemView;
                itemData.inputStr = item.getText().toString();
            } else if (itemView instanceof RelativeLayout) {

            }

            dataList.add(itemData);
        }
        return dataList;
    }

    // index comes from the bundle that btnListener sent to the section editor. Empty content
    // deletes the heading; any other content renames it. An index past the end is ignored.
    public void editorSection(int index, String sectionContent) {
        if (allLayout.getChildCount() > index) {
            if (allLayout.getChildAt(index) instanceof TextView) {
                TextView section = (TextView) allLayout.getChildAt(index);
                if (TextUtils.isEmpty(sectionContent)) {
                    deleteSection(index);
                } else {
                    section.setText(sectionContent);
                }
            }
        }
    }

    public void insertSection(String section) {
        // Headings are bold 16sp TextViews. Their tag from the shared counter is what btnListener
        // uses to find the heading's current index.
        TextView textView = new TextView(activity);
        textView.setTextColor(activity.getResources().getColor(R.color.c333333));
        textView.setTextSize(16);
        textView.getPaint().setFakeBoldText(true);
        textView.setText(section);
        secionParams.topMargin = UiUtil.dip2px(getContext(), 25);
        secionParams.bottomMargin = UiUtil.dip2px(getContext(), 10);
        textView.setLayoutParams(secionParams);
        textView.setOnClickListener(btnListener);
        textView.setTag(++tag);
        insertSectionIndex(textView);
    }

    private void deleteSection(int index) {
        // When the heading is first and only one other block remains, only the heading is removed.
        if (index == 0 && allLayout.getChildCount() == 2) {
            allLayout.removeViewAt(index);
        } else if (allLayout.getChildCount() > index && allLayout.getChildAt(index + 1) instanceof EditText) {
            // When the EditText below is empty, it is removed along with the heading, unless a
            // media card follows it; in that case the EditText is kept to separate the card from
            // the block above. Non-empty text below keeps its EditText. If the next block is not
            // an EditText, nothing is removed.
            if (TextUtils.isEmpty(((EditText) allLayout.getChildAt(index + 1)).getText().toString())) {
                if (allLayout.getChildCount() > index + 1 && allLayout.getChildAt(index + 2) instanceof LinearLayout)
                    allLayout.removeViewAt(index);
                else {
                    allLayout.removeViewAt(index);
                    allLayout.removeViewAt(index);
                }
            } else {
                allLayout.removeViewAt(index);
            }
        }
    }

    // Gives each section a fresh tag from the shared counter, so click lookups stay unique
    // afterwards. getTop is the y inside allLayout and fits scrollPosition, but it is
    // only meaningful after layout.
    public ArrayList<SectionBean> getSectionList() {
        ArrayList<SectionBean> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View view = allLayout.getChildAt(i);
            if (!(view instanceof EditText) && view instanceof TextView) {
                view.setTag(++tag);
                // Each SectionBean holds the child index, its top offset and its text.
                list.add(new SectionBean(i, view.getTop(), ((TextView) view).getText().toString()));
                Log.e("OldStreet==", "Index: ===" + i + "...locationY==" + view.getTop());
            }
        }
        return list;
    }

    // When beanLists is non-empty, every type 0 and type 1 bean is replaced by the given list,
    // while type 2 beans are kept. When beanLists is empty, nothing is added and only the labels
    // are refreshed. lists must not be null, because the loop below iterates over it.
    public void setMultiplyLists(ArrayList<FileBean> lists) {
        if (beanLists != null && beanLists.size() > 0) {
            Iterator<FileBean> iterator = beanLists.iterator();
            while (iterator.hasNext()) {
                FileBean bean = iterator.next();
                if (bean.type == 0 || bean.type == 1) {
                    iterator.remove();
                }
            }
            if (lists != null && lists.size() > 0) {
                beanLists.addAll(lists);
            }
        }

        for (FileBean bean : lists) {
            for (int i = 0; i < allLayout.getChildCount(); i++) {
                View view = allLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    if ((int) view.getTag() == bean.tag) {
                        setViewLocation(view, bean);
                        Log.e(TAG, "setMultiplyLists: ====");
                    }
                }
            }
        }
    }

    public void cleanView() {
        if (allLayout != null && allLayout.getChildCount() > 0) {
            // Working upward from the bottom, removes the last EditText while it and the one above
            // are both empty; it stops at the first other case. For example, [text, "", "", ""]
            // becomes [text, ""].
            for (int i = allLayout.getChildCount() - 1; i > 0; ) {
                if (allLayout.getChildAt(i) instanceof EditText
                    && allLayout.getChildAt(i - 1) instanceof EditText
                    && TextUtils.isEmpty(((EditText) allLayout.getChildAt(i)).getText().toString())
                    && TextUtils.isEmpty(((EditText) allLayout.getChildAt(i - 1)).getText().toString())) {
                    allLayout.removeViewAt(i);
                    i--;
                } else {
                    break;
                }
            }
            allLayout.requestFocus();
            if (allLayout.getChildAt(allLayout.getChildCount() - 1) instanceof EditText) {
                ((EditText) allLayout.getChildAt(allLayout.getChildCount() - 1)).requestFocus();
            }
        }
        Log.e(TAG, "getRichTextEditorContent:--------->view.size--->" + allLayout.getChildCount());
    }

    public void scrollPosition(final int y) {
        // The scroll is posted so it runs after pending layout, when section top offsets from
        // getSectionList are valid.
        post(new Runnable() {
            public void run() {
                smoothScrollTo(0, y);
            }
        });

    }

    // True while saved content is being rebuilt into the editor; addEditTextAtIndex does nothing
    // while it is set.
    boolean insert = false;

    public void setInsert(boolean isInsert) {
        insert = isInsert;

        // Entering insert mode clears every child. Leaving it appends an empty EditText and trims
        // duplicate trailing empty EditTexts with cleanView.
        if (insert) {
            if (allLayout.getChildCount() != 0) {
                Log.e(TAG, "beforeInsert: --------------->>>>");
                allLayout.removeAllViews();
            }
        } else {
            addEditTextAtIndex_editor(0, "");
            cleanView();
        }
    }

    private void onImageClick(final DataImageView imageView) {
    }


    public int getRtImageHeight() {
        return rtImageHeight;
    }

    public void setRtImageHeight(int rtImageHeight) {
        this.rtImageHeight = rtImageHeight;
    }

    public int getRtImageBottom() {
        return rtImageBottom;
    }

    public void setRtImageBottom(int rtImageBottom) {
        this.rtImageBottom = rtImageBottom;
    }

    public String getRtTextInitHint() {
        return rtTextInitHint;
    }

    public void setRtTextInitHint(String rtTextInitHint) {
        this.rtTextInitHint = rtTextInitHint;
    }

    public int getRtTextSize() {
        return rtTextSize;
    }

    // Read by createEditText, so only EditTexts created after the change use the new size.
    public void setRtTextSize(int rtTextSize) {
        this.rtTextSize = rtTextSize;
    }

    public int getRtTextColor() {
        return rtTextColor;
    }

    // Read by createEditText, so only EditTexts created after the change use the new color.
    public void setRtTextColor(int rtTextColor) {
        this.rtTextColor = rtTextColor;
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener onRtImageDeleteListener) {
        this.onRtImageDeleteListener = onRtImageDeleteListener;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener onRtImageClickListener) {
        this.onRtImageClickListener = onRtImageClickListener;
    }

    /**
     * 富文本编辑时，当点击删除按钮，删除图片前，对图片url进行回调
     */
    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String path);
    }

    /**
     * 点击图片监听的回调
     */
    public interface OnRtImageClickListener {

        void onRtImageClick(String path);
    }

    /**
     * 编辑数据
     */
    public class EditData {
        /**
         * buildEditData fills only inputStr, and only for EditText children. For other children,
         * every field stays null.
         */
        public String inputStr;
        public String imagePath;
        public Bitmap bitmap;
    }
}
