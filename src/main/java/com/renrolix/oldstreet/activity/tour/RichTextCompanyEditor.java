/*
 * Runs a scrolling rich-text editor for a tour: one vertical LinearLayout holds a sequence of
 * EditText boxes, image or video blocks (LinearLayouts tagged with their FileBean's tag), bold
 * section-title TextViews and quoted road cards (RelativeLayouts). Every insert method splits or
 * extends the most recently focused EditText at its cursor, so lastFocusEdit, kept current by the
 * shared focus listener, is the anchor for all layout changes. Deleting a block calls
 * mergeEditText or cleanView so that empty boxes left behind collapse. pushTour walks the children
 * in order and serializes texts and files to JSON through Gson. Road cards arrive as EventBus
 * events and are tracked in roadMap so that getRoadIds can report their ids.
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
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.SectionBean;
import com.renrolix.oldstreet.model.bean.FileBean;
import com.renrolix.oldstreet.model.bean.H5TourBean;
import com.renrolix.oldstreet.model.bean.TopicFileBean;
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

@SuppressLint({ "NewApi", "InflateParams" })
public class RichTextCompanyEditor extends ScrollView {
	private static final String TAG = "RichTextEditor===";
	private static final int EDIT_PADDING = 10;								// edittext常规padding是10dp
	// EditText tags come from this counter, separate from the tag counter used for images and
	// sections, so the numbers can coincide; the code tells the kinds apart by view class, not by
	// tag.
	private int viewTagIndex = 1;											// 新生的view都会打一个tag，对每个view来说，这个tag是唯一的。

	private LinearLayout allLayout;											// 这个是所有子view的容器，scrollView内部的唯一一个ViewGroup
	private LayoutInflater inflater;
	private View.OnKeyListener keyListener;									// 所有EditText的软键盘监听器
	private View.OnClickListener btnListener;								// 图片及段落小标题点击监听器
	private OnRtImageDeleteListener onRtImageDeleteListener;				// 图片删除事件
	private OnRtImageClickListener onRtImageClickListener;
	private View.OnFocusChangeListener focusListener;						// 所有EditText的焦点监听listener
	// Anchor for insertImgview and insertSectionIndex, which place new views relative to this
	// box's position and cursor; hideKeyBoard also takes its window token from it.
	private EditText lastFocusEdit;											// 最近被聚焦的EditText
	private LayoutTransition mTransitioner;									// 子控件增删时使用的布局动画
	private int editNormalPadding = 0;
	private int disappearingImageIndex = 0;

	private Activity activity;
	// Filled only by getFileList, which appends to it without clearing first.
	private List<TopicFileBean> fileListAll = null;
	// Holds one FileBean per inserted image or video; a bean is matched to its on-screen
	// LinearLayout by the shared tag value.
	private ArrayList<FileBean> beanLists;
	private int rtImageHeight = 500;
	private int rtImageBottom = 10;
	private String rtTextInitHint = "请输入内容";
	private int rtTextSize = 16;
	private int rtTextColor = Color.parseColor("#757575");

	private ArrayList<String> imagePaths;

	private Gson gson;
	/**段落小标题*/
	private LinearLayout.LayoutParams secionParams;
	// Shared counter for image beans and section titles, so the two kinds never receive the same
	// tag; it is pre-incremented, so the first tag handed out is 1.
	private int tag = 0;
	// Only indexes 1 (text paragraph), 2 and 3 are used when building the pushTour JSON.
	private String[] TOUR = { "title", "note", "image", "video","quote-life" };

	public RichTextCompanyEditor(Context context) {
		this(context, null);
	}

	public RichTextCompanyEditor(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RichTextCompanyEditor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		//初始化所有参数
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichTextEditor);
		// Each value falls back to the default coded here when the XML does not set the attribute.
		rtImageHeight = typedArray.getInteger(R.styleable.RichTextEditor_rtImageHeight, 500);
		rtImageBottom = typedArray.getInteger(R.styleable.RichTextEditor_rtImageBottom, 10);
		rtTextSize = typedArray.getInteger(R.styleable.RichTextEditor_rtTextSize, 16);
		rtTextColor = typedArray.getColor(R.styleable.RichTextEditor_rtTextColor, Color.parseColor("#757575"));
		rtTextInitHint = typedArray.getString(R.styleable.RichTextEditor_rtTextInitHint);
		typedArray.recycle();

		// The cast requires this view to be inflated with an Activity context; the activity is
		// later used to start screens and to create section TextViews.
		activity = (Activity) context;
		imagePaths = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		// 1. 初始化allLayout
		allLayout = new LinearLayout(context);
		allLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The padding values are raw pixels, not dp.
		allLayout.setPadding(50,15,50,15);
		addView(allLayout, params);

		// 2. 初始化键盘退格监听
		// 主要用来处理点击回删按钮时，view的一些列合并操作
		keyListener = new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning false lets the delete key still reach the EditText, so normal
				// character deletion continues; the merge logic only acts when the cursor is
				// already at position 0.
				if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
					EditText edit = (EditText) v;
					onBackspacePress(edit);
				}
				return false;
			}
		};
		// 3. 图片及段落小标题点击处理
		btnListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A LinearLayout click opens the detail editor for the bean whose tag equals the
				// view's tag; a TextView click is treated as a section title.
				if (v instanceof LinearLayout){
					if (beanLists!=null && beanLists.size()>0){
						for (FileBean bean:beanLists) {
							if (bean.tag==((Integer) v.getTag())){
								Intent intent=new Intent(activity,PictureDetailEditorActivity.class);
								intent.putExtra("push_phpto_single",bean);
								activity.startActivity(intent);
								break;
							}
						}
					}

				}else if (v instanceof TextView){
					// EditText extends TextView, so EditTexts are skipped first; otherwise every
					// text box would match the TextView test.
					for (int i=0;i<allLayout.getChildCount();i++) {
						View child=allLayout.getChildAt(i);
						if (child instanceof EditText)
							continue;
						if (child instanceof TextView){
							Log.e(TAG, "onClick: ===v.tag--->"+v.getTag()+"...child.tag--->"+child.getTag() );
							if (child==v){
								Log.e(TAG, "onClick: ===="+i);
								Bundle bundle=new Bundle();
								bundle.putString("push_section",((TextView) v).getText().toString());
								bundle.putInt("push_section_index",i);
								// The index sent is the title's child position in allLayout, the
								// same index that editorSection and deleteSection expect back.
								JumperUtils.JumpTo(context,PushTourSectionActivity.class,bundle);
							}
						}
					}
				}

			}
		};

		// 4. 焦点监听listener
		focusListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Only gaining focus updates the anchor, so lastFocusEdit keeps the last box
					// that had focus even after focus moves elsewhere.
					lastFocusEdit = (EditText) v;
				}
			}
		};

		// 5.1 初始化第一个EditText
		LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The first box converts its padding from dp with dip2px, while addEditTextAtIndex passes
		// EDIT_PADDING directly as pixels.
		EditText firstEdit = createEditText(rtTextInitHint, dip2px(context, EDIT_PADDING));
		allLayout.addView(firstEdit, firstEditParam);
		lastFocusEdit = firstEdit;

		//5.2编辑小标题
		secionParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		//6.添加图片视频文件集合
		beanLists = new ArrayList<>();
		fileListAll=new ArrayList<>();
		gson = new Gson();
		// Registers for @Subscriber events such as the road-card event handled by addRoad.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Unregistering first keeps a single registration when the view is attached after the
		// constructor already registered it, or is attached again.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops event delivery while the view is off screen.
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	private int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel; for example, 10dp at density 3.0 gives 30.5,
		// which truncates to 30.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 功能描述：退格时，将能够合并的EditText合并起来
	 */
	private void onBackspacePress(EditText edit) {
		int startSelection = edit.getSelectionStart();
		// 只有在光标已经顶到文本输入框的最前方，在判定是否是删除图片，或两个View合并
		if (startSelection == 0) {
			int editIndex = allLayout.indexOfChild(edit);
			// For the first child, editIndex - 1 is -1 and getChildAt returns null, so nothing
			// merges.
			View preView = allLayout.getChildAt(editIndex - 1); // 如果editIndex-1<0,
																// 则返回的是null
			if (null != preView) {
				if (preView instanceof EditText) {
					// 光标EditText
					EditText preEdit = (EditText) preView;
					String srcStr = edit.getText().toString();
					String preStr = preEdit.getText().toString();
					// The current box is removed before the text is joined, so the later focus
					// request lands on the surviving box.
					allLayout.removeView(edit);
					String str = preStr + srcStr;
					preEdit.setText(str);
					preEdit.requestFocus();
					// Places the cursor at the join point; merging "ab" into a previous box
					// holding "cd" gives "cdab" with the cursor at 2.
					preEdit.setSelection(preStr.length(), preStr.length());
					lastFocusEdit = preEdit;
				}
			}

		}
	}

