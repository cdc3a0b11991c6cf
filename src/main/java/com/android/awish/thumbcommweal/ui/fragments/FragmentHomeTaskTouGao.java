/*
 * Shows a paged list of shareable articles with the user's total and today's earnings in 愿望币, and
 * reports shares and reads back to the server. Two requests start together: code 0 loads an
 * article page into mArrayList, and code 1 loads the earnings figures for the top labels. The
 * adapter calls back with a share type, which picks one of three ShareSDK platforms; a completed
 * share shows the reward toast and sends a code 2 report. Tapping a row also sends a code 2 report
 * and opens the article in a web view screen, and every code 2 success calls onRefresh.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.data.bean.ArticleBean;
import com.android.awish.thumbcommweal.data.bean.TaskShareArtcle;
import com.android.awish.thumbcommweal.data.bean.WebViewInformationBean;
import com.android.awish.thumbcommweal.data.lists.ArticleLists;
import com.android.awish.thumbcommweal.interfaces.OnAdapterCommunityFragmentListener;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.ui.activities.TCTwoLevelActivity;
import com.android.awish.thumbcommweal.ui.adapters.FragmentTaskShareArticleAdapter;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.awish.thumbcommweal.utils.MethodUtils;
import com.android.awish.thumbcommweal.utils.TS;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 投稿
 * 
 */
public class FragmentHomeTaskTouGao extends TCBaseListFragment<ArticleBean> implements OnAdapterCommunityFragmentListener<ArticleBean>{

