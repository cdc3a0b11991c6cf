/*
 * Holds four record pages (base data, task records, exchange records, invited records) in a
 * ViewPager. A row of four buttons sits above it, with a quarter-width cursor that slides as the
 * pager moves. The fragments list and the buttons list share the same index order, and the
 * adapter, onClick, setButtonColor and onPageSelected all rely on it. Button taps and page swipes
 * both go through setButtonColor, so the current tab's text is red and the others are grey. Page
 * selection also sets the host activity's title.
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
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

/**
 * @function:我的公益基金显示 基本资料，任务记录，兑换记录，邀请记录
 */
public class FoundationInformationFragment extends TCBaseFragment implements ViewPager.OnPageChangeListener {
	/**
	 * Tab buttons, in page order 0 to 3.
	 */
	private Button bt_data, bt_task, bt_exchange, bt_invited;
	
	private ViewPager mViewPager;
	private View mCursor;
	/**
	 * Holds the window width in pixels, which is used to size the cursor.
	 */
	private int mCurrentScrren;
	
	/**
	 * Index i of this list is page i; the adapter hands out these same instances.
	 */
	private ArrayList<TCBaseFragment> fragments = new ArrayList<>();
	private ArrayList<Button> buttons = new ArrayList<>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_foundation_information_layout, container, false);
	}
	
	@Override
	protected void initView(View rootView) {
		// The order of these adds sets each page's position, and it must match the button order
		// below.
		fragments.add(new FoundationBaseDataFragment());
		fragments.add(new FoundationTaskRecordFragment());
		fragments.add(new FoundationExchangeRecordFragment());
		fragments.add(new FoundationInvitedRecordFragment());
		
		bt_data = (Button) rootView.findViewById(R.id.id_bt_fragment_foundation_information_data);
		bt_task = (Button) rootView.findViewById(R.id.id_bt_fragment_foundation_information_tasks);
		bt_exchange = (Button) rootView.findViewById(R.id.id_bt_fragment_foundation_information_exchange);
		bt_invited = (Button) rootView.findViewById(R.id.id_bt_fragment_foundation_information_invited);
		
		buttons.add(bt_data);
		buttons.add(bt_task);
		buttons.add(bt_exchange);
		buttons.add(bt_invited);
		
		bt_data.setOnClickListener(this);
		bt_task.setOnClickListener(this);
		bt_exchange.setOnClickListener(this);
		bt_invited.setOnClickListener(this);
		
		// The start state highlights page 0 to match the pager's default item.
		bt_data.setTextColor(Color.RED);
		
		mViewPager = (ViewPager) rootView.findViewById(R.id.id_vp_fragment_foundation_information_container);
		mCursor = rootView.findViewById(R.id.id_view_fragment_foundation_information_cursor);
		
		mCurrentScrren = MethodUtils.getWindowWidth(mContext);
		
		ViewGroup.LayoutParams layoutParams = mCursor.getLayoutParams();
		// One tab's width: a 1080-pixel window gives a 270-pixel cursor.
		layoutParams.width = mCurrentScrren / 4;
		mCursor.setLayoutParams(layoutParams);
		
		mViewPager.setAdapter(new MyViewPager(getChildFragmentManager()));
		// With four pages, a limit of 4 covers the other three, so pages stay alive as the user
		// swipes.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setOnPageChangeListener(this);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The cursor moves one cursor width per page plus a quarter of the scroll offset. At
		// position 1 with a 540-pixel offset and a 270-pixel cursor, it sits at 270 + 135 = 405.
		// The division by 4 is integer division.
		ViewHelper.setTranslationX(mCursor, mCursor.getWidth() * position + positionOffsetPixels / 4);
	}
	
	@Override
	public void onPageSelected(int position) {
		setButtonColor(position);
		// Positions outside 0 to 3 fall through to the general fund title.
		String title = null;
		switch (position) {
		case 0:
			title = "基金资料";
			break;
		case 1:
			title = "任务记录";
			break;
		case 2:
			title = "兑换记录";
			break;
		case 3:
			title = "邀请记录";
			break;
		default:
			title = "公益基金资料";
			break;
		}
		
		((TCTwoLevelActivity) mContext).setTitleName(title);
	}
	
	/**
	 * postion indexes the buttons list, and every other button is reset to grey.
	 */
	private void setButtonColor(int postion) {
		for(int i = 0; i < buttons.size(); i++) {
			if(i == postion) {
				buttons.get(postion).setTextColor(Color.RED);
			} else {
				buttons.get(i).setTextColor(Color.parseColor("#B0B0B0"));
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		// Colours are set at once. setCurrentItem then fires onPageSelected when the page actually
		// changes, which sets the title and the colours again.
		switch (view.getId()) {
			case R.id.id_bt_fragment_foundation_information_data:
				setButtonColor(0);
				mViewPager.setCurrentItem(0);
				break;
				
			case R.id.id_bt_fragment_foundation_information_tasks:
				setButtonColor(1);
				mViewPager.setCurrentItem(1);
				break;
			
			case R.id.id_bt_fragment_foundation_information_exchange:
				setButtonColor(2);
				mViewPager.setCurrentItem(2);
				break;
				
			case R.id.id_bt_fragment_foundation_information_invited:
				setButtonColor(3);
				mViewPager.setCurrentItem(3);
				break;
		}
	}
	
	/**
	 * Serves the pre-built fragment instances from the fragments list by position, so the count is
	 * always that list's size.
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
