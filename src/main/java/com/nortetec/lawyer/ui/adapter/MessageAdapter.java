package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MessageBody;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * Message list rows. Data comes from mDatas in CommonBaseAdapter, and each row is filled by
 * bindView.
 */
public class MessageAdapter extends CommonBaseAdapter<MessageBody> {

	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.build();

	public MessageAdapter(Context context) {
		super(context);
	}

	public MessageAdapter(Context context, List<MessageBody> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Untagged recycled views are inflated again, because bindView needs the holder stored in
		// the tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_message, parent, false);

			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.date = (TextView) convertView.findViewById(R.id.date);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindView(holder, position);
		return convertView;
	}

	@Override
	public void bindView(CommonViewHolder baseHolder, int position) {
		// This cast only works for holders created in getView of this class.
		ViewHolder holder = (ViewHolder) baseHolder;
		MessageBody data = mDatas.get(position);

		// The type picks a default title. Types 3 and 4 share the system-notify title. Any type
		// not listed sets no title here.
		switch (data.getType()) {
		case 1:
			holder.title.setText(mContext.getString(R.string.title_ask_lawyer));
			break;

		case 2:
			holder.title.setText(mContext.getString(R.string.meet_lawyer));
			break;

		case 3:
			holder.title.setText(mContext.getString(R.string.str_system_notify));
			break;

		case 4:
			holder.title.setText(mContext.getString(R.string.str_system_notify));
			break;

		case 5:
			holder.title
					.setText(mContext.getString(R.string.title_analysis_lawyer));
			break;

		case 6:
			holder.title
					.setText(mContext.getString(R.string.title_lawyer_letter));
			break;

		case 50:
			holder.title
					.setText(mContext.getString(R.string.title_group_message));
			break;

		default:
			break;
		}

		// A title sent with the message overrides the type title
		if (!TextUtils.isEmpty(data.getTitle())) {
			holder.title.setText(data.getTitle());
		}

		if (!TextUtils.isEmpty(data.getContent())) {
			holder.content.setText(data.getContent());
		}

		if (!TextUtils.isEmpty(data.getContent())) {
			// Only the language part of the locale is checked. Any language other than "zh" gets
			// the English-style pattern, which also shows the year.
			Locale locale = mContext.getResources().getConfiguration().locale;
			String language = locale.getLanguage();
			// 判断是英文还是中文
			if (language.endsWith("zh")) {
				holder.date.setText(CommonUtils.changeServerStringToGMTDate(
						data.getCreateDate(), "MM月dd日 HH:mm:ss"));
			} else {
				holder.date.setText(CommonUtils.changeServerStringToGMTDate(
						data.getCreateDate(), "MMM d, yyyy HH:mm:ss"));
			}
		}

		// isRead 0 shows the unread label and darker text. Any other value hides the label and
		// draws title, content and date all in nobel. Both branches set every colour, so a
		// recycled row never keeps the other state.
		if (data.getIsRead() == 0) {
			holder.label.setVisibility(View.VISIBLE);
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.mine_shaft));
			holder.content.setTextColor(mContext.getResources().getColor(
					R.color.ironsid_gray));
			holder.date.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		} else {
			holder.label.setVisibility(View.GONE);
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.nobel));
			holder.content.setTextColor(mContext.getResources().getColor(
					R.color.nobel));
			holder.date.setTextColor(mContext.getResources().getColor(
					R.color.nobel));
		}
	}

	protected class ViewHolder extends CommonBaseAdapter.CommonViewHolder {
		private TextView title;
		private TextView label;
		private TextView content;
		private TextView date;
	}
}