	/**
	 * Set from the code 1 response; both labels are looked up in initView.
	 */
	private TextView mTotalMoney;
	private TextView mTodayMoney;
	/**
	 * Row last tapped, set in onItemClick before the read report and the web view bean are built
	 * from it.
	 */
	private ArticleBean articleBean;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_task_tougao_layout, container,false);
		return view;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		Button bt_help = (Button) view.findViewById(R.id.id_bt_fragment_home_task_tougao_help);
		bt_help.setOnClickListener(this);
		
		mTotalMoney = (TextView) view.findViewById(R.id.id_tv_fragment_home_task_tougao_top_total_money);
		mTodayMoney = (TextView) view.findViewById(R.id.id_tv_fragment_home_task_tougao_top_today_money);
		// The adapter shares mArrayList with the base list fragment, so rows appear by changing
		// that list and calling notifyDataSetChanged. The adapter's share buttons reach
		// OnAdapterCommunityFragment through the listener set next.
		adapter = new FragmentTaskShareArticleAdapter(mContext, mArrayList, R.layout.merge_article_item_layout);
		((FragmentTaskShareArticleAdapter) adapter).setOnAdapterCommunityFragmentListener(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load runs once the activity exists, and it sends both the list request and the
		// earnings request.
		fillDataFromNet();
	}
	
	@Override
	protected void fillDataFromNet() {
		// Code 0 fetches the article page and code 1 the earnings; onRequestSuccess switches on
		// these codes.
		ApiParams params = getParamsWithPager();
		userServiceManager.getMyList(0, "appArticle/listAllArticle.do",params);
		
		// The same params object is reused, so record_type is added only after the list request
		// has been sent with the user-id and page params.
		params.with("record_type", "1003");
		userServiceManager.getBasicData(1, "appRecord/taskCenter.do", params);
	}
	
	@Override
	public void onRequestStart(int requestCode) {
		
	}

	@Override
	public void onRequestSuccess(int requestCode, String result) {
		
		switch (requestCode) {
		case 0:
			try {
				// A null or empty page, or any exception while parsing, shows the empty view. In
				// those cases the pager keeps its old numbers and the list is not changed.
				ArrayList<ArticleBean> tempList = ArticleLists.fromJson(result);
				if (tempList == null || tempList.isEmpty()) {
					setListViewEmptyView();
					return;
				}
				// The page numbers are read from ArticleLists' static pager bean right after this
				// response is parsed.
				getBasePager().setCurrentPage(ArticleLists.getPagerBean().getCurrentPage());
				getBasePager().setPageCount(ArticleLists.getPagerBean().getPageCount());
				// Each page is appended to the rows already shown; a reload clears them first.
				mArrayList.addAll(tempList);
				isLastPagerNoTS(mListView);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				setListViewEmptyView();
			}
			break;
		case 1:
			// The earnings reply is parsed straight into TaskShareArtcle, and each figure goes to
			// its label with only the number tinted red.
			TaskShareArtcle taskShareArtcle = new Gson().fromJson(result, TaskShareArtcle.class);	
			String total_num = "投稿总收益：" + (taskShareArtcle.getTotal_num() == 0?0:taskShareArtcle.getTotal_num()) + "愿望币";
			// The red range runs from just after the full-width colon to the first 愿. For
			// 投稿总收益：35愿望币 the colon is at index 5, so indices 6 to 8 bound the 35.
			mTotalMoney.setText(MethodUtils.changeTextViewSubColor(total_num,Color.RED,total_num.indexOf("：") + 1,total_num.indexOf("愿")));
			String today_money = (taskShareArtcle.getTodayGet_num() == 0?0:taskShareArtcle.getTodayGet_num()) + "愿望币";
			// Here the text starts with the number, so the range runs from 0 to the 愿; for 12愿望币
			// that is 0 to 2.
			mTodayMoney.setText(MethodUtils.changeTextViewSubColor(today_money, Color.RED, 0,today_money.indexOf("愿")));
			break;
		// Request 2 is the share or read report; on success the list is loaded again from page 1.
		case 2:
			onRefresh();
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_fragment_home_task_tougao_help:
			Bundle bundle = new Bundle();
			bundle.putString("note_type", "2007");
			MethodUtils.startTwoLevelActivity(mContext, "投稿帮助", TCTwoLevelActivity.SHARE_HELP_FLAG, bundle);
			break;
		}
	}

	@Override
	public void OnAdapterCommunityFragment(int type,ArticleBean bean) {
		// Any other type value does nothing.
		switch (type) {
		case FragmentTaskShareArticleAdapter.SHARE_WEICHAT_TYPE:
			shareWeiChat(bean);
			break;
		case FragmentTaskShareArticleAdapter.SHARE_SINA_TYPE:
			shareSina(bean);
			break;
		case FragmentTaskShareArticleAdapter.SHARE_QQZONE_TYPE:
			shareQZone(bean);
			break;
		}
	}
	
	private void shareSina(final ArticleBean bean) {
		Platform.ShareParams sina = new Platform.ShareParams();

		// Weibo gets plain text and a link only, with no image; Html.fromHtml strips any markup
		// from the article name first.
		String content = Html.fromHtml(bean.getArticle_name()).toString();
		sina.setText(content);
		sina.setUrl(bean.getArticle_link());

		Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		platform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				// A failure is only logged. No toast is shown and no share report is sent.
				Log.e("TAG", t.toString());
			}

			@Override
			public void onComplete(Platform platform, int action,HashMap<String, Object> res) {
				// A completed share shows this row's reward and then reports the share to the
				// server as request 2.
				TS.showShort(mContext, setShareContent(bean));
				doShareAfter(bean);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				TS.showShort(mContext, "分享取消");
			}
		});

		sharePlatform(platform, sina);

	}

	private void shareQZone(final ArticleBean bean) {
		
		Platform.ShareParams qqZone = new Platform.ShareParams();
		// QZone takes the article name as a title linked to the article, a fixed text and site
		// name, and an image from IMAGE_BASE_URL plus the article's image path.
		qqZone.setTitle(bean.getArticle_name());
		qqZone.setTitleUrl(bean.getArticle_link());
		qqZone.setText("爱愿望");
		qqZone.setImageUrl(Constants.IMAGE_BASE_URL + bean.getArticle_image());
		qqZone.setSite("爱愿望");
		qqZone.setSiteUrl("http://www.share-site.example");
		
		Platform qqPlat = ShareSDK.getPlatform(QZone.NAME);
		qqPlat.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable t) {
				Log.e("TAG", t.toString());
			}
			
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				TS.showShort(mContext, setShareContent(bean));
				doShareAfter(bean);
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				TS.showShort(mContext, "分享取消");
			}
		});
		sharePlatform(qqPlat, qqZone);
	}

	private void shareWeiChat(final ArticleBean bean) {
		Platform.ShareParams weichat = new Platform.ShareParams();
		weichat.setShareType(4);
		weichat.setTitle(bean.getArticle_name());
		weichat.setUrl(bean.getArticle_link());
		weichat.setImageUrl(Constants.IMAGE_BASE_URL + bean.getArticle_image());
		// WeChat Moments is looked up by its platform name string rather than a class constant;
		// the share carries the title, link and image.
		Platform platform = ShareSDK.getPlatform("WechatMoments");
		platform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				Log.e("TAG", "分享失败--------------->       " + t.toString());
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				TS.showShort(mContext, setShareContent(bean));
				doShareAfter(bean);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				TS.showShort(mContext, "分享取消");

			}
		});

		sharePlatform(platform, weichat);

	}
	
	/**
	 * Reports a completed share for one article, using the user id params plus article_id; its
	 * success lands in case 2 of onRequestSuccess.
	 */
	protected void doShareAfter(ArticleBean bean) {
		ApiParams params = getWithUserIdParams();
		params.with("article_id", "" + bean.getArticle_id());
		userServiceManager.onSubmit(2, "appArticle/shareArticle.do", params);
	}

	private void sharePlatform(Platform p, Platform.ShareParams params) {
		p.share(params);
	}

	@Override
	public void OnAdapterCommunityFragment(int type, int postion) {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		// getTBean maps the clicked position to its bean, and the read report is sent before the
		// detail screen opens.
		articleBean = getTBean(position);
		onSubmitReadDetail(articleBean);
		Bundle bundle = new Bundle();
		// The web view loads the article link and reuses the same link, image and name for sharing
		// from the detail screen, with the name used as both title and content.
		WebViewInformationBean webViewInformationBean = new WebViewInformationBean(articleBean.getArticle_link());
		webViewInformationBean.setShareUrl(articleBean.getArticle_link());
		webViewInformationBean.setShareImagePath(Constants.IMAGE_BASE_URL + articleBean.getArticle_image());
		webViewInformationBean.setShareTitle(articleBean.getArticle_name());
		webViewInformationBean.setShareContent(articleBean.getArticle_name());
		bundle.putSerializable("webview_bean", webViewInformationBean);
		MethodUtils.startTwoLevelActivity(mContext, "详情", TCTwoLevelActivity.WEB_VIEW_INFORMATION_FLAG,bundle);
	}
	
	private void onSubmitReadDetail(ArticleBean bean) {
		ApiParams params = getWithUserIdParams();
		params.with("article_id", "" + bean.getArticle_id());
		// This uses request code 2, the same as the share report, so a successful read report also
		// ends in onRefresh.
		userServiceManager.onSubmit(2, "appUser/userEditor.do", params);
	}
	
	/**
	 * Reads the share reward of the article that was shared.
	 */
	private String setShareContent(ArticleBean bean){
		// Builds the toast text from the article's share reward; a reward of 5 gives 分享成功，获得5愿望币.
		return  "分享成功，获得" + bean.getArticle_share_jifen() + "愿望币";
	}

}
