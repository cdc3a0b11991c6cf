/*
 * Hosts one of several pages picked by the launching Intent. The title text comes from the
 * TITLE_FLAG extra, and the int under CHANGE_FRAGMENT_FLAG picks which fragment fills
 * R.id.id_fl_activity_two_level_container. onCreate sets the layout and then calls initView, which
 * does all the work in a single fragment transaction. Callers put the page constants declared here
 * into the Intent. For six of the pages they may also pass a Bundle under EXTRA, which becomes
 * that fragment's arguments. setTitleName can replace the title after launch.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.os.Bundle;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.ui.fragments.FoundationInformationFragment;
import com.android.awish.thumbcommweal.ui.fragments.FoundationProjectInformation;
import com.android.awish.thumbcommweal.ui.fragments.FoundationUserFoundationExchangeRecordFragment;
import com.android.awish.thumbcommweal.ui.fragments.FragmentCouponInformation;
import com.android.awish.thumbcommweal.ui.fragments.FragmentFindPassword;
import com.android.awish.thumbcommweal.ui.fragments.FragmentHomeTaskShareArticle;
import com.android.awish.thumbcommweal.ui.fragments.FragmentMoreHopes;
import com.android.awish.thumbcommweal.ui.fragments.FragmentUserFoundationHope;
import com.android.awish.thumbcommweal.ui.fragments.FragmentWebViewInformation;
import com.android.awish.thumbcommweal.ui.fragments.HomeCommentWealProjectFragment;
import com.android.awish.thumbcommweal.ui.fragments.HomeTaskFragment;
import com.android.awish.thumbcommweal.ui.fragments.PersonAboutUsFragment;
import com.android.awish.thumbcommweal.ui.fragments.PersonDaRenBangFragment;
import com.android.awish.thumbcommweal.ui.fragments.PersonHelpFragment;
import com.android.awish.thumbcommweal.ui.fragments.PersonSettingFragment;
import com.android.awish.thumbcommweal.ui.fragments.PersonSystemCommunityFragment;
import com.android.awish.thumbcommweal.ui.fragments.PersonTuiGuangGongLueFragment;
import com.android.awish.thumbcommweal.ui.fragments.ShareHelpFragment;
import com.android.awish.thumbcommweal.ui.fragments.UserFoundationFragment;

/**
 * 里面包含的所有跳转页面；
 * 根据不同的flag有不同的跳转页面
 */
public class TCTwoLevelActivity extends TCBaseWithBottomActivity {

    /**
     * Intent extra key for the title String, which initView copies into tv_title before choosing a
     * page.
     */
    public static final String TITLE_FLAG = "title_flag";
    /**
     * Intent extra key for the int page selector, matched against the constants below. initView
     * falls back to 1 (PERSONAL_DABD) when the extra is absent.
     */
    public static final String CHANGE_FRAGMENT_FLAG = "change_fragment_flag";
    /**
     * Intent extra key for an optional Bundle. Only the PERSONAL_TGGL,
     * FOUNDATION_PROJECTR_INFORMATION, EXCHANGE_COUPON_INFORMATION, SHARE_ARTICLE_FLAG,
     * WEB_VIEW_INFORMATION_FLAG and SHARE_HELP_FLAG pages hand it to their fragment; every other
     * page ignores it.
     */
    public static final String EXTRA = "extra";

    /**
     * Page selectors for CHANGE_FRAGMENT_FLAG, matched by value in the switch in initView, so each
     * value must stay distinct. PERSONAL_DABD doubles as the default when the Intent carries no
     * selector.
     */
    public static final int PERSONAL_DABD = 1;              // 达人榜
    public static final int PERSONAL_ZHSZ = 2;              // 账号设置
    public static final int PERSONAL_TGGL = 3;              // 推广攻略
    public static final int PERSONAL_FXYY = 4;
    public static final int PERSONAL_XSBZ = 5;              // 帮助
    public static final int PERSONAL_XTGG = 6;              // 系统公告
    public static final int PERSONAL_GYWM = 7;              // 关于我们

    public static final int USER_FOUNDATION = 8;            // 我的基金
    public static final int FOUNDATION_INFORMATION = 9;  // 基金信息
    public static final int FOUNDATION_PROJECTR_INFORMATION = 10;  // 基金的基本信息
    public static final int EXCHANGE_COUPON_INFORMATION = 11;  // 兑换情况
    public static final int EXCHANGE_RECORD = 12;  //用户兑换记录
    public static final int USER_HOPE = 13;     //用户的心愿单
    public static final int MORE_HOPES = 14;     //更多心愿单

