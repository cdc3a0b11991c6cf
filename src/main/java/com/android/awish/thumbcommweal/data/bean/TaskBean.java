/*
 * Read-only task record filled by Gson; record_get is an int, so a missing key leaves it 0.
 */
package com.android.awish.thumbcommweal.data.bean;

/**
 * 任务记录：类型、时间和所得愿望币
 */
public class TaskBean {
	private String record_type;
	private String record_time;
	private int record_get;

	public String getRecord_type() {
		return record_type;
	}
	public String getRecord_time() {
		return record_time;
	}
	public int getRecord_get() {
		return record_get;
	}
}
