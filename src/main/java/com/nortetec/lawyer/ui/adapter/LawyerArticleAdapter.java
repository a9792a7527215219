/*
 * Lists article titles from CommonBaseAdapter's mDatas. getView inflates adapter_lawyer_article or
 * reuses a tagged row, and bindView sets the row's single TextView to the item's title.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LawyerArticleListData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

/**
 * A lawyer's articles, one title per row.
 */
public class LawyerArticleAdapter extends CommonBaseAdapter<LawyerArticleListData> {

    public LawyerArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(CommonViewHolder<LawyerArticleListData> holder, int position) {
        ((ViewHolder) holder).title.setText(mDatas.get(position).getTitle());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a tag gets a fresh inflate, so the tag cast never yields null.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_lawyer_article, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    static class ViewHolder extends CommonViewHolder<LawyerArticleListData> {
        /**
         * Found once when the row is inflated and reused on every bind.
         */
        TextView title;
    }
}
