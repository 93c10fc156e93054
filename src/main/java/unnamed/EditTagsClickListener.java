/*
 * Opens the tag editor with the current about tags serialized to JSON.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.taltato.app.activity.EditTagsActivity;
import com.taltato.app.activity.PersonalDetailEditActivity;

public class EditTagsClickListener implements View.OnClickListener {
    final PersonalDetailEditActivity activity;

    public EditTagsClickListener(PersonalDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EditTagsActivity.class);
        // The list travels as a JSON string under "data", and the editor reads it back from that
        // key.
        intent.putExtra("data", JSON.toJSONString(PersonalDetailEditActivity.getAboutTags(activity)));
        intent.putExtra("editMe", true);
        // Request code 1002 marks this return in the activity's result handling.
        activity.startActivityForResult(intent, 1002);
    }
}
