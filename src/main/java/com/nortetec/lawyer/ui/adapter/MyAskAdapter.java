/*
 * Binds a list of question records to list rows, showing each question's category, description,
 * creation date, amount and a set of action buttons that depends on its state. getView inflates a
 * row or reuses one through its ViewHolder tag, fills the fixed text fields, then calls setState.
 * setState hides every action button and clears its listener, then reveals buttons according to
 * the question's state code and the current user's role. Each revealed button posts a
 * MyCaseStateClickEvent on the default EventBus carrying an action code, the row position and the
 * question, so a subscriber elsewhere performs the action rather than this adapter.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.MyCaseStateClickEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyAskAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, so mDatas can end up null if
     * null is passed in; getCount guards against that but getItem and getView do not.
     */
    private List<QuestionDataBody> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * User snapshot read once at construction; setState compares the question's role for this user
     * with 3 to decide who sees the distribute, evaluation and public/private buttons, so a
     * different logged-in user is only seen by a newly built adapter.
     */
    private UserInfoDataBody mUser;

    public MyAskAdapter(Context context, List<QuestionDataBody> datas) {
        mUser = DataEngineContext.getInstance().getUserInfoDataBody();
        mContext = context;
        mDatas = datas;
    }

    /**
     * Replaces the list reference without copying it and redraws every row.
     */
    public void setData(List<QuestionDataBody> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A missing tag also forces inflation, so only rows built here with a ViewHolder attached
        // are reused.
        if (convertView == null || convertView.getTag() == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_ask, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.keyLayout = (LinearLayout) convertView.findViewById(R.id.key_layout);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.distributeMoney = (TextView) convertView.findViewById(R.id.distribute_money);
            holder.revokeQuestion = (TextView) convertView.findViewById(R.id.revoke_question);
            holder.deleteQuestion = (TextView) convertView.findViewById(R.id.delete_question);
            holder.editQuestion = (TextView) convertView.findViewById(R.id.edit_question);
            holder.evaluation = (TextView) convertView.findViewById(R.id.evaluation);
            holder.casePublic = (TextView) convertView.findViewById(R.id.case_public);
            holder.casePrivate = (TextView) convertView.findViewById(R.id.case_private);
            holder.confirmQuestion = (TextView) convertView.findViewById(R.id.confirm_question);
            holder.answerQuestion = (TextView) convertView.findViewById(R.id.answer_case);
            holder.evaluationQuestion = (TextView) convertView.findViewById(R.id.evaluation_case);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QuestionDataBody questionDataBody = mDatas.get(position);

        // Title is the first category alone or both categories joined by a tilde, e.g. "A" and "B"
        // give "A~B" while "A" with an empty second category gives "A".
        if (TextUtils.isEmpty(questionDataBody.getLawyerSecondTypeName())) {
            holder.title.setText(questionDataBody.getLawyerTypeName());
        } else {
            holder.title.setText(questionDataBody.getLawyerTypeName() + "~" +
                    questionDataBody.getLawyerSecondTypeName());
        }
        holder.content.setText(questionDataBody.getDescription());

        // The server date string is reformatted by CommonUtils to a year/month/day pattern with
        // slashes.
        holder.date.setText(CommonUtils.changeServerStringToGMTDate(questionDataBody.getCreateDate(),
                "yyyy/MM/dd"));
        // The cast to long drops any fraction, so an amount of 99.9 would be shown as "99".
        holder.money.setText(String.valueOf((long) questionDataBody.getMoney()));

        // Runs on every bind, including recycled rows, so the button set always matches the
        // current item.
        setState(holder, position, questionDataBody);

        return convertView;
    }

    /**
     * Works in three steps whose order matters: reset all buttons, choose visible buttons from the
     * state code, then attach click listeners only to the buttons that ended up visible.
     */
    private void setState(ViewHolder holder, final int position, final QuestionDataBody questionDataBody) {
        //初始化各个按钮
        holder.state.setVisibility(View.GONE);
        holder.distributeMoney.setVisibility(View.GONE);
        holder.revokeQuestion.setVisibility(View.GONE);
        holder.deleteQuestion.setVisibility(View.GONE);
        holder.editQuestion.setVisibility(View.GONE);
        holder.evaluation.setVisibility(View.GONE);
        holder.casePublic.setVisibility(View.GONE);
        holder.casePrivate.setVisibility(View.GONE);
        holder.confirmQuestion.setVisibility(View.GONE);
        holder.answerQuestion.setVisibility(View.GONE);
        holder.evaluationQuestion.setVisibility(View.GONE);

        //初始化监听事件
        holder.distributeMoney.setOnClickListener(null);
        holder.revokeQuestion.setOnClickListener(null);
        holder.deleteQuestion.setOnClickListener(null);
        holder.editQuestion.setOnClickListener(null);
        holder.evaluation.setOnClickListener(null);
        holder.casePublic.setOnClickListener(null);
        holder.casePrivate.setOnClickListener(null);
        holder.confirmQuestion.setOnClickListener(null);
        holder.answerQuestion.setOnClickListener(null);
        holder.evaluationQuestion.setOnClickListener(null);
        // A state code not listed here, such as 0 or 9, leaves the status label and every button
        // hidden.
        switch (questionDataBody.getState()) {
            // Draft state: the row offers delete and edit.
            case -1://我的草稿箱
                holder.state.setText(mContext.getString(R.string.str_state_ask_wait_submit));
                holder.state.setVisibility(View.VISIBLE);
                holder.deleteQuestion.setVisibility(View.VISIBLE);
                holder.editQuestion.setVisibility(View.VISIBLE);
                break;
            // Awaiting payment: the row offers revoke and edit.
            case 1://等待支付
                holder.state.setText(mContext.getString(R.string.str_state_ask_wait_pay));
                holder.state.setVisibility(View.VISIBLE);
                holder.revokeQuestion.setVisibility(View.VISIBLE);
                holder.editQuestion.setVisibility(View.VISIBLE);

                break;
            // States 2 through 5 only show their status label and offer no action.
            case 2://等待接单
                holder.state.setText(mContext.getString(R.string.str_state_ask_wait_take));
                holder.state.setVisibility(View.VISIBLE);
                break;
            case 3://等待回答
                holder.state.setText(mContext.getString(R.string.str_state_ask_wait_answer));
                holder.state.setVisibility(View.VISIBLE);
                break;
            case 4://等待确认
                holder.state.setText(mContext.getString(R.string.str_state_ask_wait_confirm));
                holder.state.setVisibility(View.VISIBLE);
                break;
            case 5://等待评价
                holder.state.setText(mContext.getString(R.string.str_state_ask_wait_evaluation));
                holder.state.setVisibility(View.VISIBLE);
                break;
            case 6://路人等待分成
                holder.state.setText(mContext.getString(R.string.str_state_ask_wait_distribute));
                holder.state.setVisibility(View.VISIBLE);
                // The distribute button appears only when the current user's role on this question
                // is 3; other roles see only the label.
                if (3 == questionDataBody.getCurrentUserRole(mUser)) {
                    holder.distributeMoney.setVisibility(View.VISIBLE);
                }
                break;
            // States 7 and 8 share the finished label and the same role-3 options.
            case 7://路人已分成完成
            case 8://路人已确认
                holder.state.setText(mContext.getString(R.string.str_state_ask_finish));
                holder.state.setVisibility(View.VISIBLE);
                if (3 == questionDataBody.getCurrentUserRole(mUser)) {

                    // An isEvaluate value of 0 means no evaluation yet, so the evaluation button
                    // is offered; any other value hides it.
                    if (questionDataBody.getIsEvaluate() == 0) {
                        holder.evaluation.setVisibility(View.VISIBLE);
                    } else {
                        holder.evaluation.setVisibility(View.GONE);
                    }

                    // Exactly one of the public/private buttons is shown: isPublic 1 shows the
                    // public one, any other value shows the private one.
                    if (questionDataBody.getIsPublic() == 1) {//公开
                        holder.casePublic.setVisibility(View.VISIBLE);
                        holder.casePrivate.setVisibility(View.GONE);
                    } else {
                        holder.casePublic.setVisibility(View.GONE);
                        holder.casePrivate.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }

        // This pass reads back the visibility chosen by the switch, so it must run after it;
        // buttons left hidden keep the null listener set during the reset. Codes sent are 5
        // distribute, 2 revoke, 1 delete, 3 edit, 6 evaluation, 7 public/private, 4 confirm, 10
        // answer and 11 case evaluation.
        if (holder.distributeMoney.getVisibility() == View.VISIBLE) {
            holder.distributeMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position and question are captured as finals at bind time, so the event
                    // describes the item this row showed when it was last bound.
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            5, position, questionDataBody));
                }
            });
        }
        if (holder.revokeQuestion.getVisibility() == View.VISIBLE) {
            holder.revokeQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            2, position, questionDataBody));
                }
            });
        }
        if (holder.deleteQuestion.getVisibility() == View.VISIBLE) {
            holder.deleteQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            1, position, questionDataBody));
                }
            });
        }
        if (holder.editQuestion.getVisibility() == View.VISIBLE) {
            holder.editQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            3, position, questionDataBody));
                }
            });
        }
        if (holder.evaluation.getVisibility() == View.VISIBLE) {
            holder.evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            6, position, questionDataBody));
                }
            });
        }
        // The public and private buttons both post code 7, so the event itself does not say which
        // was pressed; a subscriber can only tell them apart from the question's isPublic value.
        if (holder.casePublic.getVisibility() == View.VISIBLE) {
            holder.casePublic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            7, position, questionDataBody));
                }
            });
        }
        if (holder.casePrivate.getVisibility() == View.VISIBLE) {
            holder.casePrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            7, position, questionDataBody));
                }
            });
        }
        if (holder.confirmQuestion.getVisibility() == View.VISIBLE) {
            holder.confirmQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            4, position, questionDataBody));

                }
            });
        }
        if (holder.answerQuestion.getVisibility() == View.VISIBLE) {
            holder.answerQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            10, position, questionDataBody));
                }
            });
        }
        if (holder.evaluationQuestion.getVisibility() == View.VISIBLE) {
            holder.evaluationQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyCaseStateClickEvent(
                            11, position, questionDataBody));
                }
            });
        }

    }

    /**
     * Caches the row's child views so recycled rows skip findViewById; it is stored as the row's
     * tag.
     */
    private class ViewHolder {
        TextView title;
        LinearLayout keyLayout;
        TextView content;
        TextView state;
        TextView date;
        TextView money;
        TextView distributeMoney;
        TextView revokeQuestion;
        TextView deleteQuestion;
        TextView editQuestion;
        TextView evaluation;//对律师评价
        TextView casePublic;//设置案件为公开
        TextView casePrivate;//设置案件为私有
        TextView confirmQuestion;
        TextView answerQuestion;
        TextView evaluationQuestion;
    }
}
