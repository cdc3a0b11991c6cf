/*
 * Shows three link rows above a list of the user's exchange records. initView binds the rows to
 * this fragment's click handler and attaches the adapter to the list found in this layout.
 * onActivityCreated triggers a single request with id 0, built from the user-id params. On success
 * the rows are appended and the pager is updated from the parsed data. An empty reply or any
 * exception during handling shows the empty view instead. Tapping a row opens the two-level
 * activity with a title and a page constant chosen by the row's view id.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.FoundationExchangeRecordBean;
import com.android.awish.thumbcommweal.data.lists.ExchangeRecordLists;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.adapters.FragmentFoundationExchangeRecordAdapter;
import com.android.awish.thumbcommweal.ui.views.TCListView;
import com.android.awish.thumbcommweal.utils.MethodUtils;

import java.util.ArrayList;

public class UserFoundationFragment extends TCBaseListFragment<FoundationExchangeRecordBean> {

    private LinearLayout mCouponLayout;
    private LinearLayout mHopeLayout;
    private LinearLayout mProjectLayout;


    /**
     * The list looked up in initView by this layout's exchange-record list id; the adapter is set
     * on this view.
     */
    private TCListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_foundation_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mCouponLayout = (LinearLayout) view.findViewById(R.id.id_ll_fragment_use_foundation_coupon);
        // All three rows share this fragment as their listener; onClick tells them apart by view
        // id.
        mCouponLayout.setOnClickListener(this);
        mHopeLayout = (LinearLayout) view.findViewById(R.id.id_ll_fragment_use_foundation_hope);
        mHopeLayout.setOnClickListener(this);
        mProjectLayout = (LinearLayout) view.findViewById(R.id.id_ll_fragment_use_foundation_project);
        mProjectLayout.setOnClickListener(this);
        mListView = (TCListView) view.findViewById(R.id.id_lv_fragment_user_foundation_exchange_record);

        adapter = new FragmentFoundationExchangeRecordAdapter(mContext, mArrayList,
                R.layout.lv_foundation_exchange_record_item_layout);
        // Zero divider height, so rows are drawn with no separators.
        mListView.setDividerHeight(0);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the records once the activity exists; id 0 is the only request id sent in this
        // class.
        fillDataFromNet();
    }

    @Override
    protected void fillDataFromNet() {
        ApiParams params = getWithUserIdParams();
        // Sent as id 0, the only case that onRequestSuccess handles.
        userServiceManager.getMyList(0, "appRecord/listPageDuihuanRecord.do", params);
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        switch (requestId) {
            case 0:
                // If parsing or the pager update throws (e.g. on malformed content), the empty
                // view is shown instead of the exception propagating.
                try {
                    ArrayList<FoundationExchangeRecordBean> tempList = ExchangeRecordLists.fromJson(content);
                    if (tempList != null && !tempList.isEmpty()) {
                        // The pager is updated from the parsed pager bean before the rows are
                        // appended.
                        getBasePager().setCurrentPage(ExchangeRecordLists.getPagerBean().getCurrentPage());
                        getBasePager().setPageCount(ExchangeRecordLists.getPagerBean().getPageCount());
                        mArrayList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                    } else {
                        setListViewEmptyView();
                    }
                } catch (Exception e) {
                    setListViewEmptyView();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, so the base click handling still applies before the row
        // switch.
        super.onClick(view);
        switch (view.getId()) {
            // Each row opens the two-level activity with a title string and a TCTwoLevelActivity
            // page constant; any other id does nothing here.
            case R.id.id_ll_fragment_use_foundation_project:
                MethodUtils.startTwoLevelActivity(mContext, "公益项目", TCTwoLevelActivity.PROJECT_LIST);
                break;
            case R.id.id_ll_fragment_use_foundation_hope:
                MethodUtils.startTwoLevelActivity(mContext, "许愿", TCTwoLevelActivity.USER_HOPE);
                break;
            case R.id.id_ll_fragment_use_foundation_coupon:
                MethodUtils.startTwoLevelActivity(mContext, "优惠券", TCTwoLevelActivity.EXCHANGE_RECORD);
                break;
        }
    }
}
