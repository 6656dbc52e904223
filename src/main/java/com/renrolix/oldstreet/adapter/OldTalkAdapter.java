/*
 * Binds question recommendations to cards holding two text views. The list is fixed at
 * construction; a null list shows no cards. There are no click handlers, and the context is used
 * only to inflate the item layout.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.OldTalkBean;

import java.util.List;

/**
 * The horizontal strip of questions about old streets: each card shows the question and how many
 * answers it has.
 */
public class OldTalkAdapter extends RecyclerView.Adapter<OldTalkAdapter.OldTalkViewHolder> {

    private Context context;
    private List<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean> lists;

    public OldTalkAdapter(Context context, List<OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public OldTalkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_old_talk, parent, false);
        return new OldTalkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OldTalkViewHolder holder, int position) {
        OldTalkBean.GetProblemRecommendListResponseBean.ProblemRecommendListBean.ProblemRecommendSummaryBean bean = lists.get(position);
        holder.tvProblem.setText(bean.problem);
        // The count is joined with the suffix by string concatenation, so 12 shows as "12个回答".
        holder.tvAnswerTotal.setText(bean.answer_total + "个回答");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return lists == null ? 0 : lists.size();
    }

    static class OldTalkViewHolder extends RecyclerView.ViewHolder {
        TextView tvProblem;
        TextView tvAnswerTotal;

        OldTalkViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every bind.
            tvProblem = (TextView) itemView.findViewById(R.id.tv_problem);
            tvAnswerTotal = (TextView) itemView.findViewById(R.id.tv_answer_total);
        }
    }
}
