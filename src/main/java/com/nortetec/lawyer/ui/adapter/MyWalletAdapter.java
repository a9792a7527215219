/*
 * Renders a wallet transaction log as a list, with an optional footer row at the end for loading
 * more entries. Callers push the entries and the two paging flags through setData, and each call
 * redraws the list. getCount adds the footer row only when the list is non-empty and hasMoreData
 * is set, and getItemViewType marks that last row as type 1. getView then inflates and binds the
 * footer layout for it and a transaction layout for every other row. Tapping the footer while
 * isLoading is false posts a WalletEvent on the default EventBus, so calling setData(true) when a
 * page request starts blocks repeat taps.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.ITrade;
import com.nortetec.lawyer.engine.data.UserAccountLogBody;
import com.nortetec.lawyer.engine.eventbus.WalletEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class MyWalletAdapter extends BaseAdapter implements ITrade {

	/**
	 * Starts true, but getCount still shows no footer until a non-empty list has been set.
	 */
	private boolean hasMoreData = true;
	/**
	 * Picks the footer text and decides whether the footer is clickable.
	 */
	private boolean isLoading = false;

	/**
	 * Caches a transaction row's views; mMoneyColors keeps the layout's original money colors so a
	 * positive amount can restore them after a recycled row was painted in the negative color.
	 */
	public final class ViewHolder1 {
		private TextView mTag;
		private TextView mState;
		private TextView mDate;
		private TextView mMoney;
		private ColorStateList mMoneyColors;
		private View mLine;
	}

	/**
	 * Caches the footer row's only text view.
	 */
	public final class ViewHolder2 {
		private TextView mTip;
	}

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Null until the first setData; getCount treats null and empty alike as zero rows.
	 */
	private ArrayList<UserAccountLogBody> mData;

	public MyWalletAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Stores the caller's list reference and both flags, then notifies so the list re-reads
	 * getCount and rebinds the visible rows.
	 */
	public void setData(ArrayList<UserAccountLogBody> data, boolean hasMoreData, boolean isLoading) {
		mData = data;
		this.hasMoreData = hasMoreData;
		this.isLoading = isLoading;
		notifyDataSetChanged();
	}

	/**
	 * Changes only the footer state, for example to show the loading text and drop the click
	 * listener while a page is being fetched.
	 */
	public void setData(boolean isLoading) {
		this.isLoading = isLoading;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Example: 20 entries with hasMoreData gives 21 rows, the last being the footer; an empty
		// list gives 0 even when hasMoreData is true, so no footer appears on its own.
		int size = 0;
		if (mData != null && mData.size() != 0) {
			size += mData.size();
			if (hasMoreData) {
				size += 1;
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the footer position matches getCount() - 1 here; with 20 entries and more data,
		// position 20 is type 1 and positions 0 to 19 are type 0.
		int type = 0;
		if (mData != null && mData.size() > 0) {
			if (hasMoreData && position == getCount() - 1) {
				type = 1;
			}
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values returned by getItemViewType so the ListView keeps separate
		// recycle pools and hands getView a convertView of the matching layout.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int mType = getItemViewType(position);
		// Inflates when there is no view to reuse or it carries no holder; otherwise the tag
		// already holds the holder for this type.
		if (convertView == null || convertView.getTag() == null) {
			switch (mType) {
			case 0:
				convertView = mInflater.inflate(R.layout.adapter_my_wallet_content, null);
				ViewHolder1 viewHolder1 = new ViewHolder1();
				viewHolder1.mTag = (TextView) convertView.findViewById(R.id.tag);
				viewHolder1.mState = (TextView) convertView.findViewById(R.id.state);
				viewHolder1.mDate = (TextView) convertView.findViewById(R.id.date);
				viewHolder1.mMoney = (TextView) convertView.findViewById(R.id.money);
				// Read before any setTextColor call, so it holds the layout's own colors.
				viewHolder1.mMoneyColors = viewHolder1.mMoney.getTextColors();
				viewHolder1.mLine = convertView.findViewById(R.id.line);
				convertView.setTag(viewHolder1);
				break;
			case 1:
				convertView = mInflater.inflate(R.layout.adapter_my_wallet_loadmore, null);
				ViewHolder2 viewHolder2 = new ViewHolder2();
				viewHolder2.mTip = (TextView) convertView.findViewById(R.id.tip);
				convertView.setTag(viewHolder2);
				break;

			default:
				break;
			}
		}

		switch (mType) {
		case 0:
			ViewHolder1 holder = (ViewHolder1) convertView.getTag();
			// Safe to index because type 0 is never the footer, so position is below mData.size().
			UserAccountLogBody userAccountLogBody = mData.get(position);
			// The entry's type code chooses the label and status text, mostly split on the sign of
			// the amount; the final else handles every other code by its state.
			if (userAccountLogBody.getType() == 1) {
				if (userAccountLogBody.getMoney() > 0) {
					holder.mTag.setText(mContext.getString(R.string.str_consult_income));
					holder.mState.setText(mContext.getString(R.string.str_accept_success));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				} else {
					holder.mTag.setText(mContext.getString(R.string.str_consult_pay));
					holder.mState.setText(mContext.getString(R.string.str_payment_success));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			}else if(userAccountLogBody.getType() == 17){
				if (userAccountLogBody.getMoney() > 0) {
					holder.mTag.setText("电话收款");
					holder.mState.setText("收款成功");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				} else {
					holder.mTag.setText("电话付款");
					holder.mState.setText("付款成功");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			}else if(userAccountLogBody.getType() == 19){
				if (userAccountLogBody.getMoney() > 0) {
					holder.mTag.setText("法律事务");
					holder.mState.setText("收款成功");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				} else {
					holder.mTag.setText("法律事务");
					holder.mState.setText("付款成功");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			} else if (userAccountLogBody.getType() == 2) {
				if (userAccountLogBody.getMoney() > 0) {
					holder.mTag.setText(mContext.getString(R.string.str_meet_income));
					holder.mState.setText(mContext.getString(R.string.str_accept_success));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				} else {
					holder.mTag.setText(mContext.getString(R.string.str_meet_pay));
					holder.mState.setText(mContext.getString(R.string.str_payment_success));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			} else if (userAccountLogBody.getType() == 4) {
				if (userAccountLogBody.getMoney() > 0) {
					holder.mTag.setText(mContext.getString(R.string.str_engage_income));
					holder.mState.setText(mContext.getString(R.string.str_accept_success));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				} else {
					holder.mTag.setText(mContext.getString(R.string.str_engage_pay));
					holder.mState.setText(mContext.getString(R.string.str_payment_success));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			} else if (userAccountLogBody.getType() == 9) {
				if (userAccountLogBody.getMoney() > 0) {
					holder.mTag.setText(mContext.getString(R.string.invited_reward));
					holder.mState.setText(mContext.getString(R.string.str_accept_success));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			} else if (userAccountLogBody.getType() == 8) {
				if (userAccountLogBody.getMoney() < 0) {
					holder.mTag.setText("购买律师说+");
					holder.mState.setText("购买成功");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			}else if (userAccountLogBody.getType() == 10) {
				if (userAccountLogBody.getMoney() > 0) {
					holder.mTag.setText("案例分享");
					holder.mState.setText("收款成功");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			}else if (userAccountLogBody.getType() == 11) {
				if (userAccountLogBody.getMoney() > 0) {
					holder.mTag.setText("咨询退款");
					holder.mState.setText("退款成功");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			}else if (userAccountLogBody.getType() == 12) {
				// Gray is set first as the default, then state 0 overrides it with flamingo.
				holder.mTag.setText("提现手续费");
				holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				if (userAccountLogBody.getState() == 0) {
					holder.mState.setText(mContext.getString(R.string.str_withdraw_apply_has_submit));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.flamingo));
				} else if (userAccountLogBody.getState() == 1) {
					holder.mState.setText(mContext.getString(R.string.str_withdraw_finish));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				} else {
					holder.mState.setText("提现失败");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			} else {
				holder.mTag.setText(mContext.getString(R.string.withdraw_cash_tag));
				// State 0 shows the submitted text in flamingo, 1 the finished text in gray, and
				// any other state the failure text in gray.
				if (userAccountLogBody.getState() == 0) {
					holder.mState.setText(mContext.getString(R.string.str_withdraw_apply_has_submit));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.flamingo));
				} else if (userAccountLogBody.getState() == 1) {
					holder.mState.setText(mContext.getString(R.string.str_withdraw_finish));
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				} else {
					holder.mState.setText("提现失败");
					holder.mState.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
			}

			// getLanguage returns a code such as "zh", so Chinese locales get a month-day pattern
			// with no year, and all others get an abbreviated month name with the year.
			Locale locale = mContext.getResources().getConfiguration().locale;
			String language = locale.getLanguage();
			if (language.endsWith("zh")) {
				holder.mDate.setText(CommonUtils.changeServerStringToGMTDate(userAccountLogBody.getCreateDate(),
						"MM月dd日 HH:mm:ss"));
			} else {
				holder.mDate.setText(CommonUtils.changeServerStringToGMTDate(userAccountLogBody.getCreateDate(),
						"MMM d, yyyy HH:mm:ss"));
			}

			// Example: 12.5 shows "+ 12.50" in the original color; -3 shows "- 3.00" in
			// science_blue; zero goes to the else branch and shows "- 0.00".
			if (userAccountLogBody.getMoney() > 0) {
				holder.mMoney.setText(String.format("+ %.2f", userAccountLogBody.getMoney()));
				holder.mMoney.setTextColor(holder.mMoneyColors);
			} else {
				holder.mMoney.setText(String.format("- %.2f", Math.abs(userAccountLogBody.getMoney())));
				holder.mMoney.setTextColor(mContext.getResources().getColor(R.color.science_blue));
			}
			// Hides the divider only on the final row when no footer follows; with 5 entries and
			// no more data, position 4 loses its line.
			if (!hasMoreData && position == getCount() - 1) {
				holder.mLine.setVisibility(View.GONE);
			} else {
				holder.mLine.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			ViewHolder2 holder2 = (ViewHolder2) convertView.getTag();
			// While loading, the listener is removed so taps post nothing; otherwise each bind
			// installs a fresh listener that posts WalletEvent(0, null).
			if (isLoading) {
				holder2.mTip.setText(mContext.getString(R.string.str_data_load_ing));
				convertView.setOnClickListener(null);
			} else {
				holder2.mTip.setText(mContext.getString(R.string.load_more));
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						EventBus.getDefault().post(new WalletEvent(0, null));
					}
				});
			}
			break;
		default:
			break;
		}
		return convertView;
	}
}
