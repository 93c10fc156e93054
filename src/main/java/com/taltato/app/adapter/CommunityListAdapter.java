package com.taltato.app.adapter;

import android.content.Context;

/**
 * Communities of the chosen district, one name per row, as the nearby ones are shown.
 */
public class CommunityListAdapter extends CommunityAdapter {

	public CommunityListAdapter(Context context) {
		super(context);
	}
}
