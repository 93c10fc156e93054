/*
 * Bottom sheet listing text options, with a cancel text view. setItem installs a new adapter over
 * the given strings and a new item click listener class carrying the SortSelectListener. It must
 * be called before the list shows anything, and each call replaces the previous list and callback.
 */
package com.taltato.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.SelectSortCancelListener;
import unnamed.SelectSortItemClickListener;

public class SelectSortDialog extends Dialog
{
	private ListView listView;
	private Context context;

	public SelectSortDialog(Context context) {
		super(context, R.style.Theme_MyDialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_notitle_list);
		initViews();
	}

	private void initViews() {
		Window win = getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		win.setWindowAnimations(R.style.dialog_anim);
		WindowManager.LayoutParams params = win.getAttributes();
		// The screen behind is dimmed by 0.5, darker than the 0.4 used by the region and refund
		// sheets.
		params.dimAmount = 0.5f;
		win.setAttributes(params);
		win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		listView = (ListView) findViewById(R.id.lv_list);
		findViewById(R.id.tv_cancel).setOnClickListener(new SelectSortCancelListener(this));
	}
	
	public void setItem(String[] items, SortSelectListener l)
	{
		listView.setAdapter(new SortAdapter(items));
		listView.setOnItemClickListener(new SelectSortItemClickListener(this, l));
	}

	class SortAdapter extends BaseAdapter
	{
		private String[] items;

		public SortAdapter(String[] items)
		{
			this.items = items;
		}

		@Override
		public int getCount() {
			// items must be non-null, since setItem passes the array straight through.
			return items.length;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2)
		{
			// The recycled view in arg1 is overwritten with a fresh inflation, so every row is
			// built anew.
			arg1 = getLayoutInflater().inflate(R.layout.item_text_layout, null);
			((TextView) arg1.findViewById(R.id.text)).setText(items[arg0]);
			return arg1;
		}
	}
	
	public static interface SortSelectListener
	{
		public void onClick(int arg2);
	}
}
