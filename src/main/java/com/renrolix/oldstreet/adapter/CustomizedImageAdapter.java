/*
 * Shows local image files by path and lets the user reorder, open or delete them. A long press
 * sets the public isEdit flag and redraws, and a tap asks the registered OnImpl to show the file.
 * Tapping the second image view notifies delImage, removes the path from the list, then calls
 * refresh. itemMove follows drag moves by swapping neighbours, and because the list is held by
 * reference, removals and moves change the caller's list.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class CustomizedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private List<String> list;
	public boolean isEdit;
	private OnImpl onImpl;

	public CustomizedImageAdapter( Context mContext, List<String> list ) {
		this.mContext = mContext;
		this.list = list;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
		View view = LayoutInflater.from( mContext ).inflate( R.layout.item_customized_image, parent, false );
		return new Holder( view );
	}

	@Override
	public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position ) {
		setChannel( (Holder) holder, list.get( position ) );
	}

	private void setChannel( final Holder holder, String path ) {
		// The tap handler and the delete path both read the holder's current position.
		final int position = holder.getLayoutPosition();
		holder.image1.setImageURI( Uri.fromFile( new File( list.get( position ) ) ) );
		holder.image1.setOnLongClickListener( new View.OnLongClickListener() {
			@Override
			public boolean onLongClick( View v ) {
				// isEdit is only ever set to true in this class and is public so outside code can
				// read it.
				isEdit = true;
				notifyDataSetChanged();
				return true;
			}
		} );
		holder.image1.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				if ( onImpl != null ) {
					onImpl.showImage( list.get( holder.getLayoutPosition() ) );
				}
			}
		} );
		holder.image2.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				removeFromSelected( holder );
			}
		} );
	}

	private void removeFromSelected( Holder holder ) {
		// The position is read at click time, so it reflects earlier removals and moves.
		int position = holder.getLayoutPosition();
		if ( onImpl != null ) {
			// delImage receives the path before it is removed from the list.
			onImpl.delImage( list.get( position ) );
		}
		notifyItemRemoved( position );

		list.remove( position );
		notifyDataSetChanged();

		if ( onImpl != null ) {
			onImpl.refresh();
		}
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}


	public void itemMove( int fromPosition, int toPosition ) {

		// A move down swaps forward one step at a time and a move up swaps backward. E.g. moving 0
		// to 2 on [A,B,C] gives [B,C,A], the same as removing A and inserting it at 2.
		if ( fromPosition < toPosition ) {
			for ( int i = fromPosition; i < toPosition; i++ ) {
				Collections.swap( list, i, i + 1 );
			}
		} else {
			for ( int i = fromPosition; i > toPosition; i-- ) {
				Collections.swap( list, i, i - 1 );
			}
		}
		notifyItemMoved( fromPosition, toPosition );
	}


	public class Holder extends RecyclerView.ViewHolder {

		public ImageView image1;
		public ImageView image2;
		public View      view;

		public Holder( View itemView ) {
			super( itemView );
			image1 = (ImageView) itemView.findViewById( R.id.image1 );
			image2 = (ImageView) itemView.findViewById( R.id.image2 );
			view = itemView.findViewById( R.id.view );
		}


	}


	public void setOnImpl( OnImpl onImpl ) {
		this.onImpl = onImpl;
	}

	/**
	 * Callbacks the host registers through setOnImpl; each call is skipped while none is set.
	 */
	public interface OnImpl {
		void showImage( String path );

		void delImage( String path );

		void refresh();
	}
}
