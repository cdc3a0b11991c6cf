/*
 * Mutable holder for one arrived record: an int arrived_buserid plus arrived_jl and
 * arrived_blogintime as strings, each set and read unchanged.
 */
package com.android.awish.thumbcommweal.data.bean;

public class InvitedRecordBean {
	/**
	 * Defaults to 0 when never set.
	 */
	private int arrived_buserid;
	private String arrived_jl;
	private String arrived_blogintime;
	public String getArrived_jl() {
		return arrived_jl;
	}
	public void setArrived_jl(String arrived_jl) {
		this.arrived_jl = arrived_jl;
	}
	
	public String getArrived_blogintime() {
		return arrived_blogintime;
	}
	public void setArrived_blogintime(String arrived_blogintime) {
		this.arrived_blogintime = arrived_blogintime;
	}
	
	public int getArrived_buserid() {
		return arrived_buserid;
	}
	public void setArrived_buserid(int arrived_buserid) {
		this.arrived_buserid = arrived_buserid;
	}

}
