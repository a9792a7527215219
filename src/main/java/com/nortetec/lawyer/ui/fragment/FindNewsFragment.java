/*
 * Shows a paged news article list. It first shows articles already held by DataEngineContext, then
 * asks for page 1 and broadcasts the collected-article list over EventBus. Replies come back to
 * onMessage as what 6. The first successful reply replaces the list and rewrites the local LitePal
 * copy of MainArticleBody. Later replies are appended. Pull-down empties the list and asks for
 * page 1, and pull-up asks for the next page. page_index steps back when a later page fails, and
 * also when any successful reply is empty.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.ImLookLawyerSayActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ArticleListData;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.engine.eventbus.NewsUpdateEvent;
import com.nortetec.lawyer.ui.adapter.NewsAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FindNewsFragment extends Fragment implements DataEngineContext.OnMessageListener {
    /**
     * Holds the list last read from DataEngineContext or from a reply.
     */
    private List<MainArticleBody> mMainArticleBody = new ArrayList<>();
    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;
    private ListView lvFirm;

    private int mRequestGetNewsListId = -1;
    private DataEngineContext mDataEngineContext;

    private NewsAdapter mNewsAdapter;
    /**
     * 1-based page last requested. Both pull handlers change it before the reply arrives.
     */
    private int page_index = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as FindCaseFragment.
        View view = inflater.inflate(R.layout.fragment_imcase, null);
        ButterKnife.bind(this, view);
        lvFirm = contentListview.getRefreshableView();
        lvFirm.setDivider(getResources().getDrawable(R.color.e6));
        //获取列表对象并且设置间隔区域的高度
        lvFirm.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));


        mNewsAdapter = new NewsAdapter(getActivity());
        lvFirm.setAdapter(mNewsAdapter);

        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        // The cached list is shown right away, if there is one, before the server replies.
        mMainArticleBody = mDataEngineContext.getAllMainArticleList();
        if (mMainArticleBody != null && !mMainArticleBody.isEmpty()) {
            mNewsAdapter.setList(mMainArticleBody);
            mNewsAdapter.notifyDataSetChanged();
        }
        page_index = 1;
        // Makes the next successful reply replace the list and the stored copy instead of
        // appending.
        isFirst = true;
        mRequestGetNewsListId = mDataEngineContext.requestArticleList(page_index);
        //广播已收藏的文章列表
        EventBus.getDefault().post(new NewsUpdateEvent(mDataEngineContext.getlCollectedArticleList()));
        // Replaces the cached rows with the collected-article list until the page-1 reply arrives.
        mNewsAdapter.setList(mDataEngineContext.getlCollectedArticleList());
        lvFirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImLookLawyerSayActivity.class);
                intent.putExtra("article_id", mNewsAdapter.getItem(position).getId());
                intent.putExtra("author_id", mNewsAdapter.getItem(position).getU_id());
                intent.putExtra("review_count", mNewsAdapter.getItem(position).getReview_count());
                startActivity(intent);
            }
        });
        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //pull down
                mNewsAdapter.setList(new ArrayList<MainArticleBody>());
                page_index = 1;
                mDataEngineContext.requestArticleList(page_index);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page_index++;
                mDataEngineContext.requestArticleList(page_index);
            }
        });

        return view;
    }

    private boolean isResume = false;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isResume = false;
    }

    private boolean isFirst = true;

    @Override
    public void onMessage(Message msg) {
        // Ends the refresh spinner for every incoming message while resumed, before checking what
        // kind of message it is.
        if (isResume) {
            contentListview.onRefreshComplete();
        }
        switch (msg.what) {
            case 6:
                // arg1 == 1 with a data object is a usable reply. Any other reply only steps a
                // later page back.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ArticleListData res = (ArticleListData) msg.obj;
                    if (res.isIsSuc()) {
                        mMainArticleBody = res.getResult();
                        mNewsAdapter.notifyDataSetChanged();
                        if (isFirst) {
                            mNewsAdapter.setList(mMainArticleBody);
                            // The stored copy is wiped and rewritten only when the first reply has
                            // rows, so an empty first reply keeps the old copy.
                            if (mMainArticleBody != null && mMainArticleBody.size() > 0) {
                                DataSupport.deleteAll(MainArticleBody.class);
                                for (MainArticleBody mainArticleBody : mMainArticleBody) {
                                    mainArticleBody.save();
                                }
                            }
                        } else {
                            mNewsAdapter.addList(mMainArticleBody);
                        }
                        if (res.getResult() != null && res.getResult().size() > 0) {
                            if (page_index != 1) {
                                // Scrolls to the first new row when each page holds ten rows, for
                                // example position 20 for page 3.
                                lvFirm.setSelection((page_index - 1) * 10);
                            } else {
                                // Only a non-empty page-1 reply is broadcast, carrying the new
                                // list to NewsUpdateEvent subscribers.
                                EventBus.getDefault().post(new NewsUpdateEvent(mMainArticleBody));
                            }
                        } else {
                            // Unlike the failure branches, this step-back also happens on page 1,
                            // leaving page_index at 0 so the next pull-up asks for page 1.
                            page_index--;
                        }
                        // Cleared only after a successful reply, so a failed first reply still
                        // lets the next success replace the list.
                        isFirst = false;
                    } else {
                        System.out.println(res.getMessage());
                        if (page_index > 1) {
                            page_index--;
                        }
                    }
                } else {
                    System.out.println("服务器无响应");
                    if (page_index > 1) {
                        page_index--;
                    }
                }
                break;
        }
    }
}
