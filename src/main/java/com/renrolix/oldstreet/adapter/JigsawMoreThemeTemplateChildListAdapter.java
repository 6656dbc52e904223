/*
 * Shows one theme's templates in a RecyclerView and turns taps into a selection and an event.
 * setData keeps the caller's list by reference and redraws. onBindViewHolder loads each result
 * image through FrescoUtils and styles the item from the bean's isChoose and isnew flags. Tapping
 * an item makes it the only chosen one by rewriting isChoose across the whole list, so the
 * caller's beans change too. Tapping the to_jigsaw text sends that bean as a Gson JSON string on
 * EventBus under the "useThisThemeTemplate" tag.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.ThemeTemplateBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class JigsawMoreThemeTemplateChildListAdapter extends RecyclerView.Adapter<JigsawMoreThemeTemplateChildListAdapter.MyViewHolder> {

    /**
     * Null until setData runs; getItemCount reports zero items then, so no bind touches it.
     */
    private List<ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean.TemplateListBean.TemplateSummaryBean> mTemplateList;
    private Context context;
    public JigsawMoreThemeTemplateChildListAdapter( Context context) {
        this.context=context;
    }

    public void setData(List<ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean.TemplateListBean.TemplateSummaryBean> mTemplateList) {
        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }

    public void setItemClicklistener(ItemClicklistener mItemClicklistener) {
        this.mItemClicklistener = mItemClicklistener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_jigsaw_model_list,parent,false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  final int position) {
        // Only rightView depends on the position. Even positions (0, 2, ...) hide it, odd ones
        // show it, and leftView is visible in both cases; position 3 gives 3%2=1, so both spacers
        // show.
        if(position%2==0){
            holder.leftView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.GONE);
        }else {
            holder.leftView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.VISIBLE);
        }
        FrescoUtils.loadImage(mTemplateList.get(position).getResult_image(), holder.mSimpleDraweeView);


        // Each branch sets both the background and the button, so a recycled holder never keeps
        // the previous item's look. A chosen item gets color cff4800 and a visible to_jigsaw; any
        // other item gets cffffff and the button is hidden.
        if(mTemplateList.get(position).isChoose){//是否选择 true 选择了
            holder.llGoodsListItem.setBackgroundColor(context.getResources().getColor(R.color.cff4800));
            holder.toJigsaw.setVisibility(View.VISIBLE);
        }else {//没有选择
            holder.llGoodsListItem.setBackgroundColor(context.getResources().getColor(R.color.cffffff));
            holder.toJigsaw.setVisibility(View.GONE);
        }
        if(mTemplateList.get(position).isnew){
            holder.ivNewTemplast.setVisibility(View.VISIBLE);
        }else{
            holder.ivNewTemplast.setVisibility(View.GONE);
        }


        // position is captured at bind time. Every selection change calls notifyDataSetChanged,
        // which rebinds the items, so the listeners are set again with current positions.
        holder.toJigsaw.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The subscriber receives a JSON string of the bean's fields, not the bean object
                // itself.
                String message = new Gson().toJson(mTemplateList.get(position));
                EventBus.getDefault().post(message, "useThisThemeTemplate");

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with four items, tapping position 2 sets isChoose true at index 2 and
                // false at 0, 1 and 3. The redraw then shows only item 2 in cff4800 with its
                // to_jigsaw button.
                for(int i =0;i<mTemplateList.size();i++){
                    if(position == i){
                        mTemplateList.get(i).isChoose=true;
                    }else {
                        mTemplateList.get(i).isChoose=false;
                    }
                }
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    public interface  ItemClicklistener{
        void useThisTemplate(ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean.TemplateListBean.TemplateSummaryBean bean);
    }
    public  ItemClicklistener mItemClicklistener;

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching _ViewBinding
     * class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.leftView)
        View leftView;
        @BindView(R.id.mSimpleDraweeView)
        SimpleDraweeView mSimpleDraweeView;
        @BindView(R.id.iv_new_templast)
        ImageView ivNewTemplast;
        @BindView(R.id.to_jigsaw)
        TextView toJigsaw;
        @BindView(R.id.llGoodsListItem)
        View llGoodsListItem;
        @BindView(R.id.rightView)
        View rightView;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
