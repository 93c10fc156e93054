/*
 * Opens the interest dialog for the tags the love-tags dialog hands over.
 */
package unnamed;

import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.entity.Tags;

import java.util.List;

public class CustomTagClickListener implements LoveTagsDialog.CustomTagListener {
    final PersonalDetailEditActivity activity;

    public CustomTagClickListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customTagClick(List<Tags> tagsList) {
        InterestDialog dialog = new InterestDialog(activity, tagsList);
        // TagsSelectedListener receives this listener and reaches the activity through it.
        dialog.setOnRegionSelectedListener(new TagsSelectedListener(this));
        // Touching outside dismisses the dialog without a selection.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
