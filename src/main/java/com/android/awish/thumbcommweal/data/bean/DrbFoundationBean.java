/*
 * Read-only row of a user name and total, filled by Gson from JSON keys with the same names.
 */
package com.android.awish.thumbcommweal.data.bean;

/**
 * 达人榜的一名用户和他的愿望币总数
 */
public class DrbFoundationBean {
	private String user_name;
	private int total;

	public String getUser_name() {
		return user_name;
	}
	public int getTotal() {
		return total;
	}
}
