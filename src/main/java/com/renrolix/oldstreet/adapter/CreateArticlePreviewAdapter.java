/*
 * Renders an article preview as a RecyclerView whose first row is the title block (title, author,
 * time) and whose other rows are body blocks of text above stacked images. Rows come from a
 * CreateArticleBean list held by reference; addItem, deleteItem and setData change it and notify
 * the view, and getTemplateList hands the same list back. Binding rewrites beans that carry
 * pBeans, filling their content and imgs from those entries. Only position picks the row type, so
 * the list's first entry must be the title.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.CreateArticleBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateArticlePreviewAdapter extends RecyclerView.Adapter {

	private static final int ITEM_TITLE   = 100;
	private static final int ITEM_CONTENT = 200;
	private static final int ITEM_TEXT    = 300;
	private static final int ITEM_IMAGE   = 400;

	private float               leftP  = 10.0f;
	private float               pad    = 20.0f;
	private ViewGroup.MarginLayoutParams params = null;
	private InsertImgListener   mInsertImgListener;
	private Context             context;
	private List<CreateArticleBean> mTemplateList;

	/**
	 * This constructor leaves the list null, and getItemCount reports 0 rows until setData
	 * supplies one.
	 */
	public CreateArticlePreviewAdapter( Context context ) {
		this.context = context;
	}


	public CreateArticlePreviewAdapter( Context context, List<CreateArticleBean> mTemplateList ) {
		this.context = context;
		this.mTemplateList = mTemplateList;
	}

	public void setInsertImgListener( InsertImgListener insertImgListener ) {
		this.mInsertImgListener = insertImgListener;
	}

	public void setData( List<CreateArticleBean> mTemplateList ) {
		this.mTemplateList = mTemplateList;
		notifyDataSetChanged();
	}

	/**
	 * An insert anywhere but the end shifts later rows, so every row is marked changed to rebind
	 * its position. E.g. inserting at 1 into 3 items gives 4 and rebinds rows 0-3, while inserting
	 * at 3 only announces the new row.
	 */
	public void addItem( int position, CreateArticleBean articleBean ) {
		mTemplateList.add( position, articleBean );
		notifyItemInserted( position );
		if ( position != mTemplateList.size() - 1 ) {
			notifyItemRangeChanged( 0, mTemplateList.size() );
		}
	}

	public void deleteItem( int position ) {
		mTemplateList.remove( position );
		notifyItemRemoved( position );
		// The full rebind after removal keeps the data bound to later rows in step with their new
		// positions.
		notifyDataSetChanged();
	}

	public List<CreateArticleBean> getTemplateList() {
		// Returns the live list, not a copy, so edits made through it bypass the notify calls.
		return mTemplateList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

		// Any type other than ITEM_TITLE gets the content layout.
		if ( viewType == ITEM_TITLE ) {
			return new TitleViewHolder( LayoutInflater.from( context ).inflate( R.layout.item_create_article_preview_title, parent, false ) );
		} else {

			return new ContentViewHolder( LayoutInflater.from( context ).inflate( R.layout.item_create_article_preview, parent, false ) );

		}
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position ) {

		if ( holder instanceof TitleViewHolder ) {

			TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
			// An empty or null time shows the current time from DateUtil.getTimeString instead.
			titleViewHolder.tvTime.setText( TextUtils.isEmpty( mTemplateList.get( position ).time ) ? DateUtil.getTimeString() : mTemplateList.get( position ).time );
			titleViewHolder.tvSource.setText( mTemplateList.get( position ).bookauther );

			titleViewHolder.etTitle.setText( mTemplateList.get( position ).title );


			// The title sits in an EditText, but the field is made non-focusable so it cannot be
			// edited in the preview.
			titleViewHolder.etTitle.setFocusable( false );
			titleViewHolder.etTitle.setFocusableInTouchMode( false );

		} else {

			final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
			// recycled holders still carry the images of their previous item
			contentViewHolder.ll_pic.removeAllViews();

			// With pBeans present, each entry whose getClassX is "image" adds its thumb to a new
			// image list, and every other entry overwrites content with its value, so the last one
			// wins. E.g. [image A, text X, image B, text Y] gives imgs [A, B] and content Y.
			if(mTemplateList.get( position ).pBeans!=null){
				ArrayList<String> list=new ArrayList<>();
				for(int i=0;i<mTemplateList.get( position ).pBeans.size();i++){
				if(mTemplateList.get( position ).pBeans.get( i ).getClassX().equals( "image" )){
					//采集来的图片
					list.add( mTemplateList.get( position ).pBeans.get( i ).thumb );
				}else{
					//是简介
					mTemplateList.get( position ).content=mTemplateList.get( position ).pBeans.get( i ).getValue();
				}
				}
				// The text view is hidden when content is still empty after the scan.
				if(TextUtils.isEmpty( mTemplateList.get( position ).content )){
					contentViewHolder.tvcontent.setVisibility( View.GONE );
				}else{
					contentViewHolder.tvcontent.setVisibility( View.VISIBLE );
					contentViewHolder.tvcontent.setText( mTemplateList.get( position ).content );
				}

				// imgs is replaced on every bind, so any images set on the bean before are dropped
				// in favor of the thumbs from pBeans.
				mTemplateList.get( position ).imgs=list;
				if ( mTemplateList.get( position ).imgs != null && mTemplateList.get( position ).imgs.size() > 0 ) {
					contentViewHolder.ll_pic.setVisibility( View.VISIBLE );
					for ( int i = 0; i < mTemplateList.get( position ).imgs.size(); i++ ) {
						ImageView iamgeview = new ImageView( context );
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
						// Each image fills the width at its natural height with a 30 px gap below
						// it.
						params.bottomMargin = 30;
						iamgeview.setLayoutParams( params );
						GlideUtils.addRectView( context, mTemplateList.get( position ).imgs.get( i ), iamgeview );
						contentViewHolder.ll_pic.addView( iamgeview );
					}
				}else{
					contentViewHolder.ll_pic.setVisibility( View.GONE );
				}

			}else{
				// Without pBeans, insertType 1 means text only, and images stay hidden even if
				// imgs is set.
				if ( mTemplateList.get( position ).insertType == 1 ) {    //只添加文字
					contentViewHolder.tvcontent.setVisibility( View.VISIBLE );
					contentViewHolder.ll_pic.setVisibility( View.GONE );
					contentViewHolder.tvcontent.setText( mTemplateList.get( position ).content );
				} else {                                                    //添加图片和文字
					// Any other insertType shows both the text and the image container; the
					// container stays visible but empty when imgs is null or empty.
					contentViewHolder.tvcontent.setVisibility( View.VISIBLE );
					contentViewHolder.ll_pic.setVisibility( View.VISIBLE );
					contentViewHolder.tvcontent.setText( mTemplateList.get( position ).content );
					if ( mTemplateList.get( position ).imgs != null && mTemplateList.get( position ).imgs.size() > 0 ) {
						for ( int i = 0; i < mTemplateList.get( position ).imgs.size(); i++ ) {
							ImageView iamgeview = new ImageView( context );
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
							params.bottomMargin = 30;
							iamgeview.setLayoutParams( params );
							GlideUtils.addRectView( context, mTemplateList.get( position ).imgs.get( i ), iamgeview );
							contentViewHolder.ll_pic.addView( iamgeview );
						}
					}

				}
			}

		}
	}

	@Override
	public int getItemCount() {
		return mTemplateList == null ? 0 : mTemplateList.size();
	}

	@Override
	public int getItemViewType( int position ) {

		// Row 0 is always the title, and every other row is a content row whatever its bean holds.
		if ( position == 0 ) {
			return ITEM_TITLE;
		} else {
			return ITEM_CONTENT;
		}
	}

	class ContentViewHolder extends RecyclerView.ViewHolder {
		@BindView( R.id.tv_content )
		TextView     tvcontent;
		@BindView( R.id.ll_pic )
		LinearLayout ll_pic;

		public ContentViewHolder( View view ) {
			super( view );
			ButterKnife.bind( this, view );
		}
	}

	class TitleViewHolder extends RecyclerView.ViewHolder {

		@BindView( R.id.tv_time )
		TextView tvTime;
		@BindView( R.id.tv_source )
		TextView tvSource;

		@BindView( R.id.et_title )
		EditText etTitle;

		public TitleViewHolder( View view ) {
			super( view );
			ButterKnife.bind( this, view );
		}
	}

	/**
	 * Callbacks a host registers through setInsertImgListener; each receives a position and a
	 * length.
	 */
	public interface InsertImgListener {
		void insertImg( int position, int length );    //插入图片

		void insertText( int position, int length );  //插入文字
	}
}
