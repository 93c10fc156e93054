package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Tags;

import java.util.List;

import unnamed.NameplatCheckListenerNew;

/**
 * One page of the nameplate editor: a grid of the tags of one group, one check box per tag. A tag
 * shows checked when its userOpt is "1", or, with markSelected set, when the selected list holds a
 * tag of the same name.
 */
@SuppressWarnings("deprecation")
public class NameplatListAdapterNew extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Tags> tags;
	private List<Tags> selectedTags;
	private boolean markSelected;
	private OnTagCheckListener checkListener;

	public static OnTagCheckListener getOnCheckListener(NameplatListAdapterNew adapter) {
		return adapter.checkListener;
	}

	public static List<Tags> getTagsList(NameplatListAdapterNew adapter) {
		return adapter.tags;
	}

	/**
	 * Keeps both list references, so later changes to selectedTags show on the next redraw.
	 */
	public NameplatListAdapterNew(Context context, List<Tags> tags, List<Tags> selectedTags, boolean markSelected) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.tags = tags;
		this.selectedTags = selectedTags;
		this.markSelected = markSelected;
	}

	public void setOnCheckListener(OnTagCheckListener listener) {
		this.checkListener = listener;
	}

	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.checkbox_listitemlayout, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Tags tag = tags.get(position);
		// The tag name is shown on the check box itself, whose colours the check listeners change.
		holder.textView.setVisibility(View.GONE);
		holder.checkBox.setText(tag.getTagsName());
		boolean checked = "1".equals(tag.getUserOpt()) || (markSelected && containsName(selectedTags, tag));
		holder.checkBox.setChecked(checked);
		if (checked) {
			holder.checkBox.setTextColor(context.getResources().getColor(R.color.color_f28419));
			holder.checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.f28419_broder_circle));
		} else {
			holder.checkBox.setTextColor(context.getResources().getColor(R.color.color_80));
			holder.checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.nameplate_broder_e5e5e5));
		}
		if (checkListener != null) {
			holder.checkBox.setOnClickListener(new NameplatCheckListenerNew(this, position));
		} else {
			holder.checkBox.setOnClickListener(null);
		}
		return convertView;
	}

	private static boolean containsName(List<Tags> list, Tags tag) {
		if (list == null) {
			return false;
		}
		for (Tags t : list) {
			if (t.getTagsName() != null && t.getTagsName().equals(tag.getTagsName())) {
				return true;
			}
		}
		return false;
	}

	class ViewHolder {
		CheckBox checkBox;
		TextView textView;
	}

	public interface OnTagCheckListener {
		void onCheck(CheckBox checkBox, Tags tags);
	}
}
