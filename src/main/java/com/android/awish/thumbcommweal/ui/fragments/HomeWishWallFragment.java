/*
 * Shows the home wish wall: a grid of at most six cells built from the hopes request, plus a
 * button that opens the make-a-wish screen. fillDataFromNet sends request 0. onRequestSuccess
 * turns the answer into cells in mArrayList and refreshes the adapter that initView bound to the
 * grid. Tapping a cell opens its full text in a dialog, except the sixth cell, which leads to the
 * full list of hopes. Data loads when the activity is created, and again on resume only while the
 * static isRefresh flag is set.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.HopeBean;
import com.android.awish.thumbcommweal.data.lists.HopesLists;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.adapters.FragmentHomeWishWallHopeAdapter;
import com.android.awish.thumbcommweal.ui.views.TCGridView;
import com.android.awish.thumbcommweal.utils.MethodUtils;

import java.util.ArrayList;

/**
 * 功能描述：首页愿望墙Fragment
 *
 */
public class HomeWishWallFragment extends TCBaseFragment {
    private FragmentHomeWishWallHopeAdapter adapter;
    // 首页愿望墙Fragment
    private static HomeWishWallFragment mHomeWishWallFragment;
    /**
     * Backing list shared with the adapter; it is changed in place, so the grid shows changes only
     * after notifyDataSetChanged.
     */
    private ArrayList<HopeBean> mArrayList = new ArrayList<>();
    private Button bt_Hope;
    private TCGridView gv_hope;
    /**
     * Public and static, so it can be set from outside this instance; onResume reloads once and
     * then clears it.
     */
    public static boolean isRefresh = false;

    /**
     * Creates a new fragment on every call and overwrites the static reference, so earlier
     * instances are never reused.
     */
    public static HomeWishWallFragment getInstance() {
        mHomeWishWallFragment = new HomeWishWallFragment();
        return mHomeWishWallFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_wish_wall_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        bt_Hope = (Button) view.findViewById(R.id.id_bt_fragment_home_wish_wall_hope);
        bt_Hope.setOnClickListener(this);
        gv_hope = (TCGridView) view.findViewById(R.id.id_gv_fragment_home_wish_wall_hope);
        // A BitmapDrawable with no bitmap draws nothing, so pressed cells show no highlight.
        gv_hope.setSelector(new BitmapDrawable());
        adapter = new FragmentHomeWishWallHopeAdapter(mContext, mArrayList, R.layout.fragment_home_wish_wall_item_layout);
        gv_hope.setAdapter(adapter);
        gv_hope.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // Index 5 is the 查看更多 cell appended when more than five hopes arrive; with five or
                // fewer hopes the grid has no sixth cell, so every tap shows a dialog.
                if (position ==5){
                    MethodUtils.startTwoLevelActivity(mContext, "更多愿望", TCTwoLevelActivity.MORE_HOPES);
                }else {
                    Dialog dialog = new Dialog(mContext, R.style.FullScreenDialog);
                    View view = View.inflate(mContext, R.layout.dialog_wish_wall_content_layout, null);
                    TextView tv_content = (TextView) view.findViewById(R.id.id_tv_wish_wall_content);
                    // The position indexes mArrayList directly because the adapter was built on
                    // that same list.
                    tv_content.setText(mArrayList.get(position).getHope_content());
                    dialog.setContentView(view);
                    dialog.show();
                }

            }
        });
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
            // The flag is cleared once the request is sent, not when it succeeds, so a failed
            // reload is not retried on the next resume.
            isRefresh =false;
        }
    }

    @Override
    protected void fillDataFromNet() {
        // Request id 0 is matched by case 0 in onRequestSuccess; no parameters are sent.
        userServiceManager.getHopes(0, "appHope/listPageAllHopes.do", null);
    }


    @Override
    public void onRequestSuccess(int requestId, String content) {
        switch (requestId) {
            case 0:
                ArrayList<HopeBean> tempList = HopesLists.fromJson(content);
                // A null or empty answer leaves the current cells as they are.
                if (tempList != null && !tempList.isEmpty()) {
                    // Each answer replaces the cells, so a wall loaded twice still shows each hope once.
                    mArrayList.clear();
                    // With more than five hopes, only the first five are kept and a content-only
                    // bean is appended as the 查看更多 cell. For example, 8 hopes give cells 0–4 plus
                    // the extra cell at 5, while 4 hopes give cells 0–3 and no extra cell.
                    if (tempList.size()>5) {
                        for (int i = 0; i <5; i++) {
                            mArrayList.add(tempList.get(i));
                        }
                        HopeBean hopeBean=new HopeBean();
                        hopeBean.setHope_content("查看更多");
                        mArrayList.add(hopeBean);
                    }else {
                        mArrayList.addAll(tempList);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_fragment_home_wish_wall_hope:
            MethodUtils.startTwoLevelActivity(mContext, "许愿", TCTwoLevelActivity.USER_HOPE);
                break;
        }

    }
    }
