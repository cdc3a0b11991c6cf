/*
 * Process-wide holder of the logged-in user's profile: getInstance hands out one shared object
 * that the fragments read for id, password, invite code and profile fields, and onLogout swaps in
 * a blank one.
 */
package com.android.awish.thumbcommweal.data.bean;

/**
 * 当前登录的用户，整个进程一份
 */
public class UserInfo {
	/**
	 * Created eagerly at class load, so getInstance never returns null, even before login; the
	 * fields are then null and moneyCount is 0.
	 */
	private static UserInfo mUserInfo = new UserInfo();

	private String id;
	private String name;
	private String pwd;
	private String qq;
	private String email;
	private String phone;
	private String photo;
	private String state;
	private String lastlogin;
	private String ifadmin;
	private String acode;
	private int moneyCount;

	public static UserInfo getInstance() {
		return mUserInfo;
	}

	/**
	 * 退出登录，清空用户信息
	 */
	public void onLogout() {
		// Replaces the static instance rather than clearing its fields, so any reference obtained
		// earlier keeps the old data; callers must call getInstance again afterwards.
		mUserInfo = new UserInfo();
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setLastlogin(String lastlogin) {
		this.lastlogin = lastlogin;
	}
	public void setIfadmin(String ifadmin) {
		this.ifadmin = ifadmin;
	}
	public String getAcode() {
		return acode;
	}
	public void setAcode(String acode) {
		this.acode = acode;
	}
	public void setMoneyCount(int moneyCount) {
		this.moneyCount = moneyCount;
	}
}
