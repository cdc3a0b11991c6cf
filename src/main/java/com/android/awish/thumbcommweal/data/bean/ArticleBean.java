/*
 * Mutable holder for one article record: an int id, int read and share counts, and string fields
 * for image, name, datetime, link, state, maker and two jifen values. Each getter returns the
 * stored field and each setter replaces it with no checks, so an unset string reads null and an
 * unset int reads 0. A real count of zero and a count that was never set look the same to callers.
 */
package com.android.awish.thumbcommweal.data.bean;

public class ArticleBean {
  private int  article_id ;
  private int  readcount;
  private String  article_image ;
  private String  article_name;
  private String  article_datetime;
  /**
   * Both jifen values are kept as strings, so callers must parse them before doing arithmetic; a
   * non-numeric value would make that parse fail.
   */
  private String  article_read_jifen;
  private String  article_share_jifen;
  private String  article_link ;
  private String  article_state;
  private String  article_maker;
	
	public String getArticle_maker() {
	return article_maker;
}
public void setArticle_maker(String article_maker) {
	this.article_maker = article_maker;
}
	public String getArticle_link() {
	return article_link;
}
public void setArticle_link(String article_link) {
	this.article_link = article_link;
}
	public String getArticle_state() {
	return article_state;
}
public void setArticle_state(String article_state) {
	this.article_state = article_state;
}
		public int getReadcount() {
		return readcount;
	}
	public void setReadcount(int readcount) {
		this.readcount = readcount;
	}
	public void setSharecount(int sharecount) {
		this.sharecount = sharecount;
	}
		/**
		 * Declared after the methods that use it; Java allows this, and the field still defaults
		 * to 0 until setSharecount runs.
		 */
		private int sharecount;

	public int getSharecount() {
		return sharecount;
	}
	public String getArticle_image() {
		return article_image;
	}
	public void setArticle_image(String article_image) {
		this.article_image = article_image;
	}
	public int getArticle_id() {
		return article_id;
	}
	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}
	public String getArticle_name() {
		return article_name;
	}
	public void setArticle_name(String article_name) {
		this.article_name = article_name;
	}
	public String getArticle_datetime() {
		return article_datetime;
	}
	public void setArticle_datetime(String article_datetime) {
		this.article_datetime = article_datetime;
	}
	
	public String getArticle_read_jifen() {
		return article_read_jifen;
	}
	public void setArticle_read_jifen(String article_read_jifen) {
		this.article_read_jifen = article_read_jifen;
	}
	public String getArticle_share_jifen() {
		return article_share_jifen;
	}
	public void setArticle_share_jifen(String article_share_jifen) {
		this.article_share_jifen = article_share_jifen;
	}
	
}
