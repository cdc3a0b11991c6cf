/*
 * Text notice filled by Gson from keys matching its field names; PersonTuiGuangGongLueFragment
 * renders note_content as HTML and PersonSystemCommunityFragment lists these beans.
 */
package com.android.awish.thumbcommweal.data.bean;

/**
 * 公告、帮助等文字信息
 */
public class NoteTypeBean {
	private String note_title;
	private String note_content;
	private String note_time;

	public String getNote_title() {
		return note_title;
	}
	public String getNote_content() {
		return note_content;
	}
	public String getNote_time() {
		return note_time;
	}
}
