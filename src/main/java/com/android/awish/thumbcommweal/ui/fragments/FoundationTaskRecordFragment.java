/*
 * Loads the member's task records page by page and shows them with FragmentTaskAdapter.
 * onActivityCreated starts the first request. The success callback parses the JSON with TaskLists,
 * copies the pager position into the base pager, appends the rows and refreshes the adapter. A
 * null, empty or unparseable reply shows the list's empty view instead.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.TaskBean;
import com.android.awish.thumbcommweal.data.lists.TaskLists;
import com.android.awish.thumbcommweal.ui.adapters.FragmentTaskAdapter;

import java.util.ArrayList;

/**
 * Fragment for the foundation task record list: the member's task records, page by page.
 */
public class FoundationTaskRecordFragment extends TCBaseListFragment<TaskBean> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_foundation_task_record_layout,container,false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The adapter is built over mArrayList, the same list that onRequestSuccess appends to
        // before it calls notifyDataSetChanged.
        adapter = new FragmentTaskAdapter(mContext, mArrayList, R.layout.lv_foundation_exchange_record_item_layout);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fillDataFromNet();
    }

    @Override
    protected void fillDataFromNet() {
        userServiceManager.getMyList(0, "appRecord/myTaskRecord.do", getParamsWithPager());
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        try {
            ArrayList<TaskBean> tempList = TaskLists.fromJson(content);
            if (tempList != null && !tempList.isEmpty()) {
                // The pager values are read from TaskLists only after fromJson has run on this
                // content.
                getBasePager().setCurrentPage(TaskLists.getPagerBean().getCurrentPage());
                getBasePager().setPageCount(TaskLists.getPagerBean().getPageCount());
                mArrayList.addAll(tempList);
                adapter.notifyDataSetChanged();
                isLastPagerNoTS(mListView);
            } else {
                setListViewEmptyView();
            }
        } catch (Exception e) {
            // Any exception while parsing or appending ends in the empty view, the same result as
            // an empty page.
            setListViewEmptyView();
        }
    }

}
