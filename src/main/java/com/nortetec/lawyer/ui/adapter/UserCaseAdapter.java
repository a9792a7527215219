/*
 * Shows a user's cases in a list with two row layouts, chosen for each item by its type. Types 1
 * and 19 use the text layout, and every other type uses the phone layout. getView gets the layout
 * from getItemViewType, takes a recycled row's holder from its tag or inflates a new row, then
 * calls bindView. bindView fills tag, price, and city with creation time, sets a status label from
 * the state code, and wires the permission icon to an optional OnSetPermissionListener. Among
 * states 1 to 8, the icon is made visible only on text rows of type 1 in state 7 or 8.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.CommonUtils;

public class UserCaseAdapter extends CommonBaseAdapter<ReturnUserCaseDataResult> {
    /**
     * ListView uses the view type ids as indexes into its recycle bins, so they must stay 0 and 1
     * to match getViewTypeCount of 2.
     */
    private static final int TEXT_CASE = 0;
   private static final int PHONE_CASE = 1;
    /**
     * Optional; while it is null, taps on the permission icon do nothing.
     */
    private OnSetPermissionListener listener;
    public UserCaseAdapter(Context context) {
        super(context);
    }
/**
 * The listener is read when a tap happens, so setting it after rows are bound still takes effect.
 */
