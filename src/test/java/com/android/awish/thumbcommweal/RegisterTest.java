/*
 * Drives UserRegisterActivity and the login screen's forgot-password link against the StandIn
 * server. submit fills every input, sets the protocol box, calls onSubmit directly and settles, so
 * outcomes that need the server are visible when it returns. These are a duplicate e-mail and a
 * successful registration. The success case registers with an existing member's invite code, then
 * checks both the new login and the inviter's coin balance.
 */
package com.android.awish.thumbcommweal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.activities.UserLoginActivity;
import com.android.awish.thumbcommweal.ui.activities.UserRegisterActivity;
import com.android.awish.thumbcommweal.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: registering, the registration protocol, and finding a lost password. */
public class RegisterTest extends AppTest {

    /**
     * An empty code registers without an inviter; protocol false leaves the agreement box
     * unticked.
     */
    private static void submit(UserRegisterActivity register, String name, String email, String password1,
                               String password2, boolean protocol, String code) {
        ((EditText) register.findViewById(R.id.id_et_activity_register_phone)).setText(name);
        ((EditText) register.findViewById(R.id.id_et_activity_register_email)).setText(email);
        ((EditText) register.findViewById(R.id.id_et_activity_register_password1)).setText(password1);
        ((EditText) register.findViewById(R.id.id_et_activity_register_password2)).setText(password2);
        ((EditText) register.findViewById(R.id.id_et_activity_register_code)).setText(code);
        ((CheckBox) register.findViewById(R.id.id_cb_activity_register_protocol)).setChecked(protocol);
        // Called with a null view, so the handler must not use its argument.
        register.onSubmit(null);
        StandIn.settle();
    }

    @Test
    public void registeringWithAnInviteCodeLogsInAndCreditsTheInviter() throws Exception {
        String inviter = StandIn.newMember();

        UserRegisterActivity register = StandIn.open(UserRegisterActivity.class, new Intent());
        // nanoTime keeps the e-mail unique, since the server keeps every member for the whole run
        // unless freshServer replaces it.
        String email = "new" + System.nanoTime() + "@test.com";
        // The invite code is the inviter's acode as the server stores it.
        submit(register, "newcomer", email, "abc123", "abc123", true, StandIn.user(inviter).getString("acode"));

        // Registration logs the newcomer in directly, so the next activity is the index and
        // UserInfo holds the new e-mail.
        assertEquals(TCIndexActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(email, UserInfo.getInstance().getEmail());
        // The inviter starts at 0 coins and earns 100 for this one friend, read as noUseScore from
        // the server.
        assertEquals(100, StandIn.balance(inviter));
    }

    @Test
    public void registerRefusesEachWrongEntryWithItsMessage() throws Exception {
        UserRegisterActivity register = StandIn.open(UserRegisterActivity.class, new Intent());
        // The first four cases fail on local checks in turn: empty nickname, an e-mail with no
        // "@", differing passwords and an unticked protocol.
        submit(register, "", "ab@test.com", "abc123", "abc123", true, "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        submit(register, "name", "ab.test.com", "abc123", "abc123", true, "");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        submit(register, "name", "ab@test.com", "abc123", "abc124", true, "");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        submit(register, "name", "ab@test.com", "abc123", "abc123", false, "");
        assertEquals("未同意注册协议", ShadowToast.getTextOfLatestToast());
        // Only this case reaches the server: a new member's e-mail is already registered, so the
        // server refuses it.
        submit(register, "name", StandIn.newMember(), "abc123", "abc123", true, "");
        assertEquals("邮箱已经存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolAndFindPasswordOpenTheirPages() throws Exception {
        UserRegisterActivity register = StandIn.open(UserRegisterActivity.class, new Intent());
        // The protocol page is loaded as HTML data, so its text is read from the last
        // loadDataWithBaseURL call.
        register.findViewById(R.id.id_bt_activity_register_protocol).performClick();
        TCTwoLevelActivity protocol = StandIn.next(register);
        WebView page = protocol.findViewById(R.id.id_wb_fragment_base);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("同意遵守本协议"));

        UserLoginActivity login = StandIn.open(UserLoginActivity.class, new Intent());
        login.onForgetPassword(null);
        TCTwoLevelActivity findPassword = StandIn.next(login);
        WebView findPage = findPassword.findViewById(R.id.id_wb_fragment_find_password);
        // The find-password page loads by URL, so the assertion compares the full address built
        // from Constants.BASE_URL and FIND_PASSWORD.
        assertEquals(Constants.BASE_URL + Constants.FIND_PASSWORD, shadowOf(findPage).getLastLoadedUrl());
    }
}
