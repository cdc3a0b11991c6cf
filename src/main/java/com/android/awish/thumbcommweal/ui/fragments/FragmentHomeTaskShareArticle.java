/*
 * Lists the articles of one type for the user to read or share, appending each page the server
 * returns into mArrayList, which backs the adapter. Requests share userServiceManager and return
 * through onRequestSuccess by transaction id. Id 0 is the article page, id 1 records a read and id
 * 2 records a share. The adapter calls back with a share target and an article. That starts a
 * ShareSDK share, and a completed share sends the share record. Clicking a row records a read and
 * then opens the article in a web view screen. The articleBean field holds the article most
 * recently shared or clicked, for use by later responses.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.ArticleBean;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.data.bean.WebViewInformationBean;
import com.android.awish.thumbcommweal.data.lists.ArticleLists;
import com.android.awish.thumbcommweal.interfaces.OnAdapterCommunityFragmentListener;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.adapters.FragmentTaskShareArticleAdapter;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务中心页面 -- 分享文章 -- 文章列表
 */
public class FragmentHomeTaskShareArticle extends TCBaseListFragment<ArticleBean> implements OnAdapterCommunityFragmentListener<ArticleBean> {
    /**
     * Bundle key for the article type code; fillDataFromNet reads it from getArguments(), so the
     * fragment must be created with this key present.
     */
    public static final String ARTICLE_TYPE_CODE_FLAG="type_code_flag";

    /**
     * Set by both the share callback and the row click; the read-record response (id 1) uses
     * whichever article was stored last.
     */
    private ArticleBean articleBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_listview_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The adapter is built on the same mArrayList that responses append to, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new FragmentTaskShareArticleAdapter(mContext, mArrayList, R.layout.merge_article_item_layout);
        ((FragmentTaskShareArticleAdapter) adapter).setOnAdapterCommunityFragmentListener(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fillDataFromNet();
    }

    @Override
    protected void fillDataFromNet() {
        // Starts from the paging parameters of the base list fragment, then adds the type filter.
        ApiParams params = getParamsWithPager();
        // typ_code 指定文章类型
        params.with("typ_code",getArguments().getString(ARTICLE_TYPE_CODE_FLAG));
        // Transaction id 0 sends the page to the list branch of onRequestSuccess.
        userServiceManager.getMoneyCount(0,"appArticle/listAllArticle.do",params);

    }

    @Override
    public void onRequestStart(int transactionId) {

    }