    public static final int PROJECT_LIST = 15;     //助善项目列表
    public static final int SHARE_ARTICLE_FLAG = 16;          // 转发文章
    public static final int FIND_PASSWORD_FLAG = 17;          // 找回密码
    public static final int WEB_VIEW_INFORMATION_FLAG = 18;          // 资讯更多
    public static final int TASK_CENTER = 19;          // 任务中心
    public static final int SHARE_HELP_FLAG = 20;          // 分享助善



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must already hold R.id.id_fl_activity_two_level_container when initView
        // commits its transaction, so setContentView has to come first.
        setContentView(R.layout.activity_two_level_layout);
        initView();

    }

    /**
     * Overwrites the title that initView copied from the TITLE_FLAG extra.
     */
    public void setTitleName(String name){
        tv_title.setText(name);
    }

    @Override
    protected void initView() {
        // Runs before the base-class fields tv_title and fragmentManager are used below.
        super.initView();

        tv_title.setText(getIntent().getStringExtra(TITLE_FLAG));

        // This one transaction carries the single replace chosen by the switch and is committed at
        // the end of the method.
        fragmentTransaction = fragmentManager.beginTransaction();

        // With no extra the selector is 1, so the PERSONAL_DABD page shows. A value with no
        // matching case, such as 0 or 21, adds nothing, and the empty transaction is still
        // committed, leaving the container as the layout defines it.
        switch (getIntent().getIntExtra(CHANGE_FRAGMENT_FLAG,1)){
            case PERSONAL_DABD:
                PersonDaRenBangFragment mBangFragment = new PersonDaRenBangFragment();
                // replace removes whatever fragment already sits in the container before adding
                // the new one. When the activity is recreated and initView runs again, the
                // container ends up holding one fresh page rather than two.
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mBangFragment);
                break;
            case PERSONAL_ZHSZ:
                PersonSettingFragment mSettingFragment = new PersonSettingFragment();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mSettingFragment);
                break;
            case PERSONAL_TGGL:
                PersonTuiGuangGongLueFragment mGongLueFragment = new PersonTuiGuangGongLueFragment();
                // getBundleExtra returns null when the caller sent no EXTRA, and the fragment then
                // simply gets null arguments.
                mGongLueFragment.setArguments(getIntent().getBundleExtra(EXTRA));
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mGongLueFragment);
                break;
            case PERSONAL_XSBZ:
                PersonHelpFragment mHelpFragment = new PersonHelpFragment();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mHelpFragment);

                break;
            case PERSONAL_XTGG:
                PersonSystemCommunityFragment mSystemCommunityFragment = new PersonSystemCommunityFragment();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container,mSystemCommunityFragment);
                break;
            case PERSONAL_GYWM:
                PersonAboutUsFragment mAboutUsFragment = new PersonAboutUsFragment();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container,mAboutUsFragment);
                break;
            case USER_FOUNDATION:
                UserFoundationFragment mUserFoundationFragment = new UserFoundationFragment();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container,mUserFoundationFragment);
                break;
            case FOUNDATION_INFORMATION:
                FoundationInformationFragment mFoundationInformationFragment = new FoundationInformationFragment();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mFoundationInformationFragment);
                break;
            case FOUNDATION_PROJECTR_INFORMATION:
                FoundationProjectInformation mFoundationProjectInformation = new FoundationProjectInformation();
                mFoundationProjectInformation.setArguments(getIntent().getBundleExtra(EXTRA));
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mFoundationProjectInformation);
                break;
            case EXCHANGE_COUPON_INFORMATION:
                FragmentCouponInformation mFragmentCouponInformation = new FragmentCouponInformation();
                mFragmentCouponInformation.setArguments(getIntent().getBundleExtra(EXTRA));
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mFragmentCouponInformation);

                break;
            case EXCHANGE_RECORD:
                FoundationUserFoundationExchangeRecordFragment mExchangeRecordFragment = new FoundationUserFoundationExchangeRecordFragment();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container,mExchangeRecordFragment);
                break;
            case USER_HOPE:
                FragmentUserFoundationHope mFoundationHope = new FragmentUserFoundationHope();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container,mFoundationHope);
                break;
            case MORE_HOPES:
                FragmentMoreHopes moreHopes = new FragmentMoreHopes();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container,moreHopes);
                break;
            case PROJECT_LIST:
                // Obtained through getInstance() instead of being constructed here, unlike most
                // pages, and given no arguments.
                HomeCommentWealProjectFragment mCommentWealProjectFragment = HomeCommentWealProjectFragment.getInstance();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container,mCommentWealProjectFragment);
                break;
            case SHARE_ARTICLE_FLAG:
                FragmentHomeTaskShareArticle mFragmentHomeTaskShareArticle = new FragmentHomeTaskShareArticle();
                mFragmentHomeTaskShareArticle.setArguments(getIntent().getBundleExtra(EXTRA));
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container,mFragmentHomeTaskShareArticle);
                break;
            case FIND_PASSWORD_FLAG:
                FragmentFindPassword mFragmentFindPassword = new FragmentFindPassword();
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mFragmentFindPassword);
                break;
            case WEB_VIEW_INFORMATION_FLAG:
                FragmentWebViewInformation mFragmentWebViewInformation = new FragmentWebViewInformation();
                mFragmentWebViewInformation.setArguments(getIntent().getBundleExtra(EXTRA));
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mFragmentWebViewInformation);

                break;
            case TASK_CENTER:
                // Like PROJECT_LIST, this page comes from getInstance() rather than a new
                // fragment, and EXTRA is not passed.
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, HomeTaskFragment.getInstance());
                break;
            case SHARE_HELP_FLAG:
                ShareHelpFragment mShareHelpFragment = new ShareHelpFragment();
                mShareHelpFragment.setArguments(getIntent().getBundleExtra(EXTRA));
                fragmentTransaction.replace(R.id.id_fl_activity_two_level_container, mShareHelpFragment);
                break;
        }

        // Unlike commit(), this does not throw IllegalStateException if the activity's state has
        // already been saved. The cost is that such a late change can be lost when the activity is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
