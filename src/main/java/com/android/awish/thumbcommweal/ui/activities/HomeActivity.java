/*
 * Hosts four bottom-tab fragments through FragmentsAdapter, opens on the tab named by an intent
 * extra and retitles the top bar on each tab change reported back through onMyCheckedChange. The
 * running instance is also published through a static getter so other code can reach it.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.ui.adapters.FragmentsAdapter;
import com.android.awish.thumbcommweal.ui.fragments.HomeCommentWealFoundationFragment;
import com.android.awish.thumbcommweal.ui.fragments.HomeCommentWealProjectFragment;
import com.android.awish.thumbcommweal.ui.fragments.HomeTaskFragment;
import com.android.awish.thumbcommweal.ui.fragments.HomeWishWallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页展示的Activity
 */

public class HomeActivity extends TCBaseActivity implements FragmentsAdapter.OnMyCheckedChangeListener {

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null when no HomeActivity
     * is alive.
     */
    private static HomeActivity mHomeActivity;
    public static HomeActivity getInstance(){
        return mHomeActivity;
    }

    // 底部的切换按钮
    private RadioButton rb_one,rb_two,rb_three,rb_four;
    // 传递过来的当前的Id
    private int currentId = R.id.rb_bottom_one;
    /**
     * Intent extra key whose value should be one of the four bottom radio button ids; it defaults
     * to the first tab.
     */
    public static final String CURRENT_FRAGMENT_ID = "CURRENT_FRAGMENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeActivity = this;
        setContentView(R.layout.activity_home_layout);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if still pointing at this activity, so a newer instance created before this
        // one is destroyed keeps its reference.
        if (mHomeActivity == this) {
            mHomeActivity = null;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rb_one = (RadioButton) findViewById(R.id.rb_bottom_one);
        rb_two = (RadioButton) findViewById(R.id.rb_bottom_two);
        rb_three = (RadioButton) findViewById(R.id.rb_bottom_three);
        rb_four = (RadioButton) findViewById(R.id.rb_bottom_four);
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(HomeWishWallFragment.getInstance());
        mFragments.add(HomeTaskFragment.getInstance());
        mFragments.add(HomeCommentWealFoundationFragment.getInstance());
        mFragments.add(HomeCommentWealProjectFragment.getInstance());
        // The adapter gets the fragments in tab order, the container id and the radio group; this
        // activity then listens for its check changes.
        FragmentsAdapter fragmentsAdapter = new FragmentsAdapter(this, mFragments, R.id.id_fl_activity_home_container, (RadioGroup) findViewById(R.id.rg_bottom_parent));
        fragmentsAdapter.setOnMyCheckedChangeListener(this);
        tv_title = (TextView) findViewById(R.id.tv_top_app_title);
        // tv_title is inherited from TCBaseActivity; the initial text matches the first tab.
        tv_title.setText("愿望墙");

        currentId = getIntent().getIntExtra(CURRENT_FRAGMENT_ID,R.id.rb_bottom_one);

        // An extra matching none of the four ids checks no button here.
        switch (currentId){
            case R.id.rb_bottom_one:
                rb_one.setChecked(true);
                break;
            case R.id.rb_bottom_two:
                rb_two.setChecked(true);
                break;
            case R.id.rb_bottom_three:
                rb_three.setChecked(true);
                break;
            case R.id.rb_bottom_four:
                rb_four.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The top-left view closes this screen; super.onClick has already run for every click.
            case R.id.iv_top_app_left:
                finish();
                break;
        }
    }

    @Override
    public void onMyCheckedChange(int checkedId) {
        // Ids other than the four tabs leave the title unchanged.
        switch (checkedId){
            case R.id.rb_bottom_one:
                tv_title.setText("愿望墙");
                break;
            case R.id.rb_bottom_two:
                tv_title.setText("任务");
                break;
            case R.id.rb_bottom_three:
                tv_title.setText("公益基金");
                break;
            case R.id.rb_bottom_four:
                tv_title.setText("公益项目");
                break;
        }
    }
}
