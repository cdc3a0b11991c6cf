/*
 * Mutable holder for one version record: an int version_id and five string fields, such as the url
 * and name, all with plain accessors and no checks.
 */
package com.android.awish.thumbcommweal.data.bean;

public class UpdateVersionBean {
   /**
    * version_id is an int and compares numerically, so 12 > 9. version_name compared as text would
    * put "1.10" before "1.9".
    */
   private int version_id;
	private String version_url;
	    private String version_detail;
		public String getVersion_name() {
		return version_name;
	}
	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}
		public String getVersion_state() {
		return version_state;
	}
	public void setVersion_state(String version_state) {
		this.version_state = version_state;
	}
		private String version_name;
		private String version_state;
	public String getVersion_date() {
		return version_date;
	}
	public void setVersion_date(String version_date) {
		this.version_date = version_date;
	}
		private String  version_date;
	public String getVersion_detail() {
		return version_detail;
	}
	public void setVersion_detail(String version_detail) {
		this.version_detail = version_detail;
	}
	public int getVersion_id() {
		return version_id;
	}
	public void setVersion_id(int version_id) {
		this.version_id = version_id;
	}
	public String getVersion_url() {
		return version_url;
	}
	public void setVersion_url(String version_url) {
		this.version_url = version_url;
	}
	
}
