/*
 * Renders message rows from the MessageBody items held in CommonBaseAdapter's mDatas, using its
 * mContext. getView inflates a row or reuses one and then hands it to bindView. bindView sets the
 * content, then a title chosen by message type, which the message's own title can override. It
 * also sets a date whose format depends on the locale, and a background that marks unread
 * messages. Later steps in bindView overwrite earlier ones, so the order of the content, type and
 * title steps decides what is finally shown.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MessageBody;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

public class NewMessageAdapter extends CommonBaseAdapter<MessageBody> {
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
            .build();

    public NewMessageAdapter(Context context) {
        super(context);

    }

    public NewMessageAdapter(Context context, List<MessageBody> datas) {
        super(context, datas);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view without a tag is inflated afresh, so the cast in the else branch always
        // finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating against the parent with attachToRoot false keeps the layout params from
            // the XML root without adding the row to the parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_new, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.isReadBg = (LinearLayout) convertView.findViewById(R.id.is_read_bg);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(viewHolder, position);
        return convertView;
    }

    @Override
    public void bindView(CommonBaseAdapter.CommonViewHolder viewHolder, int position) {
        ViewHolder vh = (ViewHolder) viewHolder;
        MessageBody messageBody = mDatas.get(position);

        // Content is reset to empty text so a reused row does not keep the previous message's
        // content.
        if (!TextUtils.isEmpty(messageBody.getContent())) {
            vh.content.setText(messageBody.getContent());
        } else {
            vh.content.setText("");
        }

        // The message type selects a default title string. For types 3, 4 and 16, a non-null
        // titleName also replaces the content set just above.
        switch (messageBody.getType()) {
            case 1:
                vh.title.setText(mContext.getString(R.string.title_ask_lawyer));
                break;
            case 2:
                vh.title.setText(mContext.getString(R.string.meet_lawyer));
                break;
            case 3:
                vh.title.setText(mContext.getString(R.string.str_system_notify));
                // Only null is checked here, so an empty titleName still replaces the content with
                // empty text.
                if (null != messageBody.getTitleName()) {
                    vh.content.setText(messageBody.getTitleName());
                }
                break;
            case 4:
                vh.title.setText(mContext.getString(R.string.str_system_notify));
                if (null != messageBody.getTitleName()) {
                    vh.content.setText(messageBody.getTitleName());
                }
                break;
            case 16:
                vh.title.setText(mContext.getString(R.string.str_system_notify));
                if (null != messageBody.getTitleName()) {
                    vh.content.setText(messageBody.getTitleName());
                }
                break;
            case 5:
                vh.title.setText(mContext.getString(R.string.title_analysis_lawyer));
                break;
            case 6:
                vh.title.setText(mContext.getString(R.string.title_lawyer_letter));
                break;
            case 50:
                vh.title.setText(mContext.getString(R.string.title_group_message));
                break;

            default:
                break;

        }

        // A non-empty server title wins over the one chosen by type; for example, type 1 with
        // title "X" shows "X".
        if (!TextUtils.isEmpty(messageBody.getTitle())) {
            vh.title.setText(messageBody.getTitle());
        }

        // This guard tests the content, not the creation date. A message with empty content
        // therefore shows no date, even when a titleName has filled the content view.
        if (!TextUtils.isEmpty(messageBody.getContent())) {// 根据多语言显示不同的时间
            Locale currentLocale = mContext.getResources().getConfiguration().locale;
            // Languages whose code ends with "zh" get the month and day pattern in Chinese form.
            // Every other language gets a pattern such as "MMM d, yyyy HH:mm:ss".
            if (currentLocale.getLanguage().endsWith("zh")) {
                vh.date.setText(CommonUtils.changeServerStringToGMTDate(messageBody.getCreateDate(), "MM月dd日 HH:mm:ss"));
            } else {
                vh.date.setText(CommonUtils.changeServerStringToGMTDate(messageBody.getCreateDate(), "MMM d, yyyy HH:mm:ss"));
            }
        } else {
            vh.date.setText("");
        }

        // An isRead value of 0 gives the yellow background; any other value gives white. Both
        // cases are set so that reused rows are restyled.
        if (messageBody.getIsRead() == 0) {
            vh.isReadBg.setBackground(mContext.getResources().getDrawable(R.drawable.my_yellow_bg_button));
        } else {
            vh.isReadBg.setBackground(mContext.getResources().getDrawable(R.drawable.my_white_bg_button));
        }
    }

    /**
     * Extends CommonViewHolder so it can be passed through bindView's declared parameter type and
     * then cast back.
     */
    protected class ViewHolder extends CommonBaseAdapter.CommonViewHolder {
        private TextView title;

        private TextView content;

        private TextView date;

        private LinearLayout isReadBg;

    }
}
