/*
 * Feeds a RecyclerView with HotLawyerData cards. Each card has an avatar loaded through Glide with
 * full disk caching, a name, a score after a fixed prefix, and a city label. The city label is
 * visible only when the city stored in SharedPreferences equals the lawyer's city name. Tapping a
 * card starts NewLawyerInfoDetailActivityTest with the lawyer's recommend user id under the
 * lawyerId extra. setList replaces the whole list and redraws.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.engine.data.HotLawyerData;
import com.nortetec.lawyer.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ProLawyerAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The adapter owns this list. setList copies the elements in, so later changes to the caller's
     * list are not seen until setList is called again.
     */
    private List<HotLawyerData> dataList = new ArrayList<>();
    private Fragment fragment;
    private Context context;

    public ProLawyerAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_pro_lawyer, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Passing the fragment to Glide ties the image load to the fragment's lifecycle.
        Glide.with(fragment).load(dataList.get(position).getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivAvatar);
        holder.tvName.setText(dataList.get(position).getTrueName());
        holder.tvScore.setText("满意度" + dataList.get(position).getScore());
        holder.rtvMark.setmDegrees(315);

        // show the city label only for lawyers in the user's current city
        String city = (String) SharedPreferencesUtils.get(context, "city", "");
        // An empty or missing stored city hides the label, as does a mismatch. INVISIBLE keeps the
        // label's space, so the card layout stays the same either way.
        if (TextUtils.isEmpty(city)) {
            holder.tvCity.setVisibility(View.INVISIBLE);
        } else if (city.equals(dataList.get(position).getCityName())) {
            holder.tvCity.setVisibility(View.VISIBLE);
        } else {
            holder.tvCity.setVisibility(View.INVISIBLE);
        }

        holder.lawyerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewLawyerInfoDetailActivityTest.class);
                // The item is looked up by the position captured at bind time, when the card is
                // clicked.
                intent.putExtra("lawyerId", dataList.get(position).getRecommendUserId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setList(List<HotLawyerData> list) {
        // Clearing before adding makes this a full replacement. A null argument makes
        // ArrayList.addAll throw.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }
}
