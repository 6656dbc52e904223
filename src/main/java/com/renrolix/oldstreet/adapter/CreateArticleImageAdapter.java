/*
 * Drives the thumbnail strip of an article editor, where a colored border marks the chosen image
 * and the last list entry is drawn as an add-photo button instead of an image. Selection lives in
 * the isChoose flags of the shared list. chooseItem or a row tap sets that row's flag, clears the
 * rest and redraws. Binding a chosen row posts its position on EventBus under the tag imgischoose,
 * and tapping the add button posts the position under Selectphoto.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.CreateArticleImagelistBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CreateArticleImageAdapter extends RecyclerView.Adapter<CreateArticleImageAdapter.MyViewHolder> {

	private Context  context;

	private List<CreateArticleImagelistBean> mTemplateList;

	public CreateArticleImageAdapter( Context context, List<CreateArticleImagelistBean> mTemplateList ) {
		this.context = context;
		this.mTemplateList = mTemplateList;
	}

	public void setData( List<CreateArticleImagelistBean> mTemplateList ) {
		this.mTemplateList = mTemplateList;
		notifyDataSetChanged();
	}

	/**
	 * 删除一张图片
	 *
	 * @param position
	 */
	public void delItem( int position ) {
		mTemplateList.remove( position );
		// The full notifyDataSetChanged after the removal rebinds every row, so the positions
		// captured by the click listeners of the remaining rows are refreshed.
		notifyItemRemoved( position );
		notifyDataSetChanged();
	}

	/**
	 * 选择指定位置
	 *
	 * @param position
	 */
	public void chooseItem( int position ) {
		for ( int i = 0; i < mTemplateList.size(); i++ ) {
			if ( position == i ) {
				mTemplateList.get( i ).isChoose = true;
			} else {
				mTemplateList.get( i ).isChoose = false;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
		View view = LayoutInflater.from( context ).inflate( R.layout.item_create_article_imagelist, parent, false );
		return new MyViewHolder( view );
	}

	@Override
	public void onBindViewHolder( final MyViewHolder holder, final int position ) {
		// The last list entry is a placeholder for the add button; e.g. with 4 entries, rows 0-2
		// show pictures and row 3 the button. With ten or more entries the nine-row cap hides that
		// row.
		if ( position == mTemplateList.size() - 1 ) {
			holder.fl_pic.setVisibility( View.GONE );
			holder.ll_add_jigsaw.setVisibility( View.VISIBLE );

		} else {
			holder.fl_pic.setVisibility( View.VISIBLE );
			holder.ll_add_jigsaw.setVisibility( View.GONE );
			if ( mTemplateList.get( position ).isChoose ) {
				holder.background.setVisibility( View.VISIBLE );
				holder.background.setBackgroundColor( context.getResources().getColor( R.color.cff4800 ) );
			} else {
				// Both branches show the background; only its color tells them apart, cff4800 for
				// the chosen row and cededed otherwise.
				holder.background.setBackgroundColor( context.getResources().getColor( R.color.cededed ) );
				holder.background.setVisibility( View.VISIBLE );

			}
			if ( TextUtils.isEmpty( mTemplateList.get( position ).imgUrl ) ) {
				FrescoUtils.loadLocalImage( R.drawable.icon_old_normal, holder.sdv_img );
			} else {
				// An empty imgUrl falls back to a bundled drawable. Otherwise the URL is passed
				// through StringUtils.toGetPath with _310x310 before loading.
				FrescoUtils.loadImage( StringUtils.toGetPath( mTemplateList.get( position ).imgUrl, "_310x310" ), holder.sdv_img );
			}

			if ( mTemplateList.get( position ).isChoose ) {
				// This posts on every bind of the chosen row, so each redraw repeats the event for
				// imgischoose listeners.
				EventBus.getDefault().post( position, "imgischoose" );
			}
		}

		holder.llContent.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				// position was captured at bind time; the full rebind after every change here
				// refreshes it.
				for ( int i = 0; i < mTemplateList.size(); i++ ) {
					if ( position == i ) {
						mTemplateList.get( i ).isChoose = true;
					} else {
						mTemplateList.get( i ).isChoose = false;
					}

				}
				notifyDataSetChanged();
			}
		} );
		holder.ll_add_jigsaw.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				EventBus.getDefault().post( position, "Selectphoto" );
			}
		} );
	}

	@Override
	public int getItemCount() {
		// Caps the strip at nine rows; e.g. 12 entries show 9.
		return mTemplateList.size() <= 9 ? mTemplateList.size() : 9;

	}


	class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView( R.id.ll_content )
		LinearLayout llContent;
		@BindView( R.id.sdv_img )
		SimpleDraweeView sdv_img;
		@BindView( R.id.background )
		RTextView background;
		@BindView( R.id.fl_pic )
		FrameLayout fl_pic;
		@BindView( R.id.ll_add_jigsaw )
		LinearLayout ll_add_jigsaw;

		public MyViewHolder( View view ) {
			super( view );
			ButterKnife.bind( this, view );
		}
	}
}
