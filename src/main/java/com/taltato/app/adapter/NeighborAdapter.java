package com.taltato.app.adapter;

import android.content.Context;

/**
 * Users living near the current user, on the same user row as the black list.
 */
public class NeighborAdapter extends BlackListAdapter {

	public NeighborAdapter(Context context) {
		super(context);
	}
}
