/*
 * Shows attachments for a second ask screen, with its own image-row layout and the same voice-row
 * layout as the first ask screen. Media type "3" selects a voice row, which shows the clip length
 * and plays the item's url through the SetImage callback. Any other type selects an image row
 * whose image and description field the callback fills. Either delete button removes the item from
 * the caller's list and redraws.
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

public class EnclosureAskSecondAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference and allowed to be null. A null list gives a count of zero, so getView and
     * getItemViewType are not reached.
     */
    private List<EnclosureData> dataList;
    private static final int TYPE_VOICE = 0;
    private static final int TYPE_IMG = 1;
    /**
     * Two pools, one for voice rows (0) and one for image rows (1). A type returned outside 0 to 1
     * would break the list's recycling.
     */
    private static final int TYPE_COUNT = 2;
    private SetImage setImage;

    private LayoutInflater inflater;

    public EnclosureAskSecondAdapter(Context context, List<EnclosureData> enclosureUri, SetImage setImage) {
        this.context = context;
        this.dataList = enclosureUri;
        this.setImage = setImage;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, for example before any attachments exist.
        return dataList == null ? 0 : dataList.size();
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
        // Only the exact string "3" means voice. Null and other values draw as images.
        return "3".equals(dataList.get(position).getMedia_type()) ? TYPE_VOICE : TYPE_IMG;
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
        // Each call inflates a fresh row instead of reusing the passed view, so the callback setup
        // below repeats for every row shown.
        if (type != TYPE_VOICE) {
            view = inflater.inflate(R.layout.adapter_enclosure_img_ask_second, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.etDescribe = (EditText) view.findViewById(R.id.et_describe);
            viewHolder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            viewHolder.etDescribe.setFocusable(true);
            viewHolder.etDescribe.setFocusableInTouchMode(true);
            view.setTag(viewHolder);
            // The description field is made focusable first so the callback's edits apply to an
            // editable field. The delete button is passed before the adapter's own listener
            // replaces any listener set on it.
            setImage.setEditText(viewHolder.etDescribe, position, dataList.get(position).getMedia_type(), viewHolder.ivDelete);
            setImage.setImage(viewHolder.ivImg, position, dataList.get(position).getMedia_type());

            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The removal index is the position this row was bound with. After
                    // notifyDataSetChanged, the rows are redrawn with the shortened list's
                    // indexes.
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            view = inflater.inflate(R.layout.adapter_enclosure_voice_ask, viewGroup, false);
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
            // Runs after the removal listener is set, so for voice rows the callback gets the
            // final say over the delete button.
            setImage.setImgDelete(voiceViewHolder.ivDelete);
            voiceViewHolder.tvTime.setText(dataList.get(position).getVoiceTime());
            voiceViewHolder.llPlayVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is looked up at tap time, so a deletion that shifts items changes
                    // which clip a stale row would play.
                    setImage.playVoice(dataList.get(position).getUrl());
                }
            });
        }


        return view;
    }

    public interface SetImage {
        void setImage(ImageView imageView, int position, String mediaType);

        void playVoice(String url);

        void setEditText(EditText etDescribe, int position, String mediaType, ImageView ivDelete);

        void setImgDelete(ImageView imageView);
    }

    class ViewHolder {
        ImageView ivImg;
        ImageView ivDelete;
        EditText etDescribe;
    }

    class VoiceViewHolder {
        ImageView ivDelete;
        LinearLayout llPlayVoice;
        TextView tvTime;
    }
}
