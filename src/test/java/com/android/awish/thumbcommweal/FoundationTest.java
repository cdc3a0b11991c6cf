/*
 * Tests the foundation tab of HomeActivity: its totals and share buttons, its record pages, coupon
 * exchange and project donation. Each test creates a new member through StandIn and sets up state
 * with StandIn.post and inviteFriends. It then logs in and opens a tab from TCIndexActivity's
 * bottom bar through home. StandIn.next returns the activity a click started, and StandIn.rows and
 * text read what lists and views show.
 */
package com.android.awish.thumbcommweal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;

import com.android.awish.thumbcommweal.ui.activities.HomeActivity;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.views.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 to 15: the foundation tab and its record, coupons, and projects. */
public class FoundationTest extends AppTest {

    /**
     * Clicks a bottom-bar tab and returns the activity that the click started.
     */
    private static HomeActivity home(TCIndexActivity index, int tab) throws Exception {
        index.findViewById(tab).performClick();
        return StandIn.next(index);
    }

    @Test
    public void foundationTabShowsAndSharesFiguresAndItsRecordPagesFourTabsFromTheServer() throws Exception {
        String email = StandIn.newMember();
        String id = StandIn.idOf(email);
        // Setup: 11 invited friends, one article read, eleven 1-coin donations to project 2 and
        // one 40-coin donation to project 3.
        StandIn.inviteFriends(email, 11);
        StandIn.post("appArticle/getArticleDetailById.do", "user_id", id, "article_id", "1");
        for (int i = 0; i < 11; i++) {
            StandIn.post("appProject/saveDonation.do", "user_id", id, "projects_id", "2", "juan_money", "1");
        }
        StandIn.post("appProject/saveDonation.do", "user_id", id, "projects_id", "3", "juan_money", "40");
        HomeActivity home = home(StandIn.login(email), R.id.rb_bottom_three);

        // 1110 earned in total; the unspent figure is 1110 - 11 - 40 = 1059.
        assertEquals("1110", StandIn.text(home, R.id.id_tv_fragment_home_com_weal_foundation_total_count));
        assertEquals("1059", StandIn.text(home, R.id.id_iv_home_com_weal_foundation_no_user_money));
        assertEquals("1110", StandIn.text(home, R.id.id_iv_home_com_weal_foundation_today_count));
        assertTrue(StandIn.text(home, R.id.id_tv_fragment_foundation_introduce).startsWith("公益基金由会员的愿望币"));
        StandIn.click(home.findViewById(R.id.id_iv_home_com_weal_foundation_share_qq));
        // Each share button is checked through the newest SHARED entry. The second check also
        // carries the 1110 total.
        assertTrue(ShareSDK.SHARED.get(ShareSDK.SHARED.size() - 1).startsWith("QQ: 拇指公益"));
        StandIn.click(home.findViewById(R.id.id_iv_home_com_weal_foundation_share_sina));
        assertEquals("SinaWeibo: 我在拇指公益中获得了1110愿望币！你也赶紧来参加吧！", ShareSDK.SHARED.get(ShareSDK.SHARED.size() - 1));

        StandIn.click(home.findViewById(R.id.id_bt_fragment_foudation_know_more));
        TCTwoLevelActivity record = StandIn.next(home);
        // The record page repeats the 1110 total and counts the 11 invited friends.
        assertEquals("总赚愿望币：1110", StandIn.text(record, R.id.id_tv_fragment_foundation_basic_data_total_num));
        assertEquals("11人", StandIn.text(record, R.id.id_tv_fragment_foundation_basic_data_invited_person_num));
        ViewPager tabs = record.findViewById(R.id.id_vp_fragment_foundation_information_container);
        String[] titles = {"任务记录", "兑换记录", "邀请记录"};
        // Rows expected per record tab: 1 task, 12 exchanges (the eleven 1-coin donations plus the
        // 40-coin one) and 11 invitations.
        int[] rows = {1, 12, 11};
        // The record tabs are pager pages 1 to 3, so titles and rows are indexed by page - 1.
        for (int page = 1; page <= 3; page++) {
            tabs.setCurrentItem(page);
            StandIn.settle();
            assertEquals(titles[page - 1], StandIn.text(record, R.id.tv_top_app_title));
            XListView list = (XListView) tabs.getChildAt(page).findViewById(R.id.lv_fragment_me_base);
            // A first page shows at most 10 rows, here 1, 10 and 10. Clicking the footer, the
            // adapter's last item, loads the rest to give 1, 12 and 11.
            assertEquals(Math.min(10, rows[page - 1]), StandIn.rows(list));
            StandIn.click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)); // the footer: 查看更多
            assertEquals(rows[page - 1], StandIn.rows(list));
        }
        XListView tasks = (XListView) tabs.getChildAt(1).findViewById(R.id.lv_fragment_me_base);
        // Position 1 skips the header row, so this is the first task record.
        assertEquals("文章阅读", StandIn.text(tasks.getAdapter().getView(1, null, tasks), R.id.id_tv_fragment_exchange_record_item_content));
        XListView spends = (XListView) tabs.getChildAt(2).findViewById(R.id.lv_fragment_me_base);
        View spend = spends.getAdapter().getView(1, null, spends);
        // The last donation made, 40 coins to project 3, is the first spend row.
        assertEquals("捐助项目：乡村教师培训 -40愿望币", StandIn.text(spend, R.id.id_tv_fragment_exchange_record_item_content));
    }

    /** Pulls the list down from its top and lets go, as a finger would. */
    private static void pullDown(XListView list) {
        // Moves from y 10 to 450: one 40 px step, then eight 50 px steps. With integer division by
        // 1.8 the header opens 22 + 8 × 27 = 238 px, past 60dp at densities up to 3, so the
        // release starts a refresh.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 50; y <= 450; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 450, 0));
        StandIn.settle();
    }

    /**
     * Fills in the email and amount fields, submits, and returns the newest toast text.
     */
    private static String exchange(TCTwoLevelActivity coupon, String email, String amount) {
        ((EditText) coupon.findViewById(R.id.id_et_fragment_coupon_email)).setText(email);
        ((EditText) coupon.findViewById(R.id.id_et_fragment_coupon_need_money)).setText(amount);
        StandIn.click(coupon.findViewById(R.id.id_bt_fragment_coupon_information_submit));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void couponsAreCheckedThenExchangedWithinTheBalanceAndShowAmongTheSpends() throws Exception {
        String email = StandIn.newMember();
        StandIn.inviteFriends(email, 2);
        HomeActivity home = home(StandIn.login(email), R.id.rb_bottom_three);
        StandIn.click(home.findViewById(R.id.id_bt_fragment_home_foundation_user));
        TCTwoLevelActivity use = StandIn.next(home);
        // A new member has no spend rows yet.
        assertEquals(0, StandIn.rows((ListView) use.findViewById(R.id.id_lv_fragment_user_foundation_exchange_record)));
        StandIn.click(use.findViewById(R.id.id_ll_fragment_use_foundation_hope));
        // The wish and project shortcuts each open a page, checked by its title.
        assertEquals("许愿", StandIn.text((TCTwoLevelActivity) StandIn.next(use), R.id.tv_top_app_title));
        StandIn.click(use.findViewById(R.id.id_ll_fragment_use_foundation_project));
        assertEquals("公益项目", StandIn.text((TCTwoLevelActivity) StandIn.next(use), R.id.tv_top_app_title));

        StandIn.click(use.findViewById(R.id.id_ll_fragment_use_foundation_coupon));
        TCTwoLevelActivity coupons = StandIn.next(use);
        XListView list = coupons.findViewById(R.id.lv_fragment_me_base);
        assertEquals(3, StandIn.rows(list));
        // Position 1 is the first coupon because the header row is at 0; position 2 below is the
        // second.
        list.performItemClick(null, 1, 1);
        TCTwoLevelActivity coupon = StandIn.next(coupons);
        assertEquals("书店50元代金券", StandIn.text(coupon, R.id.id_tv_fragment_coupon_information_title));
        assertEquals("100", StandIn.text(coupon, R.id.id_et_fragment_coupon_need_money));
        // Checked in order: empty email, malformed email, empty amount, then a valid exchange.
        assertEquals("邮箱不能为空", exchange(coupon, "", "100"));
        assertEquals("邮箱格式不正确", exchange(coupon, "mail.test.com", "100"));
        assertEquals("兑换数量不能为空", exchange(coupon, email, ""));
        assertEquals("兑换成功，好券将发送到您的邮箱", exchange(coupon, email, "100"));
        // After spending 100 coins the balance is 100, which is too little for the 300-coin
        // exchange below.
        assertEquals(100, StandIn.balance(email));

        list.performItemClick(null, 2, 2);
        assertEquals("抱歉，您的愿望币不足，兑换失败！", exchange(StandIn.next(coupons), email, "300"));

        StandIn.click(home.findViewById(R.id.id_bt_fragment_home_foundation_user));
        // Reopening the page shows the exchange as the first spend row.
        ListView spends = ((TCTwoLevelActivity) StandIn.next(home)).findViewById(R.id.id_lv_fragment_user_foundation_exchange_record);
        View spend = spends.getAdapter().getView(0, null, spends);
        assertEquals("兑换好券：书店50元代金券 -100愿望币", StandIn.text(spend, R.id.id_tv_fragment_exchange_record_item_content));
    }

    @Test
    public void projectsArePagedAndADonationWithinTheBalanceRaisesTheProjectAndMyProjects() throws Exception {
        String email = StandIn.newMember();
        // One invitation's coins cover a 30-coin donation but not a later 500-coin one.
        StandIn.inviteFriends(email, 1);
        TCIndexActivity index = StandIn.login(email);
        // Before any donation the index shows the no-projects title.
        assertEquals("您还没有资助过任何项目", StandIn.text(index, R.id.id_tv_fragment_index_three_title));
        HomeActivity home = home(index, R.id.rb_bottom_four);
        XListView list = home.findViewById(R.id.lv_fragment_me_base);
        // The first page holds 10 projects; the footer click loads the 11th.
        assertEquals(10, StandIn.rows(list));
        StandIn.click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)); // the footer: 查看更多
        assertEquals(11, StandIn.rows(list));

        // Position 11 is the 11th project, after the header row at 0.
        list.performItemClick(null, 11, 11);
        TCTwoLevelActivity project = StandIn.next(home);
        assertEquals("环保植树", StandIn.text(project, R.id.id_tv_foundation_project_information_title));
        // Takes the figure after the full-width colon so the +30 below can be checked.
        int raised = Integer.parseInt(StandIn.text(project, R.id.id_tv_foundation_project_information_total_money).split("：")[1]);
        EditText amount = project.findViewById(R.id.id_et_foundation_project_information_juan_money);
        // Submitting with the amount empty only asks for an amount.
        StandIn.click(project.findViewById(R.id.id_bt_foundation_project_information_subimt));
        assertEquals("请输入捐助的愿望币数量", ShadowToast.getTextOfLatestToast());
        amount.setText("30");
        StandIn.click(project.findViewById(R.id.id_bt_foundation_project_information_subimt));
        assertEquals("捐助成功，感谢您的爱心！", ShadowToast.getTextOfLatestToast());
        assertEquals("已筹款项：" + (raised + 30), StandIn.text(project, R.id.id_tv_foundation_project_information_total_money));
        amount.setText("500");
        StandIn.click(project.findViewById(R.id.id_bt_foundation_project_information_subimt));
        assertEquals("抱歉，您的愿望币不足，捐助失败！", ShadowToast.getTextOfLatestToast());

        StandIn.resume(index);
        // After StandIn.resume, the index shows the donated project under my projects.
        assertEquals("您所资助的公益项目最新进展", StandIn.text(index, R.id.id_tv_fragment_index_three_title));
        ListView myProjects = index.findViewById(R.id.lv_fragment_index_three_base);
        View mine = myProjects.getAdapter().getView(0, null, myProjects);
        assertEquals("环保植树", StandIn.text(mine, R.id.id_tv_fragment_project_item_title));

        // A pull-down refresh goes back to the first page, so the 11 rows drop to 10.
        pullDown(list);
        assertEquals(10, StandIn.rows(list));
    }
}
