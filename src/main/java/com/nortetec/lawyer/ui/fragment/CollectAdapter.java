/*
 * Adapts a list of collected lawyers into rows of the adapter_user_lawyer layout. getView reuses a
 * recycled row when it already carries a ViewHolder; otherwise it inflates one and binds its views
 * through ButterKnife. It then calls bindView to fill the avatar, name, company, location, score,
 * consult count and up to three profession tags. Tapping a row opens the lawyer detail screen with
 * that row's user id.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.engine.data.CollectLawyerListData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.MyLocationUtils;

public class CollectAdapter extends CommonBaseAdapter<CollectLawyerListData.ResultBean> {

    /**
     * Glide is tied to this fragment, so image loads follow its lifecycle.
     */
    private Fragment fragment;

    public CollectAdapter(Context mContext, Fragment fragment) {
        super(mContext);
        this.fragment = fragment;
    }

    @Override
    public void bindView(final CommonBaseAdapter.CommonViewHolder<CollectLawyerListData.ResultBean> holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The image is cached on disk in both source and transformed form (DiskCacheStrategy.ALL).
        Glide.with(fragment).load(mDatas.get(position).getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivAvatar);
        viewHolder.tvName.setText(mDatas.get(position).getLawyer_name());
        viewHolder.tvCompany.setText(mDatas.get(position).getCompany_name());
        String city=MyLocationUtils.getOnlyCityNameByCode(mContext,mDatas.get(position).getCity_code());
        viewHolder.tvInfo.setText(city+" | "+mDatas.get(position).getExperience_years());
        viewHolder.tvScore.setText("满意度"+mDatas.get(position).getScore());
        // This second setText replaces the one above, so the row shows the city name from the data
        // rather than the one looked up from the city code.
        viewHolder.tvInfo.setText(mDatas.get(position).getCity_name()+" | "+mDatas.get(position).getExperience_years());
        viewHolder.tvCaseNum.setText(mDatas.get(position).getCompleteOrderCount()+"人咨询过");

        // Each tag is hidden when its profession is null, so a lawyer with one profession shows
        // one tag.
        setTag(mDatas.get(position).getFirst_profession(), viewHolder.tvTagOne);
        setTag(mDatas.get(position).getSecond_profession(), viewHolder.tvTagTwo);
        setTag(mDatas.get(position).getProfession3(), viewHolder.tvTagThree);

        viewHolder.rlLawyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到律师信息页面 并传入律师id
                Intent intent = new Intent(mContext, NewLawyerInfoDetailActivityTest.class);
                // position is captured when the row is bound, so the id comes from mDatas at that
                // index at click time.
                intent.putExtra("lawyerId", mDatas.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    private void setTag(String s, TextView tvTagOne) {
        if (s == null) {
            tvTagOne.setVisibility(View.GONE);
        } else {
            tvTagOne.setVisibility(View.VISIBLE);
            tvTagOne.setText(s);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view with no tag is treated as new and inflated again, since only views made here
        // carry a ViewHolder tag.
        if (null != convertView && null != convertView.getTag()) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_user_lawyer, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        bindView(viewHolder, position);
        return convertView;
    }

    static class ViewHolder extends CommonBaseAdapter.CommonViewHolder {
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

        /**
         * ButterKnife binds the annotated fields through the generated
         * CollectAdapter$ViewHolder$$ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
