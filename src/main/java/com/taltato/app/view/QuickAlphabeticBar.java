/*
 * Same index bar, unchanged: each constructor forwards to the parent's matching one, so drawing,
 * touch mapping and listener all come from LetterlistViewForFriend.
 */
package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 通讯录右侧的快速字母索引条，与好友列表的字母条相同。
 */
public class QuickAlphabeticBar extends LetterlistViewForFriend {

	public QuickAlphabeticBar(Context context) {
		super(context);
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
