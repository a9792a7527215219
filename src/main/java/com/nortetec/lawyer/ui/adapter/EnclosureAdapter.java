/*
 * Lists attachments where media type "3" is a voice clip and every other type is an image row with
 * a description field. Image rows pass their image view, text field and delete button to the
 * SetImage callback, which fills them. Voice rows show the clip length and ask the callback to
 * play the clip's web address when tapped. Both row kinds delete their item from the shared list
 * and then redraw.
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

public class EnclosureAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's own list is kept, so a delete here also removes the item from the caller's
     * list.
     */
    private List<EnclosureData> dataList;
    private static final int TYPE_VOICE = 0;
    private static final int TYPE_IMG = 1;
    /**
     * Must equal the number of distinct values getItemViewType returns, here 0 and 1, because the
     * list keeps one recycle pool per type.
     */
    private static final int TYPE_COUNT = 2;
    private SetImage setImage;

    private LayoutInflater inflater;

    public EnclosureAdapter(Context context, List<EnclosureData> enclosureUri,SetImage setImage) {
        this.context = context;
        this.dataList = enclosureUri;
        this.setImage = setImage;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // A null media type, or any type other than "3", gets the image layout.
        return "3".equals(dataList.get(position).getMedia_type())? TYPE_VOICE :TYPE_IMG;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        ViewHolder viewHolder;
        VoiceViewHolder voiceViewHolder;
        // A new row is inflated on every call and the passed view is not reused, so the callbacks
        // below run again each time a row is shown.
        if(type != TYPE_VOICE){
            view = inflater.inflate(R.layout.adapter_enclosure, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.etDescribe = (EditText) view.findViewById(R.id.et_describe);
            viewHolder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            viewHolder.etDescribe.setFocusable(true);
            viewHolder.etDescribe.setFocusableInTouchMode(true);
            view.setTag(viewHolder);
            // The callback gets the delete button before the adapter attaches its own listener
            // below, so any click listener the callback sets on it is replaced.
            setImage.setEditText(viewHolder.etDescribe,position,dataList.get(position).getMedia_type(),viewHolder.ivDelete);
            setImage.setImage(viewHolder.ivImg,position,dataList.get(position).getMedia_type());

            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. notifyDataSetChanged rebinds the
                    // visible rows, so with two items, deleting row 0 redraws the old row 1 as row
                    // 0 with a fresh index.
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }else {
            view = inflater.inflate(R.layout.adapter_enclosure_voice, viewGroup, false);
            voiceViewHolder = new VoiceViewHolder();
            voiceViewHolder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            voiceViewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            voiceViewHolder.llPlayVoice = (LinearLayout) view.findViewById(R.id.ll_play_voice);

            voiceViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
            });
            // This runs after the adapter's own listener is attached, so the callback can change
            // or replace the delete behavior of voice rows.
            setImage.setImgDelete(voiceViewHolder.ivDelete);
            voiceViewHolder.tvTime.setText(dataList.get(position).getVoiceTime());
            voiceViewHolder.llPlayVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The address is read when the tap happens, from whatever item sits at the
                    // captured position at that moment.
                    setImage.playVoice(dataList.get(position).getWebUrl());
                }
            });
        }


        return view;
    }

    public interface SetImage{
        void setImage(ImageView imageView, int position, String mediaType);

        void playVoice(String url);

        void setEditText(EditText etDescribe, int position,String mediaType,ImageView ivDelete);

        void setImgDelete(ImageView imageView);
    }
    class ViewHolder {
        ImageView ivImg;
        ImageView ivDelete;
        EditText etDescribe;
    }

    class VoiceViewHolder{
        ImageView ivDelete;
        LinearLayout llPlayVoice;
        TextView tvTime;
    }
}
