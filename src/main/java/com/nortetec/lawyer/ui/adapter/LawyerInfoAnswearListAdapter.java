/*
 * Binds question-detail results into RecyclerView rows showing text fields and a formatted
 * creation time. setData only stores the list; nothing here notifies the RecyclerView, so the
 * caller has to call a notify method afterward. getItemCount reads the list directly, so setData
 * must run before the adapter is attached to a RecyclerView.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.List;

public class LawyerInfoAnswearListAdapter extends RecyclerView.Adapter<LawyerInfoAnswearListAdapter.FishViewHolder> {
    private LayoutInflater inflater;
    private List<ReturnQuestionDetailsDataResult> data;

    public LawyerInfoAnswearListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, so the row takes its layout params
        // from the parent and the RecyclerView adds it itself.
        FishViewHolder holder = new FishViewHolder(inflater.inflate(R.layout.adapter_lawyerinfo_answer, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(FishViewHolder holder, int position) {
        holder.tvDesc.setText(data.get(position).getDescription());
        holder.tvTitle.setText(data.get(position).getDescription());
        // Passes the server's create-time string and the pattern to CommonUtils and shows the
        // result as returned.
        holder.tvDate.setText(CommonUtils.changeServerStringToDate(data.get(position).getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 设置数据的方法
     *
     * @param pDatas
     */
    public void setData(List<ReturnQuestionDetailsDataResult> pDatas) {
        this.data = pDatas;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class FishViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDesc;
        private final TextView tvDate;

        /**
         * Looks up the three text views once per holder, so binding a row does no view searches.
         */
        public FishViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);

        }
    }
}
