/*
 * Mutable holder of five int counters: today and tommrow read and get figures, plus total_num.
 * Accessors store and return values unchanged, and nothing ties total_num to the others. Any sum,
 * such as todayRead_num plus tommrowRead_num, must be computed by callers.
 */
package com.android.awish.thumbcommweal.data.bean;

public class TaskShareArtcle {
	private int total_num;
	private int todayGet_num;
	private int tommrowRead_num;
	private int tommrowGet_num;
	private int todayRead_num;
	public int getTotal_num() {
		return total_num;
	}
	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}
	public int getTodayGet_num() {
		return todayGet_num;
	}
	public void setTodayGet_num(int todayGet_num) {
		this.todayGet_num = todayGet_num;
	}
	public int getTommrowRead_num() {
		return tommrowRead_num;
	}
	public void setTommrowRead_num(int tommrowRead_num) {
		this.tommrowRead_num = tommrowRead_num;
	}
	public int getTommrowGet_num() {
		return tommrowGet_num;
	}
	public void setTommrowGet_num(int tommrowGet_num) {
		this.tommrowGet_num = tommrowGet_num;
	}
	public int getTodayRead_num() {
		return todayRead_num;
	}
	public void setTodayRead_num(int todayRead_num) {
		this.todayRead_num = todayRead_num;
	}

}
