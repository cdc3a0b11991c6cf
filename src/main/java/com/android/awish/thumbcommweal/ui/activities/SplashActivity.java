/*
 * Shows a three-page guide on first launch, then a two-second splash image, then either the login
 * screen or an automatic login. The is_first_start preference, default true, picks the guide; its
 * last page's button hides the pager, clears the flag and starts the splash. When the splash timer
 * ends, a saved name_flag triggers a login request with the stored credentials, and the request
 * callbacks below send the user to TCIndexActivity on success or to UserLoginActivity otherwise.
 */
package com.android.awish.thumbcommweal.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：闪屏界面
 */

public class SplashActivity extends TCBaseActivity {

    /**
     * The pager, pages and images are set only on first launch and stay null otherwise.
     */
    private ViewPager mViewPager;
    private ArrayList<FrameLayout> frameLayouts;
    private int[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);
        // 判断是否为第一次启动
        if (PreferenceUtils.getPrefBoolean(SplashActivity.this, "is_first_start", true)) {
            mViewPager = (ViewPager) findViewById(R.id.id_vp_activity_splash_natvigation);
            mViewPager.setVisibility(View.VISIBLE);
            // Only indexes 0 and 1 are shown as images; page 2 uses the inflated layout instead.
            images = new int[]{R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3};
            frameLayouts = new ArrayList<>();
            frameLayouts.add(new FrameLayout(this));
            frameLayouts.add(new FrameLayout(this));
            frameLayouts.add(new FrameLayout(this));
            mViewPager.setAdapter(new MyViewPagerAdapter());
        } else {
            initImageView();
        }
    }

    /**
     * Each page is the prebuilt FrameLayout itself, so instantiateItem returns it as the key and
     * isViewFromObject compares by identity.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return frameLayouts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout frameLayout = frameLayouts.get(position);
            // Position 2 is the last of the three pages and carries the button that finishes the
            // guide.
            if (position == 2) {
                View threeView = View.inflate(SplashActivity.this, R.layout.splash_three_layout, null);
                Button bt_three = ((Button) threeView.findViewById(R.id.id_bt_activity_splash_navigation_three));
                bt_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is written before initImageView so the next launch skips the
                        // guide even if this one ends during the splash.
                        mViewPager.setVisibility(View.GONE);
                        // 将第一次启动赋值为false
                        PreferenceUtils.setPrefBoolean(SplashActivity.this, "is_first_start", false);
                        initImageView();
                    }
                });
                frameLayout.addView(threeView);
            } else {
                ImageView imageView = new ImageView(SplashActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(images[position]);
                frameLayout.addView(imageView);
            }
            container.addView(frameLayout);
            return frameLayouts.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same FrameLayout that instantiateItem added for this position.
            container.removeView(frameLayouts.get(position));
        }
    }

    private void initImageView() {
        ImageView iv_splash = (ImageView) findViewById(R.id.id_iv_activity_splash);
        // Alpha stays at 1.0 throughout, so the image does not fade; the animation only serves as
        // a 2 * 1000 = 2000 ms timer whose end triggers navigation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(2 * 1000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 如果保存的用户名是空的
                if("".equals(PreferenceUtils.getPrefString(SplashActivity.this,"name_flag",""))){
                    startActivity(new Intent(SplashActivity.this, UserLoginActivity.class));
                    finish();
                }else{
                    ApiParams params = new ApiParams();
                    // The saved name is sent as user_email and password_flag as user_pwd, with
                    // request id 0 to the appUser/login.do path.
                    params.with("user_email", PreferenceUtils.getPrefString(SplashActivity.this,"name_flag",""));
                    params.with("user_pwd", PreferenceUtils.getPrefString(SplashActivity.this,"password_flag",""));
                    userServiceManager.userLogin(0, "appUser/login.do", params);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_splash.startAnimation(alphaAnimation);

    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        try {
            // A type of error in the response counts as failure; anything else is treated as
            // success and its data object, which optJSONObject returns as null if absent, is
            // handed to MethodUtils.parseJsonToUser.
            JSONObject jsonObject = new JSONObject(content);
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            String type = jsonObject.optString("type");
            if("error".equals(type)){
                // 自动登录失败（如u1003帐号或者密码错误），回到登录界面
                onRequestFailed(requestId, type);
            }else{
                MethodUtils.parseJsonToUser(this,jsonObjectData);
                // 直接进行跳转
                startActivity(new Intent(this, TCIndexActivity.class));
                finish();
            }
        } catch (JSONException e) {
            onRequestFailed(requestId, e.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int requestId, String errorMsg) {
        // Every failure, whatever its id or message, opens the login screen and finishes the
        // splash so back does not return to it.
        startActivity(new Intent(this, UserLoginActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
