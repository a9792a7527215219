/*
 * Binds each LegalWorkBody in a list to a recycled row and turns button taps into EventBus events.
 * The row shows an avatar, name, sex and city, price, modified date and a state label. getView
 * reuses a ViewHolder stored as the row's tag and fills the fields. It then calls setState to
 * reset the row and show the label and action buttons that fit the item's state, and only after
 * that attaches fresh click listeners. Each listener posts an EngageStateClickEvent carrying an
 * IEngageCode button code, the row position and the bound item, so the event's subscribers do the
 * actual work. The inflater, image loader and display options come from the EngageAdapterDelegate
 * base.
 */
package com.nortetec.lawyer.ui.adapter.engage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LegalWorkBody;
import com.nortetec.lawyer.engine.eventbus.EngageStateClickEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EngageListAdapter extends EngageAdapterDelegate<List<LegalWorkBody>> {

    /**
     * Kept so the gender labels can be read from string resources while binding rows.
     */
    private Context mContext;

    public EngageListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns the element at position straight from the list passed in; the adapter holds no copy,
     * so an out-of-range position fails in List.get.
     */
    @Override
    public Object getItem(List<LegalWorkBody> obj, int position) {
        return obj.get(position);
    }

    @Override
    public View getView(List<LegalWorkBody> obj, final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view with no holder tag is re-inflated like a missing one, so the else branch
        // relies on every tagged view having been built by this method.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_adapter_engage_list, null);
            holder.mAvatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.mPhoneNumber = (ImageView) convertView.findViewById(R.id.phone_number);
            holder.mPrice = (TextView) convertView.findViewById(R.id.money);
            holder.mLawyerName = (TextView) convertView.findViewById(R.id.lawyer_name);
            holder.mSexAndCity = (TextView) convertView.findViewById(R.id.sex_and_city);
            holder.mDate = (TextView) convertView.findViewById(R.id.date);
            holder.mState = (TextView) convertView.findViewById(R.id.state);
            holder.mButtonRl = (RelativeLayout) convertView.findViewById(R.id.button_rl);
            holder.mGiveUpEngage = (TextView) convertView.findViewById(R.id.give_up_engage);
            holder.mDiscussEngage = (TextView) convertView.findViewById(R.id.discuss_engage);
            holder.mConfirmEngage = (TextView) convertView.findViewById(R.id.confirm_engage);
            holder.mEngaged = (TextView) convertView.findViewById(R.id.engaged);

            // Storing the holder as the tag lets later binds of this row skip all the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LegalWorkBody bean = obj.get(position);

        //头像
        mImageLoader.displayImage(bean.getAvatar(), holder.mAvatar, mOptions);

        //姓名
        holder.mLawyerName.setText(bean.getTrueName());

        //性别、城市
        String city = bean.getCity();
        // Sex code 0 shows only the city, and hides the view when the city is empty. Codes 1 and 2
        // prefix the male or female label, and any other value prefixes the none label; a
        // full-width comma and the city follow when a city is present. For example, sex 2 with
        // city C gives the female label followed by "，C", and sex 1 with no city gives the male
        // label alone.
        int sex = bean.getSex();
        // Made visible again first because a recycled row may have been hidden by an earlier item
        // with sex 0 and no city.
        holder.mSexAndCity.setVisibility(View.VISIBLE);
        if (sex == 0) {
            if(TextUtils.isEmpty(city)) {
                holder.mSexAndCity.setVisibility(View.GONE);
            }else {
                holder.mSexAndCity.setText(city);
            }
        } else if (sex == 1) {
            holder.mSexAndCity.setText(mContext.getString(R.string.common_gender_male) + (TextUtils.isEmpty(city) ? "" : "，" + city));
        } else if (sex == 2) {
            holder.mSexAndCity.setText(mContext.getString(R.string.common_gender_female) + (TextUtils.isEmpty(city) ? "" : "，" + city));
        } else {
            holder.mSexAndCity.setText(mContext.getString(R.string.common_gender_none) + (TextUtils.isEmpty(city) ? "" : "，" + city));
        }

        //价格
        holder.mPrice.setText(String.valueOf((long) bean.getMoney()));

        //日期
        holder.mDate.setText(CommonUtils.changeServerStringToGMTDate(bean.getModifyDate(), "yyyy/MM/dd"));

        // setState must run before the listeners below are attached: it clears the action buttons'
        // listeners, and the listeners set afterwards replace those nulls, so each bound row ends
        // up wired to its current item whatever visibility setState chose.
        setState(holder, position, bean);

        // Listeners are recreated on every bind and capture the final position and bean, so a
        // recycled row posts events for the item it now shows rather than the one it showed
        // before; setState never hides or clears this phone button.
        holder.mPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_CALL_PHONE, position, bean));
            }
        });

        holder.mGiveUpEngage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_GIVE_UP_ENGAGE, position, bean));
            }
        });

        holder.mDiscussEngage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_DISCUSS_ENGAGE, position, bean));
            }
        });

        holder.mConfirmEngage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_CONFIRM_ENGAGE, position, bean));
            }
        });

        holder.mEngaged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_ENGAGEED, position, bean));
            }
        });

        return convertView;
    }

    /**
     * Starts from a fixed baseline because the holder may still carry visibility from a previous
     * item: state label hidden, button row visible and all four action buttons hidden. The switch
     * then turns on only what the state allows. States without a case, such as
     * ENGAGE_STATE_INVALID or ENGAGE_STATE_DELETE, keep the baseline, so the row shows no label
     * and no action buttons.
     */
    private void setState(final ViewHolder holder, final int position, final LegalWorkBody bean) {
        holder.mState.setVisibility(View.GONE);
        holder.mButtonRl.setVisibility(View.VISIBLE);
        holder.mGiveUpEngage.setVisibility(View.GONE);
        holder.mDiscussEngage.setVisibility(View.GONE);
        holder.mConfirmEngage.setVisibility(View.GONE);
        holder.mEngaged.setVisibility(View.GONE);
        holder.mGiveUpEngage.setOnClickListener(null);
        holder.mDiscussEngage.setOnClickListener(null);
        holder.mConfirmEngage.setOnClickListener(null);
        holder.mEngaged.setOnClickListener(null);

        // For example, state 1 shows the waiting-for-confirmation label with the give-up and
        // confirm buttons, state 3 shows its label with only the engaged button, and states -1, 2,
        // 4 and 5 show a label with no action button.
        switch (bean.getState()) {
            case ENGAGE_STATE_CANCEL:    //取消邀请
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.cancel_meet);
                break;
            case ENGAGE_STATE_UN_DEALL:    //等待确认
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_sure);

                holder.mButtonRl.setVisibility(View.VISIBLE);
                holder.mGiveUpEngage.setVisibility(View.VISIBLE);
                holder.mDiscussEngage.setVisibility(View.GONE);
                holder.mConfirmEngage.setVisibility(View.VISIBLE);
                break;
            case ENGAGE_STATE_UNPAID:    //等待付款
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_pay);
                break;
            case ENGAGE_STATE_UNENGAGE:    //等待会面
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_engage);

                holder.mButtonRl.setVisibility(View.VISIBLE);
                holder.mEngaged.setVisibility(View.VISIBLE);
                break;
            case ENGAGE_STATE_ENGAGED:    //等待完成
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_finish);
                break;
            case ENGAGE_STATE_FINISH:    //会面完成
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.meet_finish);
                break;

        }
    }

    /**
     * Holds the row's child views, looked up once per inflated layout, so a rebind only updates
     * their content.
     */
    private class ViewHolder {
        private CircleImageView mAvatar;
        private ImageView mPhoneNumber;
        private TextView mPrice;
        private TextView mLawyerName;
        private TextView mSexAndCity;
        private TextView mDate;
        private TextView mState;
        private RelativeLayout mButtonRl;
        private TextView mGiveUpEngage;
        private TextView mDiscussEngage;
        private TextView mConfirmEngage;
        private TextView mEngaged;
    }

}
