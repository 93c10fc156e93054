/*
 * Dialog with a title and cancel and OK buttons, themed by Theme_MyDialog1. The button clicks go
 * to TagEditCancelListener and TagEditOkListener, which get this dialog and can fetch the caller's
 * ClickButtonListener through the static getListener.
 */
package com.taltato.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.TagEditCancelListener;
import unnamed.TagEditOkListener;

public class TagEditDialog extends Dialog {

	Context context;
	private TextView titleView;
	private Button cancelButton;
	private Button okButton;
	/**
	 * Null until setOnClickButtonListener is called, so it should be set before the buttons can be
	 * clicked.
	 */
	private ClickButtonListener listener;

	public static interface ClickButtonListener {
		void onClickCancel();

		void onClickOk();
	}

	public static ClickButtonListener getListener(TagEditDialog dialog) {
		return dialog.listener;
	}

	public TagEditDialog(Context context) {
		super(context,R.style.Theme_MyDialog1);
		setContentView(R.layout.dialog_tags_hint);
		this.context = context;
		titleView = (TextView) findViewById(R.id.textView);
		cancelButton = (Button) findViewById(R.id.bt_cancel);
		okButton = (Button) findViewById(R.id.bt_ok);
		// The views are looked up after setContentView; before it, findViewById would return null.
		bindButtons();
	}

	/**
	 * 设置标题.
	 * @param title
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 按钮点击事件回调监听器.
	 */
	public void setOnClickButtonListener(ClickButtonListener l) {
		this.listener = l;
	}

	private void bindButtons() {
		cancelButton.setOnClickListener(new TagEditCancelListener(this));
		okButton.setOnClickListener(new TagEditOkListener(this));
	}

}
