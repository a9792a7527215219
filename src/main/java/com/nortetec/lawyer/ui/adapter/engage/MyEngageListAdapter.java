/*
 * Binds each LegalWorkBody in a list to a row and reports button taps through EventBus. Each row
 * shows the lawyer's avatar, name, price, practice areas, modified date and a state label, with a
 * different layout and button set than EngageListAdapter. getView reuses a tagged ViewHolder and
 * fills the fields. It then lets setState reset the row and reveal the buttons allowed by the
 * item's state, and then attaches new listeners. Each listener posts an EngageStateClickEvent with
 * an IEngageCode button code, the row position and the item; for example, the revoke button sends
 * ENGAGE_BUTTON_UNDO.
 */
package com.nortetec.lawyer.ui.adapter.engage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LegalWorkBody;
import com.nortetec.lawyer.engine.eventbus.EngageStateClickEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyEngageListAdapter extends EngageAdapterDelegate<List<LegalWorkBody>> {

    /**
     * Used to read the joining word placed between two practice areas.
     */
    private Context mContext;

    public MyEngageListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Reads the element directly from the caller's list; an out-of-range position fails in
     * List.get.
     */
    @Override
    public Object getItem(List<LegalWorkBody> obj, int position) {
        return obj.get(position);
    }

    @Override
    public View getView(List<LegalWorkBody> obj, final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A view lacking a holder tag is inflated again, so the cast below only meets tags that
        // this method stored.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_adapter_my_engage_list, null);
            holder.mAvatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.mLawyerName = (TextView) convertView.findViewById(R.id.lawyer_name);
            holder.mPrice = (TextView) convertView.findViewById(R.id.money);
            holder.mLawyerProfessionalArea = (TextView) convertView.findViewById(R.id.lawyer_professional_area);
            holder.mDate = (TextView) convertView.findViewById(R.id.date);
            holder.mState = (TextView) convertView.findViewById(R.id.state);
            holder.mBtnRl = (RelativeLayout) convertView.findViewById(R.id.button_rl);
            holder.mRevokeEngage = (TextView) convertView.findViewById(R.id.revoke_engage);
            holder.mDeleteEngage = (TextView) convertView.findViewById(R.id.delete_engage);
            holder.mEditEngage = (TextView) convertView.findViewById(R.id.edit_engage);
            holder.mEvaluation = (TextView) convertView.findViewById(R.id.evaluation);
            holder.mPay = (TextView) convertView.findViewById(R.id.pay);
            holder.mPayForLawyer = (TextView) convertView.findViewById(R.id.pay_for_lawyer);

            // Tagging the view with its holder lets later binds skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LegalWorkBody bean = obj.get(position);

        //头像
        mImageLoader.displayImage(bean.getAvatar(), holder.mAvatar, mOptions);

        //姓名
        holder.mLawyerName.setText(bean.getTrueName());

        //报价
        holder.mPrice.setText(String.valueOf((long) bean.getMoney()));

        //执业领域
        String lawyerTypeName = bean.getLawyerTypeName();
        // When both practice areas are empty the view becomes INVISIBLE, which unlike GONE keeps
        // its space in the layout. When one is empty only the other is shown. When both are
        // present they are joined with the and string, so areas A and B display as A, then the and
        // word, then B.
        String lawyerType2Name = bean.getLawyerType2Name();
        if (TextUtils.isEmpty(lawyerTypeName) && TextUtils.isEmpty(lawyerType2Name)) {
            holder.mLawyerProfessionalArea.setVisibility(View.INVISIBLE);
        } else {
            // Set visible again because a recycled row may have been made invisible by an item
            // with no practice areas.
            holder.mLawyerProfessionalArea.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(lawyerTypeName)) {
                holder.mLawyerProfessionalArea.setText(lawyerType2Name);
            }else {
                if(TextUtils.isEmpty(lawyerType2Name)) {
                    holder.mLawyerProfessionalArea.setText(lawyerTypeName);
                }else {
                    holder.mLawyerProfessionalArea.setText(bean.getLawyerTypeName() + mContext.getString(R.string.and) + bean.getLawyerType2Name());
                }
            }
        }

        //日期
        holder.mDate.setText(CommonUtils.changeServerStringToGMTDate(bean.getModifyDate(), "yyyy/MM/dd"));

        // Runs before the listeners are attached, so the nulls setState puts on the buttons are
        // replaced by listeners bound to this row's current position and bean.
        setState(holder, position, bean);

        // Each bind creates new listeners capturing the final position and bean, so taps on a
        // recycled row always refer to the item it currently displays.
        holder.mRevokeEngage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_UNDO, position, bean));
            }
        });

        holder.mDeleteEngage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_DELETE, position, bean));
            }
        });

        holder.mEditEngage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_EDIT, position, bean));
            }
        });

        holder.mEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_EVALUATION_SERVICE, position, bean));
            }
        });

        holder.mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_PAY, position, bean));
            }
        });

        // setState does not clear this listener as it does the others, but it is replaced here on
        // every bind all the same.
        holder.mPayForLawyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EngageStateClickEvent(ENGAGE_BUTTON_PAY_FOR_LAWYER, position, bean));
            }
        });

        return convertView;
    }

    /**
     * Resets every part of the row to hidden because the holder may keep visibility from a
     * previous item. Unlike EngageListAdapter, the button row itself starts GONE and is shown only
     * by states that offer an action. States with no case, such as ENGAGE_STATE_INVALID or
     * ENGAGE_STATE_DELETE, end with no label and no buttons.
     */
    private void setState(final ViewHolder holder, int position, final LegalWorkBody bean) {
        holder.mState.setVisibility(View.GONE);
        holder.mBtnRl.setVisibility(View.GONE);
        holder.mRevokeEngage.setVisibility(View.GONE);
        holder.mDeleteEngage.setVisibility(View.GONE);
        holder.mEditEngage.setVisibility(View.GONE);
        holder.mEvaluation.setVisibility(View.GONE);
        holder.mPay.setVisibility(View.GONE);
        holder.mPayForLawyer.setVisibility(View.GONE);

        holder.mRevokeEngage.setOnClickListener(null);
        holder.mDeleteEngage.setOnClickListener(null);
        holder.mEditEngage.setOnClickListener(null);
        holder.mEvaluation.setOnClickListener(null);
        holder.mPay.setOnClickListener(null);

        // State -1 offers delete and edit, 1 offers revoke, 2 offers pay, 3 shows only its label,
        // 4 offers the pay-for-lawyer button, and 5 may offer evaluation.
        switch (bean.getState()) {
            case ENGAGE_STATE_CANCEL:    //取消邀请
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.cancel_meet);

                holder.mBtnRl.setVisibility(View.VISIBLE);
                holder.mDeleteEngage.setVisibility(View.VISIBLE);
                holder.mEditEngage.setVisibility(View.VISIBLE);
                break;
            case ENGAGE_STATE_UN_DEALL:    //等待确认
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_sure);

                holder.mBtnRl.setVisibility(View.VISIBLE);
                holder.mRevokeEngage.setVisibility(View.VISIBLE);
                holder.mEditEngage.setVisibility(View.GONE);
                break;
            case ENGAGE_STATE_UNPAID:    //等待付款
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_pay);

                holder.mBtnRl.setVisibility(View.VISIBLE);
                holder.mPay.setVisibility(View.VISIBLE);
                break;
            case ENGAGE_STATE_UNENGAGE:    //等待会面
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_engage);
                break;
            case ENGAGE_STATE_ENGAGED:    //等待完成
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.wait_for_finish);

                holder.mBtnRl.setVisibility(View.VISIBLE);
                holder.mPayForLawyer.setVisibility(View.VISIBLE);
                break;
            case ENGAGE_STATE_FINISH:    //会面结束
                holder.mState.setVisibility(View.VISIBLE);
                holder.mState.setText(R.string.meet_finish);

                // The evaluation button appears only when getIsEvaluate() returns 0; any other
                // value leaves the button row hidden, so a finished item with value 1 shows just
                // its label.
                if (bean.getIsEvaluate() == 0) {
                    holder.mBtnRl.setVisibility(View.VISIBLE);
                    holder.mEvaluation.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    /**
     * Holds the row's child views, found once per inflated layout and reused on every rebind of
     * that row.
     */
    private class ViewHolder {
        private CircleImageView mAvatar;
        private TextView mLawyerName;
        private TextView mPrice;
        private TextView mLawyerProfessionalArea;
        private TextView mDate;
        private TextView mState;
        private RelativeLayout mBtnRl;
        private TextView mRevokeEngage;
        private TextView mDeleteEngage;
        private TextView mEditEngage;
        private TextView mEvaluation;
        private TextView mPay;
        private TextView mPayForLawyer;
    }
}
