/*
 * Binds case questions to list rows, showing the legal category, description, creation date,
 * asker's name and avatar, the amount, and a take-case button. The button's label depends on
 * whether the question has a first answer. The list is given at construction and can be swapped as
 * a whole by setData. Pressing the button posts a GetCaseEvent on the default EventBus with the
 * row position and the question's state, so the subscribers to that event act on the choice, not
 * this adapter.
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
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.eventbus.GetCaseEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CaseAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Replaced wholesale by the constructor and by setData; getCount treats a null list as empty.
     */
    private List<QuestionDataBody> mDatas = new ArrayList<>();
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mOptions;

    public CaseAdapter(Context context, ArrayList<QuestionDataBody> datas) {
        this.mContext = context;
        this.mDatas = datas;

        // Uses the shared ImageLoader instance; the options cache avatars in memory and on disc,
        // so repeated binds of the same avatar can be served from those caches.
        mImageLoader = ImageLoader.getInstance();
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    public void setData(List<QuestionDataBody> data){
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        ViewHolder viewHolder;
        // A recycled view without a holder tag is handled like a missing one and inflated anew, so
        // the cast below only ever sees holders this method created.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_case, null);
            viewHolder = new ViewHolder();

            viewHolder.keyLayout = (LinearLayout) convertView.findViewById(R.id.key_layout);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.user_avatar);
            viewHolder.money = (TextView) convertView.findViewById(R.id.money);
            viewHolder.getThisCase = (TextView) convertView.findViewById(R.id.get_this_case);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuestionDataBody questionDataBody = mDatas.get(position);

        // With a second-level type, the title joins both names with a tilde, e.g. Labor and Wages
        // become Labor~Wages; otherwise only the first-level name shows.
        if (TextUtils.isEmpty(questionDataBody.getLawyerSecondTypeName())) {
            viewHolder.title.setText(questionDataBody.getLawyerTypeName());
        } else {
            viewHolder.title.setText(questionDataBody.getLawyerTypeName() + "~" + questionDataBody.getLawyerSecondTypeName());
        }
        viewHolder.content.setText(questionDataBody.getDescription());
        // The server date string is converted by CommonUtils using the year/month/day pattern.
        viewHolder.date.setText(CommonUtils.changeServerStringToGMTDate(questionDataBody.getCreateDate(),"yyyy/MM/dd"));
        viewHolder.userName.setText(questionDataBody.getTrueName());
        mImageLoader.displayImage(questionDataBody.getAvatar(),viewHolder.avatar, mOptions);
        // Casting to long drops any fractional part of the amount, so a value of 120.5 would show
        // as 120.
        viewHolder.money.setText(String.valueOf((long)questionDataBody.getMoney()));
        // Only a flag of exactly 1 selects the evaluation label; every other value gets the plain
        // take-case label.
        if (questionDataBody.getIsFirstAnswered() == 1) {
            viewHolder.getThisCase.setText(mContext.getString(R.string.title_take_case_evaluation_right_now));
        } else {
            viewHolder.getThisCase.setText(mContext.getString(R.string.title_take_case_right_now));
        }
        // A new listener is set on every bind, so a reused row reports its current position; the
        // state is read from mDatas when the click happens, so it reflects any list given to
        // setData since then.
        viewHolder.getThisCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GetCaseEvent(position, mDatas.get(position).getState()));
            }
        });

        return convertView;
    }

    private class ViewHolder {
        LinearLayout keyLayout;
        TextView title,content,date,userName,money,getThisCase;
        CircleImageView avatar;
    }
}
