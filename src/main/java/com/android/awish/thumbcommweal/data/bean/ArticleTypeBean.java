/*
 * Mutable holder for an article type record with seven string fields, each behind a plain getter
 * and setter with no validation, so unset fields read null. Every value, even the id and
 * typ_order, is a String, so sorting by typ_order compares text unless a caller parses it first.
 * For example, "10" sorts before "9" as text, while 10 comes after 9 as a number.
 */
package com.android.awish.thumbcommweal.data.bean;

public class ArticleTypeBean {
	private String  typ_id;
	private String  ifinuse;
	private String  typ_img;
	private String  typ_name;
	private String  typ_order ;
	private String  typ_code ;
	private String  typ_sta ;
		public String getTyp_order() {
		return typ_order;
	}
	public void setTyp_order(String typ_order) {
		this.typ_order = typ_order;
	}
		public String getTyp_id() {
		return typ_id;
	}
	public void setTyp_id(String typ_id) {
		this.typ_id = typ_id;
	}
	
		public String getIfinuse() {
		return ifinuse;
	}
	public void setIfinuse(String ifinuse) {
		this.ifinuse = ifinuse;
	}
	public String getTyp_img() {
		return typ_img;
	}
	public void setTyp_img(String typ_img) {
		this.typ_img = typ_img;
	}
	public String getTyp_code() {
		return typ_code;
	}
	public void setTyp_code(String typ_code) {
		this.typ_code = typ_code;
	}
	public String getTyp_sta() {
		return typ_sta;
	}
	public void setTyp_sta(String typ_sta) {
		this.typ_sta = typ_sta;
	}
	public String getTyp_name() {
		return typ_name;
	}
	public void setTyp_name(String typ_name) {
		this.typ_name = typ_name;
	}
	
	
}
