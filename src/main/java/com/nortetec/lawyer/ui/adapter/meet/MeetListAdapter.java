/*
 * Builds meet list rows from MeetBody items. getView reuses or inflates a row and fills in the
 * avatar, name, sex-and-city text and date. setState then shows the status text and the action
 * buttons that fit the meet's state. Taps are not handled here: each one posts a
 * MeetStateClickEvent on the default EventBus carrying a button code, the row position and the
 * MeetBody, for a subscriber to act on. mInflater, mImageLoader and mOptions are inherited from
 * MeetAdapterDelegate.
 */
package com.nortetec.lawyer.ui.adapter.meet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.eventbus.MeetStateClickEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MeetListAdapter extends MeetAdapterDelegate<List<MeetBody>> {
    /**
     * Used for string lookups in getView. The same Context is also passed to the superclass.
     */
    private Context mContext;

    public MeetListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Indexes into the collection passed in, not into stored state, so an out-of-range position
     * throws.
     */
    @Override
    public Object getItem(List<MeetBody> items, int position) {
        return items.get(position);
    }

    @Override
    public View getView(List<MeetBody> items, final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Reuses the ViewHolder stored as the row tag when there is one. Otherwise it inflates the
        // layout once and caches the child views.
        if (null != convertView && null != convertView.getTag()) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_adapter_meet_list, null);

            holder.mAvatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.mPhoneNumber = (ImageView) convertView.findViewById(R.id.phone_number);
            holder.mLawyerName = (TextView) convertView.findViewById(R.id.lawyer_name);
            holder.mSexAndCity = (TextView) convertView.findViewById(R.id.sex_and_city);
            holder.mDate = (TextView) convertView.findViewById(R.id.date);
            holder.mState = (TextView) convertView.findViewById(R.id.state);
            holder.mButtonRl = (RelativeLayout) convertView.findViewById(R.id.button_rl);
            holder.mGiveUpMeet = (TextView) convertView.findViewById(R.id.give_up_meet);
            holder.mDiscussMeet = (TextView) convertView.findViewById(R.id.discuss_meet);
            holder.mConfirmMeet = (TextView) convertView.findViewById(R.id.confirm_meet);
            holder.mMeeted = (TextView) convertView.findViewById(R.id.meeted);
            convertView.setTag(holder);
        }

        // Declared final, like position, so that the click listeners below capture this row's
        // item.
        final MeetBody meetBody = items.get(position);
        // Image loading goes to the inherited loader with the inherited display options.
        mImageLoader.displayImage(meetBody.getAvatar(), holder.mAvatar, mOptions);
        holder.mLawyerName.setText(meetBody.getTrueName());
        String city = meetBody.getCity();
        int sex = meetBody.getSex();
        // a recycled row may have had this view hidden
        holder.mSexAndCity.setVisibility(View.VISIBLE);
        // Sex code 0 shows the city alone, or hides the view if there is no city. Code 1 uses the
        // male label, 2 the female label, and any other value the "none" label. Each label is
        // joined to the city, if there is one, with a full-width comma, e.g. male label + "，" + city.
        if (sex == 0) {
            if (TextUtils.isEmpty(city)) {
                holder.mSexAndCity.setVisibility(View.GONE);
            } else {
                holder.mSexAndCity.setText(city);
            }
        } else if (sex == 1) {
            holder.mSexAndCity.setText(mContext.getString(R.string.common_gender_male) + (TextUtils.isEmpty(city) ? "" : "，" + city));
        } else if (sex == 2) {
            holder.mSexAndCity.setText(mContext.getString(R.string.common_gender_female) + (TextUtils.isEmpty(city) ? "" : "，" + city));
        } else {
            holder.mSexAndCity.setText(mContext.getString(R.string.common_gender_none) + (TextUtils.isEmpty(city) ? "" : "，" + city));
        }
        // The modify date from the server string is converted by CommonUtils and shown in
        // year/month/day form.
        holder.mDate.setText(CommonUtils.changeServerStringToGMTDate(meetBody.getModifyDate(), "yyyy/MM/dd"));
        // Must run before the listeners below. setState clears the listeners on the give-up,
        // discuss, confirm and met buttons, and the code that follows then attaches fresh ones
        // bound to this position. Reversing the order would leave those buttons with no listener.
        setState(holder, position, meetBody);
        // The phone icon is never hidden or cleared by setState, so it posts the call code in
        // every state.
        holder.mPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_CALL_PHONE, position, meetBody));
            }
        });
        // Listeners are attached to all four action buttons even when they are hidden; the
        // visibility set in setState decides which ones the user can tap.
        holder.mGiveUpMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_GIVE_UP_MEET, position, meetBody));
            }
        });
        holder.mDiscussMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_DISCUSS_MEET, position, meetBody));
            }
        });
        holder.mConfirmMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_CONFIRM_MEET, position, meetBody));
            }
        });
        holder.mMeeted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_MEETED, position, meetBody));
            }
        });
        return convertView;
    }

    /**
     * Sets every status view and button to GONE first because rows are recycled, then shows only
     * what the state needs. For example, state 1 shows the wait_for_sure text with give up,
     * discuss and confirm, while state 3 shows wait_for_meet with only the met button. A state
     * with no case leaves everything hidden.
     */
    private void setState(ViewHolder holder, int position, MeetBody meetBody) {
        holder.mState.setVisibility(View.GONE);
        holder.mButtonRl.setVisibility(View.GONE);
        holder.mGiveUpMeet.setVisibility(View.GONE);
        holder.mDiscussMeet.setVisibility(View.GONE);
        holder.mConfirmMeet.setVisibility(View.GONE);
        holder.mMeeted.setVisibility(View.GONE);

        holder.mGiveUpMeet.setOnClickListener(null);
        holder.mDiscussMeet.setOnClickListener(null);
        holder.mConfirmMeet.setOnClickListener(null);
        holder.mMeeted.setOnClickListener(null);
        switch (meetBody.getState()) {
            case MEET_STATE_CANCEL:
                // 已取消
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.cancel_meet);
                break;
            case MEET_STATE_UN_DEALL:
                // 未处理
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_sure);
                holder.mButtonRl.setVisibility(View.VISIBLE);
                holder.mGiveUpMeet.setVisibility(View.VISIBLE);
                holder.mDiscussMeet.setVisibility(View.VISIBLE);
                holder.mConfirmMeet.setVisibility(View.VISIBLE);
                break;
            case MEET_STATE_UNPAID:
                // 未支付
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_pay);
                break;
            case MEET_STATE_UNMEET:
                // 已支付，见面未成功
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_meet);
                holder.mButtonRl.setVisibility(View.VISIBLE);
                holder.mMeeted.setVisibility(View.VISIBLE);
                break;
            case MEET_STATE_MEETED:
                // 已见面，未结束
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_finish);
                break;
            case MEET_STATE_FINISH:
                // 已完成
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.meet_finish);
                break;
        }
    }

    /**
     * The child views of one row, looked up once when the row is inflated and kept in its tag.
     */
    private class ViewHolder {
        private CircleImageView mAvatar;
        private ImageView mPhoneNumber;
        private TextView mLawyerName;
        private TextView mSexAndCity;
        private TextView mDate;
        private TextView mState;
        private RelativeLayout mButtonRl;
        private TextView mGiveUpMeet;
        private TextView mDiscussMeet;
        private TextView mConfirmMeet;
        private TextView mMeeted;
    }
}
