/*
 * Removes a selected tag from the edit-nameplate activity when its chip is clicked, then clears
 * the same tag's userOpt in the category lists. The tag is found by scanning the categories for
 * its parent id and then that category's children for its own id. Finally, that category page's
 * adapter is refreshed.
 */
package unnamed;

import com.taltato.app.activity.EditeNameplateActivity;
import com.taltato.app.adapter.NameplatListAdapterNew;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.TagsList;

import java.util.List;

public class EditeNameplateRemoveListener implements TagViewFactory.OnTagSelectedListener
{
	final EditeNameplateActivity activity;
	
	public EditeNameplateRemoveListener(EditeNameplateActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(int position, Tags tags)
	{
		// Any exception, such as a bad position or a tagsId that does not parse, is swallowed;
		// steps already done are not undone.
		try {
			// The tag's color is passed to CryptoUtil.addItem before the tag is removed from the
			// list.
			CryptoUtil.addItem(tags.getTagsColor());

			EditeNameplateActivity.getTags(this.activity).remove(position);
			EditeNameplateActivity.refreshTagsOf(this.activity);

			// 查询父标签id
			int parTagsIndex = 0;

			// The loop keeps the last matching index and stays 0 with no match. For example, a
			// parent id matching only the category at index 3 gives 3, and an unknown id gives 0.
			for (int i = 0; i < EditeNameplateActivity.getTagsLists(this.activity).size(); i++) {
				parTagsIndex = tags.getParTagsId().intValue() == Integer
						.parseInt(((TagsList) EditeNameplateActivity.getTagsLists(this.activity).get(i)).getTagsId()) ? i : parTagsIndex;
			}
			List<Tags> childTagsList = ((TagsList) EditeNameplateActivity.getTagsLists(this.activity).get(parTagsIndex)).getTagsList();
			// 获取子标签索引
			int childTagsIndex = 0;

			for (int i = 0; i < childTagsList.size(); i++) {
				childTagsIndex = tags.getTagsId().intValue() == childTagsList
						.get(i).getTagsId().intValue() ? i : childTagsIndex;
			}
			childTagsList.get(childTagsIndex).setUserOpt("0");

			// 通知适配器更新控件
			((NameplatListAdapterNew) EditeNameplateActivity.getAdapters(this.activity).get(parTagsIndex)).notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
}