public void setListener(OnSetPermissionListener listener){
    this.listener=listener;
}
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, type 19 gives TEXT_CASE (0), and types 2 or 5 give PHONE_CASE (1).
        if (mDatas.get(position).getType() == 1||mDatas.get(position).getType() == 19) {
            return TEXT_CASE;
        } else {
            return PHONE_CASE;
        }
    }

    @Override
    public void bindView(CommonBaseAdapter.CommonViewHolder<ReturnUserCaseDataResult> holder, final int position) {
        // The cast in each case relies on getView having made or reused a holder for this same
        // position's type.
        int currentType = getItemViewType(position);
     final   ReturnUserCaseDataResult result = mDatas.get(position);
        switch (currentType) {
            case TEXT_CASE:
                final ViewHolder viewHolder=(ViewHolder)holder;
                 viewHolder.tvTag.setText(result.getType_name());
                viewHolder.tvContent.setText(result.getBrief_info());
                viewHolder.tvPrice.setText("¥"+result.getPrice());
                // create_time is parsed by CommonUtils.myGetDate and formatted by getRelativeDate,
                // and the result is shown after "from <city> | ".
                viewHolder.tvBaseInfo.setText("来自" + result.getCity_name() + " | " + CommonUtils.getRelativeDate(mContext, CommonUtils.myGetDate(result.getCreate_time())));
                // Rebound on every bind so a recycled row reports its current position, together
                // with the icon view itself.
                viewHolder .ivSetPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null)
                        listener .onClick(viewHolder .ivSetPermission,position);
                    }
                });
                // Codes 1 to 8 each set a label and icon visibility; any other code leaves both as
                // the recycled row or the layout had them.
                switch (result.getState()){
                    case 1:
                        viewHolder .tvState.setText("待付款");
                        viewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewHolder .tvState.setText("等待律师接单");
                        viewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                  case 3:
                        viewHolder .tvState.setText("律师已接单");
                        viewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 4:
                        viewHolder .tvState.setText("律师已解答");
                        viewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 5:
                        viewHolder .tvState.setText("已解答待评价");
                        viewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 6:
                        viewHolder .tvState.setText("未分配佣金");
                        viewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    // States 7 and 8 show the same label. The icon appears only for type 1,
                    // because type 19 rows also use this layout.
                    case 7:
                        viewHolder .tvState.setText("已完成");
                        if(result.getType()==1)
                        viewHolder .ivSetPermission.setVisibility(View.VISIBLE);
                            else
                            viewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 8:
                        viewHolder .tvState.setText("已完成");
                        if(result.getType()==1)
                            viewHolder .ivSetPermission.setVisibility(View.VISIBLE);
                            else
                            viewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;

                }
                break;
            case PHONE_CASE:
                final PhoneViewHolder phoneViewHolder=(PhoneViewHolder)holder;
                phoneViewHolder.tvTag.setText(result.getType_name());
                // The phone row shows the business name, or the brief info when the business name
                // is null.
                if(result.getBussinessName()==null)
                phoneViewHolder.tvBusinessName.setText(result.getBrief_info());
                else
                    phoneViewHolder.tvBusinessName.setText(result.getBussinessName());
                phoneViewHolder.tvPrice.setText("¥"+result.getPrice());
                phoneViewHolder.tvBaseInfo.setText("来自" + result.getCity_name() + " | " + CommonUtils.getRelativeDate(mContext, CommonUtils.myGetDate(result.getCreate_time())));
                // The handler is wired as on text rows, even though every listed state below hides
                // the icon.
                phoneViewHolder.ivSetPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null)
                            listener .onClick(phoneViewHolder.ivSetPermission,position);
                    }
                });
                // Labels match the text row's codes; an unlisted code again leaves the label and
                // icon unchanged.
                switch (result.getState()){
                    case 1:
                        phoneViewHolder .tvState.setText("待付款");
                        phoneViewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 2:
                        phoneViewHolder .tvState.setText("等待律师接单");
                        phoneViewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 3:
                        phoneViewHolder .tvState.setText("律师已接单");
                        phoneViewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 4:
                        phoneViewHolder .tvState.setText("律师已解答");
                        phoneViewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 5:
                        phoneViewHolder .tvState.setText("已解答待评价");
                        phoneViewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 6:
                        phoneViewHolder .tvState.setText("未分配佣金");
                        phoneViewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    // Unlike text rows, states 7 and 8 hide the icon here whatever the type.
                    case 7:
                        phoneViewHolder .tvState.setText("已完成");
                        phoneViewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                    case 8:
                        phoneViewHolder .tvState.setText("已完成");
                        phoneViewHolder .ivSetPermission.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * Both new and recycled rows are bound in every branch, so bindView must reset everything that
     * can differ between items.
     */
    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        final PhoneViewHolder phoneViewHolder;
        int currentType = getItemViewType(i);
        // ListView hands back only a recycled view of the same view type, so the tag cast in the
        // else branch matches the holder class for currentType.
        if (view == null || view.getTag() == null) {

            switch (currentType) {
                // Inflated against the parent with attachToRoot false, so the layout's params
                // apply while the ListView adds the row itself.
                case TEXT_CASE:  view = LayoutInflater.from(mContext).inflate(R.layout.user_case_adapter, viewGroup, false);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                    bindView(viewHolder, i);
                    break;
                case PHONE_CASE:    view = LayoutInflater.from(mContext).inflate(R.layout.user_phone_case_adapter, viewGroup, false);
                    phoneViewHolder = new PhoneViewHolder(view);
                    view.setTag(phoneViewHolder);
                    bindView(phoneViewHolder, i);
                    break;
               }
        } else {
            // A tagged view is reused as it is; its holder class comes from the type it was
            // created with.
            switch (currentType) {
                case TEXT_CASE:    viewHolder = (ViewHolder) view.getTag();
                    bindView(viewHolder, i);
                    break;
                case PHONE_CASE:   phoneViewHolder = (PhoneViewHolder) view.getTag();
                    bindView(phoneViewHolder, i);
                    break;
            }

        }


        return view;
    }

    /**
     * Receives the tapped icon and the row's position, widened from int to long.
     */
    public interface OnSetPermissionListener{
        void onClick(ImageView  iv,long position);
    }

    /**
     * CommonViewHolder is used without a type argument here, so bindView can cast the generic
     * holder to this class or to PhoneViewHolder.
     */
    static class ViewHolder extends CommonViewHolder {
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_base_info)
        TextView tvBaseInfo;
        @Bind(R.id.tv_state)
        TextView tvState;

        @Bind(R.id.iv_set_permission)
        ImageView ivSetPermission;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the phone layout; its fields are package-private so the matching ViewBinder can
     * assign them.
     */
    static class PhoneViewHolder extends CommonViewHolder {

        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_business_name)
        TextView tvBusinessName;
        @Bind(R.id.rl_phone)
        RelativeLayout rlPhone;

        @Bind(R.id.tv_base_info)
        TextView tvBaseInfo;
        @Bind(R.id.tv_state)
        TextView tvState;

        @Bind(R.id.iv_set_permission)
        ImageView ivSetPermission;
        PhoneViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
