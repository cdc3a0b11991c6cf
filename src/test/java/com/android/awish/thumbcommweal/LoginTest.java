/*
 * Drives the login and splash screens under Robolectric against the StandIn server. It checks that
 * a correct login stores the e-mail in preferences, sets the JPush alias to the user id and opens
 * TCIndexActivity. Each test registers its own member through StandIn.newMember so accounts never
 * collide, and it settles after each action so the app's requests are answered and their callbacks
 * delivered on the main looper before asserting. The saved-account test writes the preferences the
 * splash reads, then checks which activity the splash starts.
 */
package com.android.awish.thumbcommweal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.ui.activities.SplashActivity;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.UserLoginActivity;
import com.android.awish.thumbcommweal.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1 and 2: starting with a saved account, and logging in. */
public class LoginTest extends AppTest {

    /**
     * Calls the click handler directly with a null view, so onLogin must not touch its argument.
     * The settle afterwards waits for the login request, which is what makes the server's toast or
     * the started activity visible to the caller.
     */
    private static void type(UserLoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.id_et_activity_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.id_et_activity_login_password)).setText(password);
        login.onLogin(null);
        StandIn.settle();
    }

    @Test
    public void loginSavesTheAccountSetsThePushAliasAndOpensTheIndex() throws Exception {
        String email = StandIn.newMember();
        UserLoginActivity login = StandIn.open(UserLoginActivity.class, new Intent());
        type(login, email, StandIn.PASSWORD);

        // Opens whatever activity the login screen started last; the generic cast throws
        // ClassCastException here if that was not TCIndexActivity.
        TCIndexActivity index = StandIn.next(login);
        assertEquals(email, PreferenceUtils.getPrefString(index, UserLoginActivity.UNAME, ""));
        // The alias is compared with the UserInfo singleton's id, so login has to fill UserInfo
        // before it sets the alias.
        assertEquals(UserInfo.getInstance().getId(), JPushInterface.getAlias());
        assertEquals(email, UserInfo.getInstance().getEmail());
    }

    @Test
    public void loginRefusesEachWrongEntryWithItsMessage() throws Exception {
        String email = StandIn.newMember();
        UserLoginActivity login = StandIn.open(UserLoginActivity.class, new Intent());
        // Entries run from empty e-mail to empty password, bad format and wrong password; only the
        // last needs a server reply. Each assertion reads the latest toast, so an entry that shows
        // no new toast leaves the earlier message in place.
        type(login, "", StandIn.PASSWORD);
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        type(login, email, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, "not-an-email", StandIn.PASSWORD);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, email, "wrong1");
        assertEquals("帐号或者密码错误", ShadowToast.getTextOfLatestToast());

        // WeChat sign-in goes to the ShareSDK stand-in, which answers not authorised.
        login.onLoginByWeiXin(null);
        StandIn.settle();
        // Null means no activity was started by the WeChat attempt.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedAccountLogsInAutomaticallyUnlessTheServerRefusesIt() throws Exception {
        String email = StandIn.newMember();
        // Sets up what the splash reads: the first-start flag cleared, plus a saved e-mail and
        // password.
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "is_first_start", false);
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), UserLoginActivity.UNAME, email);
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), UserLoginActivity.UPASSWORD, StandIn.PASSWORD);
        assertEquals(TCIndexActivity.class.getName(), splashLeadsTo());

        // Only the saved password changes, so the server refuses the automatic login and the
        // splash falls back to the login screen.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), UserLoginActivity.UPASSWORD, "changed1");
        assertEquals(UserLoginActivity.class.getName(), splashLeadsTo());
    }

    private static String splashLeadsTo() {
        SplashActivity splash = StandIn.open(SplashActivity.class, new Intent());
        // Advances the main looper's clock by three seconds so that work the splash posted with a
        // delay up to that long runs; settle then waits for any login request it made.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandIn.settle();
        // getNextStartedActivity returns null when nothing was started, so this line fails with a
        // NullPointerException in that case.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
