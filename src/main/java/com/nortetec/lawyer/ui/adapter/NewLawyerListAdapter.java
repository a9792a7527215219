/*
 * Feeds a list with lawyer cards built from LawyerItemData. setData replaces the backing list,
 * addData appends a page, and clearData empties it. None of these three calls
 * notifyDataSetChanged, so the caller has to refresh the view after changing the data. getView
 * inflates a row or reuses one, then fills the avatar, name, city, answer count, score, price,
 * firm and experience line, and specialties. Tapping a row's ask button passes that row's position
 * to the GoAsk callback given to the constructor.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LawyerItemData;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.MyLocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师列表
 */
public class NewLawyerListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so that addData and clearData work before any setData. After
     * setData, this field holds the caller's own list, so later addData and clearData calls change
     * that list too.
     */
    private List<LawyerItemData> lawyerList = new ArrayList<LawyerItemData>();
    private Context context;
    private Fragment fragment = null;
    private GoAsk goAsk;

    /**
     * Callback for the ask button on each row; it receives the adapter position of the tapped row.
     */
    public interface GoAsk {
        void goAskListener(int position);
    }

    public NewLawyerListAdapter(Context context, Fragment fragment, GoAsk myGoAsk) {
        this.context = context;
        this.fragment = fragment;
        this.goAsk = myGoAsk;
    }

    public NewLawyerListAdapter(Context context, GoAsk myGoAsk) {
        this.context = context;
        this.goAsk = myGoAsk;
    }

    /**
     * 设置数据
     *
     * @param lawyerList
     */
    public void setData(List<LawyerItemData> lawyerList) {
        // Stores the given reference without copying it, so the adapter and the caller share one
        // list. Passing null makes getCount return 0.
        this.lawyerList = lawyerList;
    }

    /**
     * 加数据
     *
     * @param lawyerList
     */
    public void addData(List<LawyerItemData> lawyerList) {
        // Null or empty pages are ignored, so appending an empty result leaves the list and its
        // size unchanged.
        if (lawyerList != null && lawyerList.size() > 0) {
            this.lawyerList.addAll(lawyerList);
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Empties the list in place; after setData, this also empties the list the caller passed
        // in.
        lawyerList.clear();
    }

    @Override
    public int getCount() {
        return lawyerList != null ? lawyerList.size() : 0;
    }

    @Override
    public LawyerItemData getItem(int position) {
        return lawyerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row that has no tag is treated like a missing row and gets a fresh layout, so
        // the cast in the else branch always finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_new_lawyer, null);
            viewHolder = new ViewHolder();
            viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
            viewHolder.answer_count = (TextView) convertView.findViewById(R.id.answer_count);
            viewHolder.score = (TextView) convertView.findViewById(R.id.score);
            viewHolder.lawyer_set_money = (TextView) convertView.findViewById(R.id.lawyer_set_money);
            viewHolder.go_ask = (TextView) convertView.findViewById(R.id.go_ask);
            viewHolder.year_company = (TextView) convertView.findViewById(R.id.year_company);
            viewHolder.good_at = (TextView) convertView.findViewById(R.id.good_at);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each bind starts a new Glide load into the reused ImageView. The load falls back to the
        // default drawable on error and applies GlideRoundTransform to the image.
        Glide.with(context).load(lawyerList.get(position).getAvatar()).error(R.drawable.new_lscz_icon26)
                .transform(new GlideRoundTransform(context, 3))
                .into(viewHolder.ivAvatar);
        viewHolder.tvName.setText(lawyerList.get(position).getLawyer_name());
        // The item holds only a city code, which MyLocationUtils turns into a city name for
        // display.
        viewHolder.tvLocation.setText(MyLocationUtils.getOnlyCityNameByCode(context, lawyerList.get(position).getCity_code()));
        viewHolder.answer_count.setText(lawyerList.get(position).getCompleteOrderCount() + "次解答");
        viewHolder.score.setText((lawyerList.get(position).getScore() + ""));
        // A price of 0 hides the price label. Any other value shows it, so 30 is displayed as
        // "￥30/次". Both branches set visibility because a reused row may still be hidden from an
        // earlier item.
        if (lawyerList.get(position).getQuestionPrice() != 0) {
            viewHolder.lawyer_set_money.setVisibility(View.VISIBLE);
            viewHolder.lawyer_set_money.setText("￥" + (lawyerList.get(position).getQuestionPrice()) + "/次");
        } else {
            viewHolder.lawyer_set_money.setVisibility(View.GONE);
        }
        // For a firm named X and 5 years of experience, this builds "执业于X,已从业5年".
        viewHolder.year_company.setText("执业于" + lawyerList.get(position).getCompany_name() + "," +
                "已从业" + lawyerList.get(position).getExperience_years() + "年");

        // Empty professions are skipped, and each later one gets a "、" prefix when an earlier one is
        // shown. For example, first
        // "A", second empty and third "C" gives "擅长A、C等专业领域".
        String profession1 = "";
        String profession2 = "";
        String profession3 = "";
        if (!TextUtils.isEmpty(lawyerList.get(position).getFirst_profession())) {
            profession1 = lawyerList.get(position).getFirst_profession();
        }
        if (!TextUtils.isEmpty(lawyerList.get(position).getSecond_profession())) {
            profession2 = (profession1.isEmpty() ? "" : "、") + lawyerList.get(position).getSecond_profession();
        }
        if (!TextUtils.isEmpty(lawyerList.get(position).getProfession3())) {
            profession3 = ((profession1 + profession2).isEmpty() ? "" : "、") + lawyerList.get(position).getProfession3();
        }
        // When all three professions are empty, the text becomes "擅长等专业领域".
        viewHolder.good_at.setText("擅长" + profession1 + profession2 + profession3 + "等专业领域");

        // A new listener is attached on every bind, so the captured position always matches the
        // item currently shown in this reused row.
        viewHolder.go_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAsk.goAskListener(position);

            }
        });


        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation and stored as the row's tag so that
     * reuse skips the findViewById calls.
     */
    class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvLocation;
        TextView answer_count;
        TextView score;
        TextView lawyer_set_money;
        TextView go_ask;
        TextView year_company;
        TextView good_at;
    }
}
