/*
 * Serializable holder for one yhq record: an int yhq_id plus seven string fields, each with a
 * plain getter and setter. Because it is Serializable, it can be put whole into an Android Intent
 * extra or Bundle. No serialVersionUID is declared, so Java computes one from the class shape.
 * Adding or renaming a field therefore stops older serialized copies from being read back.
 */
package com.android.awish.thumbcommweal.data.bean;

import java.io.Serializable;

public class CouponBean implements Serializable{
	private int yhq_id;
	private String yhq_state;
	private String yhq_maker;
	/**
	 * yhq_amount is text; parse it before comparing or adding amounts.
	 */
	private String yhq_amount;
	private String yhq_content;
	private String yhq_name;
	private String yhq_need;
	private String yhq_madet;
	public String getYhq_maker() {
		return yhq_maker;
	}
	public void setYhq_maker(String yhq_maker) {
		this.yhq_maker = yhq_maker;
	}
	public String getYhq_need() {
		return yhq_need;
	}
	public void setYhq_need(String yhq_need) {
		this.yhq_need = yhq_need;
	}
	public String getYhq_madet() {
		return yhq_madet;
	}
	public void setYhq_madet(String yhq_madet) {
		this.yhq_madet = yhq_madet;
	}
	public String getYhq_amount() {
		return yhq_amount;
	}
	public void setYhq_amount(String yhq_amount) {
		this.yhq_amount = yhq_amount;
	}
	public String getYhq_name() {
		return yhq_name;
	}
	public void setYhq_name(String yhq_name) {
		this.yhq_name = yhq_name;
	}
	public String getYhq_state() {
		return yhq_state;
	}
	public void setYhq_state(String yhq_state) {
		this.yhq_state = yhq_state;
	}
	public String getYhq_content() {
		return yhq_content;
	}
	public void setYhq_content(String yhq_content) {
		this.yhq_content = yhq_content;
	}
	public int getYhq_id() {
		return yhq_id;
	}
	public void setYhq_id(int yhq_id) {
		this.yhq_id = yhq_id;
	}
}
