/*
 * Shows legal case categories in a RecyclerView, each with an icon loaded by Glide and a name.
 * Tapping an entry opens LawTypeActivity with that category's name and id. The data starts empty
 * and is replaced as a whole by setData, which refreshes every item.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.LawTypeActivity;
import com.nortetec.lawyer.engine.data.IconData;

import java.util.ArrayList;
import java.util.List;

public class CaseIconsAdapter extends RecyclerView.Adapter<CaseIconsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so the count is 0 before setData; setData must not be given null, because
     * getItemCount calls size on this list.
     */
    private List<IconData> mData = new ArrayList<>();
    private Fragment mFragment;

    public CaseIconsAdapter(Context context, Fragment mFragment) {
        this.mContext = context;
        this.mFragment = mFragment;
    }

    public void setData(List<IconData> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_icon, parent , false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide is tied to the fragment, so the image loads follow that fragment's lifecycle.
        Glide.with(mFragment).load(mData.get(position).getIcon()).into(holder.ivIcon);
        holder.tvCaseName.setText(mData.get(position).getName());
        holder.rlIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a string by concatenating it with an empty string before
                // it is passed on.
                LawTypeActivity.newIntent(mContext, mData.get(position).getName(), mData.get(position).getId() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        @Bind(R.id.tv_case_name)
        TextView tvCaseName;

        @Bind(R.id.rl_icon)
        RelativeLayout rlIcon;

        ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the matching $$ViewBinder class.
            ButterKnife.bind(this, view);
        }
    }


}
