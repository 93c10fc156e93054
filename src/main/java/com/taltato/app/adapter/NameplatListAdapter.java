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

import unnamed.NameplatCheckListener;

/**
 * Grid of nameplate tags, one check box per tag. A tag shows checked when the selected list holds
 * a tag of the same name, or, with no selected list, when its userOpt is "1".
 */
@SuppressWarnings("deprecation")
public class NameplatListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Tags> tags;
	private List<Tags> selectedTags;
	private TagCheckListener checkListener;

	public static TagCheckListener getOnCheckListener(NameplatListAdapter adapter) {
		return adapter.checkListener;
	}

	public static List<Tags> getTagsList(NameplatListAdapter adapter) {
		return adapter.tags;
	}

	public NameplatListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps both references. selectedTags may be null.
	 */
	public void setData(List<Tags> tags, List<Tags> selectedTags) {
		this.tags = tags;
		this.selectedTags = selectedTags;
		notifyDataSetChanged();
	}

	public void setOnCheckListener(TagCheckListener listener) {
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
		boolean checked = selectedTags != null ? containsName(selectedTags, tag) : "1".equals(tag.getUserOpt());
		holder.checkBox.setChecked(checked);
		if (checked) {
			holder.checkBox.setTextColor(context.getResources().getColor(R.color.color_f28419));
			holder.checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.f28419_broder_circle));
		} else {
			holder.checkBox.setTextColor(context.getResources().getColor(R.color.color_80));
			holder.checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.nameplate_broder_e5e5e5));
		}
		// Without a check listener a click only toggles the box.
		if (checkListener != null) {
			holder.checkBox.setOnClickListener(new NameplatCheckListener(this, position));
		} else {
			holder.checkBox.setOnClickListener(null);
		}
		return convertView;
	}

	private static boolean containsName(List<Tags> list, Tags tag) {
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

	public interface TagCheckListener {
		void onCheck(CheckBox checkBox, Tags tags);
	}
}
