/*
 * Mutable holder for one banner image, with id, name, url, state and order all stored as strings
 * that stay null until set.
 */
package com.android.awish.thumbcommweal.data.bean;

public class BannerImageBean {
  private String img_state;
  private String img_id;
  private String img_name;
  private String img_url;
	public String getImg_url() {
	return img_url;
}
public void setImg_url(String img_url) {
	this.img_url = img_url;
}
	public String getImg_state() {
	return img_state;
}
public void setImg_state(String img_state) {
	this.img_state = img_state;
}
	public String getImg_id() {
	return img_id;
}
public void setImg_id(String img_id) {
	this.img_id = img_id;
}
	public String getImg_order() {
	return img_order;
}
public void setImg_order(String img_order) {
	this.img_order = img_order;
}
public String getImg_name() {
	return img_name;
}
public void setImg_name(String img_name) {
	this.img_name = img_name;
}
/**
 * img_order is a String, so ordering by it as text puts "10" before "2".
 */
private String img_order;
}
