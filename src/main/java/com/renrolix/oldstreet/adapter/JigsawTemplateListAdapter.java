/*
 * Lists templates in a RecyclerView, where an entry with template id 0 stands for "no template"
 * and shows only the tv_no_template text. Other entries show the image, the name and a background
 * colored by isChoose. Binding a chosen entry posts its position on EventBus under "templete", so
 * listeners hear the selection each time that item is drawn. Tapping entry 0 posts 0 directly.
 * Tapping any other entry moves isChoose to it and redraws, and the post then comes from the
 * rebind.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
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
import com.renrolix.oldstreet.model.TemplateListsBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class JigsawTemplateListAdapter extends RecyclerView.Adapter<JigsawTemplateListAdapter.MyViewHolder> {

    private List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList;
    private Context context;
    public JigsawTemplateListAdapter(Context context) {
        this.context=context;
    }

    public void setData(List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean> mTemplateList) {
        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_jigssaw_template_list,parent,false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //Template_id为0的默认为无模板
        if(mTemplateList.get(position).getTemplate_id()==0){
            holder.tvnotemplate.setVisibility(View.VISIBLE);
            holder.sdv_img.setVisibility(View.GONE);
            // INVISIBLE rather than GONE hides the background but keeps its space in the layout.
            holder.background.setVisibility(View.INVISIBLE);
            holder.tvTemplateName.setVisibility(View.GONE);
        }else {
            holder.tvnotemplate.setVisibility(View.GONE);
            holder.sdv_img.setVisibility(View.VISIBLE);
            // The background is made visible in both branches; only its color differs, cff4800
            // when chosen and cededed otherwise.
            if(mTemplateList.get(position).isChoose){
                holder.background.setVisibility(View.VISIBLE);
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.cff4800));
            }else{
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.cededed));
                holder.background.setVisibility(View.VISIBLE);
            }
            holder.tvTemplateName.setVisibility(View.VISIBLE);
            holder.tvTemplateName.setText(mTemplateList.get(position).getTemplate_name());
        }

        // This also runs for id-0 entries, whose sdv_img is hidden. A null or empty result_image
        // falls back to the local icon_old_normal drawable.
        if(TextUtils.isEmpty(mTemplateList.get(position).result_image)){
            FrescoUtils.loadLocalImage(R.drawable.icon_old_normal, holder.sdv_img);
        }else {//加载模版图片
            FrescoUtils.loadImage(mTemplateList.get(position).result_image, holder.sdv_img);
        }

        // This post repeats every time a chosen item is bound again, for example after scrolling
        // back to it or after any notifyDataSetChanged.
        if(mTemplateList.get(position).isChoose)
            EventBus.getDefault().post(position, "templete");




        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping entry 0 leaves every isChoose flag as it is and only posts 0. For
                // example, if item 3 was chosen, it stays highlighted.
                if (position == 0) {
                    EventBus.getDefault().post(position, "templete");
                }else {
                    // Example: tapping position 2 of five sets isChoose only at index 2.
                    // notifyDataSetChanged rebinds the items, and binding index 2 posts 2 under
                    // "templete".
                    for(int i =0;i<mTemplateList.size();i++){
                        if(position == i){
                            mTemplateList.get(i).isChoose=true;
                        }else {
                            mTemplateList.get(i).isChoose=false;
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.background)
        RTextView background;
        @BindView(R.id.tv_template_name)
        RTextView tvTemplateName;//模版名称
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdv_img;
        @BindView(R.id.tv_no_template)
        TextView tvnotemplate;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
