/*
 * Mutable holder for one hope record: an int hope_id and seven string fields, each read and
 * written through a plain accessor with no checks.
 */
package com.android.awish.thumbcommweal.data.bean;

public class HopeBean {
  private int hope_id;
  /**
   * hope_cost, and hope_date below, stay strings; nothing here parses them or checks their format.
   */
  private String hope_cost;
private   String hope_date ;
  private  String  hope_content;
  private String  hope_type;
  public String getHope_type() {
	return hope_type;
}
public void setHope_type(String hope_type) {
	this.hope_type = hope_type;
}
	public String getHope_state() {
	return hope_state;
}
public void setHope_state(String hope_state) {
	this.hope_state = hope_state;
}
	/**
	 * Declared after its accessors but present from construction, defaulting to null.
	 */
	private  String  hope_state;
	 public String getIf_anony() {
		return if_anony;
	}
	public void setIf_anony(String if_anony) {
		this.if_anony = if_anony;
	}
	public String getHope_user() {
		return hope_user;
	}
	public void setHope_user(String hope_user) {
		this.hope_user = hope_user;
	}
	/**
	 * if_anony is a String, not a boolean, so callers must compare its text value.
	 */
	private String if_anony;
	 private String hope_user;
	public String getHope_cost() {
		return hope_cost;
	}
	public void setHope_cost(String hope_cost) {
		this.hope_cost = hope_cost;
	}
	public int getHope_id() {
		return hope_id;
	}
	public void setHope_id(int hope_id) {
		this.hope_id = hope_id;
	}
	
	public String getHope_date() {
		return hope_date;
	}
	public void setHope_date(String hope_date) {
		this.hope_date = hope_date;
	}
	public String getHope_content() {
		return hope_content;
	}
	public void setHope_content(String hope_content) {
		this.hope_content = hope_content;
	}
  
}
