/*
 * Paging state read from the pager object of a list response; unlike the other beans it has
 * setters, which PersonSystemCommunityFragment uses to copy the server values onto its base pager.
 */
package com.android.awish.thumbcommweal.data.bean;

/**
 * 分页信息：当前页和总页数
 */
public class PagerBean {
	private int currentPage;
	private int pageCount;

	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
