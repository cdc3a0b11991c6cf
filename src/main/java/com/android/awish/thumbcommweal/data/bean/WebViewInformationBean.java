/*
 * Carries the URL to load in a page, the share title, content, image path, URL and count, an
 * article id and an ArticleBean. The only constructor takes the load URL, and every other field
 * stays null until its setter runs. shareCount and articleid are strings, while ArticleBean keeps
 * its id and counts as ints, so values copied between them need Integer parsing or String.valueOf.
 */
package com.android.awish.thumbcommweal.data.bean;

import java.io.Serializable;

public class WebViewInformationBean implements Serializable{
	private String articleid;
    private String loadUrl;
	private String shareUrl;
	private String shareTitle;
	private String shareContent;
	private String shareImagePath;
	private String shareCount;
	private ArticleBean  articleBean;

	public ArticleBean getArticleBean() {
		return articleBean;
	}

	public void setArticleBean(ArticleBean articleBean) {
		this.articleBean = articleBean;
	}

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}



	public String getShareCount() {
		return shareCount;
	}

	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public String getShareImagePath() {
		return shareImagePath;
	}
	public void setShareImagePath(String shareImagePath) {
		this.shareImagePath = shareImagePath;
	}
	/**
	 * There is no no-arg constructor, so any code that builds this object must supply loadUrl; a
	 * null is stored as is.
	 */
	public WebViewInformationBean(String loadUrl) {
		super();
		this.loadUrl = loadUrl;
	}
	public String getLoadUrl() {
		return loadUrl;
	}
	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}
	
}
