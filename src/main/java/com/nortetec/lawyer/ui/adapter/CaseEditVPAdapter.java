/*
 * Supplies a pager with four pages: three text-entry pages, each built from the CaseEditInfoObj at
 * the same index, and a blank fourth page. Each entry page shows its title and hint, limits input
 * to the item's maximum length, and keeps a count of remaining characters. Every edit is written
 * back into the item, so getCaseEditInfoList returns the edited objects. Pages take 85% of the
 * pager width so the next page shows at the edge.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CaseEditInfoObj;

import java.util.ArrayList;

public class CaseEditVPAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Must hold at least three entries, because positions 0 to 2 read from it by index; the
     * objects are edited in place as the user types.
     */
    private ArrayList<CaseEditInfoObj> mCaseEditInfoList;
    /**
     * Tracks the pages currently attached to the pager: a page is added in instantiateItem and
     * dropped in destroyItem.
     */
    private ArrayList<View> myViews = new ArrayList<>();
    private int[] mStr = new int[]{R.string.str_my_question, R.string.str_see_time, R.string.str_see_place};

    public CaseEditVPAdapter(Context context,ArrayList<CaseEditInfoObj> list) {
        mContext = context;
        mCaseEditInfoList = list;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page from the pager and from myViews, undoing both adds made in
        // instantiateItem.
        container.removeView((View) object);
        myViews.remove(object);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_case_edit_empty, null, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_case_edit_question, null, false);
            //输入框标题
            final TextView title = (TextView) view.findViewById(R.id.input_title);
            //输入框内容
            final EditText content = (EditText) view.findViewById(R.id.input_content);
            //输入框剩余字数显示
            final TextView inputSize = (TextView) view.findViewById(R.id.input_size);

            final CaseEditInfoObj caseEditInfoObj = mCaseEditInfoList.get(position);
            //输入框标题
            title.setText(caseEditInfoObj.getInputTitle());

            //输入框提示文本
            content.setHint(caseEditInfoObj.getInputPlaceholder());
            //设置输入框最大长度
            content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(caseEditInfoObj.getContentMax())});
            //输入框内容
            String contentText = caseEditInfoObj.getContent();
            // The text is set before the watcher is attached, so loading the saved content does
            // not trigger a write-back.
            content.setText(contentText);

            //输入框剩余字数显示
            if (TextUtils.isEmpty(contentText)) {
                // With no saved text the full maximum is shown; otherwise the maximum minus the
                // current length, e.g. a 200 limit with 50 characters shows 150 followed by the
                // word-unit string.
                inputSize.setText(caseEditInfoObj.getContentMax() + mContext.getString(R.string.str_word));
            } else {
                inputSize.setText((caseEditInfoObj.getContentMax() - content.length()) + mContext.getString(R.string.str_word));
            }

            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Recomputes the remaining count on every change and stores the text into the
                    // item; if the count goes negative, only the first maximum-minus-one
                    // characters are stored.
                    int contentSize = caseEditInfoObj.getContentMax() - charSequence.length();
                    inputSize.setText(contentSize + mContext.getString(R.string.str_word));
                    if (contentSize < 0) {
                        caseEditInfoObj.setContent(charSequence.subSequence(0, caseEditInfoObj.getContentMax() - 1).toString());
                    } else {
                        caseEditInfoObj.setContent(charSequence.toString());
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }


        container.addView(view);
        myViews.add(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mStr[position]);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 85% of the pager width, leaving its neighbour partly visible.
        return 0.85f;
    }

    public ArrayList<CaseEditInfoObj> getCaseEditInfoList() {
        return mCaseEditInfoList;
    }
}
