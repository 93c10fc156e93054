/*
 * Removes a selected tag from the edit-tags activity when its chip is clicked, then clears the
 * same tag's userOpt in the category lists so it shows as unchecked. The tag is found by scanning
 * the categories for its parent id, then that category's children for its own id. Finally, the
 * adapter of that category's page is refreshed.
 */
package unnamed;

import com.taltato.app.activity.EditTagsActivity;
import com.taltato.app.adapter.NameplatListAdapterNew;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.TagsList;

import java.util.List;

public class EditTagsRemoveListener implements TagViewFactory.OnTagSelectedListener
{
	final EditTagsActivity activity;
	
	public EditTagsRemoveListener(EditTagsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(int position, Tags tags)
	{
		// Any exception, such as a position out of range or a tagsId that does not parse, is
		// swallowed; the steps that already ran stay done.
		try {
			// 移除标签
			EditTagsActivity.getTags(this.activity).remove(position);
			EditTagsActivity.refreshTagsOf(this.activity);

			// Each loop keeps the last matching index, and with no match it stays 0. So an
			// unmatched parent id falls back to the first category, and an unmatched child id
			// falls back to its first child.
			int parTagsIndex = 0;
			for (int i = 0; i < EditTagsActivity.getTagsLists(this.activity).size(); i++) {
				parTagsIndex = tags.getParTagsId().intValue() == Integer.parseInt(((TagsList) EditTagsActivity.getTagsLists(this.activity).get(i)).getTagsId()) ? i : parTagsIndex;
			}
			List<Tags> childTagsList = ((TagsList) EditTagsActivity.getTagsLists(this.activity).get(parTagsIndex)).getTagsList();
			// 获取子标签索引
			int childTagsIndex = 0;

			for (int i = 0; i < childTagsList.size(); i++) {
				childTagsIndex = tags.getTagsId().intValue() == childTagsList.get(i).getTagsId().intValue() ? i : childTagsIndex;
			}
			childTagsList.get(childTagsIndex).setUserOpt("0");

			// 通知适配器更新控件
			((NameplatListAdapterNew) EditTagsActivity.getAdapters(this.activity).get(parTagsIndex)).notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
}
