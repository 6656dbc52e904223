package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.ThemeTemplateBean;
import com.renrolix.oldstreet.widget.customview.NoScrollRecyclerView;

import java.util.List;

/**
 * One row per theme. Each row holds a nested two-column grid of that theme's templates.
 */
public class JigsawMoreThemeTemplateListAdapter extends RecyclerView.Adapter<JigsawMoreThemeTemplateListAdapter.MyViewHolder> {

    private List<ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean> mTemplateList;
    private Context context;
    /**
     * When this is greater than 0, binding a row that has no chosen template yet marks the
     * template with this id as chosen. When it is 0 or less, the stored isChoose flags are left
     * as they are.
     */
    public int templateId;
    public JigsawMoreThemeTemplateListAdapter(Context context) {
        this.context=context;
    }

    public JigsawMoreThemeTemplateListAdapter(Context context, int templateId) {
        this.context=context;
        this.templateId=templateId;
    }

    public void setData(List<ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean> mTemplateList) {
        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_jigsaw_theme_model_list,parent,false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,   final int position) {

        holder.tvThemeName.setText(mTemplateList.get(position).getTheme_name());
        // A new layout manager and a new child adapter are made on every bind, so nothing from the
        // nested grid carries over when a row is recycled.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        List<ThemeTemplateBean.GetThemeTemplateResponseBean.ThemeTemplateListBean.ThemeTemplateSummaryBean.TemplateListBean.TemplateSummaryBean> template_summary=mTemplateList.get(position).getTemplate_list().getTemplate_summary();
        JigsawMoreThemeTemplateChildListAdapter adapter=new JigsawMoreThemeTemplateChildListAdapter(context);
        holder.recyclerView.setAdapter(adapter);
        // This writes into the shared beans. While templateId > 0, a row none of whose templates
        // is chosen yet gets its selection on the matching template; a row where the user has
        // chosen one keeps that choice when it is bound again. A null summary list throws here.
        boolean chosen=false;
        for(int i =0;i<template_summary.size();i++){
            chosen=chosen||template_summary.get(i).isChoose;
        }
        if(templateId>0&&!chosen){
            for(int i =0;i<template_summary.size();i++){
                if(template_summary.get(i).getTemplate_id()==templateId){
                    template_summary.get(i).isChoose=true;
                }else {
                    template_summary.get(i).isChoose=false;
                }
            }
        }
        adapter.setData(template_summary);
        // Leaves exactly one theme flagged as chosen, then redraws every row. That redraw keeps
        // the templates chosen in each row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        NoScrollRecyclerView recyclerView;
        @BindView(R.id.tv_theme_name)
        TextView tvThemeName;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
