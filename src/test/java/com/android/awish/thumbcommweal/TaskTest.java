/*
 * Covers the task center, opened as HomeActivity from the index's second bottom tab, and its
 * sharing, contribution and inviting tabs. Actions go through StandIn.click, which clicks and then
 * settles, so any request a click makes is answered before the next assertion. Coin balances and
 * invite codes are read back from the server. The invite test checks platform order by reading the
 * last three entries of ShareSDK.SHARED, taking the part before the colon.
 */
package com.android.awish.thumbcommweal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.sharesdk.framework.ShareSDK;

import com.android.awish.thumbcommweal.ui.activities.HomeActivity;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.views.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10 to 12: the task center's sharing, contribution and inviting tabs. */
public class TaskTest extends AppTest {

    private static HomeActivity taskCenter(String email) throws Exception {
        TCIndexActivity index = StandIn.login(email);
        // The second bottom tab starts HomeActivity; StandIn.next opens it from that intent.
        index.findViewById(R.id.rb_bottom_two).performClick();
        return StandIn.next(index);
    }

    /** A row of the list as the list would show it, the pull-down header counted. */
    private static View row(XListView list, int item) {
        // Adds the header count so item 0 maps to the first data row; with one header, item 0
        // becomes adapter position 1.
        return list.getAdapter().getView(item + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void shareTabOpensEachTypesPagedArticlesWhichEarnReadAndShareCoinsOnce() throws Exception {
        String email = StandIn.newMember();
        HomeActivity home = taskCenter(email);
        ViewGroup types = home.findViewById(R.id.id_ll_fragment_home_task_share_container);
        // The share container holds one view per article type, two here.
        assertEquals(2, types.getChildCount());

        StandIn.click(types.getChildAt(0));
        TCTwoLevelActivity articles = StandIn.next(home);
        XListView list = articles.findViewById(R.id.lv_fragment_me_base);
        // The first page holds 10 articles. Clicking the footer loads the remaining 2, for 12.
        assertEquals(10, StandIn.rows(list));
        StandIn.click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)); // the footer: 查看更多
        assertEquals(12, StandIn.rows(list));

        // Clicking position 1 reads the first article. A new member starts at 0 coins, so the
        // balance of 10 is that one read's reward.
        list.performItemClick(null, 1, 1);
        StandIn.settle();
        assertEquals(10, StandIn.balance(email));
        TCTwoLevelActivity page = StandIn.next(articles);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.id_wb_information)).getLastLoadedUrl().endsWith("article/12"));

        // The first share, to WeChat, earns 20 coins. Sharing the same article to QQ Zone is then
        // refused, so the reward goes once per article, whatever the platform.
        StandIn.click(row(list, 0).findViewById(R.id.id_iv_merge_article_item_share_weichat));
        assertEquals("分享成功，获得20愿望币", ShadowToast.getTextOfLatestToast());
        StandIn.click(row(list, 0).findViewById(R.id.id_iv_merge_article_item_share_qqzone));
        assertEquals("此文章已经被分享，暂无愿望币可得", ShadowToast.getTextOfLatestToast());

        // The tab's totals are checked after a pause and resume: 20 coins from the one share and
        // one article read today.
        StandIn.resume(home);
        assertEquals("分享文章收益：20愿望币", StandIn.text(home, R.id.id_tv_fragment_home_task_share_total_money));
        assertEquals("今日阅读：1篇", StandIn.text(home, R.id.id_tv_fragment_home_task_share_today_read_count));
    }

    @Test
    public void contributionTabShowsFiguresBothHelpPagesAndPagedArticlesReloadedOnceRead() throws Exception {
        HomeActivity home = taskCenter(StandIn.newMember());
        // The contribution tab of a new member shows a total of 0 coins.
        StandIn.click(home.findViewById(R.id.id_bt_fragment_home_task_tougao));
        assertEquals("投稿总收益：0愿望币", StandIn.text(home, R.id.id_tv_fragment_home_task_tougao_top_total_money));
        // Both help buttons open pages loaded as HTML data, each identified by a phrase in it.
        StandIn.click(home.findViewById(R.id.id_bt_fragment_home_task_tougao_help));
        TCTwoLevelActivity help = StandIn.next(home);
        WebView helpPage = help.findViewById(R.id.id_wb_fragment_share_help);
        assertTrue(shadowOf(helpPage).getLastLoadDataWithBaseURL().data.contains("投稿被采用"));

        StandIn.click(home.findViewById(R.id.id_bt_home_task_share_article_help));
        TCTwoLevelActivity shareHelp = StandIn.next(home);
        WebView shareHelpPage = shareHelp.findViewById(R.id.id_wb_fragment_share_help);
        assertTrue(shadowOf(shareHelpPage).getLastLoadDataWithBaseURL().data.contains("第一次分享"));

        // The list is found through the help button's parent because other lists on the screen
        // share the id lv_fragment_me_base.
        View tab = (View) home.findViewById(R.id.id_bt_fragment_home_task_tougao_help).getParent();
        XListView list = tab.findViewById(R.id.lv_fragment_me_base);
        assertEquals(10, StandIn.rows(list));
        StandIn.click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)); // the footer: 查看更多
        // The footer click grows the list from 10 to 14 rows.
        assertEquals(14, StandIn.rows(list));
        list.performItemClick(null, 1, 1);
        StandIn.settle();
        // Reading an item reloads the list, which drops back to a first page of 10.
        assertEquals(10, StandIn.rows(list));
    }

    @Test
    public void inviteTabShowsTheInviteCodeAndEachWayToInvite() throws Exception {
        String email = StandIn.newMember();
        String code = StandIn.user(email).getString("acode");
        HomeActivity home = taskCenter(email);
        StandIn.click(home.findViewById(R.id.id_bt_fragment_home_task_invited));
        // The tab shows the member's acode exactly as the server stores it.
        assertEquals(code, StandIn.text(home, R.id.id_fragment_task_invited_friend_code));

        StandIn.click(home.findViewById(R.id.id_fragment_task_invited_friend_qq_friend));
        StandIn.click(home.findViewById(R.id.id_fragment_task_invited_friend_wx_fried));
        StandIn.click(home.findViewById(R.id.id_fragment_task_invited_friend_wx_monent));
        // The three clicks add entries in click order, so the last three are QQ, Wechat and
        // WechatMoments.
        int shared = ShareSDK.SHARED.size();
        assertEquals("QQ", ShareSDK.SHARED.get(shared - 3).split(":")[0]);
        assertEquals("Wechat", ShareSDK.SHARED.get(shared - 2).split(":")[0]);
        assertEquals("WechatMoments", ShareSDK.SHARED.get(shared - 1).split(":")[0]);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        StandIn.click(home.findViewById(R.id.id_fragment_task_invited_friend_sms));
        Intent sms = shadowOf(home).getNextStartedActivity();
        // The SMS invite is an ACTION_SENDTO intent whose sms_body carries the invite code.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(code));

        StandIn.click(home.findViewById(R.id.id_fragment_task_invited_friend_copy_link));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link puts text containing the invite code in the clipboard's first item.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(code));
    }
}
