/*
 * Lists the charity projects the current user has funded, with a title that changes when there are
 * none. The list data, the adapter field and paging come from the generic list base class. This
 * class binds its own adapter to the list view, sends request 0 with the user id, and turns the
 * answer into rows. The load runs when the activity is created, and again on resume while the
 * static isRefresh flag is set. Tapping a row opens that project's detail screen.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.FoundationProjectBean;
import com.android.awish.thumbcommweal.data.lists.ProjectLists;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.adapters.FragmentIndexThreeAdapter;
import com.android.awish.thumbcommweal.ui.views.TCListView;
import com.android.awish.thumbcommweal.utils.MethodUtils;

import java.util.ArrayList;

/**
 * 功能描述：首页Fragment
 *
 */
public class IndexThreeFragment extends TCBaseListFragment<FoundationProjectBean> {
    //首页Fragment
    private static IndexThreeFragment mIndexThreeFragment;
    private TextView tv_title;
    /**
     * Unlike the wish wall's flag, this one is cleared only when a reload answer arrives, so a
     * failed reload is tried again on the next resume.
     */
    public static boolean isRefresh =false;
    /**
     * Returns a fresh instance on each call, replacing the static reference.
     */
    public static IndexThreeFragment getInstance() {
        mIndexThreeFragment = new IndexThreeFragment();
        return mIndexThreeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_three_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        TCListView listView = (TCListView) view.findViewById(R.id.lv_fragment_index_three_base);
        // The adapter and the base class share mArrayList, so rows change only through that list
        // plus notifyDataSetChanged.
        adapter = new FragmentIndexThreeAdapter(mContext, mArrayList, R.layout.lv_fragment_index_three_item_layout);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tv_title= (TextView) view.findViewById(R.id.id_tv_fragment_index_three_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fillDataFromNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh){
            fillDataFromNet();
        }
    }
    @Override
    protected void fillDataFromNet() {
        userServiceManager.getMyList(0, "appProject/listPageMyJoinProject.do", getWithUserIdParams());
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        switch (requestId) {
            case 0:
                try {
                    // A successful answer during a reload clears the rows and resets the flag
                    // before the new data is parsed.
                    if (isRefresh ){
                        mArrayList.clear();
                        isRefresh =false;
                    }
                    ArrayList<FoundationProjectBean> tempList = ProjectLists.fromJson(content);
                    if (tempList != null && !tempList.isEmpty()) {
                        tv_title.setText("您所资助的公益项目最新进展");
                        // Paging state is read from ProjectLists after fromJson, and its current
                        // page and page count are copied into the base pager.
                        getBasePager().setCurrentPage(ProjectLists.getPagerBean().getCurrentPage());
                        getBasePager().setPageCount(ProjectLists.getPagerBean().getPageCount());
                        // Each answer replaces the rows, so a list loaded twice shows each project once.
                        mArrayList.clear();
                        mArrayList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        isLastPagerNoTS(mListView);
                    }else {
                        // A null or empty answer changes only the title; parse errors are
                        // swallowed by the catch below.
                        tv_title.setText("您还没有资助过任何项目");
                    }
                } catch (Exception ignored) {

                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The project at the tapped position is passed as a Serializable under the key
        // foundation_project_bean to the detail screen.
        bundle.putSerializable("foundation_project_bean",mArrayList.get(position));
        MethodUtils.startTwoLevelActivity(mContext,"详情",TCTwoLevelActivity.FOUNDATION_PROJECTR_INFORMATION,bundle);
    }
}
