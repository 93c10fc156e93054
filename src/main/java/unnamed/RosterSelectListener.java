/*
 * Reacts to the linkman selection dialog. Action 1 opens AddLinkManActivity to add a person,
 * action 2 opens it with the chosen linkman to edit, and confirming stores the selected rosters,
 * shows their count and refreshes the roster list.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.AddLinkManActivity;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.entity.EnrollRoster;

import java.util.List;

/**
 * Description: 报名人选择对话框的操作监听
 */

public class RosterSelectListener implements SelectLinkmanDialog.OnLinkmanActionListener {

    final ConsociationApplayDateilActivity activity;

    public RosterSelectListener(ConsociationApplayDateilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int action, EnrollRoster linkman) {
        // 添加联系人
        if (1 == action) {
            Intent intent = new Intent(ConsociationApplayDateilActivity.getContext(activity), AddLinkManActivity.class);
            // Both actions use request code 2, so the activity gets add and edit results through
            // the same code; other action values do nothing.
            activity.startActivityForResult(intent, 2);
        }

        // 编辑联系人
        if (2 == action) {
            Intent intent = new Intent(ConsociationApplayDateilActivity.getContext(activity), AddLinkManActivity.class);
            intent.putExtra("linkman", linkman);
            activity.startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onSureClick(List<EnrollRoster> selectRosters) {
        ConsociationApplayDateilActivity.setEnrollRosterSelected(activity, selectRosters);
        // The count is read back from the stored selection, so the setter on the line above must
        // run first.
        ConsociationApplayDateilActivity.getPeopleCountView(activity).setText(String.valueOf(ConsociationApplayDateilActivity.getEnrollRosterSelected(activity).size()));
        ConsociationApplayDateilActivity.refreshRosterList(activity);
    }
}
