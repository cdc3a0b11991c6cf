/*
 * Tests the index screen after login: balance, update dialog, banners and my projects, today's
 * article, the newest wish, the bottom bar and leaving with back. Members are created and given
 * state through StandIn. Checks read the screens and Robolectric's shadows for dialogs, toasts,
 * downloads and loaded web pages. The back-button test replaces the JVM security manager so that
 * an exit call on the second press throws instead of ending the run, and it restores the manager
 * in a finally block.
 */
package com.android.awish.thumbcommweal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.android.awish.thumbcommweal.ui.activities.HomeActivity;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.views.AutoScrollViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/** Jobs 5 to 7: the index, today's article and the bottom bar. */
public class IndexTest extends AppTest {

    @Test
    public void indexShowsBalanceBannersMyProjectsOnceAndTheUpdateDialog() throws Exception {
        String email = StandIn.newMember();
        String id = StandIn.idOf(email);
        StandIn.post("appArticle/getArticleDetailById.do", "user_id", id, "article_id", "1");
        StandIn.post("appProject/saveDonation.do", "user_id", id, "projects_id", "2", "juan_money", "4");
        TCIndexActivity index = StandIn.login(email);

        // The balance shown reflects the read article and the 4-coin donation.
        assertEquals("6 愿望币", StandIn.text(index, R.id.id_tv_fragment_index_one_total_money));

        // The update dialog opens on login. Its download button queues one DownloadManager request
        // and closes the dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.text(update, R.id.tv_check_update_new_version).contains("1.1"));
        update.findViewById(R.id.bt_check_update_down).performClick();
        DownloadManager downloads = (DownloadManager) index.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertFalse(update.isShowing());

        AutoScrollViewPager banners = index.findViewById(R.id.id_top_banner_viewpager);
        // Clicking the first banner opens its web page.
        banners.getChildAt(0).performClick();
        TCTwoLevelActivity bannerPage = StandIn.next(index);
        WebView web = bannerPage.findViewById(R.id.id_wb_information);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("ihope/page/banner1"));
        // Each 5 s of main-looper time should turn one banner. The turns give 1, 2, then 0, the
        // wrap from the last of three banners back to the first.
        for (int turn = 1; turn <= 3; turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(turn % 3, banners.getCurrentItem());
        }

        ListView myProjects = index.findViewById(R.id.lv_fragment_index_three_base);
        assertEquals("您所资助的公益项目最新进展", StandIn.text(index, R.id.id_tv_fragment_index_three_title));
        // The first of my projects opens its detail page.
        myProjects.performItemClick(myProjects.getChildAt(0), 0, 0);
        TCTwoLevelActivity project = StandIn.next(index);
        assertEquals("留守儿童午餐", StandIn.text(project, R.id.id_tv_foundation_project_information_title));

        ((EditText) project.findViewById(R.id.id_et_foundation_project_information_juan_money)).setText("1");
        StandIn.click(project.findViewById(R.id.id_bt_foundation_project_information_subimt));
        // A further 1-coin donation to the same project still leaves one row, so my projects lists
        // each project once.
        assertEquals(1, StandIn.rows((ListView) StandIn.login(email).findViewById(R.id.lv_fragment_index_three_base)));
    }

    @Test
    public void cancelClosesTheUpdateDialogAndBackTwiceLeaves() throws Exception {
        TCIndexActivity index = StandIn.login(StandIn.newMember());
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.bt_check_update_cancel).performClick();
        assertFalse(update.isShowing());

        // The first back press only shows a warning toast and keeps the activity.
        index.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
        // The replacement manager throws on checkExit and allows every other permission, so an
        // exit call from the second back press shows up as a SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            index.onBackPressed();
            fail("the app stays open");
        } catch (SecurityException exit) {
            // The activity is already finishing when the exit is attempted.
            assertTrue(index.isFinishing());
        } finally {
            // Restoring null keeps the replacement manager out of later tests.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void todaysArticleEarnsReadCoinsAndShareCoinsOnceAndTheNewestWishShows() throws Exception {
        String email = StandIn.newMember();
        TCIndexActivity index = StandIn.login(email);
        // A new member has no newest wish yet.
        assertEquals("暂无", StandIn.text(index, R.id.id_tv_index_two_hot_hopes));

        index.findViewById(R.id.id_ll_fragment_article_container).performClick();
        StandIn.settle();
        // Opening today's article credits 30 coins and loads it at article/14.
        assertEquals("30 愿望币", StandIn.text(index, R.id.id_tv_fragment_index_one_total_money));
        TCTwoLevelActivity article = StandIn.next(index);
        WebView web = article.findViewById(R.id.id_wb_information);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("ihope/page/article/14"));

        index.findViewById(R.id.id_iv_merge_article_item_share_weichat).performClick();
        StandIn.settle();
        // Only the first share of the article pays 50 coins; the second share gets the
        // already-shared toast.
        assertEquals("分享成功，获得50愿望币", ShadowToast.getTextOfLatestToast());
        index.findViewById(R.id.id_iv_merge_article_item_share_qqzone).performClick();
        StandIn.settle();
        assertEquals("此文章已经被分享，暂无愿望币可得", ShadowToast.getTextOfLatestToast());

        StandIn.post("appHope/saveUserHope.do", "hope_user", StandIn.idOf(email), "hope_content", "希望山区孩子有书读",
                "if_anony", "N", "hope_type", "4000");
        // After the resume, the wish posted for this member is the newest wish, and tapping it
        // opens the wish wall in HomeActivity.
        StandIn.resume(index);
        assertEquals("希望山区孩子有书读", StandIn.text(index, R.id.id_tv_index_two_hot_hopes));
        index.findViewById(R.id.id_fl_index_two_hot_hopes).performClick();
        HomeActivity home = StandIn.next(index);
        assertEquals("愿望墙", StandIn.text(home, R.id.tv_top_app_title));
    }

    @Test
    public void bottomBarOpensHomeOnTheChosenTabAndTheTitleFollows() throws Exception {
        TCIndexActivity index = StandIn.login(StandIn.newMember());
        // Tab three opens HomeActivity with that tab checked; checking tab two then changes the
        // title.
        index.findViewById(R.id.rb_bottom_three).performClick();
        HomeActivity home = StandIn.next(index);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_bottom_three)).isChecked());
        assertEquals("公益基金", StandIn.text(home, R.id.tv_top_app_title));

        ((RadioButton) home.findViewById(R.id.rb_bottom_two)).setChecked(true);
        StandIn.settle();
        assertEquals("任务", StandIn.text(home, R.id.tv_top_app_title));
    }
}
