/*
 * Shows lawyer entries as rows of the adapter_user_lawyer layout, each with a rounded avatar,
 * name, firm, city and years of experience, satisfaction score, consultation count and up to three
 * profession tags. getView inflates a row once, attaches a ViewHolder whose fields are bound by
 * ButterKnife, and stores it as the view's tag so recycled rows reuse it. bindView then fills that
 * holder from mDatas at the given position. Avatar requests are scoped to the fragment when one
 * was passed to the constructor, and to the context otherwise.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LawyerItemData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.MyLocationUtils;

public class LawyerAdapter extends CommonBaseAdapter<LawyerItemData> {

    /**
     * Optional: it is set only by the two-argument constructor, and when it is null the Glide
     * requests in bindView use mContext instead.
     */
    private Fragment fragment;

    public LawyerAdapter(Context c, Fragment fragment) {
        super(c);
        this.fragment = fragment;
    }

    public LawyerAdapter(Context c) {
        super(c);
    }

    @Override
    public void bindView(CommonViewHolder<LawyerItemData> holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Both branches load the same avatar with full disk caching and a rounded transform of
        // radius 3; the only difference is whether Glide ties the request to the fragment or to
        // the context.
        if (fragment != null) {
            Glide.with(fragment)
                    .load(this.mDatas.get(position).getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .into(viewHolder.ivAvatar);
        } else {
            Glide.with(mContext)
                    .load(this.mDatas.get(position).getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .into(viewHolder.ivAvatar);
        }

        viewHolder.tvName.setText(this.mDatas.get(position).getLawyer_name());
        viewHolder.tvCompany.setText(this.mDatas.get(position).getCompany_name());
        // The city code is resolved to a city name, and tvInfo joins it with the years; for
        // example, a city code resolving to a city X with 5 years shows "X | 5年".
        String city = MyLocationUtils.getOnlyCityNameByCode(mContext, this.mDatas.get(position).getCity_code());
        viewHolder.tvInfo.setText(city + " | " + this.mDatas.get(position).getExperience_years() + "年");
        viewHolder.tvScore.setText("满意度" + this.mDatas.get(position).getScore());
        viewHolder.tvCaseNum.setText(this.mDatas.get(position).getCompleteOrderCount() + "人咨询过");
        // Every call sets the tag's visibility one way or the other, so a recycled row does not
        // keep a previous item's tag shown or hidden.
        setTag(this.mDatas.get(position).getFirst_profession(), viewHolder.tvTagOne);
        setTag(this.mDatas.get(position).getSecond_profession(), viewHolder.tvTagTwo);
        setTag(this.mDatas.get(position).getProfession3(), viewHolder.tvTagThree);
    }

    private void setTag(String tag, TextView tagTextView) {
        // Only null hides the tag: an empty string still leaves a visible, empty tag view.
        if (tag == null) {
            tagTextView.setVisibility(View.GONE);
        } else {
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.setText(tag);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view without a tag is inflated anew, because the holder can only be recovered
        // from the tag.
        if (view == null || view.getTag() == null) {
            // The parent is passed with attachToRoot false, so the layout params from the XML are
            // resolved against the list while the ListView adds the row itself.
            view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_user_lawyer, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindView(holder, i);

        return view;
    }

    /**
     * The fields are package-private so ButterKnife's binder in this package can assign them
     * directly.
     */
    static class ViewHolder extends CommonViewHolder<LawyerItemData> {
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_score)
        TextView tvScore;
        @Bind(R.id.tv_company)
        TextView tvCompany;
        @Bind(R.id.tv_tag_one)
        TextView tvTagOne;
        @Bind(R.id.tv_tag_two)
        TextView tvTagTwo;
        @Bind(R.id.tv_tag_three)
        TextView tvTagThree;
        @Bind(R.id.ll_tag)
        LinearLayout llTag;
        @Bind(R.id.tv_case_num)
        TextView tvCaseNum;
        @Bind(R.id.rl_lawyer)
        RelativeLayout rlLawyer;

        ViewHolder(View view) {
            // Fills every @Bind field from view; this must happen before bindView reads any of
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
