/*
 * Fills list rows for recommended lawyers from the HotLawyerData items that the base adapter keeps
 * in mDatas. getView reuses a recycled row or inflates a new one, keeps its ViewHolder in the
 * view's tag and passes it to bindView. bindView loads the avatar with Glide scoped to the given
 * fragment, writes name, satisfaction score, city with years, consult count and firm, and shows up
 * to three field tags through setTag. Tapping the row opens the lawyer detail screen with the
 * item's recommend user id.
 */
package com.nortetec.lawyer.ui.adapter;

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
import com.nortetec.lawyer.engine.data.HotLawyerData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.GlideRoundTransform;

public class RecommendLawyerAdapter extends CommonBaseAdapter<HotLawyerData> {
    /**
     * Glide requests started with this fragment follow its lifecycle, so avatar loads pause or
     * stop along with it.
     */
    private Fragment fragment;

    public RecommendLawyerAdapter(Context context,Fragment fragment) {
        super(context);
        this.fragment=fragment;
    }

    @Override
    public void bindView(CommonBaseAdapter.CommonViewHolder<HotLawyerData> holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The avatar is cached on disk in both its source and its transformed form (ALL) and is
        // passed through GlideRoundTransform with 3 as its argument.
        Glide.with(fragment).load(mDatas.get(position).getAvatar()).transform(new GlideRoundTransform(mContext,3))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(mContext,3))
                .into(viewHolder.ivAvatar);
        viewHolder.tvName.setText(mDatas.get(position).getTrueName());
        // A new listener is set on every bind and replaces the one a recycled row had, so a click
        // always refers to this row's current position.
        viewHolder.rlLawyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, NewLawyerInfoDetailActivityTest.class);
                // The detail screen gets the id under the key lawyerId. The position is read from
                // mDatas only when the click happens, so it must still point to the same item
                // then.
                intent.putExtra("lawyerId",mDatas.get(position).getRecommendUserId());
                mContext.startActivity(intent);
            }
        });
        // Prefix means satisfaction; for example, score 98 is shown as the label followed by 98.
        viewHolder.tvScore.setText("满意度" + mDatas.get(position).getScore());
        // For example, a city name and 5 produce "<city> | 5年", the number followed by the
        // character for years.
        viewHolder.tvInfo.setText(mDatas.get(position).getCityName() + " | " + mDatas.get(position).getLimitLife() + "年");
        // Count is followed by "people have consulted"; 12 gives "12人咨询过".
        viewHolder.tvCaseNum.setText(mDatas.get(position).getCompleteOrderCount() + "人咨询过");
        viewHolder.tvCompany.setText(mDatas.get(position).getCompanyName());

        // Each of the three tag slots is handled on its own, so any one of them can be hidden
        // while the others still show.
        setTag(mDatas.get(position).getProfessionFieldName1(), viewHolder.tvTagOne);

        setTag(mDatas.get(position).getProfessionFieldName2(), viewHolder.tvTagTwo);

        setTag(mDatas.get(position).getProfessionFieldName3(), viewHolder.tvTagThree);

    }

    /**
     * Only a null name hides the tag; any other string is shown as it is.
     */
    private void setTag(String tag, TextView tvTag) {
        if (tag == null) {
            tvTag.setVisibility(View.GONE);
        } else {
            // recycled rows may have hidden this tag before
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }
    }

    /**
     * Every row uses the adapter_user_lawyer layout, so any recycled view that carries a holder in
     * its tag can be rebound.
     */
    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        // A view with no tag gets a fresh inflate; with attachToRoot false the parent only
        // supplies layout params, and the ListView adds the row itself.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_user_lawyer, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Runs for new and recycled rows alike, so bindView must set every field that can differ
        // between items.
        bindView(viewHolder, i);
        return view;
    }

    /**
     * Fields are package-private because ButterKnife's ViewBinder assigns them directly.
     */
    static class ViewHolder extends CommonViewHolder<HotLawyerData> {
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
            ButterKnife.bind(this, view);
        }
    }


}
