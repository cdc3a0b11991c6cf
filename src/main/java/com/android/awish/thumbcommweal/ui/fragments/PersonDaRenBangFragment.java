/*
 * Shows two UserDRBFoundationFragment pages, created with "1" and "2", in a ViewPager under two
 * tab buttons and a sliding cursor. Button clicks and page swipes both go through setButtonColor,
 * which turns the selected tab red and the other grey. onPageScrolled moves the cursor with the
 * scroll. initView sizes the cursor to half of the screen width minus 20dp.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class PersonDaRenBangFragment extends TCBaseFragment implements ViewPager.OnPageChangeListener {

	/**
	 * Index order must match buttons: 0 is the foundation tab and 1 is the tgdrb tab. The adapter
	 * and setButtonColor both look up by the same position.
	 */
	private ArrayList<TCBaseFragment> fragments = new ArrayList<TCBaseFragment>();
	private ViewPager mViewPager;
	private ArrayList<Button> buttons = new ArrayList<Button>();

	private View mCursor;

	private int mCurrentScrren;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user_derenbang_layout, container, false);
	}

	@Override
	protected void initView(View view) {

		fragments.add(UserDRBFoundationFragment.getInstance("1"));
		fragments.add(UserDRBFoundationFragment.getInstance("2"));

		Button bt_foundation = (Button) view.findViewById(R.id.id_bt_fragment_drb_foundation);
		Button bt_tgdag = (Button) view.findViewById(R.id.id_bt_fragment_drb_tgdrb);
		buttons.add(bt_foundation);
		buttons.add(bt_tgdag);
		bt_foundation.setOnClickListener(this);
		bt_tgdag.setOnClickListener(this);
		// The first tab starts red because the pager opens on page 0, and onPageSelected is not
		// called for that first page.
		bt_foundation.setTextColor(Color.RED);

		mViewPager = (ViewPager) view.findViewById(R.id.id_vp_fragment_foundation_information_container);
		mCursor = view.findViewById(R.id.id_view_fragment_foundation_information_cursor);
		mCurrentScrren = MethodUtils.getWindowWidth(mContext);
		ViewGroup.LayoutParams lp = mCursor.getLayoutParams();
		// Example: on a 1080px-wide screen at density 3, 20dp is 60px, so the cursor width is
		// (1080 - 60) / 2 = 510px.
		lp.width = (int) (mCurrentScrren - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())) / 2;
		mCursor.setLayoutParams(lp);
		mViewPager.setAdapter(new MyViewPager(getChildFragmentManager()));
		mViewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The cursor moves half as far as the page, since it spans half the width. For example,
		// with a 510px cursor, position 0 with an offset of 400px gives 200. Position 1 with no
		// offset gives 510.
		ViewHelper.setTranslationX(mCursor, (positionOffsetPixels / 2) + (mCursor.getWidth() * position));
	}

	@Override
	public void onPageSelected(int position) {
		setButtonColor(position);
	}

	/**
	 * 根据选中的页面改变按钮的颜色
	 */
	private void setButtonColor(int postion) {
		for (int i = 0; i < buttons.size(); i++) {
			if (i == postion) {
				buttons.get(postion).setTextColor(Color.RED);
				continue;
			}
			buttons.get(i).setTextColor(Color.parseColor("#B0B0B0"));
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_bt_fragment_drb_foundation:
				// Colors are set directly because setCurrentItem only fires onPageSelected when
				// the page actually changes.
				setButtonColor(0);
				mViewPager.setCurrentItem(0);
				break;
			case R.id.id_bt_fragment_drb_tgdrb:
				setButtonColor(1);
				mViewPager.setCurrentItem(1);
				break;
		}
	}

	/**
	 * Serves the prebuilt fragments by index. FragmentStatePagerAdapter may destroy a page and ask
	 * for it again by position.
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
