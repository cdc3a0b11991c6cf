package com.android.awish.thumbcommweal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.awish.thumbcommweal.data.bean.HopeBean;
import com.android.awish.thumbcommweal.ui.activities.HomeActivity;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.fragments.FragmentMoreHopes;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 and 9: the wish wall and making a wish. */
public class WishTest extends AppTest {

    private static HomeActivity home(String email, int tab) throws Exception {
        TCIndexActivity index = StandIn.login(email);
        index.findViewById(tab).performClick();
        return StandIn.next(index);
    }

    private static String wish(TCTwoLevelActivity form, int price, String content) {
        ((EditText) form.findViewById(R.id.id_et_fragment_user_foundation_hope)).setText(content);
        ((RadioButton) form.findViewById(price)).setChecked(true);
        form.findViewById(R.id.id_bt_fragment_hope_confirm).performClick();
        StandIn.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void wallShowsTheFiveNewestAndMoreOpensAllWishesPageByPage() throws Exception {
        String email = StandIn.newMember();
        for (int i = 1; i <= 11; i++) {
            StandIn.post("appHope/saveUserHope.do", "hope_user", StandIn.idOf(email), "hope_content", "愿望" + i,
                    "if_anony", "Y", "hope_type", "4000");
        }
        HomeActivity home = home(email, R.id.rb_bottom_one);
        GridView wall = home.findViewById(R.id.id_gv_fragment_home_wish_wall_hope);
        assertEquals(6, wall.getAdapter().getCount());
        assertEquals("查看更多", ((HopeBean) wall.getAdapter().getItem(5)).getHope_content());
        TextView cell = wall.getAdapter().getView(0, null, wall).findViewById(R.id.id_tv_fragment_hope_content);
        assertEquals(10 * home.getResources().getDisplayMetrics().scaledDensity, cell.getTextSize(), 0.01f);

        wall.performItemClick(null, 0, 0);
        assertEquals("愿望11", StandIn.text(ShadowDialog.getLatestDialog(), R.id.id_tv_wish_wall_content));

        wall.performItemClick(null, 5, 5);
        TCTwoLevelActivity all = StandIn.next(home);
        FragmentMoreHopes more = (FragmentMoreHopes) all.getSupportFragmentManager().findFragmentById(R.id.id_fl_activity_two_level_container);
        PullToRefreshGridView grid = all.findViewById(R.id.gv_fragment_me_base);
        assertEquals(10, grid.getRefreshableView().getAdapter().getCount());
        more.onPullUpToRefresh(grid);
        StandIn.settle();
        assertTrue(grid.getRefreshableView().getAdapter().getCount() > 10);
        more.onPullDownToRefresh(grid);
        StandIn.settle();
        assertEquals(10, grid.getRefreshableView().getAdapter().getCount());
        StandIn.freshServer();
        more.onPullDownToRefresh(grid);
        StandIn.settle();
        assertEquals(0, grid.getRefreshableView().getCount());
    }

    @Test
    public void wishesCostTheirPriceShowOnceOnTheWallAndShortOfCoinsOffersTheTaskCenter() throws Exception {
        String email = StandIn.newMember();
        StandIn.inviteFriends(email, 2);
        HomeActivity home = home(email, R.id.rb_bottom_three);
        StandIn.click(home.findViewById(R.id.id_bt_fragment_home_foundation_user));
        TCTwoLevelActivity use = StandIn.next(home);
        StandIn.click(use.findViewById(R.id.id_ll_fragment_use_foundation_hope));
        TCTwoLevelActivity form = StandIn.next(use);
        assertEquals("请输入愿望内容", wish(form, R.id.id_rb_fragment_hope_10, ""));
        form.findViewById(R.id.id_cb_fragment_hope_if_anony).performClick();
        assertEquals("恭喜，愿望发布成功！", wish(form, R.id.id_rb_fragment_hope_10, "免费的愿望"));
        assertTrue(form.isFinishing());
        JSONObject hope = new JSONObject(StandIn.post("appHope/selectNewHope.do", "hope_user", StandIn.idOf(email)))
                .getJSONObject("data").getJSONObject("hope");
        assertEquals("N", hope.getString("if_anony"));
        ((RadioButton) home.findViewById(R.id.rb_bottom_one)).setChecked(true);
        StandIn.settle();
        GridView wall = home.findViewById(R.id.id_gv_fragment_home_wish_wall_hope);
        int shown = 0;
        for (int i = 0; i < wall.getAdapter().getCount(); i++) {
            shown += "免费的愿望".equals(((HopeBean) wall.getAdapter().getItem(i)).getHope_content()) ? 1 : 0;
        }
        assertEquals(1, shown);

        home.findViewById(R.id.id_bt_fragment_home_wish_wall_hope).performClick();
        assertEquals("恭喜，愿望发布成功！", wish(StandIn.next(home), R.id.id_rb_fragment_hope_12, "两百愿望币的愿望"));
        assertEquals(0, StandIn.balance(email));

        home.findViewById(R.id.id_bt_fragment_home_wish_wall_hope).performClick();
        TCTwoLevelActivity poor = StandIn.next(home);
        assertEquals("抱歉，您的积分暂时不足，无法发布愿望！", wish(poor, R.id.id_rb_fragment_hope_14, "五百愿望币的愿望"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_default_right).performClick();
        TCTwoLevelActivity taskCenter = StandIn.next(poor);
        assertEquals("任务中心", StandIn.text(taskCenter, R.id.tv_top_app_title));

        StandIn.resume(home);
        wall = home.findViewById(R.id.id_gv_fragment_home_wish_wall_hope);
        assertEquals("两百愿望币的愿望", ((HopeBean) wall.getAdapter().getItem(0)).getHope_content());
    }
}
