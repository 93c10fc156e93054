/*
 * Builds tag chips as inflated views, either from Tags entities or from plain strings, and wires
 * their click handlers. Tags-based views set the name, load an icon with Picasso from
 * ApiClient.baseUrl plus the tag's icon path when one is given, and tint or swap a background
 * drawable; the boolean argument only controls the delete button. Clicks are wrapped in small
 * listener classes that carry the index (and Tags) given here, and they call back through the two
 * interfaces declared at the end.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Tags;

public class TagViewFactory {
	/**
	 * Plain TextView chip with white centered text; its border is tinted with the tag's color only
	 * when that color is non-null, and an empty color string still goes to hexStr2int here.
	 */
	public static View createNoIconView(Context context, Tags tags) {
		TextView textView = (TextView) LayoutInflater.from(context).inflate(
				R.layout.item_event_tag, null);
		textView.setText(tags.getTagsName());
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setGravity(Gravity.CENTER);
		textView.setVisibility(View.VISIBLE);
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.event_tag_border);
		if (tags.getTagsColor() != null) {
			drawable.setColorFilter(
					CryptoUtil.hexStr2int(tags.getTagsColor()),
					android.graphics.PorterDuff.Mode.SRC_ATOP);

		}
		textView.setBackgroundDrawable(drawable);
		return textView;

	}

	public static View createView(Context context, Tags tags, int index,
			boolean hasIcon, OnTagSelectedListener listener) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.my_tag_layout, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_tag);
		ImageView btn_delete = (ImageView) view.findViewById(R.id.delete);
		
		// The icon is shown only for a non-null, non-empty path; Picasso fills it asynchronously.
		if ((tags.getTagsIcons() != null)
				&& !"".equals(tags.getTagsIcons())) {
			Picasso.with(context)
					.load(ApiClient.baseUrl + tags.getTagsIcons())
					.into((ImageView) view.findViewById(R.id.icon));
			view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
		}else{
			view.findViewById(R.id.icon).setVisibility(View.GONE);
		}
		textView.setText(tags.getTagsName());

		textView.setTextColor(context.getResources().getColor(R.color.white));
	Drawable nameplate = context.getResources().getDrawable(		R.drawable.nameplate_no_border);
		
				
		// A missing or empty color falls back to CryptoUtil.getRandomHtmlValue() as the tint;
		// otherwise the tag's hex color is applied with SRC_ATOP.
		if ((tags.getTagsColor() == null)|| "".equals(tags.getTagsColor())) {
			nameplate.setColorFilter(
					CryptoUtil.hexStr2int(CryptoUtil.getRandomHtmlValue()),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
		} else {
			nameplate.setColorFilter(
					CryptoUtil.hexStr2int(tags.getTagsColor()),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
		}
		view.findViewById(R.id.ll_nameplate).setBackgroundDrawable(nameplate);
		// hasIcon decides the delete button, not the tag icon.
		if (hasIcon) {
			btn_delete.setVisibility(View.VISIBLE);
		} else {
			btn_delete.setVisibility(View.GONE);
		}
		// With no listener the chip and its delete button get no click handler. Both handlers call
		// the same onClick(index, tags).
		if (listener != null) {
			view.setOnClickListener(new TagClickListener(listener, index, tags));
			btn_delete.setOnClickListener(new TagDeleteClickListener(listener,
					index, tags));

		}
		return view;

	}

	/**
	 * Same layout as createView but with dark text and the fixed custom_love_tags_border
	 * background, never tinted; row clicks go to CustomTagRowClickListener.
	 */
	public static View createCustomView(Context context, Tags tags, int index,
			boolean hasIcon, OnTagSelectedListener listener) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.my_tag_layout, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_tag);
		ImageView btn_delete = (ImageView) view.findViewById(R.id.delete);
		if ((tags.getTagsIcons() != null)
				&& !"".equals(tags.getTagsIcons())) {
			Picasso.with(context)
					.load(ApiClient.baseUrl + tags.getTagsIcons())
					.into((ImageView) view.findViewById(R.id.icon));
			view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
		}else{
			
			view.findViewById(R.id.icon).setVisibility(View.GONE);
		}
		textView.setText(tags.getTagsName());
		textView.setTextColor(context.getResources().getColor(R.color.color_605B59));
	Drawable nameplate = context.getResources().getDrawable(		R.drawable.custom_love_tags_border);
		view.findViewById(R.id.ll_nameplate).setBackgroundDrawable(nameplate);
		if (hasIcon) {
			btn_delete.setVisibility(View.VISIBLE);
		} else {
			btn_delete.setVisibility(View.GONE);
		}
		if (listener != null) {
			view.setOnClickListener(new CustomTagRowClickListener(listener,
					index, tags));
			btn_delete
					.setOnClickListener(new CustomTagDeleteClickListener(
							listener, index, tags));

		}
		return view;

	}

	/**
	 * String chip with an optional delete button; both handlers are attached even for a null
	 * listener, since they check for null themselves, and both report only the index.
	 */
	public static View CreateCustomTag(Context context, String string,
			boolean hasIcon, int index, OnTagIndexClickListener listener) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_customlove_tag, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_name);
		View btn_delete = view.findViewById(R.id.delete);
		textView.setText(string);
		if (hasIcon) {
			btn_delete.setVisibility(View.VISIBLE);
		} else {

			btn_delete.setVisibility(View.GONE);
		}
		btn_delete.setOnClickListener(new CustomTagDeleteListener(listener,
				index));

		view.setOnClickListener(new CustomTagItemClickListener(listener, index));

		return view;

	}

	/**
	 * Overload without hasIcon: it leaves the delete view as the layout defines it and only
	 * handles row clicks.
	 */
	public static View CreateCustomTag(Context context, String string,
			int index, OnTagIndexClickListener listener) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_customlove_tag, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_name);

		textView.setText(string);

		view.setOnClickListener(new CustomTagOnClickListener(listener, index));

		return view;

	}

	/**
	 * index is the value passed to createView or createCustomView, and tag is that call's Tags.
	 */
	public interface OnTagSelectedListener {
		public void onClick(int index, Tags tag);

	}

	/**
	 * index is the value passed to CreateCustomTag.
	 */
	public interface OnTagIndexClickListener {
		public void onClick(int index);

	}
}
