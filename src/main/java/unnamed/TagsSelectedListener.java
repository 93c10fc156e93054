/*
 * Takes the interest dialog's picks as the new love tags and reopens the love dialog.
 */
package unnamed;

import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.entity.Tags;

import java.util.List;

class TagsSelectedListener implements InterestDialog.OnRegionSelectedListener {
    final CustomTagClickListener outer;

    TagsSelectedListener(CustomTagClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void OnRegionSelected(List<Tags> tagsList) {
        // The keyboard is hidden before the dialog reopens.
        CryptoUtil.hideKeyBoard(outer.activity);
        // Clearing first makes the selection replace the list rather than add to it.
        PersonalDetailEditActivity.getLoveTags(outer.activity).clear();
        PersonalDetailEditActivity.getLoveTags(outer.activity).addAll(tagsList);

        outer.activity.showLoveDialog();
    }
}