//==============================================================================更新图片=======================================
	/**单张图片删除*/
	public void setSinglePic(int type){
		// Looks up the bean by tag first and returns early when no bean matches, so the view is
		// left untouched in that case.
		int index=-1;
		for (int i=0;i<beanLists.size();i++){
			if (beanLists.get(i).tag==type){
				index=i;
				break;
			}
		}
		if (index==-1){
			return;
		}
		beanLists.remove(index);
		Log.e("TAG==", "setSinglePic: size11==="+beanLists.size());
		int count=allLayout.getChildCount();
		for (int i=0;i<count;i++){
			View child=allLayout.getChildAt(i);
			// The && stops the tag cast from running on children that are not LinearLayouts; road
			// cards are RelativeLayouts and are never matched here.
			if (child instanceof LinearLayout && (int)child.getTag()==type){
				allLayout.removeView(child);
				// Removing a block can leave two empty boxes next to each other, which
				// mergeEditText collapses.
				mergeEditText();
				break;
			}
		}
	}

	/**单张图片或视频更新*/
	private void setViewLocation(View view,FileBean bean){
		if (view instanceof LinearLayout){
				// Expects the block layout to have a second child that is a LinearLayout holding
				// an ImageView at 0 and a location TextView at 1; any other shape is left
				// unchanged.
				if (((LinearLayout) view).getChildCount()>1){
					View child2=((LinearLayout) view).getChildAt(1);
					if (child2 instanceof LinearLayout){
						if (((LinearLayout) child2).getChildCount()>1){
							TextView tvLocation= (TextView) ((LinearLayout) child2).getChildAt(1);
							ImageView imageView= (ImageView) ((LinearLayout) child2).getChildAt(0);
								// An empty location shows the add-location prompt and icon;
								// otherwise the location text is shown with the scenery icon.
								if (TextUtils.isEmpty(bean.location)) {
									imageView.setImageResource(R.drawable.icon_location);
									tvLocation.setText("添加拍摄地点");
								}else {
									tvLocation.setText(bean.location);
									imageView.setImageResource(R.drawable.icon_secenery);
								}
						}
					}
			}
		}
	}

	/**删除图片或视频*/
	private void onImageCloseClick(View v) {
		// buildEditData produces one entry per child in child order, so the child index addresses
		// the matching entry.
		disappearingImageIndex = allLayout.indexOfChild(v);
		// 对应的EditData里，也删除对应的imagePath
		// 得到所有的EditData
		List<EditData> editList = buildEditData();
		EditData ed = editList.get(disappearingImageIndex);
		if (ed.imagePath != null) {
			if (onRtImageDeleteListener != null) {
				onRtImageDeleteListener.onRtImageDelete(ed.imagePath);
			}
			imagePaths.remove(ed.imagePath);
		}

		allLayout.removeView(v);
		mergeEditText();
	}

	// clear content/
	public void clearAllLayout() {
		// Removes every child, including the initial box; isEmpty returns false afterwards because
		// the child count is no longer 1.
		allLayout.removeAllViews();
	}
	public int getLastIndex() {
		// Equals the child count, i.e. the index just past the last child.
		int lastEditIndex = allLayout.getChildCount();
		return lastEditIndex;
	}

	/**
	 * 功能描述：生成文本输入框
	 */
	public EditText createEditText(String hint, int paddingTop) {
		EditText editText = (EditText) inflater.inflate(R.layout.rich_edittext, null);
		editText.setOnKeyListener(keyListener);
		// Each call consumes one tag value from viewTagIndex.
		editText.setTag(viewTagIndex++);
		// Horizontal padding comes from editNormalPadding, which is 0; only the vertical padding
		// varies by caller.
		editText.setPadding(editNormalPadding, paddingTop, editNormalPadding, paddingTop);
		editText.setHint(hint);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, rtTextSize);
		editText.setTextColor(rtTextColor);
		editText.setOnFocusChangeListener(focusListener);
		return editText;
	}

	/**
	 * 插入一张图片或视频
	 * @param fileBean*/

