package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.wheel.module.WheelViewAdapter;

/**
 * Wheel adapter whose items are inflated from one layout and show getItemText(index) in a text
 * view: the view with id textViewId, or the item root itself when textViewId is 0 and the root is
 * a TextView. Rows are reused through convertView.
 */
public abstract class WheelTextAdapter implements WheelViewAdapter {

	protected final Context context;
	protected final int itemLayout;
	protected final int textViewId;
	private final LayoutInflater inflater;

	public WheelTextAdapter(Context context, int itemLayout, int textViewId) {
		this.context = context;
		this.itemLayout = itemLayout;
		this.textViewId = textViewId;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View view = convertView;
		if (view == null) {
			view = itemLayout != 0 ? inflater.inflate(itemLayout, parent, false) : new TextView(context);
		}
		TextView textView = null;
		if (textViewId != 0) {
			textView = (TextView) view.findViewById(textViewId);
		} else if (view instanceof TextView) {
			textView = (TextView) view;
		}
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
		}
		return view;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public abstract int getItemsCount();
}
