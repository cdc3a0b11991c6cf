/*
 * Read-only exchange record whose three text fields Gson fills by matching JSON keys, so renaming
 * a field drops its value.
 */
package com.android.awish.thumbcommweal.data.bean;

/**
 * 兑换记录
 */
public class FoundationExchangeRecordBean {
	private String content;
	private String date;
	private String state;

	public String getContent() {
		return content;
	}
	public String getDate() {
		return date;
	}
	public String getState() {
		return state;
	}
}
