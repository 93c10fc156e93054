/*
 * Removes a tapped tag from the about tags and rebuilds the tag views.
 */
package unnamed;

import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.entity.Tags;

public class EditTagRemoveListener implements TagViewFactory.OnTagSelectedListener {
    final PersonalDetailEditActivity activity;

    public EditTagRemoveListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int tagIndex, Tags tag) {
        PersonalDetailEditActivity.getAboutTags(activity).remove(tagIndex);
        // addView runs after removal, so the rebuilt views no longer include the removed tag.
        activity.addView();
    }
}
