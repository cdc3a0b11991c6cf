/*
 * Shows a web page described by a WebViewInformationBean passed in the fragment arguments, and
 * puts a share button into the host activity's top bar. initView wires everything: it builds the
 * share button, reads the bean, sets up the WebView and starts loading the bean's URL. Tapping the
 * button opens a one-key share dialog filled from the bean's share fields. When a share completes
 * and the bean has an article id, the fragment posts request 2 to the server. onRequestSuccess
 * handles that reply by showing a toast with the coins earned.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.WebViewInformationBean;
import com.android.awish.thumbcommweal.interfaces.OnAppTopRightViewManagerLisenter;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.utils.TS;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentWebViewInformation extends TCBaseFragment {
    /**
     * Key under which callers put the Serializable WebViewInformationBean in the arguments Bundle;
     * initView reads it back with the same key.
     */
    public static final String WEBVIEW_INFORMATION_BEAN_FLAG = "webview_bean";
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private WebViewInformationBean mWebViewInformationBean;

    private OnAppTopRightViewManagerLisenter<ImageView> onAppTopRightViewManagerListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is set only when the host activity implements the interface, so it stays
        // null for any other host.
        if (activity instanceof OnAppTopRightViewManagerLisenter) {
            onAppTopRightViewManagerListener = (OnAppTopRightViewManagerLisenter<ImageView>) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview_information_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        // 添加一个分享的 ImageView 到 TopView 的右上部分
        ImageView rightImageView = new ImageView(mContext);
        rightImageView.setImageResource(R.drawable.img_share_icon);

        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new share dialog is built on every tap, and the bean's share fields are read
                // at tap time; by then initView has already assigned mWebViewInformationBean.
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.setSilent(true);
                oks.disableSSOWhenAuthorize();
                // 分享成功后执行相应的操作
                oks.setCallback(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                        // Only a completed share reports to the server; onError and onCancel are
                        // left empty, so a failed or cancelled share earns nothing.
                        doShareAfter();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });

                oks.setTitle(mWebViewInformationBean.getShareTitle());
                oks.setUrl(mWebViewInformationBean.getShareUrl());

                oks.setTitleUrl(mWebViewInformationBean.getShareUrl());
                oks.setText(mWebViewInformationBean.getShareContent());
                oks.setImageUrl(mWebViewInformationBean.getShareImagePath());
                oks.show(mContext);
            }
        });

        // Hands the share icon to the host, which places it in its top bar.
        onAppTopRightViewManagerListener.onAddTopRightView(rightImageView);

        // Must run before loadUrl below and before any share tap, since both read this bean.
        mWebViewInformationBean = (WebViewInformationBean) getArguments().getSerializable(WEBVIEW_INFORMATION_BEAN_FLAG);

        mProgressBar = (ProgressBar) view.findViewById(R.id.id_pb_webview_information_base);

        // 加载 WebView 内容
        mWebView = (WebView) view.findViewById(R.id.id_wb_information);
        // JavaScript is enabled because the loaded article pages may rely on scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // 页面加载完毕后隐藏进度条
            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is set to GONE and never shown again, so later page loads inside this
                // WebView show no progress.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // A default WebChromeClient is attached; it adds browser-style handling such as JavaScript
        // dialogs that a bare WebView lacks.
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        mWebView.loadUrl(mWebViewInformationBean.getLoadUrl());
    }

    private String shareContent() {
        return "分享成功，获得" + mWebViewInformationBean.getShareCount() + "愿望币";
    }

    /**
     * 分享完毕后执行相应的操作
     */
    protected void doShareAfter() {
        // Shares of content without an article id are not reported. Request id 2 here must match
        // the case in onRequestSuccess.
        if (!TextUtils.isEmpty(mWebViewInformationBean.getArticleid())) {
            ApiParams apiParams = getWithUserIdParams();
            apiParams.with("article_id", mWebViewInformationBean.getArticleid());
            Log.e("TAG", "params is ----->  " + apiParams.toString());
            userServiceManager.onSubmit(2, "appArticle/shareArticle.do", apiParams);
        }
    }

    @Override
    public void onRequestSuccess(int requestId, String content) {
        switch (requestId) {
            case 2:
                try {
                    JSONObject object = new JSONObject(content);
                    // Replies are handled only when their "type" is "result". A shareGet of "0"
                    // means this article was already shared, so no coins are given; any other
                    // value is shown as the number of coins earned.
                    if ("result".equals(object.optString("type"))) {
                        String shareGet = object.optString("shareGet");
                        if ("0".equals(shareGet)) {
                            TS.showShort(mContext, "此文章已经被分享，暂无愿望币可得");
                        } else {
                            TS.showShort(mContext, "分享成功，获得" + shareGet + "愿望币");
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON only prints a stack trace, and the user sees no toast.
                    e.printStackTrace();
                }
                break;
        }
    }
}
