/*
 * Shows a RecyclerView list of collected places, one row per CollectAddressBean, with distance,
 * image, region, title and per-type counts. Data arrives through the two-argument constructor or
 * setData; a null list shows zero rows. Tapping a row opens AddressDetailActivity with the place
 * id. The cancel button passes the place id and row position to the listener given to
 * setItemClickListener, so that listener must be set before any cancel tap. The class also
 * implements CollectionOutUrlContentAdapter's ItemClickListener and forwards those calls to the
 * same listener.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.model.bean.CollectionAddressBean;
import com.renrolix.oldstreet.model.bean.PlaceDetailBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;

import java.util.List;

public class CollectionAddressListAdapter extends RecyclerView.Adapter<CollectionAddressListAdapter.MyViewHolder> implements CollectionOutUrlContentAdapter.ItemClickListener {
    private Context context;
    /**
     * Backing list for every bind and click handler; it stays null after the one-argument
     * constructor until setData is called.
     */
    private List<CollectionAddressBean.GetCollectAddressListResponseBean.CollectAddressListBean.CollectAddressBean> mTemplateList;

    public CollectionAddressListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Receives cancel requests both from this adapter's rows and from the forwarding
     * cancelCollection below.
     */
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void cancelCollection(String id,int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public CollectionAddressListAdapter(Context context, List<CollectionAddressBean.GetCollectAddressListResponseBean.CollectAddressListBean.CollectAddressBean> templateList) {
        this.context = context;
        this.mTemplateList = templateList;
    }

    /**
     * Keeps the caller's list reference and rebinds every row, so changes made later to the same
     * list appear only after another notify.
     */
    public void setData(List<CollectionAddressBean.GetCollectAddressListResponseBean.CollectAddressListBean.CollectAddressBean> templateList) {
        mTemplateList = templateList;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout parameters but does not attach, because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_address_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder  ,final int position) {



        // The distance is concatenated as text, so whatever getDistance returns is shown followed
        // by km.
        holder.tvKm.setText(mTemplateList.get(position).getDistance() + "km");


        PlaceDetailBean place_detail = mTemplateList.get(position).getPlace_detail();


        // Counts are read only when the summary list exists and is non-empty; otherwise the else
        // branch hides both count blocks.
        if (mTemplateList.get(position).getPlace_statistics_summary_list() != null && mTemplateList.get(position).getPlace_statistics_summary_list().getPlace_statistics_summary() != null && mTemplateList.get(position).getPlace_statistics_summary_list().getPlace_statistics_summary().size()>0) {
            List<CollectionAddressBean.GetCollectAddressListResponseBean.CollectAddressListBean.CollectAddressBean.PlaceStatisticsSummaryListBean.PlaceStatisticsSummaryBean> place_statistics_summary = mTemplateList.get(position).getPlace_statistics_summary_list().getPlace_statistics_summary();
            // Both blocks start visible and the entries then decide. Outer type 0 drives the essay
            // block and any other type drives the travels block; when several entries fall in one
            // group, the last one wins. Example: entries (type 0, count 3) and (type 2, count 0)
            // show the essay block as 3个 and hide the travels block.
            holder.llEssay.setVisibility(View.VISIBLE);
            holder.llTravels.setVisibility(View.VISIBLE);
            // These flags record whether any entry fell into each group, so a group with no entry
            // at all can be hidden after the loop.
            boolean isEssay = false;
            boolean isTravels = false;
            for (int i = 0; i < place_statistics_summary.size(); i++) {
                if (place_statistics_summary.get(i).getOuter_type_id() == 0) {
                    isEssay = true;
                    if (place_statistics_summary.get(i).getTotal_count()>0) {
                        holder.llEssay.setVisibility(View.VISIBLE);
                        holder.tvEssay.setText(place_statistics_summary.get(i).getTotal_count() + "个");
                    } else {
                        // INVISIBLE rather than GONE keeps the block's space, so the row layout
                        // does not shift between rows.
                        holder.llEssay.setVisibility(View.INVISIBLE);
                    }

                } else {
                    isTravels = true;
                    if (place_statistics_summary.get(i).getTotal_count()>0) {
                        holder.tvTravels.setText(place_statistics_summary.get(i).getTotal_count() + "篇");
                        holder.llTravels.setVisibility(View.VISIBLE);
                    } else {
                        holder.llTravels.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // This undoes the VISIBLE set before the loop when no entry of that group appeared.
            if (isEssay == false) {
                holder.llEssay.setVisibility(View.INVISIBLE);
            }

            if (isTravels == false) {
                holder.llTravels.setVisibility(View.INVISIBLE);
            }

        }else {
            holder.llEssay.setVisibility(View.INVISIBLE);
            holder.llTravels.setVisibility(View.INVISIBLE);
        }



        // A null or empty images string loads the bundled default drawable. Otherwise only the
        // first comma-separated entry is shown; for example, "a.jpg,b.jpg" loads a.jpg.
        if (TextUtils.isEmpty(place_detail.images)) {
            FrescoUtils.loadLocalImage(R.drawable.icon_old_street_default, holder.ivOutUrlImg);
        } else {
            FrescoUtils.loadImage(place_detail.images.split(",")[0], holder.ivOutUrlImg);
        }

        // Province and area are joined with a middle dot when area is non-empty; for example, P
        // and A give P·A. Otherwise only the province is shown.
        if (!TextUtils.isEmpty(place_detail.area)) {
            holder.tvAddressName.setText(place_detail.province + "·" + place_detail.area);
        } else {
            holder.tvAddressName.setText(place_detail.province);
        }
        holder.tvTitle.setText(place_detail.name);

        // Listeners are replaced on each bind so a recycled holder drops the previous row's
        // handler; each handler uses the position passed to this bind.
        holder.tvCancelCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The place id is turned into a String by concatenation and sent with the row
                // position.
                mItemClickListener.cancelCollection(mTemplateList.get(position).getPlace_detail().id + "", position);
            }
        });

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // AddressDetailActivity receives the place id as a String under the key addressId.
                bundle.putString("addressId", mTemplateList.get(position).getPlace_detail().id + "");
                JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before data is supplied.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * Cancel requests from CollectionOutUrlContentAdapter are passed to this adapter's own
     * listener unchanged.
     */
    @Override
    public void cancelCollection(String id , int position) {
        mItemClickListener.cancelCollection(id ,position);
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor; the ids must exist in the
     * inflated row layout, or binding throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_out_url_img)
        SimpleDraweeView ivOutUrlImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTravels)
        TextView tvTravels;
        @BindView(R.id.llTravels)
        LinearLayout llTravels;
        @BindView(R.id.tvEssay)
        TextView tvEssay;
        @BindView(R.id.llEssay)
        LinearLayout llEssay;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.tv_km)
        TextView tvKm;
        @BindView(R.id.tv_cancel_collection)
        LinearLayout tvCancelCollection;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
