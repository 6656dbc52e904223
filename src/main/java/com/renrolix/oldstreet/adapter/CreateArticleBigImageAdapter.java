/*
 * Shows up to nine article images as zoomable PhotoView rows in a RecyclerView, loading each image
 * URL through GlideUtils. The list passed to the constructor or to setData is held by reference
 * and read on every bind. setData swaps it and redraws all rows.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.CreateArticleImagelistBean;
import com.renrolix.oldstreet.utils.GlideUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class CreateArticleBigImageAdapter extends RecyclerView.Adapter<CreateArticleBigImageAdapter.MyViewHolder> {

	private Context  context;

	private List<CreateArticleImagelistBean> mTemplateList;

	public CreateArticleBigImageAdapter( Context context, List<CreateArticleImagelistBean> mTemplateList ) {
		this.context = context;
		this.mTemplateList = mTemplateList;
	}

	public void setData( List<CreateArticleImagelistBean> mTemplateList ) {
		this.mTemplateList = mTemplateList;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
		View view = LayoutInflater.from( context ).inflate( R.layout.item_create_article_big_imagelist, parent, false );
		return new MyViewHolder( view );
	}

	@Override
	public void onBindViewHolder( final MyViewHolder holder, int position ) {


		// Position is always below getItemCount, so at most index 8 of the list is read.
		GlideUtils.addRectView( context, mTemplateList.get( position ).imgUrl, holder.sdv_img );
	}

	@Override
	public int getItemCount() {
		// A null list gives 0 rows and longer lists are capped; e.g. 12 images show 9 rows.
		return mTemplateList == null ? 0 : mTemplateList.size() >9 ? 9 : mTemplateList.size();
	}


	/**
	 * ButterKnife.bind fills sdv_img through the matching generated ViewBinding class.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {

		@BindView( R.id.sdv_img )
		PhotoView sdv_img;


		public MyViewHolder( View view ) {
			super( view );
			ButterKnife.bind( this, view );
		}
	}
}
