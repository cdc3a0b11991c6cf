/*
 * Task tab that swipes between three child fragments, for sharing, contributing and inviting
 * friends, in a ViewPager under a row of three buttons. The list of child fragments and the list
 * of buttons share the same index order, 0 to 2. Tapping a button selects that page. Swiping moves
 * an underline cursor and recolors the buttons through the page listener callbacks. The selected
 * button is red and the others are grey.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class HomeTaskFragment extends TCBaseFragment implements ViewPager.OnPageChangeListener {
    private static HomeTaskFragment mTaskFragment;
    private Button bt_share;
    private Button bt_togao;
    private Button bt_invited;
    /**
     * These are built once in initView and reused by the adapter. Index i here is page i and
     * matches buttons.get(i).
     */
    private ArrayList<TCBaseFragment> fragments = new ArrayList<>();
    private ArrayList<Button> buttons = new ArrayList<>();
    private ViewPager mViewPager;
    private View mCursor;
    /**
     * Window width in pixels, used to size the cursor to one third of the screen.
     */
    private int mCurrentScrren;

    public static HomeTaskFragment getInstance() {
        mTaskFragment = new HomeTaskFragment();
        return mTaskFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_task_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        // 子 Fragment 列表
        fragments.add(new FragmentHomeTaskShare());
        fragments.add(new FragmentHomeTaskTouGao());
        fragments.add(new FragmentHomeTaskInvitedFriend());

        // 上层部分的 button 列表
        bt_share = (Button) view.findViewById(R.id.id_bt_fragment_home_task_share);
        bt_togao = (Button) view.findViewById(R.id.id_bt_fragment_home_task_tougao);
        bt_invited = (Button) view.findViewById(R.id.id_bt_fragment_home_task_invited);

        buttons.add(bt_share);
        buttons.add(bt_togao);
        buttons.add(bt_invited);

        // listener
        bt_share.setOnClickListener(this);
        bt_togao.setOnClickListener(this);
        bt_invited.setOnClickListener(this);

        // 默认选中第一个
        bt_share.setTextColor(Color.RED);
        // bt--viewPager 相关的设置
        mViewPager = (ViewPager) view.findViewById(R.id.id_vp_fragment_foundation_information_container);
        mCursor = view.findViewById(R.id.id_view_fragment_foundation_information_cursor);
        mCurrentScrren = MethodUtils.getWindowWidth(mContext);
        ViewGroup.LayoutParams layoutParams = mCursor.getLayoutParams();
        // Each of the three tabs gets one third of the width. On a 1080-pixel screen the cursor is
        // 360 pixels wide.
        layoutParams.width = mCurrentScrren / 3;
        mCursor.setLayoutParams(layoutParams);
        // Child pages are nested in this fragment, so they must use the child fragment manager and
        // not the activity's.
        mViewPager.setAdapter(new MyViewPager(getChildFragmentManager()));
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The cursor is moved to the current page's slot plus a third of the swipe offset, with
        // integer division. With a 360-pixel cursor on page 1 and a swipe of 540 pixels, it moves
        // 540/3 + 360×1 = 540 pixels.
        ViewHelper.setTranslationX(mCursor, positionOffsetPixels / 3 + mCursor.getWidth() * position);
    }

    @Override
    public void onPageSelected(int position) {
        // This handles swipes; button taps color their own button in onClick.
        setButtonColor(position);
    }

    /**
     * 把其余的恢复出来，把当前的设置为红色
     *
     * @param postion
     */
    private void setButtonColor(int postion) {
        // The selected index is colored red and every other button grey. An index outside 0 to 2
        // leaves all three grey.
        for (int i = 0; i < buttons.size(); i++) {
            if (i == postion) {
                buttons.get(postion).setTextColor(Color.RED);
            } else {
                buttons.get(i).setTextColor(Color.parseColor("#B0B0B0"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_fragment_home_task_share:
                // Each case recolors and then selects the page with the same index, keeping the
                // button row and the pager in step.
                setButtonColor(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.id_bt_fragment_home_task_tougao:
                setButtonColor(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.id_bt_fragment_home_task_invited:
                setButtonColor(2);
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Returns the prebuilt instances from fragments instead of creating new ones, so getCount is
     * always the list size, here 3.
     */
    class MyViewPager extends FragmentStatePagerAdapter {

        public MyViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int postion) {
            return fragments.get(postion);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
