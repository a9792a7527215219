/*
 * Shows a list of attachments using two row layouts: an item whose media type is "3" gets a voice
 * row with a duration and a play area, and any other item gets an image row with a description
 * field. The adapter handles layout choice and deletion itself and delegates image loading,
 * description-field setup, playback and delete-icon setup to the SetImage callback supplied by the
 * host. Deleting removes the item from the list passed to the constructor and then refreshes the
 * view.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.EnclosureData;

import java.util.List;

public class MyEnclosureAdapter extends BaseAdapter {
    /**
     * Type values act as row-layout indexes and must stay between 0 and TYPE_COUNT - 1, as
     * ListView requires of getItemViewType.
     */
    private static final int TYPE_VOICE = 0;
    private static final int TYPE_IMG = 1;
    private static final int TYPE_COUNT = 2;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, so deletions made here change the caller's list too.
     */
    private List<EnclosureData> dataList;
    private SetImage setImage;

    public MyEnclosureAdapter(Context context, List<EnclosureData> dataList, SetImage setImage) {
        this.context = context;
        this.dataList = dataList;
        this.setImage = setImage;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // No null guard, so the list passed to the constructor must not be null.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int position) {
        // Any media type other than "3", including null, selects the image layout.
        return "3".equals(dataList.get(position).getMedia_type()) ? TYPE_VOICE : TYPE_IMG;
    }

    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int currentType = getItemViewType(position);
        final ViewHolder holder;
        final VoiceViewHolder vholder;

        // A fresh row is inflated every time; recycled views are not reused
        switch (currentType) {
            case TYPE_VOICE:
                convertView = inflater.inflate(R.layout.adapter_enclosure_voice, parent, false);
                vholder = new VoiceViewHolder();
                vholder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                vholder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                vholder.llPlayVoice = (LinearLayout) convertView.findViewById(R.id.ll_play_voice);
                // Removes the item at the position captured when the row was bound, then redraws
                // all rows so positions are rebuilt.
                vholder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                // Hands the voice row's delete icon to the host, which can then configure it.
                setImage.setImgDelete(vholder.ivDelete);
                vholder.tvTime.setText(dataList.get(position).getVoiceTime());
                vholder.llPlayVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's URL, media type and position so the host can start
                        // playback for this entry.
                        setImage.playVoice(dataList.get(position).getWebUrl(),
                                dataList.get(position).getMedia_type(), position);
                    }
                });
                break;
            case TYPE_IMG:
                convertView = inflater.inflate(R.layout.adapter_enclosure, parent, false);
                holder = new ViewHolder();
                holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.etDescribe = (EditText) convertView.findViewById(R.id.et_describe);
                holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                holder.etDescribe.setFocusable(true);
                holder.etDescribe.setFocusableInTouchMode(true);
                convertView.setTag(holder);
                // Gives the host the position and delete icon along with the field, so it can tie
                // the description text to this item.
                setImage.setEditText(holder.etDescribe, position, dataList.get(position).getMedia_type(), holder.ivDelete);
                setImage.setImage(holder.ivImg, position, dataList.get(position).getMedia_type());
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                // Tapping the image also calls playVoice with the item's media type, leaving the
                // host to decide from that type what a tap does.
                holder.ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setImage.playVoice(dataList.get(position).getWebUrl(),
                                dataList.get(position).getMedia_type(), position);
                    }
                });
                break;
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivImg, ivDelete;
        EditText etDescribe;
    }

    class VoiceViewHolder {
        ImageView ivDelete;
        TextView tvTime;
        LinearLayout llPlayVoice;
    }

    /**
     * Callbacks through which the host fills and drives each row's views; the adapter only creates
     * the views and handles deletion.
     */
    public interface SetImage {
        //设置图片
        void setImage(ImageView view, int position, String type);

        //设置EditText
        void setEditText(EditText et, int position, String type, ImageView delete);

        // 播放声音
        void playVoice(String url, String type, int position);

        //语音删除
        void setImgDelete(ImageView ivDelete);
    }
}
