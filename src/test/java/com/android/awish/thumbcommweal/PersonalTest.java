/*
 * Exercises the personal center reached from the index's top-right button. It covers the note
 * pages, the announcement list and app sharing, then the leaderboards, the account settings with
 * the password change, and logging out. Handlers are called directly with null views, and each new
 * screen is opened with StandIn.next from the intent the previous one started, so assertions read
 * the views of that new activity. The leaderboard test resets the server with freshServer because
 * its positions depend on every member's counts. The other tests only add members.
 */
package com.android.awish.thumbcommweal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.ui.activities.HomeActivity;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.TCPersonalIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.activities.UserLoginActivity;
import com.android.awish.thumbcommweal.ui.views.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Jobs 16 to 18: the personal center, account settings and logging out. */
public class PersonalTest extends AppTest {

    private static TCPersonalIndexActivity personalCenter(TCIndexActivity index) throws Exception {
        // The click only records an intent; StandIn.next then builds the personal center from it.
        index.findViewById(R.id.iv_top_app_right).performClick();
        return StandIn.next(index);
    }

    private static String noteShown(TCTwoLevelActivity page) {
        // Reads the HTML last passed to loadDataWithBaseURL on the shared web view, so it fits
        // only pages loaded as data, not by URL.
        return shadowOf((WebView) page.findViewById(R.id.id_wb_fragment_base)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void personalCenterShowsTheCompanyQqNotesAnnouncementsAndSharesTheApp() throws Exception {
        TCPersonalIndexActivity personal = personalCenter(StandIn.login(StandIn.newMember()));
        assertEquals("企业QQ：800012345", StandIn.text(personal, R.id.id_bt_activity_personal_index_qq));

        // Each note handler starts a TCTwoLevelActivity, and the page is identified by a phrase
        // its HTML contains.
        personal.onTGGL(null);
        assertTrue(noteShown(StandIn.next(personal)).contains("邀请好友注册"));
        personal.onHelp(null);
        assertTrue(noteShown(StandIn.next(personal)).contains("阅读和分享文章"));
        personal.onAboutUs(null);
        assertTrue(noteShown(StandIn.next(personal)).contains("每一次阅读和分享"));
        personal.onSystemCommunity(null);
        TCTwoLevelActivity announcements = StandIn.next(personal);
        XListView list = announcements.findViewById(R.id.lv_fragment_me_base);
        // rows leaves out the header and footer, so exactly two announcements come from the
        // server.
        assertEquals(2, StandIn.rows(list));
        // Adapter position 1 is read as the first announcement, after the list's header row.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("冬季送温暖活动开始了", StandIn.text(first, R.id.id_tv_fragment_personal_xtgg_item_content));

        personal.onShareApp(null);
        StandIn.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaderboardsShowOneTwoOrThreeLeadersAndPageTheRest() throws Exception {
        // A server holding only its seed data lets the leader's counts decide first place.
        StandIn.freshServer();
        String leader = StandIn.newMember();
        // Two friends registering with the leader's code earn 100 coins each, giving the 200 shown
        // in first place. With a single ranked member, the second-place block is gone.
        StandIn.inviteFriends(leader, 2);
        TCPersonalIndexActivity personal = personalCenter(StandIn.login(leader));

        personal.onDRBD(null);
        TCTwoLevelActivity boards = StandIn.next(personal);
        assertEquals("200", StandIn.text(boards, R.id.id_tv_fragment_drb_top_guanjun_count));
        assertEquals(View.GONE, boards.findViewById(R.id.id_ll_fragment_drb_top_yajun).getVisibility());

        String second = StandIn.newMember();
        // A read by a second member gives that member earnings, so the second-place block appears
        // while the third stays hidden.
        StandIn.post("appArticle/getArticleDetailById.do", "user_id", StandIn.idOf(second), "article_id", "13");
        // The handler is called again and a new activity opened because the board already on
        // screen does not refresh.
        personal.onDRBD(null);
        boards = StandIn.next(personal);
        assertEquals(View.VISIBLE, boards.findViewById(R.id.id_ll_fragment_drb_top_yajun).getVisibility());
        assertEquals(View.GONE, boards.findViewById(R.id.id_ll_fragment_drb_top_jijun).getVisibility());

        // Twelve more readers make 14 ranked members. Three fill the top blocks, leaving 11 for
        // the list, which shows a first page of 10.
        for (int i = 0; i < 12; i++) {
            StandIn.post("appArticle/getArticleDetailById.do", "user_id", StandIn.idOf(StandIn.newMember()), "article_id", "1");
        }
        personal.onDRBD(null);
        boards = StandIn.next(personal);
        assertEquals(View.VISIBLE, boards.findViewById(R.id.id_ll_fragment_drb_top_jijun).getVisibility());
        ViewPager tabs = boards.findViewById(R.id.id_vp_fragment_foundation_information_container);
        // The reading board's list is taken from the pager's first child.
        XListView rest = (XListView) tabs.getChildAt(0).findViewById(R.id.lv_fragment_me_base);
        assertEquals(10, StandIn.rows(rest));
        // The last adapter position is the footer; clicking it fetches the next page, which adds
        // the single remaining member.
        rest.getAdapter().getView(rest.getAdapter().getCount() - 1, null, rest).performClick(); // the footer: 查看更多
        StandIn.settle();
        assertEquals(11, StandIn.rows(rest));

        // Switches to the invitation board in the pager's second child. Only the leader invited
        // anyone, so it shows 200 and no second place.
        boards.findViewById(R.id.id_bt_fragment_drb_tgdrb).performClick();
        StandIn.settle();
        View inviters = tabs.getChildAt(1);
        assertEquals("200", StandIn.text(inviters, R.id.id_tv_fragment_drb_top_guanjun_count));
        assertEquals(View.GONE, inviters.findViewById(R.id.id_ll_fragment_drb_top_yajun).getVisibility());
    }

    /**
     * Returns the latest toast after the save settles, so a check that shows no toast would hand
     * back the previous message.
     */
    private static String changePassword(TCTwoLevelActivity settings, String old, String password, String again) {
        ((EditText) settings.findViewById(R.id.id_et_fragment_person_setting_reset_password_old)).setText(old);
        ((EditText) settings.findViewById(R.id.id_et_fragment_person_setting_reset_password_new)).setText(password);
        ((EditText) settings.findViewById(R.id.id_et_fragment_person_setting_reset_password_new_comfirm)).setText(again);
        settings.findViewById(R.id.id_bt_fragment_person_setting_reset_password_save).performClick();
        StandIn.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsSaveNicknameAndQqAndChangeThePasswordAfterItsChecks() throws Exception {
        String email = StandIn.newMember();
        TCPersonalIndexActivity personal = personalCenter(StandIn.login(email));
        personal.onSetting(null);
        TCTwoLevelActivity settings = StandIn.next(personal);
        // The e-mail and id shown must match the login and the UserInfo singleton.
        assertEquals(email, StandIn.text(settings, R.id.id_tv_fragment_person_reset_information_email));
        assertEquals(UserInfo.getInstance().getId(), StandIn.text(settings, R.id.id_tv_fragment_person_reset_information_id));
        ((EditText) settings.findViewById(R.id.id_et_fragment_person_reset_information_nick)).setText("小善");
        ((EditText) settings.findViewById(R.id.id_et_fragment_person_reset_information_qq)).setText("12345678");
        settings.findViewById(R.id.id_bt_fragment_reset_person_information_save).performClick();
        StandIn.settle();
        assertEquals("个人资料修改成功", ShadowToast.getTextOfLatestToast());
        // The QQ number is read from the server's copy and the nickname from the local UserInfo,
        // so saving has to update both.
        assertEquals("12345678", StandIn.user(email).getString("user_qq"));
        assertEquals("小善", UserInfo.getInstance().getName());

        assertEquals("原密码不正确", changePassword(settings, "wrong1", "newpass1", "newpass1"));
        // "new" has three characters, under the six the message names, so the length check refuses
        // it.
        assertEquals("新密码须为6到14位字母或数字", changePassword(settings, StandIn.PASSWORD, "new", "new"));
        assertEquals("两次密码不一致", changePassword(settings, StandIn.PASSWORD, "newpass1", "newpass2"));
        assertEquals("密码修改成功", changePassword(settings, StandIn.PASSWORD, "newpass1", "newpass1"));

        // Logging in with the new password shows the server stored the change, not just the
        // screen.
        UserLoginActivity login = StandIn.open(UserLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.id_et_activity_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.id_et_activity_login_password)).setText("newpass1");
        login.onLogin(null);
        StandIn.settle();
        assertEquals(TCIndexActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAsksFirstThenOpensTheLoginScreenEvenIfHomeWasNeverOpened() throws Exception {
        // Clears the static HomeActivity.mHomeActivity by reflection, so logout runs with that
        // field null.
        Field home = HomeActivity.class.getDeclaredField("mHomeActivity");
        home.setAccessible(true);
        home.set(null, null); // a process in which the home tabs were never opened
        TCIndexActivity index = StandIn.login(StandIn.newMember());
        TCPersonalIndexActivity personal = personalCenter(index);

        personal.onLogout(null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right button only closes the dialog; the personal center stays open.
        confirm.findViewById(R.id.bt_dialog_default_right).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(personal.isFinishing());

        personal.onLogout(null);
        // The left button goes ahead: it starts the login screen and finishes both the personal
        // center and the index beneath it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_default_left).performClick();
        Intent next = shadowOf(personal).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(personal.isFinishing());
        assertTrue(index.isFinishing());
    }
}
