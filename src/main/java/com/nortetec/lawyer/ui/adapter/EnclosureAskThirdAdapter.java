/*
 * Backs a GridView of attachments with one extra cell at the end. getView inflates adapter_photos
 * on every call. The last cell shows the add icon and no delete button. For an attachment, the
 * image and delete views go to the SetImage callback together with the position and the media
 * type. A tap on delete removes that attachment from the held list and redraws the grid.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.EnclosureData;

import java.util.List;

/**
 * Photo grid of the ask form: one cell per attachment, loaded and decorated by SetImage, plus a
 * last "add" cell.
 */
public class EnclosureAskThirdAdapter extends BaseAdapter {
    private Context context;
    private List<EnclosureData> dataList;
    private SetImage setImage;

    public EnclosureAskThirdAdapter(Context context, List<EnclosureData> dataList, SetImage setImage) {
        this.context = context;
        this.dataList = dataList;
        this.setImage = setImage;
    }

    @Override
    public int getCount() {
        // One more than the list size, so a null or empty list still shows the add cell. For
        // example, 3 attachments give 4 cells, and the add cell is at position 3.
        return (dataList == null ? 0 : dataList.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < getCount() - 1 ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.adapter_photos, parent, false);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        // Hidden by default; the add cell keeps it hidden, while setImgDelete may show it for
        // attachments.
        ivDelete.setVisibility(View.GONE);
        if (position == getCount() - 1) {
            ivImg.setImageResource(R.drawable.zx_icon_58);
            return view;
        }
        setImage.setImage(ivImg, position, dataList.get(position).getMedia_type());
        setImage.setImgDelete(ivDelete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public interface SetImage {
        void setImage(ImageView ivImg, int position, String type);

        void setImgDelete(ImageView ivDelete);
    }
}
