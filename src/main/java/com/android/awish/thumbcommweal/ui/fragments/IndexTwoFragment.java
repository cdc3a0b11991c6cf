/*
 * Shows today's hot article and the current user's newest wish on an index page, and lets the user
 * open the article or share it. Requests are told apart by code. Code 0 loads the article once, in
 * onActivityCreated. Code 1 loads the newest wish on every onResume. Code 3 reports a read when
 * the article is opened, and code 2 reports a completed share. onRequestSuccess dispatches on
 * these codes to fill the views. The article parsed from code 0 is kept in articleBean, and the
 * open and share clicks do nothing until it has been set.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.ArticleBean;
import com.android.awish.thumbcommweal.data.bean.HopeBean;
import com.android.awish.thumbcommweal.data.bean.UserInfo;
import com.android.awish.thumbcommweal.data.bean.WebViewInformationBean;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.net.volley.RequestManager;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexTwoFragment extends TCBaseFragment {

	/**
	 * Set only by a successful code-0 response. While it is null, the article and share click
	 * handlers skip their work, so taps before the article loads are ignored.
	 */
	private ArticleBean articleBean;
	
	private LinearLayout ll_article_container;
	private TextView tv_article_title; // 文章的标题
	private TextView tv_article_share_money; // 分享的愿望币
	private TextView tv_article_read_money; // 阅读的愿望币
	private TextView tv_article_time; // 发表的时间
	private TextView tv_print_nums;		//转发人数

	private TextView tv_news_hope; //最新心愿
	private ProgressBar pb_news_hope;
	private NetworkImageView ntv_article_face; //文章的图片
	private ImageView iv_share_weichat ; //微信朋友圈分享
	private ImageView iv_share_qzone; //QQ空间分享

	/**
	 * Replaced by each getInstance call; it is only written in this file.
	 */
	private static IndexTwoFragment mIndexTwoFragment;
	
	/**
	 * Creates a new fragment on every call instead of returning a shared one.
	 */
	public static IndexTwoFragment getInstance() {
		mIndexTwoFragment = new IndexTwoFragment();
		
		return mIndexTwoFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_index_two_layout, container, false);
	}

	@Override
	protected void initView(View view) {

		ll_article_container = (LinearLayout) view.findViewById(R.id.id_ll_fragment_article_container);
		ll_article_container.setOnClickListener(this);
		tv_article_title = (TextView) view.findViewById(R.id.id_tv_fragment_article_title);
		tv_article_share_money = (TextView) view.findViewById(R.id.id_tv_fragment_article_share_money);
		tv_article_read_money = (TextView) view.findViewById(R.id.id_tv_fragment_article_read_money);
		tv_article_time = (TextView) view.findViewById(R.id.id_tv_fragment_article_time);
		tv_print_nums = (TextView) view.findViewById(R.id.id_tv_merge_article_item_share_count);
		ntv_article_face = (NetworkImageView) view.findViewById(R.id.id_iv_fragment_article_face);
		tv_news_hope = (TextView) view.findViewById(R.id.id_tv_index_two_hot_hopes);
		pb_news_hope = (ProgressBar) view.findViewById(R.id.id_pb_index_two_hot_hopes);
		iv_share_weichat = (ImageView)view.findViewById(R.id.id_iv_merge_article_item_share_weichat);
		iv_share_qzone = (ImageView) view.findViewById(R.id.id_iv_merge_article_item_share_qqzone);

		FrameLayout fl_hot_hope = (FrameLayout) view.findViewById(R.id.id_fl_index_two_hot_hopes);

		fl_hot_hope.setOnClickListener(this);
		iv_share_weichat.setOnClickListener(this);
		iv_share_qzone.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs once per activity creation, not on each resume, so the article stays the same until
		// the fragment is rebuilt. Its response arrives in onRequestSuccess under code 0.
		userServiceManager.getBasicData(0, "appArticle/getTodayNewHotArticle.do", null);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so the newest wish refreshes whenever the user returns to this
		// page. The answer comes back under code 1.
		getHotHope();
	}

	private void getHotHope () {
		ApiParams params = new ApiParams();
		// The wish query is keyed by the logged-in user's id from the UserInfo singleton.
		params.with("hope_user", UserInfo.getInstance().getId());
		userServiceManager.getHopes(1, "appHope/selectNewHope.do", params);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_fl_index_two_hot_hopes:
				MethodUtils.startHomeActivity(mContext, R.id.rb_bottom_one);
				break;
			case R.id.id_ll_fragment_article_container:
				if (articleBean != null) {
					// Reports the read as request 3 before opening the detail screen. Case 3 of
					// onRequestSuccess then refreshes the first index page.
					onSubmitReadDetail(articleBean);
					Bundle bundle = new Bundle();
					WebViewInformationBean webViewInformationBean = new WebViewInformationBean(articleBean.getArticle_link());
					webViewInformationBean.setShareUrl(articleBean.getArticle_link());
					// The article image is stored as a relative path and is always prefixed with
					// IMAGE_BASE_URL, just as when the image is shown in case 0.
					webViewInformationBean.setShareImagePath(Constants.IMAGE_BASE_URL + articleBean.getArticle_image());
					webViewInformationBean.setShareTitle(articleBean.getArticle_name());
					webViewInformationBean.setShareContent(articleBean.getArticle_name());
					webViewInformationBean.setShareCount(articleBean.getArticle_share_jifen());
					webViewInformationBean.setArticleid(articleBean.getArticle_id() + "");
					bundle.putSerializable("webview_bean", webViewInformationBean);
					MethodUtils.startTwoLevelActivity(mContext, "详情", TCTwoLevelActivity.WEB_VIEW_INFORMATION_FLAG, bundle);
				}
				break;
			case R.id.id_iv_merge_article_item_share_weichat: //微信朋友圈分享
				if (articleBean != null) {
					shareWeiChat(articleBean);
				}
				break;
			case R.id.id_iv_merge_article_item_share_qqzone:
				if (articleBean != null) {
					shareQzone(articleBean);
				}
				break;
		}
	}
	
	/**
	 * Submits user id and article id as request code 3. The response is handled in case 3 of
	 * onRequestSuccess.
	 */
	private void onSubmitReadDetail (ArticleBean article) {
		ApiParams params = getWithUserIdParams();
		params.with("article_id", article.getArticle_id() + "");
		userServiceManager.onSubmit(3, "appUser/userEditor.do", params);
	}

	@Override
	public void onRequestStart(int requestCode) {
	}

	@Override
	public void onRequestEnd(int requestCode) {
		super.onRequestEnd(requestCode);
		// Only the wish request has a progress bar. It is hidden when that request ends, whether
		// it succeeded or failed.
		if (requestCode == 1) {
			pb_news_hope.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String result) {
		switch (requestCode) {
			case 0:
				try {
					JSONObject rootJsonObject = new JSONObject(result);
					JSONObject articleObject = rootJsonObject.optJSONObject("article");
					// If the response has no "article" object, the views and articleBean keep
					// their previous contents.
					if (articleObject != null) {
						articleBean = new Gson().fromJson(articleObject.toString(),ArticleBean.class);

						tv_article_title.setText(TextUtils.isEmpty(articleBean.getArticle_name()) ? "暂无" : articleBean.getArticle_name());
						// A null reward is shown as "0". For example, a share reward of 5 reads
						// "分享：5愿望币/次".
						tv_article_share_money.setText("分享：" + (articleBean.getArticle_share_jifen() == null ? "0" : articleBean.getArticle_share_jifen()) + "愿望币/次");
						tv_article_read_money.setText("阅读收益：" + (articleBean.getArticle_read_jifen() == null ? "0" : articleBean.getArticle_read_jifen()) + "愿望币/次");
						tv_article_time.setText(TextUtils.isEmpty(articleBean.getArticle_datetime()) ? "暂无" : articleBean.getArticle_datetime());
						tv_print_nums.setText(articleBean.getSharecount()+"人转发");
						// The default and error images are set before setImageUrl, so the
						// placeholder shows while loading and if the load fails.
						ntv_article_face.setDefaultImageResId(R.drawable.img_default_image);
						ntv_article_face.setErrorImageResId(R.drawable.img_default_image);
						ntv_article_face.setImageUrl(Constants.IMAGE_BASE_URL + articleBean.getArticle_image(), RequestManager.getImageLoader());
					}
				} catch (Exception e) {}
				break;
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Only type "result" counts as success. Any other type, a missing "data" or
					// "hope" object, or malformed JSON all end in "暂无".
					if ("result".equals(jsonObject.optString("type"))) {
						JSONObject jsonData = jsonObject.optJSONObject("data");
						JSONObject hopeObject = jsonData == null ? null : jsonData.optJSONObject("hope");
						HopeBean hopeBean = hopeObject == null ? null : new Gson().fromJson(hopeObject.toString(), HopeBean.class);
						if (hopeBean != null) {
							tv_news_hope.setText(TextUtils.isEmpty(hopeBean.getHope_content()) ? "暂无" : hopeBean.getHope_content());
						} else {
							tv_news_hope.setText("暂无");
						}
					} else {
						tv_news_hope.setText("暂无");
					}
				} catch (JSONException e) {
					tv_news_hope.setText("暂无");
				}
				break;
			case 2: //分享返回
				try {
					JSONObject jsonObject = new JSONObject(result);
					// shareGet "0" means no reward. Any other value is shown as the amount, for
					// example "5" gives "分享成功，获得5愿望币". A type other than "result" shows no toast.
					if ("result".equals(jsonObject.optString("type"))) {
						String shareGet = jsonObject.optString("shareGet");
						if ("0".equals(shareGet)) { //0表示此次分享没有愿望币可得
							TS.showShort(mContext, "此文章已经被分享，暂无愿望币可得");
						} else {
							TS.showShort(mContext, "分享成功，获得" + shareGet + "愿望币");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				// Any response text containing "result" refreshes the first index page. This
				// assumes mContext is a TCIndexActivity, otherwise the cast throws.
				if (result.contains("result")) {
					((TCIndexActivity)mContext).getIndexOneInstance().onResume();
				}
				break;
		}
	}

	/**
	 * 分享到微信朋友圈
	 * @param article
     */
	private void shareWeiChat(final ArticleBean article) {
		// Sends the article title, link and full image URL to the platform named "WechatMoments",
		// using share type 4.
		Platform.ShareParams params = new Platform.ShareParams();
		params.setShareType(4);
		params.setTitle(article.getArticle_name());
		params.setUrl(article.getArticle_link());
		params.setImageUrl(Constants.IMAGE_BASE_URL + article.getArticle_image());

		Platform circle = ShareSDK.getPlatform("WechatMoments");
		// On completion, doShareAfter reports the share to the server. A cancel shows a toast, and
		// an error is only logged.
		circle.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				Log.e("TAG", throwable.toString());
			}

			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				doShareAfter(article);
			}

			@Override
			public void onCancel(Platform platform, int i) {
				TS.showShort(mContext, "分享取消");
			}
		});

		sharePlatform(circle, params);
	}

	/**
	 * Sends the article name as text, plus its link, to the SinaWeibo platform. Completion is
	 * handled through doShareAfter, like the other share methods.
	 */
	private void shareSina (final ArticleBean article) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setText(article.getArticle_name());
		params.setUrl(article.getArticle_link());

		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.SSOSetting(true);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				Log.e("TAG", throwable.toString());
			}

			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				doShareAfter(article);
			}

			@Override
			public void onCancel(Platform platform, int i) {
				TS.showShort(mContext, "分享取消");
			}
		});
		sharePlatform(weibo, params);
	}

	/**
	 * Shares through the ShareSDK platform registered as QQ.NAME. The title links to the article,
	 * the text and site name are fixed, and the article image is included.
	 */
	private void shareQzone (final ArticleBean article) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(article.getArticle_name());
		params.setTitleUrl(article.getArticle_link());
		// text是分享文本
		params.setText("爱愿望");
		params.setImageUrl(Constants.IMAGE_BASE_URL + article.getArticle_image());
		// site是分享此内容的网站名称
		params.setSite("爱愿望");
		// siteUrl是分享此内容的网站地址
		params.setSiteUrl("http://www.share-site.example");

		Platform qzone = ShareSDK.getPlatform(QQ.NAME);
		qzone.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				Log.e("TAG", throwable.toString());
			}

			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				doShareAfter(article);
			}

			@Override
			public void onCancel(Platform platform, int i) {
				TS.showShort(mContext, "分享取消");
			}
		});
		sharePlatform(qzone, params);
	}

	/**
	 * Reports the share as request code 2 with user id and article id. The reward toast is shown
	 * in case 2 of onRequestSuccess.
	 */
	protected void doShareAfter(ArticleBean article) {
		ApiParams params = getWithUserIdParams();
		params.with("article_id", article.getArticle_id() + "");
		userServiceManager.onSubmit(2, "appArticle/shareArticle.do", params);
	}

	/**
	 * All three share methods send their prepared params through this single call.
	 */
	private void sharePlatform (Platform platform, Platform.ShareParams params) {
		platform.share(params);
	}

	/**
	 * Reads articleBean directly, so it throws NullPointerException if called before the article
	 * has loaded.
	 */
	private String shareContent () {
		return "分享成功，获得" + articleBean.getArticle_share_jifen() + "愿望币";
	}
}
