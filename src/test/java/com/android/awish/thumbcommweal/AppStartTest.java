/*
 * Drives a first launch from the splash guide to the login screen and prints each screen it
 * reaches. The test builds SplashActivity, checks that the guide pager is visible, moves to its
 * third page and clicks that page's button. It then advances the main looper three seconds so
 * delayed work can run. Finally it checks that the next started activity is UserLoginActivity and
 * builds it from that same intent to print its title.
 */
package com.android.awish.thumbcommweal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.awish.thumbcommweal.ui.activities.SplashActivity;
import com.android.awish.thumbcommweal.ui.activities.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The app's start: SplashActivity launched through the manifest's application, as on a device.
 * It prints the screens it reaches, so it is also the README's start command.
 */
public class AppStartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenTheLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = splash.findViewById(R.id.id_vp_activity_splash_natvigation);
        assertEquals(View.VISIBLE, guide.getVisibility());
        System.out.println("Screen: SplashActivity, guide of " + guide.getAdapter().getCount() + " pages");

        guide.setCurrentItem(2);
        // Runs the work the page change posted before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.id_bt_activity_splash_navigation_three).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, next).setup().get();
        System.out.println("Screen: UserLoginActivity, " + ((android.widget.TextView) login.findViewById(R.id.tv_top_app_title)).getText());
    }
}
