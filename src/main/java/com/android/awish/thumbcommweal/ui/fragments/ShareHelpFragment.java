/*
 * Reuses the note-loading flow of PersonTuiGuangGongLueFragment with its own layout and WebView.
 */
package com.android.awish.thumbcommweal.ui.fragments;

import com.android.awish.thumbcommweal.R;

/**
 * 任务中心 分享帮助和投稿帮助：参数 note_type 指定信息类型
 */
public class ShareHelpFragment extends PersonTuiGuangGongLueFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_share_help_layout;
	}

	@Override
	protected int getWebViewId() {
		return R.id.id_wb_fragment_share_help;
	}

	@Override
	protected String getNoteTypeKey() {
		// Callers put the note type under note_type instead of note_type_flag.
		return "note_type";
	}
}
