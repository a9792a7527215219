/*
 * Builds rows for the user's own meets from MeetBody items. getView fills in the avatar, name,
 * price, duration, professional areas and date. setState chooses the status text and the visible
 * buttons for each state. Each button tap posts a MeetStateClickEvent with a button code, the
 * position and the item on the default EventBus. The yuan_pre and total_time string resources are
 * format patterns, so each needs a specifier that accepts the value passed to it.
 */
package com.nortetec.lawyer.ui.adapter.meet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.eventbus.MeetStateClickEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyMeetListAdapter extends MeetAdapterDelegate<List<MeetBody>> {
    /**
     * Used for the string and format resources in getView; the same Context also goes to the
     * superclass.
     */
    private Context mContext;

    public MyMeetListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Indexes into the collection passed in; an out-of-range position throws.
     */
    @Override
    public Object getItem(List<MeetBody> items, int position) {
        return items.get(position);
    }

    @Override
    public View getView(List<MeetBody> items, final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the tagged ViewHolder, or inflates the layout once and caches all of its child
        // views.
        if (null != convertView && null != convertView.getTag()) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_adapter_my_meet_list, null);

            holder.mAvatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.mLawyerName = (TextView) convertView.findViewById(R.id.lawyer_name);
            holder.mPrice = (TextView) convertView.findViewById(R.id.price);
            holder.mTime = (TextView) convertView.findViewById(R.id.time);
            holder.mLawyerProfessionalArea = (TextView) convertView.findViewById(R.id.lawyer_professional_area);
            holder.mDate = (TextView) convertView.findViewById(R.id.date);
            holder.mState = (TextView) convertView.findViewById(R.id.state);
            holder.mBtnRl = (RelativeLayout) convertView.findViewById(R.id.button_rl);
            holder.mRevokeMeet = (TextView) convertView.findViewById(R.id.revoke_meet);
            holder.mDeleteMeet = (TextView) convertView.findViewById(R.id.delete_meet);
            holder.mEditMeet = (TextView) convertView.findViewById(R.id.edit_meet);
            holder.mEvaluation = (TextView) convertView.findViewById(R.id.evaluation);
            holder.mPay = (TextView) convertView.findViewById(R.id.pay);
            holder.mPayForLawyer = (TextView) convertView.findViewById(R.id.pay_for_lawyer);
            convertView.setTag(holder);
        }

        // Declared final so that the anonymous listeners below capture this row's item; position
        // is final for the same reason.
        final MeetBody meetBody = items.get(position);
        mImageLoader.displayImage(meetBody.getAvatar(), holder.mAvatar, mOptions);
        holder.mLawyerName.setText(meetBody.getTrueName());
        // The cast to long drops any fractional part of the amount, so 99.9 would format as 99.
        holder.mPrice.setText(String.format(mContext.getString(R.string.yuan_pre), (long) meetBody.getMoney()));
        holder.mTime.setText(String.format(mContext.getString(R.string.total_time), meetBody.getMeetTime()));
        String lawyerType = meetBody.getLawyerTypeName();
        String lawyerType2 = meetBody.getLawyerType2Name();
        // If both areas are empty, the view becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout. If only one is present, it is shown alone. If both are present,
        // they are joined with the "and" string, e.g. first area + and + second area.
        if (TextUtils.isEmpty(lawyerType) && TextUtils.isEmpty(lawyerType2)) {
            holder.mLawyerProfessionalArea.setVisibility(View.INVISIBLE);
        } else {
            holder.mLawyerProfessionalArea.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lawyerType)) {
                if (!TextUtils.isEmpty(lawyerType2)) {
                    holder.mLawyerProfessionalArea.setText(meetBody.getLawyerTypeName() + mContext.getString(R.string.and) + meetBody.getLawyerType2Name());
                } else {
                    holder.mLawyerProfessionalArea.setText(lawyerType);
                }
            } else {
                holder.mLawyerProfessionalArea.setText(lawyerType2);
            }
        }
        // The modify date from the server string is converted by CommonUtils into year/month/day
        // form.
        holder.mDate.setText(CommonUtils.changeServerStringToGMTDate(meetBody.getModifyDate(), "yyyy/MM/dd"));
        // Must come before the listener setup below, because setState clears the revoke, delete,
        // edit, evaluation and pay listeners, which the code below then reattaches for this
        // position.
        setState(holder, position, meetBody);
        // All six buttons get listeners whatever the state; only the visibility set in setState
        // decides which ones can be tapped.
        holder.mRevokeMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_UNDO, position, meetBody));
            }
        });
        holder.mDeleteMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_DELETE, position, meetBody));
            }
        });
        holder.mEditMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_EDIT, position, meetBody));
            }
        });
        holder.mEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_EVALUATION_SERVICE, position, meetBody));
            }
        });
        holder.mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_PAY, position, meetBody));

            }
        });
        holder.mPayForLawyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeetStateClickEvent(MEET_BUTTON_PAY_FOR_LAWYER, position, meetBody));
            }
        });
        return convertView;
    }

    /**
     * Hides every status view and button first because rows are recycled, then shows them by
     * state. Cancelled shows delete and edit, unhandled shows revoke, unpaid shows pay, and met
     * shows pay-for-lawyer. Finished shows evaluation only while getIsEvaluate() is 0. The unmet
     * state shows status text only, and any other value leaves everything hidden.
     */
    private void setState(ViewHolder holder, int position, MeetBody meetBody) {
        holder.mState.setVisibility(View.GONE);
        holder.mBtnRl.setVisibility(View.GONE);
        holder.mRevokeMeet.setVisibility(View.GONE);
        holder.mDeleteMeet.setVisibility(View.GONE);
        holder.mEditMeet.setVisibility(View.GONE);
        holder.mEvaluation.setVisibility(View.GONE);
        holder.mPay.setVisibility(View.GONE);
        holder.mPayForLawyer.setVisibility(View.GONE);

        holder.mRevokeMeet.setOnClickListener(null);
        holder.mDeleteMeet.setOnClickListener(null);
        holder.mEditMeet.setOnClickListener(null);
        holder.mEvaluation.setOnClickListener(null);
        holder.mPay.setOnClickListener(null);

        switch (meetBody.getState()) {
            case MEET_STATE_CANCEL:
                // 已取消
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.cancel_meet);
                holder.mBtnRl.setVisibility(View.VISIBLE);
                holder.mDeleteMeet.setVisibility(View.VISIBLE);
                holder.mEditMeet.setVisibility(View.VISIBLE);
                break;
            case MEET_STATE_UN_DEALL:
                // 未处理
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_sure);
                holder.mBtnRl.setVisibility(View.VISIBLE);
                holder.mRevokeMeet.setVisibility(View.VISIBLE);
                holder.mEditMeet.setVisibility(View.GONE);
                break;
            case MEET_STATE_UNPAID:
                // 未支付
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_pay);
                holder.mBtnRl.setVisibility(View.VISIBLE);
                holder.mPay.setVisibility(View.VISIBLE);
                break;
            case MEET_STATE_UNMEET:
                // 已支付，见面未成功
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_meet);
                break;
            case MEET_STATE_MEETED:
                // 已见面，未结束
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_finish);
                holder.mBtnRl.setVisibility(View.VISIBLE);
                holder.mPayForLawyer.setVisibility(View.VISIBLE);
                break;
            case MEET_STATE_FINISH:
                // 已完成
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.meet_finish);
                // Only a value of 0 brings up the button row with evaluation; any other value,
                // such as 1, leaves the row hidden.
                int isEvaluate = meetBody.getIsEvaluate();
                if (isEvaluate == 0) {
                    holder.mBtnRl.setVisibility(View.VISIBLE);
                    holder.mEvaluation.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The child views of one row, looked up once when the row is inflated and kept in its tag.
     */
    private class ViewHolder {
        private CircleImageView mAvatar;
        private TextView mLawyerName;
        private TextView mPrice;
        private TextView mTime;
        private TextView mLawyerProfessionalArea;
        private TextView mDate;
        private TextView mState;
        private RelativeLayout mBtnRl;
        private TextView mRevokeMeet;
        private TextView mDeleteMeet;
        private TextView mEditMeet;
        private TextView mEvaluation;
        private TextView mPay;
        private TextView mPayForLawyer;
    }
}
