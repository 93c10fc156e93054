/*
 * Bottom sheet listing refund reasons, with a check box on each row and done and cancel buttons.
 * setDataItem supplies the reasons and the RefundListener, resets the check state and redraws the
 * list. The item click, check box, cancel and confirm listener classes share selectedIndex,
 * checkedItems, the listener and the adapter through the static accessors.
 */
package com.taltato.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.RefundCauseCancelListener;
import unnamed.RefundCauseConfirmListener;
import unnamed.RefundCauseItemClickListener;
import unnamed.RefundCauseCheckListener;

public class RefundCauseDialog extends Dialog {

	private Button doneButton, cancelButton;
	private ListView listView;
	/**
	 * -1 means no reason has been chosen yet.
	 */
	private int selectedIndex = -1;
	private String[] items;
	/**
	 * Null until setDataItem; while items is null the adapter reports zero rows, so getView never
	 * reads this field before then.
	 */
	private SparseBooleanArray checkedItems;
	private RefundListener listener;
	private RefundItemAdapter adapter;

	// Accessors used by the listener classes
	public static int setSelectedIndex(RefundCauseDialog dialog, int selectedIndex) {
		dialog.selectedIndex = selectedIndex;
		return selectedIndex;
	}

	public static SparseBooleanArray setCheckedItems(RefundCauseDialog dialog, SparseBooleanArray checkedItems) {
		dialog.checkedItems = checkedItems;
		return checkedItems;
	}

	public static RefundListener getListener(RefundCauseDialog dialog) {
		return dialog.listener;
	}

	public static int getSelectedIndex(RefundCauseDialog dialog) {
		return dialog.selectedIndex;
	}

	public static SparseBooleanArray getCheckedItems(RefundCauseDialog dialog) {
		return dialog.checkedItems;
	}

	public static RefundItemAdapter getAdapter(RefundCauseDialog dialog) {
		return dialog.adapter;
	}

	public RefundCauseDialog(Context context) {
		super(context, R.style.Theme_MyDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_refundcause);
		initViews();
	}

	private void initViews() {
		Window win = getWindow();
		// Anchored to the bottom at full width and content height, with the screen behind dimmed
		// by 0.4.
		win.setGravity(Gravity.BOTTOM);
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		win.setWindowAnimations(R.style.dialog_anim);
		WindowManager.LayoutParams params = win.getAttributes();
		params.dimAmount = 0.4f;
		win.setAttributes(params);
		win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		doneButton = (Button) findViewById(R.id.done);
		cancelButton = (Button) findViewById(R.id.cancel);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new RefundItemAdapter();
		listView.setAdapter(adapter);

		bindItemClick();
	}

	public void setDataItem(String[] items, RefundListener listener) {
		this.items = items;
		this.listener = listener;
		// A fresh array on each call, so checks from an earlier list don't carry over to new
		// items.
		this.checkedItems = new SparseBooleanArray();

		// Without a listener, the two buttons get no click handlers.
		if (this.listener != null) {
			cancelButton.setOnClickListener(new RefundCauseCancelListener(this));
			doneButton.setOnClickListener(new RefundCauseConfirmListener(this));
		}
		adapter.notifyDataSetChanged();
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new RefundCauseItemClickListener(this));
	}

	public static interface RefundListener {
		public void onClick(int index);

		public void onCancle();
	}

	public class RefundItemAdapter extends BaseAdapter {
		/**
		 * Lets the listener classes, which receive only the adapter, reach the dialog.
		 */
		public final RefundCauseDialog dialog = RefundCauseDialog.this;

		RefundItemAdapter() {
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.length;
		}

		@Override
		public Object getItem(int arg0) {
			// The position serves as both item and id; the text itself lives in items.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call instead of reusing arg1, so each row reflects
			// the current checkedItems.
			View view = getLayoutInflater().inflate(R.layout.checkbox_listitemlayout, null);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_check);
			TextView textView = (TextView) view.findViewById(R.id.text);

			// SparseBooleanArray.get returns false for positions that were never set, so rows
			// start unchecked.
			checkBox.setChecked(checkedItems.get(arg0));
			textView.setText(items[arg0]);
			// The check box listener receives the adapter, the row position and the box itself.
			checkBox.setOnClickListener(new RefundCauseCheckListener(this, arg0, checkBox));
			return view;
		}
	}
}
