/*
 * Shows a list of Tags as a row of TagItemView chips and reports delete taps. loadTagsView
 * replaces every child with one chip per tag. In edit mode each chip's delete icon gets a
 * TagsViewDeleteClickListener, and deleteTag routes a deletion to the registered listener. Edit
 * mode is read only while chips are built, so a change takes effect at the next loadTagsView.
 */
package com.taltato.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltato.app.entity.Tags;

import java.util.List;

import unnamed.TagsViewDeleteClickListener;

public class TagsView extends LinearLayout{
	
	public interface TagsDeleteListener{
		 void tagsDelete(Tags t);
	}
	
	private TagsDeleteListener deleteListener;

	public TagsDeleteListener getOnTagsDeleteListener() {
		return deleteListener;
	}

	public void setOnTagsDeleteListener(TagsDeleteListener listener) {
		this.deleteListener = listener;
	}

	public static void deleteTag(TagsView tagsView, Tags tags) {

		tagsView.notifyTagDeleted(tags);
	}

	private List<Tags> tagsList;

	private boolean editModel = false;
	
	public boolean isEditModel() {
		return editModel;
	}

	public void setEditModel(boolean editModel) {
		this.editModel = editModel;
	}

	public TagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagsView(Context context) {
		super(context);
	}
	
	public void loadTagsView(List<Tags> tagsList){
		this.tagsList = tagsList;
		rebuildTags();
	}
	
	private void rebuildTags(){
		removeAllViews();
		// A null or empty list leaves the view with no children.
		if(tagsList != null && tagsList.size() > 0){
			for(Tags te : tagsList){
				addTagView(te);
			}
		}
	}
	
	private void notifyTagDeleted(Tags tags){
		if(deleteListener != null){
			deleteListener.tagsDelete(tags);
		}
	}
	
	private void addTagView(Tags tag){
		TagItemView tagItem = new TagItemView(getContext());
		tagItem.setTagsName(tag.getTagsName());
		tagItem.setTagsIcons(tag.getTagsIcons());

		int ta =  Color.BLUE;
		try{
			// A color without a leading '#' gets one, so FF8800 becomes #FF8800; a missing or
			// unparseable color leaves Color.BLUE.
			String colorStr = tag.getTagsColor() == null ? "" : tag.getTagsColor();
			if(!colorStr.startsWith("#")){
				colorStr = "#" + tag.getTagsColor();
			}
			ta = Color.parseColor(colorStr);
		}catch(Exception e){
			
		}
		tagItem.setTagsColor(ta);
		if(editModel){
			tagItem.getDelete().setOnClickListener(new TagsViewDeleteClickListener(this,tagItem));
		}
		tagItem.setEditModel(editModel);
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, not dp.
		lp.leftMargin = 10;
		lp.rightMargin = 10;
		lp.bottomMargin = 0;
		lp.topMargin = 0;
		tagItem.setLayoutParams(lp);
		// The Tags entity rides on the chip as its view tag.
		tagItem.setTag(tag);
		addView(tagItem);
	}
}