    @Override
    public void onRequestSuccess(int transactionId, String result) {
        switch (transactionId){
            case 0:
                try {
                    // Any exception while parsing, including malformed JSON, falls to the catch
                    // block and shows the empty view.
                    ArrayList<ArticleBean> tempList = ArticleLists.fromJson(result);
                    if (tempList!=null && !tempList.isEmpty())
                    {

                        // The pager values are read from ArticleLists after fromJson on the same
                        // response, so the base pager tracks the page just loaded.
                        getBasePager().setCurrentPage(ArticleLists.getPagerBean().getCurrentPage());
                        getBasePager().setPageCount(ArticleLists.getPagerBean().getPageCount());

                        // Rows are appended rather than replaced, so successive pages accumulate
                        // in one list.
                        mArrayList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        isLastPagerNoTS(mListView);
                    }
                    else
                    {
                        // A null or empty page shows the empty view, even if earlier pages already
                        // filled the list.
                        setListViewEmptyView();
                    }
                } catch (Exception e) {
                    setListViewEmptyView();
                }
                break;
            case 1:
                // This checks only that the raw response text contains "result", without parsing
                // it, before the stored article's read count is applied.
                if (result.contains("result")) {
                    UserInfo.getInstance().setMoneyCount(articleBean.getReadcount());
                }
                break;
            case 2:
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Only a response whose type is "result" produces a message; any other type is
                    // ignored silently.
                    if ("result".equals(jsonObject.optString("type"))){
                        String shareGet = jsonObject.optString("shareGet");
                        // A shareGet of "0" means no coins were granted; otherwise the amount is
                        // shown, for example "5" gives "分享成功，获得5愿望币".
                        if ("0".equals(shareGet)){
                            TS.showShort(mContext,"此文章已经被分享，暂无愿望币可得");
                        }else{
                            TS.showShort(mContext,"分享成功，获得"+shareGet+"愿望币");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void OnAdapterCommunityFragment(int flag, int index) {

    }

    @Override
    public void OnAdapterCommunityFragment(int index, ArticleBean articleBean) {
        // The article is stored before the dispatch, so an index with no matching case still
        // replaces articleBean.
        this.articleBean=articleBean;
        switch (index) {
            case FragmentTaskShareArticleAdapter.SHARE_WEICHAT_TYPE:
                shareWeiChat(articleBean);
                break;
            case FragmentTaskShareArticleAdapter.SHARE_SINA_TYPE:
                shareSina(articleBean);
                break;
            case FragmentTaskShareArticleAdapter.SHARE_QQZONE_TYPE:
                shareQZone(articleBean);
                break;
        }
    }
    private void shareSina(final ArticleBean  article) {
        ShareParams sinaParams=new ShareParams();
        // Html.fromHtml strips any markup in the article name, so plain text is posted as the
        // Weibo text.
        sinaParams.setText(Html.fromHtml(article.getArticle_name()).toString());
        sinaParams.setUrl(article.getArticle_link());
        Platform platform= ShareSDK.getPlatform(SinaWeibo.NAME);
        // Only onComplete leads to the server share record; a cancel shows a toast and an error is
        // only logged.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("TAG",throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                doShareAfter(article);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TS.showShort(mContext,"分享取消");
            }
        });
        sharePlatform(platform,sinaParams);
    }

    private void shareQZone(final ArticleBean  article) {
        ShareParams qqZoneParams=new ShareParams();
        qqZoneParams.setTitle(article.getArticle_name());
        qqZoneParams.setTitleUrl(article.getArticle_link());
        qqZoneParams.setText("爱愿望");
        // The image URL is built by prefixing the stored image path with Constants.IMAGE_BASE_URL,
        // as in the WeChat share and the detail screen.
        qqZoneParams.setImageUrl(Constants.IMAGE_BASE_URL +article.getArticle_image());
        qqZoneParams.setSite("爱愿望");
        qqZoneParams.setSiteUrl("http://www.app-site.example");
        Platform qqPlat=ShareSDK.getPlatform(QQ.NAME);
        qqPlat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("TAG",throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                doShareAfter(article);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TS.showShort(mContext,"分享取消");
            }
        });
        sharePlatform(qqPlat,qqZoneParams);
    }


    private void shareWeiChat(final ArticleBean   article) {
        Platform.ShareParams weichatParams = new Platform.ShareParams();
        weichatParams.setShareType(4);
        weichatParams.setTitle(article.getArticle_name());
        weichatParams.setUrl(article.getArticle_link());
        weichatParams.setImageUrl(Constants.IMAGE_BASE_URL + article.getArticle_image());
        // The platform is looked up by its string name rather than a class constant.
        Platform weixin = ShareSDK.getPlatform("WechatMoments");
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("TAG","分享失败--------------->       "+throwable.toString());
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object>
                    hashMap) {
                doShareAfter(article);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TS.showShort(mContext,"分享取消");
            }
        });
        sharePlatform(weixin,weichatParams);
    }
    /* 分享完成后提交分享记录
     */
    protected void doShareAfter(ArticleBean   article) {
        ApiParams params = getWithUserIdParams();
        params.with("article_id",""+article.getArticle_id());
        userServiceManager.onSubmit(2,"appArticle/shareArticle.do",params);

    }

    private void sharePlatform(Platform platform, ShareParams shareParams) {
        // All three share methods finish here after attaching their own listener, so the listener
        // is set before share is called.
        platform.share(shareParams);
    }


    @Override
    public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
        // The clicked article is stored first, so the read-record reply (id 1) applies this
        // article's read count.
        articleBean = getTBean(position);
        // The read record is sent before the detail screen opens, without waiting for its reply.
        onSubmitReadDetail(articleBean);
        Bundle bundle = new Bundle();
        // The article link serves both as the page to load and as the share URL.
        WebViewInformationBean webViewInformationBean = new WebViewInformationBean(articleBean.getArticle_link());
        webViewInformationBean.setShareUrl(articleBean.getArticle_link());
        webViewInformationBean.setShareImagePath( Constants.IMAGE_BASE_URL +articleBean.getArticle_image());
        webViewInformationBean.setShareTitle(articleBean.getArticle_name());
        // The article name is used for both the share title and the share content.
        webViewInformationBean.setShareContent(articleBean.getArticle_name());
        webViewInformationBean.setShareCount(articleBean.getArticle_share_jifen());
        // The numeric id is converted to a string for the web view bean.
        webViewInformationBean.setArticleid(String.valueOf(articleBean.getArticle_id()));
        bundle.putSerializable("webview_bean",webViewInformationBean);
        MethodUtils.startTwoLevelActivity(mContext,"详情", TCTwoLevelActivity.WEB_VIEW_INFORMATION_FLAG,bundle);
    }

    private void onSubmitReadDetail(ArticleBean articleBean) {
        ApiParams params = getWithUserIdParams();
        params.with("article_id",""+articleBean.getArticle_id());
        // Transaction id 1 sends the reply to the branch that updates UserInfo's money count.
        userServiceManager.onSubmit(1,"appArticle/getArticleDetailById.do",params);

    }
}
