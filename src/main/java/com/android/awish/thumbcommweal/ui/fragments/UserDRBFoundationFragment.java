/*
 * Shows a user list for one type, with a header of up to three ranked entries above a paged list.
 * onActivityCreated calls fillDataFromNet, which sends the top-three request as id 1.
 * onRequestSuccess fills the header from that reply. Only when the reply holds exactly three
 * entries does it reset the pager and request the first page as id 0. Page replies, including
 * those asked for by onLoadMore, are appended to mArrayList, and the pager state is updated from
 * the parsed page data. Both requests carry the type that getInstance stored in the fragment
 * arguments.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.DrbFoundationBean;
import com.android.awish.thumbcommweal.data.lists.DRBFoundationLists;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.adapters.FragmentDrbFoundationAdapter;

import java.util.ArrayList;

public class UserDRBFoundationFragment extends TCBaseListFragment<DrbFoundationBean> {

    /**
     * Overwritten by every getInstance call and never read anywhere else in this class.
     */
    private static UserDRBFoundationFragment userDRBFoundationFragment = null;
    /**
     * Bundle key under which getInstance stores the type; each request reads it back through
     * getArguments and sends it as the "type" parameter.
     */
    public static final String TYPE_FLAG = "TYPE_FLAG";

    /**
     * Builds a new fragment on every call and passes the type through its arguments rather than a
     * field, so every request reads it from getArguments.
     */
    public static UserDRBFoundationFragment getInstance(String type) {
        userDRBFoundationFragment = new UserDRBFoundationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_FLAG, type);
        userDRBFoundationFragment.setArguments(bundle);
        return userDRBFoundationFragment;
    }

    /**
     * The yajun and jijun rows of the header, hidden when the top-three reply has fewer than three
     * entries.
     */
    private LinearLayout ll_yajun;
    private LinearLayout ll_jijun;

    /**
     * Name and total labels for the three header slots, filled from entries 0, 1 and 2 of the
     * top-three reply in that order.
     */
    private TextView tv_guanjun_name;
    private TextView tv_guanjun_count;
    private TextView tv_yajun_name;
    private TextView tv_yajun_count;
    private TextView tv_jijun_name;
    private TextView tv_jijun_count;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds only the list; the three-slot header is inflated separately in
        // initView.
        return inflater.inflate(R.layout.base_listview_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Inflated without a parent so it can be added as a list header; addHeaderView comes
        // before setAdapter, which older ListView versions require.
        View topView = View.inflate(mContext, R.layout.drb_top_layout, null);
        initTopView(topView);
        adapter = new FragmentDrbFoundationAdapter(mContext, mArrayList, R.layout.lv_fragment_drb_item_layout);
        mListView.addHeaderView(topView);
        mListView.setAdapter(adapter);
        // One-pixel dividers between rows; the one- and two-entry branches later set the divider
        // height to zero.
        mListView.setDivider(new ColorDrawable(Color.parseColor("#55000000")));
        mListView.setDividerHeight(1);

    }

    private void initTopView(View topView) {
        ll_yajun = (LinearLayout) topView.findViewById(R.id.id_ll_fragment_drb_top_yajun);
        ll_jijun = (LinearLayout) topView.findViewById(R.id.id_ll_fragment_drb_top_jijun);
        tv_guanjun_name = (TextView) topView.findViewById(R.id.id_tv_fragment_drb_top_guanjun_name);
        tv_guanjun_count = (TextView) topView.findViewById(R.id.id_tv_fragment_drb_top_guanjun_count);
        tv_yajun_name = (TextView) topView.findViewById(R.id.id_tv_fragment_drb_top_yajun_name);
        tv_yajun_count = (TextView) topView.findViewById(R.id.id_tv_fragment_drb_top_yajun_count);
        tv_jijun_name = (TextView) topView.findViewById(R.id.id_tv_fragment_drb_top_jijun_name);
        tv_jijun_count = (TextView) topView.findViewById(R.id.id_tv_fragment_drb_top_jijun_count);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the chain: the top-three request (id 1) must succeed with exactly three entries
        // before the first page (id 0) is requested.
        fillDataFromNet();
    }

    @Override
    protected void fillDataFromNet() {
        // Sent as request id 1, so onRequestSuccess routes the reply to the header branch.
        ApiParams params = getParamsWithPager();
        params.with("type", getArguments().getString(TYPE_FLAG));
        Log.e("TAG", "params ----------->   " + params.toString());
        userServiceManager.getBasicData(1,"appRecord/listTop3ScoreList.do", params);
    }

    @Override
    public void onLoadMore() {
        // Asks for another page (id 0) only while isLastPager reports that more pages remain; the
        // rows are appended in case 0.
        if (!isLastPager(mListView)) {
            ApiParams params = getParamsWithPager();
            params.with("type", getArguments().getString(TYPE_FLAG));
            userServiceManager.getMyList(0, "appRecord/listPageScoreList.do", params);
        }
    }

    /**
     * Empty override, so the base onRequestStart is not called for either id.
     */
    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
        super.onRequestEnd(requestId);
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        switch (requestId) {
            case 0:
                // Page reply: the current page and page count are copied from the parsed pager
                // bean, so later isLastPager checks use the server's values (e.g. page 2 of 5
                // still allows loading more).
                ArrayList<DrbFoundationBean> tempList = DRBFoundationLists.fromJson(content);
                if (tempList != null && !tempList.isEmpty()) {
                    getBasePager().setCurrentPage(DRBFoundationLists.getPagerBean().getCurrentPage());
                    getBasePager().setPageCount(DRBFoundationLists.getPagerBean().getPageCount());
                    mArrayList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    isLastPagerNoTS(mListView);
                } else {
                    // A null or empty page shows the empty view; rows already in mArrayList are
                    // not removed here.
                    setListViewEmptyView();
                }
                break;
            case 1:
                Log.e("TAG", content);
                ArrayList<DrbFoundationBean> tempListTopThree = DRBFoundationLists.fromJson(content);
                if (tempListTopThree != null && !tempListTopThree.isEmpty()) {
                    // Only a full top three leads on to the paged list; resetPager runs before
                    // getParamsWithPager so the params are built from the reset pager state.
                    if (tempListTopThree.size() == 3) {
                        setTopViewText(tempListTopThree);
                        resetPager();
                        ApiParams params = getParamsWithPager();
                        params.with("type", getArguments().getString(TYPE_FLAG));
                        userServiceManager.getMyList(0, "appRecord/listPageScoreList.do", params);
                    } else if (tempListTopThree.size() == 2) {
                        ll_jijun.setVisibility(View.GONE);
                        DrbFoundationBean guanjunBean = tempListTopThree.get(0);
                        tv_guanjun_name.setText(guanjunBean.getUser_name());
                        tv_guanjun_count.setText("" + guanjunBean.getTotal());
                        DrbFoundationBean yajunBean = tempListTopThree.get(1);
                        tv_yajun_name.setText(yajunBean.getUser_name());
                        tv_yajun_count.setText("" + yajunBean.getTotal());
                        mListView.setPullLoadEnable(false);
                        mListView.setDivider(new ColorDrawable(0x00000000));
                        mListView.setDividerHeight(0);
                        mArrayList.add(new DrbFoundationBean());
                        adapter.notifyDataSetChanged();
                    } else if (tempListTopThree.size() == 1) {
                        ll_yajun.setVisibility(View.GONE);
                        ll_jijun.setVisibility(View.GONE);
                        DrbFoundationBean drbFoundationBean = tempListTopThree.get(0);
                        tv_guanjun_name.setText(drbFoundationBean.getUser_name());
                        tv_guanjun_count.setText("" + drbFoundationBean.getTotal());
                        mListView.setPullLoadEnable(false);
                        mListView.setDivider(new ColorDrawable(0x00000000));
                        mListView.setDividerHeight(0);
                        mArrayList.add(new DrbFoundationBean());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Reads indexes 0 to 2, so the list needs at least three entries; it is called only from the
     * size == 3 branch.
     */
    private void setTopViewText(ArrayList<DrbFoundationBean> tempList) {
        DrbFoundationBean guanjunBean = tempList.get(0);
        tv_guanjun_name.setText(guanjunBean.getUser_name());
        tv_guanjun_count.setText("" + guanjunBean.getTotal());
        DrbFoundationBean yajunBean = tempList.get(1);
        tv_yajun_name.setText(yajunBean.getUser_name());
        tv_yajun_count.setText("" + yajunBean.getTotal());
        DrbFoundationBean jijunBean = tempList.get(2);
        tv_jijun_name.setText(jijunBean.getUser_name());
        tv_jijun_count.setText("" + jijunBean.getTotal());
    }
}
