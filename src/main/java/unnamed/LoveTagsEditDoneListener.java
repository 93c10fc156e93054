package unnamed;

import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.entity.Tags;

import java.util.List;

public class LoveTagsEditDoneListener implements LoveTagsDialog.EditDoneListener {
    final PersonalDetailEditActivity activity;

    public LoveTagsEditDoneListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoveTagsEditDone(List<Tags> tagsList) {
        // Love tags are replaced outright, while the user's tag list has the previous love tags
        // swapped for the new ones, or is set to this list when null.
        if (PersonalDetailEditActivity.getUser(activity).getTagsList() != null)
            PersonalDetailEditActivity.getUser(activity).getTagsList().removeAll(PersonalDetailEditActivity.getLoveTags(activity));
        PersonalDetailEditActivity.getLoveTags(activity).clear();
        PersonalDetailEditActivity.getLoveTags(activity).addAll(tagsList);

        if (PersonalDetailEditActivity.getUser(activity).getTagsList() != null)
            PersonalDetailEditActivity.getUser(activity).getTagsList().addAll(tagsList);
        else
            PersonalDetailEditActivity.getUser(activity).setTagsList(tagsList);

        PersonalDetailEditActivity.refreshLoveTagsText(activity);
    }
}
