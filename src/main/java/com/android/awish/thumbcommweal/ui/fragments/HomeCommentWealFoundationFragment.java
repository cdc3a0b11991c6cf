/*
 * Home tab for the charity fund. It loads the user's coin counts, then the fund's description, and
 * offers shortcuts to the fund pages and to four social platforms. The two requests are chained.
 * onActivityCreated sends request 0 for the counts, and only a successful "result" reply to it
 * sends request 1 for the description note. Every share message includes the total that request 0
 * wrote into tv_money_count. Any request's end hides the progress bar.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.NoteTypeBean;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCommentWealFoundationFragment extends TCBaseFragment {

    /**
     * Holds the latest instance made by getInstance; each call overwrites it.
     */
    private static HomeCommentWealFoundationFragment mCommentWealFoundationFragment;
    private Button mButtonUserFoundation;
    private ProgressBar pb_tv;
    private LinearLayout mMoney;
    private TextView tv_money_count;
    private TextView tv_today_count;
    private TextView tv_introduce;
    private Button bt_more;
    private ImageView iv_share_qq;
    private ImageView iv_share_qqzone;
    private ImageView iv_share_sina;
    private ImageView iv_share_weixin;
    /**
     * Shared title, link and icon that the QQ, QZone, Sina and WeChat share methods below pass to
     * ShareSDK.
     */
    public static final String SHARE_TITLE = "拇指公益";
    public static final String SHARE_LINK = Constants.APP_DOWN_LOAD_ADDRESS;
    public static final String SHARE_IMAGE_URL = Constants.APP_ICON_URL;

    private TextView tv_no_user_money;

    /**
     * Builds a new fragment on every call, never reusing the stored one.
     */
    public static HomeCommentWealFoundationFragment getInstance() {
        mCommentWealFoundationFragment = new HomeCommentWealFoundationFragment();
        return mCommentWealFoundationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_com_weal_foundation_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        // One click listener, this fragment's onClick, serves every clickable view below and
        // dispatches on the view id.
        pb_tv = (ProgressBar) view.findViewById(R.id.id_pb_tv_progress);

        mButtonUserFoundation = (Button) view.findViewById(R.id.id_bt_fragment_home_foundation_user);
        mButtonUserFoundation.setOnClickListener(this);
        mMoney = (LinearLayout) view.findViewById(R.id.id_ll_fragment_home_com_weal_foundation_money);
        mMoney.setOnClickListener(this);
        tv_money_count = (TextView) view.findViewById(R.id.id_tv_fragment_home_com_weal_foundation_total_count);
        tv_today_count = (TextView) view.findViewById(R.id.id_iv_home_com_weal_foundation_today_count);
        tv_introduce = (TextView) view.findViewById(R.id.id_tv_fragment_foundation_introduce);
        tv_no_user_money = (TextView) view.findViewById(R.id.id_iv_home_com_weal_foundation_no_user_money);

        iv_share_qq = (ImageView) view.findViewById(R.id.id_iv_home_com_weal_foundation_share_qq);
        iv_share_qqzone = (ImageView) view.findViewById(R.id.id_iv_home_com_weal_foundation_share_qqzone);
        iv_share_sina = (ImageView) view.findViewById(R.id.id_iv_home_com_weal_foundation_share_sina);
        iv_share_weixin = (ImageView) view.findViewById(R.id.id_iv_home_com_weal_foundation_share_weixin);
        bt_more = (Button) view.findViewById(R.id.id_bt_fragment_foudation_know_more);
        bt_more.setOnClickListener(this);

        iv_share_qq.setOnClickListener(this);
        iv_share_qqzone.setOnClickListener(this);
        iv_share_sina.setOnClickListener(this);
        iv_share_weixin.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is fetched only once the activity exists, after initView has bound the TextViews
        // that the replies write into.
        fillDataFromNet();
    }

    @Override
    protected void fillDataFromNet() {
        ApiParams apiParams = getWithUserIdParams();
        // Request id 0; onRequestSuccess case 0 fills the three counters from its reply.
        userServiceManager.getMoneyCount(0, "appRecord/taskCenterIndex.do", apiParams);
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        switch (requestId) {
            case 0:
                try {
                    JSONObject object = new JSONObject(content);
                    // optInt returns 0 for a missing or non-numeric field, so an incomplete reply
                    // shows zeros rather than failing.
                    if ("result".equals(object.optString("type"))) {
                        tv_money_count.setText(String.valueOf(object.optInt("total_num")));
                        tv_no_user_money.setText(String.valueOf(object.optInt("totalyes_num")));
                        tv_today_count.setText(String.valueOf(object.optInt("todayGet_num")));


                        // 加载的 用途 页面
                        ApiParams apiParams = new ApiParams();
                        // Request 1 is sent only after request 0 succeeds with type "result", so a
                        // failed count request also leaves the description unloaded.
                        apiParams = new ApiParams().with("note_type", "2008");
                        userServiceManager.getBasicData(1, "appNote/listPageNoteByType.do", apiParams);
                    }
                } catch (JSONException e) {
                }
                break;

            case 1:
                try {
                    JSONObject object = new JSONObject(content);
                    // The first note in "list" is parsed with Gson. Its HTML content is turned
                    // into spans, and toString keeps only the plain text, dropping all styling.
                    NoteTypeBean bean = new Gson().fromJson(object.optJSONArray("list").optJSONObject(0).toString(), NoteTypeBean.class);
                    Spanned spannede = Html.fromHtml(bean.getNote_content());
                    tv_introduce.setText(spannede.toString());
                } catch (Exception e) {
                    // The broad catch also covers a missing "list" array or an empty one, which
                    // makes the chained calls throw, and shows a placeholder text.
                    tv_introduce.setText("暂无");
                }
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
        super.onRequestEnd(requestId);
        // Runs for every request id, so the bar hides after request 0 ends, whether it succeeded
        // or not.
        pb_tv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The "know more" button and the money block both open the same foundation-information
            // screen.
            case R.id.id_bt_fragment_foudation_know_more:
                // 拇指公益资金
                MethodUtils.startTwoLevelActivity(mContext, "公益基金资料", TCTwoLevelActivity.FOUNDATION_INFORMATION);
                break;
            case R.id.id_ll_fragment_home_com_weal_foundation_money:
                // 拇指公益资金
                MethodUtils.startTwoLevelActivity(mContext, "公益基金资料", TCTwoLevelActivity.FOUNDATION_INFORMATION);
                break;
            case R.id.id_iv_home_com_weal_foundation_share_qq:
                shareQQ();
                break;
            case R.id.id_iv_home_com_weal_foundation_share_qqzone:
                shareQzone();
                break;
            case R.id.id_iv_home_com_weal_foundation_share_sina:
                shareSina();
                break;
            case R.id.id_iv_home_com_weal_foundation_share_weixin:
                shareWeiChat();
                break;

            case R.id.id_bt_fragment_home_foundation_user:
                MethodUtils.startTwoLevelActivity(mContext, "使用公益基金", TCTwoLevelActivity.USER_FOUNDATION);
                break;
        }
    }


    /**
     * 分享到朋友圈
     */
    private void shareWeiChat() {
        Platform.ShareParams sp2 = new Platform.ShareParams();
        // 网页分享
        sp2.setShareType(4);
        // Share type 4 is the web-page share, per the comment above. The title embeds whatever
        // tv_money_count shows at tap time, which is the layout's initial text until request 0
        // answers.
        sp2.setTitle("我在拇指公益中获得了" + tv_money_count.getText().toString() + "愿望币！你也赶紧来参加吧！");
        sp2.setUrl(SHARE_LINK);
        sp2.setImageUrl(SHARE_IMAGE_URL);

        // WeChat Moments is looked up by its string name, while the other platforms use their NAME
        // constants.
        Platform weiChat = ShareSDK.getPlatform("WechatMoments");
        sharePlatform(weiChat, sp2);
    }

    /**
     * 分享到 新浪
     */
    private void shareSina() {
        Platform.ShareParams sp2 = new Platform.ShareParams();
        // The Sina share sends only text and a URL, with no title or image.
        sp2.setText("我在拇指公益中获得了" + tv_money_count.getText().toString() + "愿望币！你也赶紧来参加吧！");
        sp2.setUrl(SHARE_LINK);
        Platform weiBo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sharePlatform(weiBo, sp2);
    }

    /**
     * 分享到 QQ空间
     */
    private void shareQzone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(SHARE_TITLE);
        sp.setTitleUrl(SHARE_LINK); // 标题的超链接
        sp.setText("我在拇指公益中获得了" + tv_money_count.getText().toString() + "愿望币！你也赶紧来参加吧！");

        sp.setImageUrl(SHARE_IMAGE_URL);

        // QZone also takes a site name and site URL, which the QQ share leaves unset.
        sp.setSite(SHARE_TITLE);
        sp.setSiteUrl(SHARE_LINK);

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        sharePlatform(qzone, sp);
    }

    /**
     * 分享到 QQ
     */
    private void shareQQ() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(SHARE_TITLE);
        sp.setTitleUrl(SHARE_LINK); // 标题的超链接
        sp.setText("我在拇指公益中获得了" + tv_money_count.getText().toString() + "愿望币！你也赶紧来参加吧！");

        sp.setImageUrl(SHARE_IMAGE_URL);
        Platform qqPlat = ShareSDK.getPlatform(QQ.NAME);
        sharePlatform(qqPlat, sp);
    }


    /**
     * 分享到具体的平台
     *
     * @param platform
     * @param shareParams
     */
    private void sharePlatform(Platform platform, Platform.ShareParams shareParams) {
        // No action listener is attached, so this fragment is never told whether a share
        // succeeded, failed or was cancelled.
        platform.share(shareParams);
    }
}