public void insertImage(FileBean fileBean){
		// The tag is assigned before the bean is stored, so the bean and the layout built from it
		// share the same value.
		int count= ++tag;
		fileBean.tag=count;
		beanLists.add(fileBean);
		Log.e("OldStreet==", "insertImage: size==="+beanLists.size());
	insertImgview(createImgLayout(fileBean));
}

	public ArrayList<FileBean> getBeanLists() {
		return beanLists;
	}

	public void setBeanLists(ArrayList<FileBean> beanLists) {
		this.beanLists = beanLists;
	}

	/**创建图片控件*/
	public LinearLayout createImgLayout(FileBean bean) {
		// The inflated layout is tagged with the bean's tag, which setSinglePic, setMultiplyLists
		// and pushTour use to find the bean again.
		LinearLayout imageLayout = (LinearLayout) inflater.inflate(R.layout.company_imageview, null);
		SimpleDraweeView mImageView = (SimpleDraweeView) imageLayout.findViewById(R.id.rich_simple_dv);
		ImageView closeImageButton = (ImageView) imageLayout.findViewById(R.id.rich_img_close);
		Log.e("RichTextEditor===", "createImgLayout: ----->000000" );
		FrescoUtils.loadCountImage(activity,bean.file_url,mImageView,10,10);
		Log.e("RichTextEditor===", "createImgLayout: ----->111111" );
		imageLayout.setTag(bean.tag);
		closeImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button removes both the bean and its layout by tag.
				setSinglePic(bean.tag);
			}
		});
		return imageLayout;

	}

	// 方法插入图片
	public void insertImgview(View view) {
		String lastEditStr = lastFocusEdit.getText().toString();
		int cursorIndex = lastFocusEdit.getSelectionStart();
		// Both halves are trimmed, so a cursor preceded only by spaces counts as being at the
		// start, and whitespace at the cut is dropped.
		String editStr1 = lastEditStr.substring(0, cursorIndex).trim();
		String editStr2 = lastEditStr.substring(cursorIndex).trim();
		// 获取到当前edit的index
		int cureentEditIndex = allLayout.indexOfChild(lastFocusEdit);

		// Four cases depend on where the cursor is. Each adds an empty box after the inserted view
		// so another insert can follow, except when the insert flag makes addEditTextAtIndex do
		// nothing.
		if (lastEditStr.length() == 0) {
			Log.e("TAG===", "insertImage: ==========1111");
			// text为空，则在当前edit后面插入一个空EditText和图片
			addEditTextAtIndex(cureentEditIndex + 1, "");
			// Both adds use the same index, so the view lands before the new empty box, giving
			// [current, view, empty].
			addImageViewAtIndex(cureentEditIndex + 1, view);

		} else if (editStr1.length() == 0) {
			Log.e("TAG===", "insertImage: ==========2222");
			// 光标位于edit的首位
			// 在其前面添加一张图片，并在edit前再添加一个空的EditText
			addImageViewAtIndex(cureentEditIndex, view);
			addEditTextAtIndex(cureentEditIndex + 1, "");
		} else if (editStr2.length() == 0) {
			Log.e("TAG===", "insertImage: ==========3333");
			// 光标位于edit的最末位，直接在后面添加imageView，再添加一个空EditText
			// 在其后面插入一个空的EditText以方便连续插入图片
			// 增加一个新的空EditText再新增一个ImageView
			addEditTextAtIndex(cureentEditIndex + 1, "");
			addImageViewAtIndex(cureentEditIndex + 1, view);
		} else {
			Log.e("TAG===", "insertImage: ==========4444");
			// For example, "abcdef" with the cursor at 3: the box keeps "abc", "def" goes in at
			// i+1, an empty box is pushed in at i+1, then the view at i+1, giving [abc, view,
			// empty, def].
			lastFocusEdit.setText(editStr1);
			// 光标位于edit的中间，
			// 则将此EditText拆分成两个，中间再插入一个view
			// 新增一个新的EditText存放后面一段文字
			// 中间插入一个空的EditText以方便连续插入图片
			addEditTextAtIndex(cureentEditIndex + 1, editStr2);
			addEditTextAtIndex(cureentEditIndex + 1, "");
			addImageViewAtIndex(cureentEditIndex + 1, view);
		}
		// Focus moves to the new box inside the add methods, so the keyboard is hidden afterwards.
		hideKeyBoard();
	}

	/**判断是否为空编辑*/
	public boolean isEmpty(){
		// True only for exactly one child that is an EditText with no text; no children, or any
		// block, gives false.
		if (allLayout.getChildCount()==1){
			if (allLayout.getChildAt(0) instanceof EditText){
				EditText editText= (EditText) allLayout.getChildAt(0);
				return TextUtils.isEmpty(editText.getText());
			}
		}
		return false;
	}
	/**第一张 图片*/
	public String getImg(){
		// Returns the URL of the earliest-stored bean, which may not be the first one shown on
		// screen.
		if (beanLists!=null && beanLists.size()>0)
			return beanLists.get(0).file_url;
		return null;
	}
	/**接口传值*/
	public String pushTour(){
		// Children are read top to bottom: text boxes become note paragraphs and image or video
		// LinearLayouts become file entries. Section titles and road cards add nothing to the
		// list.
		List<H5TourBean.TagsBean.DivBean.PBean> list=new ArrayList<>();
		for (int i=0;i<allLayout.getChildCount();i++){
			View view=allLayout.getChildAt(i);
			if (view instanceof EditText){
				String text=((EditText) view).getText().toString();
				list.addAll(getEditTextList(text));
			}else if (view instanceof LinearLayout){
				// Looks up the bean by the block's tag and appends its entry to the shared list.
				getH5FileJson((Integer) view.getTag(),list);
			}
		}
		// All entries are wrapped in a single div named "travel-content" before serialization.
		H5TourBean bean=new H5TourBean(new H5TourBean.TagsBean(new H5TourBean.TagsBean.DivBean("travel-content",list)));
		Log.e(TAG, "pushTour: ----->"+list.size() );
		String json=gson.toJson(bean);
		Log.e(TAG, "pushTour: json----->"+json );
		return json;
}
	public HashMap<RelativeLayout, ChatTopicBean> roadMap=null;
	// Returns null when no road has been added, "[]" when all roads were cancelled, and otherwise
	// ids such as "[3, 7]" in HashMap iteration order.
	public String getRoadIds(){
		if (roadMap==null)
			return null;
		int[] ints=new int[roadMap.size()];
		int index=0;
		Iterator<Map.Entry<RelativeLayout, ChatTopicBean>> ito = roadMap.entrySet().iterator();
		while (ito.hasNext()) {
			Map.Entry<RelativeLayout, ChatTopicBean> en = ito.next();
			ints[index]=en.getValue().getId();
			index++;
		}
		return Arrays.toString(ints);
	}

	private List<H5TourBean.TagsBean.DivBean.PBean> getEditTextList(String text){
		List<H5TourBean.TagsBean.DivBean.PBean> list=new ArrayList<>();
		// "\r\n" contains "\n", so the first check alone decides; splitting on "\n" leaves any
		// "\r" at the end of a piece.
		boolean isExit=text.contains("\n");
		boolean isExit1=text.contains("\r\n");
		if (isExit||isExit1){
			Log.e(TAG, "getEditTextList: ---->exit--->"+text);
			// String.split drops trailing empty pieces, so "a\n" yields only "a".
			String[] textList1=text.split("\n");
			Log.e(TAG, "getEditTextList: length--->"+textList1.length );
			if (textList1.length>0){
				for (int i=0;i<textList1.length;i++){
					if (!TextUtils.isEmpty(textList1[i])){
					list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[1],textList1[i]));
				}
					// A blank paragraph is added between pieces; "a\n\nb" gives "a", "", "", "b",
					// because the empty middle piece is skipped but both separators add a blank.
					if (i!=textList1.length-1){
					list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[1],""));}
			}
			}
		}else {
			Log.e(TAG, "getEditTextList: ---->no" );
			// Text without a newline, even an empty one, becomes one paragraph.
			list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[1],text));
		}
		return list;
	}
	/**生成接口文件 回传值json*/
	private void getH5FileJson(Integer type,List<H5TourBean.TagsBean.DivBean.PBean> list){
		// The loop does not break on a match, so every bean with the given tag adds an entry.
		for (FileBean fileBean:beanLists){
			if (fileBean.tag==type){
				Integer resId=null;
				if (fileBean.place_id>0){
					 resId=fileBean.place_id;
				}
				// Bean types 0 and 1 are written with kind index 2 and type 2 with kind index 3;
				// any other type adds nothing. Each entry is stamped with the current time at
				// serialization.
				switch (fileBean.type){
						case 0:
							list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[2],
									null,
									String.valueOf(fileBean.place_id),
									fileBean.location,
									TimerUtils.getFormatedDateTime1(System.currentTimeMillis()),
									fileBean.file_url,
									null,
									null,
									null,
									null));
							break;
						// Duration is divided with integer division, so 65400 becomes "65"; types
						// 1 and 2 put resId in different argument slots.
						case 1:
							list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[2],
									null,
									String.valueOf(fileBean.place_id),
									fileBean.location,
									TimerUtils.getFormatedDateTime1(System.currentTimeMillis()),
									fileBean.url,
									String.valueOf(fileBean.duration/1000),
									null,
									fileBean.resId,
									null));
							break;
						case 2:
							list.add(new H5TourBean.TagsBean.DivBean.PBean(TOUR[3],
									null,
									String.valueOf(fileBean.place_id),
									fileBean.location,
									TimerUtils.getFormatedDateTime1(System.currentTimeMillis()),
									fileBean.url,
									String.valueOf(fileBean.duration/1000),
									fileBean.resId,
									null,
									null));
							break;
				}
			}
		}
	}
	/**生成文件信息*/
	private void getFileList(int type){
		// Appends TopicFileBeans for beans with the given tag; resId holds place_id only when it
		// is positive, and is otherwise null.
		for (FileBean fileBean:beanLists){
			Log.e("OldStreet==", "getFileList: --tag=="+type+"...type=="+fileBean.tag);
			if (fileBean.tag==type){
				Log.e("OldStreet==", "getFileList:===============" );
				Integer resId=null;
				if (fileBean.place_id>0){
					resId=fileBean.place_id;
				}
				switch (fileBean.type){
					case 0:
						TopicFileBean topicFileBean=new TopicFileBean(0,fileBean.url,fileBean.isCover,resId,fileBean.location);
						fileListAll.add(topicFileBean);
						break;
					case 1:
						TopicFileBean topicFileBean1=new TopicFileBean(0,fileBean.url,gson.toJson(new TopicFileBean.FileExt(fileBean.duration,fileBean.resId))
								,fileBean.isCover,resId,fileBean.location);
						fileListAll.add(topicFileBean1);
						break;
					case 2:
						// Type 2 is stored with file kind 3, carrying resId as the file field
						// while the url and duration go into the JSON extension.
						TopicFileBean topicFileBean2=new TopicFileBean (3,String.valueOf(fileBean.resId),gson.toJson(new TopicFileBean.FileExt(fileBean.url,fileBean.duration))
								,fileBean.isCover,resId,fileBean.location);
						fileListAll.add(topicFileBean2);
						break;
				}
			}
		}
	}

	/**
	 * 功能描述：方法插入段落小标题
	 * @param view
	 */
	public void insertSectionIndex(View view) {
		// Works like insertImgview but places section titles, and adds empty boxes only where a
		// title would otherwise sit next to another block.
		String lastEditStr = lastFocusEdit.getText().toString();
		int cursorIndex = lastFocusEdit.getSelectionStart();
		String editStr1 = lastEditStr.substring(0, cursorIndex).trim();
		String editStr2 = lastEditStr.substring(cursorIndex).trim();

		int cureentEditIndex = allLayout.indexOfChild(lastFocusEdit);

		if (lastEditStr.length() == 0) {
			// text为空，插入段落小标题
			if (cureentEditIndex>0){
				if (allLayout.getChildAt(cureentEditIndex - 1) instanceof TextView | allLayout.getChildAt(cureentEditIndex - 1) instanceof LinearLayout |allLayout.getChildAt(cureentEditIndex - 1) instanceof RelativeLayout) {//前一个控件为小标题或者为视频图片，则插入空编辑框
					addEditTextAtIndex(cureentEditIndex + 1, "");
					addImageViewAtIndex(cureentEditIndex + 1, view);
				}else {
					addImageViewAtIndex(cureentEditIndex, view);
				}
			}else {//index等于0
				addImageViewAtIndex(cureentEditIndex, view);
			}

		} else if (editStr1.length() == 0) {
			// 光标位于edit的首位
			if (cureentEditIndex>0 && allLayout.getChildAt(cureentEditIndex-1) instanceof TextView){// 前一个控件为小标题
				// 则添加段落小标题，并在段落小标题前插入空编辑框
					addImageViewAtIndex(cureentEditIndex, view);//段落小标题控件
					// Both views use the same index, so the empty box ends up above the title:
					// [empty, title, current].
					addEditTextAtIndex(cureentEditIndex, "");//在段落小标题前面插入空编辑框
				}else {
				addImageViewAtIndex(cureentEditIndex, view);//段落小标题控件
			}
		} else if (editStr2.length() == 0) {
			// 光标位于edit的最末位：先新增加一个空编辑框，再新增加一个段落小标题控件
			addEditTextAtIndex(cureentEditIndex + 1, "");//新添加一个空编辑框
			// Gives [current, title, empty], leaving an empty box after the title.
			addImageViewAtIndex(cureentEditIndex + 1, view);//再新增加一个段落小标题控件
		} else {
			// A mid-text split gives [before, title, after] with no extra empty box, since the
			// title separates the two text boxes.
			lastFocusEdit.setText(editStr1);
			// 光标位于edit的中间，
			// 则将此EditText拆分成两个，中间插入段落小标题
			addEditTextAtIndex(cureentEditIndex + 1, editStr2);//插入存放后面一段文字的编辑框
			addImageViewAtIndex(cureentEditIndex + 1, view);//再新增加一个段落小标题控件
		}
		hideKeyBoard();
	}
	/**
	 * 功能描述：往scrollView里面添加一个view
	 *
	 * @param index   位置
	 * @param view    要添加的view
	 */
	public void addImageViewAtIndex(final int index, View view) {
		// Plain insert with the container's current layout transition; it is used for titles and
		// road cards as well as images.
		allLayout.addView(view, index);
	}

	/**添加路径集*/
	@Subscriber(tag = "push_tour_road")
	public void addRoad(ChatTopicBean beanData){
		// Handles events posted with the "push_tour_road" tag; a null payload is ignored.
		if (beanData!=null){
			if (roadMap==null){
				roadMap=new HashMap<>();
			}
			Log.e(TAG, "addRoad: =====" );
			// Each road becomes a card view that also serves as its key in roadMap.
			final RelativeLayout roadView= (RelativeLayout) inflater.inflate(R.layout.edit_road,null);
			TextView title= (TextView) roadView.findViewById(R.id.road_tv_title);
			TextView location= (TextView) roadView.findViewById(R.id.road_tv_location);
			TextView time= (TextView) roadView.findViewById(R.id.road_tv_time);
			SimpleDraweeView imageView= (SimpleDraweeView) roadView.findViewById(R.id.road_sv);
			TextView cancle= (TextView) roadView.findViewById(R.id.road_tv_cancle);
			cancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling removes the card, collapses any resulting pair of empty boxes and
					// drops the map entry.
					allLayout.removeView(roadView);
					mergeEditText();
					if (roadMap!=null){
						if (roadMap.containsKey(roadView)){
							roadMap.remove(roadView);
							}
					}
				}
			});
			if (!TextUtils.isEmpty(beanData.getContent())){
				title.setText(beanData.getContent());
			}else {
				title.setText("引用的路边观察");
			 }
			if (!TextUtils.isEmpty(beanData.getLocation())){
				location.setVisibility(View.VISIBLE);
				location.setText(beanData.getLocation());
			}else {
				location.setVisibility(View.GONE);
			}
			// Dashes in the formatted date are shown as slashes.
			time.setText(TimerUtils.getSimpleFormatedDateTime(beanData.getCreate_time()).replace("-","/"));
			if (beanData.getFiles()!=null && beanData.getFiles().getFile()!=null && beanData.getFiles().getFile().size()>0){
				for (com.renrolix.oldstreet.model.FileBean fileBean:beanData.getFiles().getFile()){
					// Only the first file flagged as cover is used: type 0 loads its uid, type 3
					// loads cover_url parsed from its JSON extension, and the loop stops after
					// that file whether or not an image was loaded.
					if (fileBean.isIs_cover()){
						if (fileBean.getFile_type()==0){
							FrescoUtils.loadImage(fileBean.getFile_uid(),imageView);}
						else if (fileBean.getFile_type()==3 && !TextUtils.isEmpty(fileBean.getFile_ext())){
							FrescoUtils.loadImage(gson.fromJson(fileBean.getFile_ext(),FileExtResponse.class).getCover_url(),imageView);
						}
						break;
					}
				}
			}
			// The card is placed at the cursor like an image before being recorded in the map.
			insertImgview(roadView);
			roadMap.put(roadView,beanData);
		}

	}
	/**
	 * 隐藏小键盘
	 */
	public void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the anchor box's window token, so lastFocusEdit must exist.
		imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
	}
	/**为true时不再添加新的编辑框*/
	boolean insert = false;

	/**
	 * 功能描述：往scrollView里面添加一个EditText
	 *
	 * @param index   位置
	 * @param editStr EditText显示的文字
	 */

	public void addEditTextAtIndex(final int index, CharSequence editStr) {
		// While insert is true no boxes are created, so inserts add only the block itself.
		if (insert) {
			return;
		}
		// This always uses the fixed hint, not rtTextInitHint.
		EditText editText = createEditText("请输入内容", EDIT_PADDING);
		if (editStr != null && editStr.length() > 0) {
			editText.setText(editStr);
		}
		editText.setOnFocusChangeListener(focusListener);
		// The transition is cleared during the add so that the new box is not animated, then
		// restored.
		allLayout.setLayoutTransition(null);
		allLayout.addView(editText, index);
		allLayout.setLayoutTransition(mTransitioner);

		lastFocusEdit = editText;
		lastFocusEdit.requestFocus();
		// editStr must be non-null because its length sets the cursor, which is placed at the end
		// of the text.
		lastFocusEdit.setSelection(editStr.length(), editStr.length());
	}
	/**游记文字方法插入*/
	public void addEditTextAtIndex_editor(final int index, CharSequence editStr) {
		// Appends at the end of the container regardless of index, and ignores the insert flag.
		EditText editText = createEditText("请输入游记内容", EDIT_PADDING);
		if (!TextUtils.isEmpty(editStr)){
			// A lone "\n" yields an empty box.
			if (editStr.equals("\n")){
				editText.setText("");
			}else {
				editText.setText(editStr);
			}
		}
		editText.setOnFocusChangeListener(focusListener);
		allLayout.setLayoutTransition(null);
		allLayout.addView(editText);
		allLayout.setLayoutTransition(mTransitioner);

		lastFocusEdit = editText;
		lastFocusEdit.requestFocus();
	}
	/**
	 * 压缩图片
	 *
	 * @param filePath
	 * @param width
	 * @return
	 */
	public Bitmap getScaledBitmap(String filePath, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// The sample size is width-based; for example, a 4000px-wide file and a width of 1080 give
		// 4000/1080 + 1 = 4, and a file no wider than width gives 1.
		int sampleSize = options.outWidth > width ? options.outWidth / width + 1
				: 1;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * <p>功能描述：</> 合并相邻的两个EditText
	 */
	private void mergeEditText() {
		View preView = null;
		View nextView = null;
		// Removes only the first adjacent pair of empty EditTexts per call; the second box of the
		// pair is the one dropped.
		for (int index = 0; index < allLayout.getChildCount(); index++) {
			if (index + 1 < allLayout.getChildCount()) {
				preView = allLayout.getChildAt(index);
				nextView = allLayout.getChildAt(index + 1);
				if (preView == null || nextView == null) {
					continue;
				}
				if (preView instanceof EditText && nextView instanceof EditText) {
					EditText preEditText = (EditText) preView;
					EditText nextEditText = (EditText) nextView;
					if (TextUtils.isEmpty(preEditText.getText()) && TextUtils.isEmpty(nextEditText.getText())) {
						// 如果满足合并条件，则进行合并
						allLayout.setLayoutTransition(null);
						allLayout.removeViewAt(index + 1);
						allLayout.setLayoutTransition(mTransitioner);
						break;
					}

				}
			}
		}
		// Focus moves to the last child, so the container must have at least one child.
		allLayout.getChildAt(allLayout.getChildCount() - 1).requestFocus();
	}

	/**
	 * 编辑器中每个子控件对应的数据
	 */
	public class EditData {
		/**
		 * Only inputStr is filled by buildEditData, and only for EditText children.
		 */
		public String inputStr;
		public String imagePath;
		public Bitmap bitmap;
	}

	/**
	 * 用于数据的提交，将图片和文字都封装到EditData类中
	 */
	public List<EditData> buildEditData() {
		// Returns one entry per child in child order, so indexes line up with allLayout.
		List<EditData> dataList = new ArrayList<EditData>();
		int num = allLayout.getChildCount();
		for (int index = 0; index < num; index++) {
			View itemView = allLayout.getChildAt(index);
			EditData itemData = new EditData();
			if (itemView instanceof EditText) {
				EditText item = (EditText) itemView;
				itemData.inputStr = item.getText().toString();
			}
			dataList.add(itemData);
		}

		return dataList;
	}
/**编辑小标题*/
	public void editorSection(int index,String editStr){
		// index is a child position, such as the one PushTourSectionActivity receives from the
		// title click.
		if (allLayout.getChildCount()>index){
			if (allLayout.getChildAt(index) instanceof TextView){
				TextView textView= (TextView) allLayout.getChildAt(index);
				// An empty new title deletes the title; otherwise only its text changes.
				if (TextUtils.isEmpty(editStr)){//删除小标题
					deleteSection(index);
				}else {//修改段落标题文字
					textView.setText(editStr);
				}
			 }
		}
	}
	/**
	 * 插入段落小标题
	 *
	 * @param message 小标题文字
	 */
	public void insertSection(String message) {
		TextView textView=new TextView(activity);
		textView.setTextColor(activity.getResources().getColor(R.color.c333333));
		textView.setTextSize(16);
		textView.getPaint().setFakeBoldText(true);
		textView.setText(message);
		// All titles share one LayoutParams object with a 25dp top margin and a 10dp bottom
		// margin.
		secionParams.topMargin= UiUtil.dip2px(getContext(),25);
		secionParams.bottomMargin=UiUtil.dip2px(getContext(),10);
		textView.setLayoutParams(secionParams);
		textView.setOnClickListener(btnListener);
		// Takes the next value from the counter shared with images.
		textView.setTag(++tag);
		insertSectionIndex(textView);
	}

	/**删除小标题*/
	private void deleteSection(int index){
		// A title at index 0 with exactly one other child is removed alone.
		if (index==0 && allLayout.getChildCount()==2 ){//第一个为小标题，直接删除
			allLayout.removeViewAt(index);
		} else {
			//小标题的后一个控件为编辑框
			if (allLayout.getChildCount()>index && allLayout.getChildAt(index+1) instanceof EditText){
				if (TextUtils.isEmpty(((EditText) allLayout.getChildAt(index+1)).getText().toString())){//下一个控件为空，则同时删除
					// If the empty box after the title is followed by an image or video block,
					// only the title goes; otherwise both go, since after the first removal the
					// empty box has shifted into index.
					if (allLayout.getChildCount()>index+1&& allLayout.getChildAt(index+2) instanceof LinearLayout){//获取小标题在结构中所处位置

						allLayout.removeViewAt(index);
					}else {
						allLayout.removeViewAt(index);
						allLayout.removeViewAt(index);
					}
				}else {//下一个控件有字，仅删除小标题
					allLayout.removeViewAt(index);
				}
			}
		}
	}
/**段落小标题集*/
	public ArrayList<SectionBean> getSectionList() {
		// Child indexes count every view, including boxes and blocks, so they match what
		// editorSection expects.
		ArrayList<SectionBean> sectionList = new ArrayList<>();
		int count = allLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = allLayout.getChildAt(i);
			if (child instanceof EditText)
				continue;
			if (child instanceof TextView) {
				// Retags each title with its current index; this overwrites the value it received
				// from the shared counter.
				child.setTag(Integer.valueOf(i));
				String section = ((TextView) child).getText().toString();
				// getTop is the title's offset within the container, suitable for scrollPosition.
				SectionBean sectionBean = new SectionBean(i, child.getTop(), section);
				sectionList.add(sectionBean);
				Log.e("OldStreet==", "Index: ===" + i + "...locationY==" + child.getTop());

			}
		}
		return sectionList;
	}


	/**--多张更新地址*/
	public void setMultiplyLists(ArrayList<FileBean> beans){
		// Only when beans are already stored: types 0 and 1 are dropped and replaced by the given
		// list, while type 2 entries stay.
		if (beanLists!=null && beanLists.size()>0){//删除之前有关于图片或者视频的文件信息
			Iterator<FileBean> fileBeanIterator=beanLists.iterator();
			while (fileBeanIterator.hasNext()){
				FileBean file=fileBeanIterator.next();
				if (file.type==0||file.type==1){
					fileBeanIterator.remove();
				}
			}
			if (beans!=null && beans.size()>0)//将更新后的图片视频添加进list
			beanLists.addAll(beans);
		}
		// beans must be non-null; each one refreshes the location label of the block with the same
		// tag.
		for (FileBean fileBean:beans){
			for (int i=0;i<allLayout.getChildCount();i++){
				View view=allLayout.getChildAt(i);
				if (view instanceof LinearLayout && (int)view.getTag()==fileBean.tag){
					setViewLocation(view,fileBean);
					Log.e(TAG, "setMultiplyLists: ====");
				}
			}
		}
	}

	/**清除编辑控件最底部相邻两个都为空的编辑框*/
	public void cleanView(){
		if (allLayout!=null && allLayout.getChildCount()>0){
			//判读最底下的两个edit是否为空
			for (int i=allLayout.getChildCount()-1;i>0;i--){
				if (allLayout.getChildAt(i) instanceof EditText){
					if (allLayout.getChildAt(i-1) instanceof EditText){
						EditText editText1= (EditText) allLayout.getChildAt(i);
						EditText editText2= (EditText) allLayout.getChildAt(i-1);
						if (TextUtils.isEmpty(editText1.getText().toString()) &&TextUtils.isEmpty(editText2.getText().toString())){
							allLayout.removeViewAt(i);
						}else {
							break;
						}
					}else {
						break;
					}
				}else {
					break;
				}
			}
			allLayout.requestFocus();
			// Focus ends on the last box when the last child is an EditText.
			if (allLayout.getChildAt(allLayout.getChildCount()-1) instanceof EditText){
				EditText editText3= (EditText) allLayout.getChildAt(allLayout.getChildCount()-1);
				editText3.requestFocus();
			}
		}
		Log.e(TAG, "getRichTextEditorContent:--------->view.size--->"+allLayout.getChildCount());
	}

	public void scrollPosition(final int type){
		// Posting defers the scroll until pending layout has run, so the offset reflects current
		// positions.
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(0,type);
			}
		});

	}

	public void setInsert(boolean flag) {
		// Turning the flag on clears the editor; turning it off appends a fresh box and trims
		// trailing empty pairs.
		this.insert = flag;
		if (flag) {
			if (allLayout.getChildCount() != 0) {
				Log.e(TAG, "beforeInsert: --------------->>>>" );
				allLayout.removeAllViews();
			}

		} else {
			addEditTextAtIndex_editor(0, "");
			cleanView();
		}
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

	public void setRtTextSize(int rtTextSize) {
		this.rtTextSize = rtTextSize;
	}

	public int getRtTextColor() {
		return rtTextColor;
	}

	public void setRtTextColor(int rtTextColor) {
		this.rtTextColor = rtTextColor;
	}

	// Callback fired with a removed image's path.
	public interface OnRtImageDeleteListener {

		void onRtImageDelete(String imagePath);

	}

	public void setOnRtImageDeleteListener(OnRtImageDeleteListener onRtImageDeleteListener) {
		this.onRtImageDeleteListener = onRtImageDeleteListener;
	}
	public interface OnRtImageClickListener {
		void onRtImageClick(String imagePath);
	}
	public void setOnRtImageClickListener(OnRtImageClickListener onRtImageClickListener){
		this.onRtImageClickListener = onRtImageClickListener;
	}
	private void onImageClick(DataImageView dataImageView) {
	}
}
