/*
 * Paged list of fund projects. Each page's reply is appended to the inherited mArrayList through
 * FragmentIndexThreeAdapter. Loading starts in onActivityCreated once initView has bound the
 * adapter. Tapping an item opens a detail screen carrying that item's bean.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.FoundationProjectBean;
import com.android.awish.thumbcommweal.data.lists.ProjectLists;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.adapters.FragmentIndexThreeAdapter;
import com.android.awish.thumbcommweal.utils.MethodUtils;

import java.util.ArrayList;

public class HomeCommentWealProjectFragment extends TCBaseListFragment<FoundationProjectBean> {

    /**
     * Holds the latest instance made by getInstance; each call replaces it.
     */
    private static HomeCommentWealProjectFragment mCommentWealProjectFragment;

    public static HomeCommentWealProjectFragment getInstance() {
        mCommentWealProjectFragment = new HomeCommentWealProjectFragment();
        return mCommentWealProjectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_project_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        // The super call must come first, since it sets up mListView and mArrayList, which are
        // used on the next lines.
        super.initView(view);
        // 设置 adapter
        adapter = new FragmentIndexThreeAdapter(mContext, mArrayList, R.layout.lv_fragment_index_three_item_layout);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 填充数据
        fillDataFromNet();
    }

    @Override
    protected void fillDataFromNet() {
        // The next page's number goes with the request, so loading more appends the following page.
        userServiceManager.getMyList(0, "appProject/listPageAllProject.do", getParamsWithPager()); // 请求网络
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        switch (requestId) {
            case 0:
                try {
                    // Request id 0 is the only one this fragment sends, in fillDataFromNet.
                    ArrayList<FoundationProjectBean> tempList = ProjectLists.fromJson(content);
                    // A null or empty page switches to the empty view, even when earlier pages are
                    // already in the list.
                    if (tempList == null || tempList.isEmpty()) {
                        // 无数据时显示空页面
                        setListViewEmptyView();
                    } else {
                        // 当前页 和 总页数
                        getBasePager().setCurrentPage(ProjectLists.getPagerBean().getCurrentPage());
                        getBasePager().setPageCount(ProjectLists.getPagerBean().getPageCount());

                        // Pages are appended rather than replacing the list, after the pager's
                        // current page and page count have been updated from
                        // ProjectLists.getPagerBean().
                        mArrayList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        isLastPagerNoTS(mListView);
                    }
                } catch (Exception e) {
                    // Any parse failure, including a null pager bean, also falls back to the empty
                    // view.
                    setListViewEmptyView();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The detail screen reads the project from the Bundle under the key
        // "foundation_project_bean".
        bundle.putSerializable("foundation_project_bean", getTBean(position));
        MethodUtils.startTwoLevelActivity(mContext, "详情", TCTwoLevelActivity.FOUNDATION_PROJECTR_INFORMATION, bundle);
    }

}
