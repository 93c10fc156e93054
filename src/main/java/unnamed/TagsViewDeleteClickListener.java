package unnamed;

import android.view.View;

import com.taltato.app.entity.Tags;
import com.taltato.app.view.TagItemView;
import com.taltato.app.view.TagsView;

/**
 * Delete tap on a tag item in edit mode: reports the item's Tags (stored as the view's tag) to the
 * TagsView's delete listener.
 */
public class TagsViewDeleteClickListener implements View.OnClickListener {

    final TagsView tagsView;
    final TagItemView tagItem;

    public TagsViewDeleteClickListener(TagsView tagsView, TagItemView tagItem) {
        this.tagsView = tagsView;
        this.tagItem = tagItem;
    }

    @Override
    public void onClick(View v) {
        TagsView.deleteTag(tagsView, (Tags) tagItem.getTag());
    }
}
