/*
 * One tag chip: an inflated layout with a tinted background, an optional icon, the tag name and a
 * delete icon shown only in edit mode. Both constructors run initView first, because every setter
 * writes to the child views it looks up. The attribute constructor then applies color, name and
 * icon from XML, while TagsView builds instances in code and calls the setters.
 */
package com.taltato.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;

import unnamed.TagUtils;

public class TagItemView extends LinearLayout {
	private boolean editModel = false;

/**
 * get edit model value;
 * @return
 */
	public boolean isEditModel() {
		return editModel;
	}

/**
 * set edit model value;
 *
 * @param editModel
 */
	public void setEditModel(boolean editModel) {
		// Visibility follows the flag at once; the delete icon starts hidden because editModel is
		// already false when initView runs.
		this.editModel = editModel;
		updateDeleteVisibility();
	}

	private void updateDeleteVisibility() {
		if (editModel) {
			deleteView.setVisibility(View.VISIBLE);
		} else {
			deleteView.setVisibility(View.GONE);
		}
	}

	private String tagsIcons;
	private int tagsColor;
	private String tagsName;
	private TextView nameView;
	private ImageView iconView;
	private LinearLayout contentView;
	private View itemBackView;
	private ImageView deleteView;

	public String getTagsName() {
		return tagsName;
	}

	public void setTagsName(String tagsName) {
		this.tagsName = tagsName;
		nameView.setText(tagsName);
	}

	public ImageView getDelete() {
		return deleteView;
	}

	public void setDelete(ImageView iv) {
		// Only the stored reference changes; later visibility updates act on the new view, not the
		// inflated one.
		this.deleteView = iv;
	}

	public String getTagsIcons() {
		return tagsIcons;
	}

	public void setTagsIcons(String tagsIcons) {
		this.tagsIcons = tagsIcons;

		// Null or empty hides the icon; otherwise Picasso loads the image for the URL from
		// TagUtils.getUrl into it.
		if (TextUtils.isEmpty(this.tagsIcons)) {
			iconView.setVisibility(GONE);
		} else {
			iconView.setVisibility(VISIBLE);
			Picasso.with(getContext()).load(TagUtils.getUrl(this.tagsIcons))
					.into(iconView);

		}

	}

	public int getTagsColor() {
		return tagsColor;
	}

	public void setTagsColor(int tagsColor) {
		this.tagsColor = tagsColor;
		// mutate() gives this view its own drawable state, so tinting leaves other users of the
		// same resource unchanged; the resource must be a GradientDrawable for the cast.
		Drawable drawable = getResources().getDrawable(R.drawable.user_tag_bg).mutate();
		((GradientDrawable)drawable).setColor(tagsColor);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			itemBackView.setBackground(drawable);
		}else{
			itemBackView.setBackgroundDrawable(drawable);
		}

	}

	private void setTagsIcons(Drawable tagsIcons) {
		iconView.setVisibility(VISIBLE);
		iconView.setImageDrawable(tagsIcons);
	}

	public TagItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TagItemView);
		// Styleable indices: 0 is the name, 1 the icon drawable, 2 the color, defaulting to opaque
		// blue.
		setTagsColor(ta.getColor(2, 0xFF0000FF));
		setTagsName(ta.getString(0));
		setTagsIcons(ta.getDrawable(1));
		ta.recycle();
	}

	public TagItemView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		contentView = (LinearLayout) inflate(getContext(),
				R.layout.view_tag_item, this);
		itemBackView = findViewById(R.id.item_back);
		iconView = (ImageView) contentView.findViewById(R.id.iv_tag_image);
		nameView = (TextView) contentView.findViewById(R.id.tv_tag);
		deleteView = (ImageView) contentView.findViewById(R.id.delete);
		updateDeleteVisibility();
	}

}
