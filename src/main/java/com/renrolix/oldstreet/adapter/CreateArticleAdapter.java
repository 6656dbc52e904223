/*
 * Drives a RecyclerView article editor. Row 0 is an editable title, and every later row is a
 * paragraph with a text box, an optional image banner, insert buttons, up and down arrows and a
 * delete button. All rows read from and write into one shared list of CreateArticleBean. Callers
 * supply that list through the constructor or setData and read it back with getTemplateList. Text
 * watchers save edits into the list and post a boolean under the "previewstate" EventBus tag, true
 * when the title and some paragraph text or images exist. Insert buttons call the
 * InsertImgListener, which must be set before they are tapped, and banner taps open
 * EditArticleImgActivity for result with request code 1000.
 */
package com.renrolix.oldstreet.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.article.EditArticleImgActivity;
import com.renrolix.oldstreet.model.bean.CreateArticleBean;
import com.renrolix.oldstreet.utils.BannerImageStringLoader;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class CreateArticleAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns 100 for position 0 and 200 for every other position.
     */
    private static final int ITEM_TITLE = 100;
    private static final int ITEM_CONTENT = 200;
    private static final int ITEM_TEXT = 300;
    private static final int ITEM_IMAGE = 400;
    private Context context;
    /**
     * Held by reference, not copied, so edits made here show up in the caller's list. Index 0 is
     * the title bean and indexes from 1 on are paragraphs.
     */
    private List<CreateArticleBean> mTemplateList;
    private InsertImgListener mInsertImgListener;
    private float leftP = 10;
    private float pad = 20;
    private ViewGroup.MarginLayoutParams params = null;

    /**
     * Leaves the list null: getItemCount reports 0 until setData supplies a list, and addItem or
     * deleteItem need one first.
     */
    public CreateArticleAdapter(Context mContext) {
        context = mContext;
    }

    public CreateArticleAdapter(Context mContext, List<CreateArticleBean> beanList) {
        context = mContext;
        mTemplateList = beanList;
    }

    public void setInsertImgListener(InsertImgListener insertImgListener) {
        this.mInsertImgListener = insertImgListener;
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setData(List<CreateArticleBean> beanList) {
        mTemplateList = beanList;
        this.notifyDataSetChanged();
    }

    //添加一条数据
    public void addItem(int position, CreateArticleBean bean) {
        // The insert notice is followed by a full refresh so every row rebinds. That recomputes
        // the position captured by its watchers, its insert-bar visibility and its arrows, all of
        // which depend on position and list size.
        mTemplateList.add(position, bean);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    //删除一条数据
    public void deleteItem(int position) {
        // Removal is followed by a full refresh so the remaining rows get their new positions,
        // first-row and last-row layouts and arrows.
        mTemplateList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public List<CreateArticleBean> getTemplateList() {
        return mTemplateList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 gets the title layout. Every other view type gets the paragraph layout.
        if (viewType == ITEM_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_create_article_title, parent, false));
        } else {
            return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_create_article, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // Only a non-empty title is written into the box, with the cursor placed after its
            // last character.
            if (!TextUtils.isEmpty(mTemplateList.get(position).title)) {
                titleViewHolder.etTitle.setText(mTemplateList.get(position).title);
                titleViewHolder.etTitle.setSelection(mTemplateList.get(position).title.length());
            }
            titleViewHolder.tvTime.setText(DateUtil.getTimeString());
            // String concatenation shows a null bookname as the text null.
            titleViewHolder.tvSource.setText("本文章收录于《" + mTemplateList.get(position).bookname + "》");
            //防止滑动控件重复加载TextW输入框中的汉字会导致重复，必须移除TextW变更
            if (titleViewHolder.etTitle.getTag() instanceof TextWatcher) {
                titleViewHolder.etTitle.removeTextChangedListener((TextWatcher) titleViewHolder.etTitle.getTag());
            }
            // Replaces the box's filters with the shared inputFilter. Any typed or pasted chunk
            // containing one of its matched characters is dropped.
            titleViewHolder.etTitle.setFilters(new InputFilter[]{inputFilter});
            // Stored in the view's tag below so the next bind of this holder can find and remove
            // it.
            TextWatcher watch = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String title = editable.toString();
                    // An empty title posts false whatever the paragraphs hold.
                    if (TextUtils.isEmpty(title)){
                        EventBus.getDefault().post(false,"previewstate");
                    }else {
                        // Starts at 1 to skip the title row. It can post true once per row with
                        // text or images, and posts nothing when no row has either.
                        for (int k = 1; k < mTemplateList.size(); k++) {
                            if (!TextUtils.isEmpty(mTemplateList.get(k).content) || mTemplateList.get(k).imgs != null) {
                                EventBus.getDefault().post(true,"previewstate");
                            }
                        }
                    }
                    // Titles over 20 characters are cut back. The setText call runs this watcher
                    // again with the 20-character text, and that second run takes the else branch
                    // and saves it. For example, pasting 25 characters leaves the first 20 in the
                    // box, the cursor at 20, and those 20 stored.
                    if (title.length() > 20) {
                        titleViewHolder.etTitle.setText(title.substring(0, 20));
                        titleViewHolder.etTitle.setSelection(20);
                    } else {
                        // The captured position here is always 0, since only row 0 uses
                        // TitleViewHolder.
                        mTemplateList.get(position).title = title;
                    }
                }
            };
            titleViewHolder.etTitle.addTextChangedListener(watch);
            titleViewHolder.etTitle.setTag(watch);
        }
        else {
            final ContentViewHolder tourViewHolder = (ContentViewHolder) holder;

            // Row 1 is the first paragraph. Only it shows the upper insert bar llInsert1, and it
            // never shows an up arrow because row 0 is the title. It shows a down arrow only when
            // another paragraph follows (size > 2).
            if (position == 1) {
                tourViewHolder.llInsert1.setVisibility(View.VISIBLE);
                tourViewHolder.llInsert2.setVisibility(View.VISIBLE);
                tourViewHolder.rlContent.setVisibility(View.VISIBLE);
                if (mTemplateList.size() > 2) {
                    tourViewHolder.ivDown.setVisibility(View.VISIBLE);
                    tourViewHolder.ivUp.setVisibility(View.GONE);
                } else {
                    tourViewHolder.ivDown.setVisibility(View.GONE);
                    tourViewHolder.ivUp.setVisibility(View.GONE);
                }
            } else if (position == mTemplateList.size() - 1) {
                tourViewHolder.llInsert1.setVisibility(View.GONE);
                tourViewHolder.llInsert2.setVisibility(View.VISIBLE);
                tourViewHolder.rlContent.setVisibility(View.VISIBLE);
                tourViewHolder.ivDown.setVisibility(View.GONE);
                tourViewHolder.ivUp.setVisibility(View.VISIBLE);

            } else {
                tourViewHolder.llInsert1.setVisibility(View.GONE);
                tourViewHolder.llInsert2.setVisibility(View.VISIBLE);
                tourViewHolder.rlContent.setVisibility(View.VISIBLE);
                tourViewHolder.ivDown.setVisibility(View.VISIBLE);
                tourViewHolder.ivUp.setVisibility(View.VISIBLE);
            }

            // Removing the watcher left by the previous bind keeps one watcher per box. Otherwise
            // a recycled holder would write each edit into every row it had once been bound to.
            if (tourViewHolder.etContent.getTag() instanceof TextWatcher) {
                tourViewHolder.etContent.removeTextChangedListener((TextWatcher) tourViewHolder.etContent.getTag());
            }

            tourViewHolder.etContent.setFilters(new InputFilter[]{inputFilter});
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String content = tourViewHolder.etContent.getText().toString();
                    // Saves the text into the row captured at bind time, then recomputes the
                    // preview state.
                    mTemplateList.get(position).content = content;
                    // With a title, the loop scans paragraphs from row 1. It posts true and stops
                    // at the first row with text or a non-null imgs list, and posts false for each
                    // row before it that has neither. For example, an empty row 1 and text in row
                    // 2 post false and then true.
                    if (TextUtils.isEmpty(mTemplateList.get(0).title)) {
                        EventBus.getDefault().post(false,"previewstate");
                    } else {
                        for (int k = 1; k < mTemplateList.size(); k++) {
                            if (!TextUtils.isEmpty(mTemplateList.get(k).content)) {
                                EventBus.getDefault().post(true,"previewstate");
                                return;
                            } else if(mTemplateList.get(k).imgs!=null){
                                EventBus.getDefault().post(true,"previewstate");
                                return;
                            }
                            else{
                                EventBus.getDefault().post(false,"previewstate");
                            }
                        }
                    }
                }
            };
            tourViewHolder.etContent.addTextChangedListener(watcher);
            tourViewHolder.etContent.setTag(watcher);

            // When pBeans is present, content and imgs are built from it on the row's first bind,
            // and pBeans is then cleared, so later binds and the preview keep the user's edits.
            // "image" entries add their thumb to the image list. Any other entry overwrites the
            // text, so the last non-image entry wins.
            if(mTemplateList.get(position).pBeans!=null){
                // Collects the thumb of each image entry for the banner.
                ArrayList<String>list=new ArrayList<>();
                for(int i=0;i<mTemplateList.get(position).pBeans.size();i++){
                    if(mTemplateList.get(position).pBeans.get(i).getClassX().equals("image")){
                        list.add(mTemplateList.get(position).pBeans.get(i).thumb);
                    }else {
                        tourViewHolder.etContent.setText(mTemplateList.get(position).pBeans.get(i).getValue());
                        mTemplateList.get(position).content=mTemplateList.get(position).pBeans.get(i).getValue();
                    }
                }
                mTemplateList.get(position).pBeans=null;
                // Each setText here runs the watcher added above, so binding a row with pBeans
                // also saves its content and posts a preview state.
                tourViewHolder.etContent.setText(mTemplateList.get(position).content);

                // imgs becomes a fresh list, or null when there are no images, so an imageless
                // row does not count as images for the preview check.
                mTemplateList.get(position).imgs=list.isEmpty()?null:list;
                // With images, the banner shows the thumbs and insertType becomes 2, which later
                // binds use to rebuild the banner from imgs. Without images, insertType becomes 1
                // and the banner is hidden.
                if(mTemplateList.get(position).imgs!=null&&mTemplateList.get(position).imgs.size()>0){
                    tourViewHolder.banner.setVisibility(View.VISIBLE);
                    tourViewHolder.banner.setImages(list).setImageLoader(new BannerImageStringLoader()).start();

                    // The click reads the holder's current adapter position, not the bound one, so
                    // after a move it opens the images of the row now shown there. It passes that
                    // row's imgs list and position in the bundle.
                    tourViewHolder.banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("imglist", mTemplateList.get(holder.getAdapterPosition()).imgs);
                            bundle.putInt("position", holder.getAdapterPosition());
                            // The context is cast to Activity, so the adapter must be built with
                            // an Activity context wherever banners can be tapped.
                            JumperUtils.JumpToForResult((Activity) context, EditArticleImgActivity.class, 1000, bundle);
                        }
                    });
                    mTemplateList.get(position).insertType = 2;
                }else {
                    mTemplateList.get(position).insertType=1;
                    tourViewHolder.banner.setVisibility(View.GONE);
                }
            }
            else if (mTemplateList.get(position).insertType == 1) {
                tourViewHolder.banner.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(mTemplateList.get(position).content)) {
                    tourViewHolder.etContent.setText(mTemplateList.get(position).content);
                } else {
                    tourViewHolder.etContent.setText("");
                }
            } else {
                tourViewHolder.banner.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mTemplateList.get(position).content)) {
                    tourViewHolder.etContent.setText(mTemplateList.get(position).content);
                } else {
                    tourViewHolder.etContent.setText("");
                }
                if (mTemplateList.get(position).imgs != null && mTemplateList.get(position).imgs.size() > 0) {
                    tourViewHolder.banner.setImages(mTemplateList.get(position).imgs).setImageLoader(new BannerImageStringLoader()).start();
                    tourViewHolder.banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("imglist", mTemplateList.get(holder.getAdapterPosition()).imgs);
                            bundle.putInt("position", holder.getAdapterPosition());
                            JumperUtils.JumpToForResult((Activity) context, EditArticleImgActivity.class, 1000, bundle);
                        }
                    });
                }
            }

            tourViewHolder.tvInsertText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the row's isAdd is false, inserting text is refused with a toast while
                    // any paragraph from row 1 on has empty content. Rows with isAdd true skip
                    // this check. For example, if row 1 has text and row 2 holds only images, row
                    // 2's empty content blocks the insert.
                    if (mTemplateList.get(holder.getAdapterPosition()).isAdd == false) {
                        for (int i = 1; i < mTemplateList.size(); i++) {
                            if (TextUtils.isEmpty(mTemplateList.get(i).content)) {
                                ToastUtils.showDefinitionToast(context, "请完成当前段落");
                                return;
                            }
                        }
                    }
                    // The listener does the insertion. The adapter passes only the button type, 0
                    // here and 1 from the second text button, and the holder's current position.
                    mInsertImgListener.insertText(0, holder.getAdapterPosition());
                }
            });
            tourViewHolder.tvInsertText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTemplateList.get(holder.getAdapterPosition()).isAdd == false) {
                        for (int i = 1; i < mTemplateList.size(); i++) {
                            if (TextUtils.isEmpty(mTemplateList.get(i).content)) {
                                ToastUtils.showDefinitionToast(context, "请完成当前段落");
                                return;
                            }
                        }
                    }
                    mInsertImgListener.insertText(1, holder.getAdapterPosition());
                }
            });
            // Image inserts skip the empty-paragraph check that text inserts make.
            tourViewHolder.tvInsertImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInsertImgListener.insertImg(0, holder.getAdapterPosition());
                }
            });
            tourViewHolder.tvInsertImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInsertImgListener.insertImg(1, holder.getAdapterPosition());
                }
            });
            tourViewHolder.ivUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps the row with the one above it. The up arrow is hidden on row 1, so the
                    // title at index 0 is never swapped from here. The full refresh then
                    // recomputes the arrows for the new first and last rows.
                    Collections.swap(mTemplateList, holder.getAdapterPosition(), holder.getAdapterPosition() - 1);
                    notifyItemMoved(holder.getAdapterPosition(), holder.getAdapterPosition() - 1);
                    notifyDataSetChanged();
                }
            });
            tourViewHolder.ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The down arrow is hidden on the last row, so index + 1 stays inside the
                    // list.
                    Collections.swap(mTemplateList, holder.getAdapterPosition(), holder.getAdapterPosition() + 1);
                    notifyItemMoved(holder.getAdapterPosition(), holder.getAdapterPosition() + 1);
                    notifyDataSetChanged();
                }
            });
            tourViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With more than one paragraph, deleting a row marked isDefault passes the
                    // mark on first: to row 2 when row 1 is deleted, otherwise to the row above.
                    // For example, with 4 items, deleting a default row 3 marks row 2.
                    if (mTemplateList.size() > 2) {
                        if (mTemplateList.get(holder.getAdapterPosition()).isDefault) {
                            if (holder.getAdapterPosition() == 1) {
                                mTemplateList.get(2).isDefault = true;
                            } else {
                                mTemplateList.get(holder.getAdapterPosition() - 1).isDefault = true;
                            }
                        }
                    }
                    deleteItem(holder.getAdapterPosition());
                    // If the only paragraph was removed and just the title remains, a blank text
                    // row with isAdd and isDefault set is added at 1. The editor so keeps at least
                    // one paragraph.
                    if (mTemplateList.size() == 1) {
                        CreateArticleBean bean = new CreateArticleBean();
                        bean.insertType = 1;
                        bean.isAdd = true;
                        bean.isDefault = true;
                        addItem(1, bean);
                    }

                    // Runs the same preview scan as the paragraph watcher, against the list after
                    // the delete.
                    if (TextUtils.isEmpty(mTemplateList.get(0).title)) {
                        EventBus.getDefault().post(false,"previewstate");
                    } else {
                        for (int k = 1; k < mTemplateList.size(); k++) {
                            if (!TextUtils.isEmpty(mTemplateList.get(k).content)) {
                                EventBus.getDefault().post(true,"previewstate");
                                return;
                            } else if(mTemplateList.get(k).imgs!=null){
                                EventBus.getDefault().post(true,"previewstate");
                                return;
                            }
                            else{
                                EventBus.getDefault().post(false,"previewstate");

                            }

                        }
                    }

                }
            });
        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return ITEM_TITLE;
        else
            return ITEM_CONTENT;
    }

    /**
     * Holder for row 0. ButterKnife fills its views from the inflated title layout in the
     * constructor.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_title)
        EditText etTitle;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_time)
        TextView tvTime;


        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for paragraph rows. ButterKnife fills its twelve views from the inflated paragraph
     * layout in the constructor.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_up)
        ImageView ivUp;
        @BindView(R.id.iv_down)
        ImageView ivDown;
        @BindView(R.id.et_content)
        EditText etContent;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_insert_text1)
        TextView tvInsertText1;
        @BindView(R.id.tv_insert_image1)
        TextView tvInsertImage1;
        @BindView(R.id.tv_insert_text2)
        TextView tvInsertText2;
        @BindView(R.id.tv_insert_image2)
        TextView tvInsertImage2;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.ll_insert1)
        LinearLayout llInsert1;
        @BindView(R.id.ll_insert2)
        LinearLayout llInsert2;
        @BindView(R.id.banner)
        Banner banner;


        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One filter instance is shared by the title box and every paragraph box.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // A match anywhere in the incoming chunk makes the filter return an empty string,
            // which discards the whole chunk, not just the matching characters. Returning null
            // keeps the input unchanged. The pattern is compiled again on each call.
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");
            if (pattern.matcher(charSequence).find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Receives insert requests. type is 0 or 1 according to the button pressed, and position is
     * the row's current adapter position.
     */
    public interface InsertImgListener {
        void insertImg(int type, int position);

        void insertText(int type, int position);

    }

}
