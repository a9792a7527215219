/*
 * Shows a paged, pull-to-refresh list of cases, filtered by the lawCode taken from the "title"
 * argument. The inflated view is built once and cached. The first page is requested through
 * lazyLoad, which waits until the view exists and the inherited isVisible flag is set. Requests go
 * to the shared DataEngineContext, and replies come back through onMessage with code 136. The
 * fragment keeps page_index and the growing mCaseList between calls, so each pull and its reply
 * must pair up in order.
 */
package com.nortetec.lawyer.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.engine.data.ReturnImCaseBankData;
import com.nortetec.lawyer.ui.adapter.ImCaseAdapter;

import java.util.ArrayList;

//案例库
public class ImCaseFragment extends BaseFragment implements DataEngineContext.OnMessageListener, AdapterView.OnItemClickListener {

    /**
     * Set once the view is inflated; lazyLoad does nothing until it is true.
     */
    private boolean isPrepared;
    private PullToRefreshListView mContentListview;
    @Nullable
    private View view;
    private DataEngineContext mDataEngineContext;
    private ImCaseAdapter adapter;
    /**
     * One-based number of the page last requested. A pull-up raises it and a failed reply lowers
     * it again.
     */
    private int page_index = 1;
    /**
     * All cases loaded so far, across every page, in the order they arrived.
     */
    private ArrayList<ImCaseBankResultData> mCaseList = new ArrayList<ImCaseBankResultData>();
    private ListView mListView;
    private String lawCode;
    private ViewGroup parent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call. Later calls reuse the cached view along
        // with the list it already holds.
        if (null==view){
            view = inflater.inflate(R.layout.fragment_imcase, null);
            lawCode = getArguments().getString("title");
            isPrepared = true;
            lazyLoad();
        }

        // A reused view may still be attached to the container from an earlier call. It must be
        // detached before it is returned, or adding it to a parent again would throw.
        parent = (ViewGroup) view.getParent();
        if (parent!=null){
            parent.removeView(view);
        }

        mContentListview = (PullToRefreshListView) view.findViewById(R.id.content_listview);
        mListView = mContentListview.getRefreshableView();
        mListView.setOnItemClickListener(this);
        //案例列表下拉刷新|加载上拉刷新
        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down starts again from the first page.
                page_index = 1;
                mDataEngineContext.requestCaseBank(page_index, lawCode);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Requests the next page. For example, after pages 1 and 2 have loaded, this asks
                // for page 3.
                page_index++;
                mDataEngineContext.requestCaseBank(page_index, lawCode);
            }
        });
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 136:
                // 案例数据获取结果
                mContentListview.onRefreshComplete();
                if(null != msg.obj) {
                    ReturnImCaseBankData data = (ReturnImCaseBankData) msg.obj;
                    ArrayList<ImCaseBankResultData> result = data.getResult();

                    // Each result is appended to the cases loaded so far. The first page
                    // starts the list over.
                    if (page_index == 1) {
                        mCaseList.clear();
                    }
                    if (null != result) {
                        mCaseList.addAll(result);
                    }
                    // Each reply sets a fresh adapter over a copy of the accumulated list. The
                    // list view therefore shows every loaded case, and later changes to mCaseList
                    // reach it only on the next reply.
                    adapter = new ImCaseAdapter(getActivity(), new ArrayList<ImCaseBankResultData>(mCaseList));
                    mListView.setAdapter(adapter);

                }else{
                    // On a failed reply the counter steps back, so the next pull-up asks for the
                    // same page again. For example, a failed page 3 leaves page_index at 2; page 1
                    // is never lowered.
                    if (page_index > 1) {
                        page_index--;
                    }
                    Toast.makeText(getActivity(), "网络请求出错，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view is ready and the fragment is visible; otherwise it waits for a
        // later call.
        if (!isPrepared || !isVisible) {
            return;
        }

        //案例库信息初始化
        if(null != mDataEngineContext) {
            // The fragment is registered as a receiver before the request so that the reply
            // reaches onMessage.
            mDataEngineContext.registerReceiver(this, this);
        }else{
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        mDataEngineContext.requestCaseBank(page_index, lawCode);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
