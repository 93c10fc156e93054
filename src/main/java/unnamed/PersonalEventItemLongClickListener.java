/*
 * Asks, on a long press of a personal event row, whether to change that record's visibility, with
 * a two-button dialog. The row's entity is taken from the fragment's event list and passed to
 * ToggleVisibilityDialogListener, which receives the dialog's answer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.entity.EventListEntity;
import com.taltato.app.fragment.PersonalEventFragment;

public class PersonalEventItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final PersonalEventFragment fragment;

    public PersonalEventItemLongClickListener(PersonalEventFragment personalEventFragment)
    {
        super();
        fragment = personalEventFragment;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int i, long id)
    {
        // The list's only header is the pull-to-refresh row at position 0, so the row position is
        // offset by 1 to index the data list.
        if(i < 1)
            return false;
        EventListEntity eventListEntity = (EventListEntity)PersonalEventFragment.getEventList(fragment).get(i - 1);
        String s;
        // A content value of "1" selects one prompt and anything else, including null, selects the
        // other, matching the record-state mark the list adapter shows for "1".
        if("1".equals(eventListEntity.getContent()))
            s = "\u662F\u5426\u9690\u85CF\u8BE5\u6761\u8BB0\u5F55?";
        else
            s = "\u662F\u5426\u663E\u793A\u8BE5\u6761\u8BB0\u5F55?";
        DialogUtils.showTwoButtonDialog(fragment.getActivity(), true, s, "\u53D6\u6D88", "\u786E\u5B9A,true", new ToggleVisibilityDialogListener(this, eventListEntity));
        // Returning false reports the long click as not consumed, even after the dialog is shown.
        return false;
    }
}
