/*
 * On a pull-down refresh of the personal center, hides the header action controls, shows the
 * centre loading view and asks the activity to reload the user. RefreshUserHandler.onFinish shows
 * the same controls again and hides that loading view.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.view.centerpullrefrenshview.CenterPullToRefreshView;

public class HeaderRefreshListener implements CenterPullToRefreshView.OnHeaderRefreshListener {

    final PersonalCenterActivity activity;

    public HeaderRefreshListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(CenterPullToRefreshView view) {
        // Only the control that belongs to this profile is hidden: the edit button on one's own
        // profile, or the more icon and layout on someone else's.
        if (PersonalCenterActivity.isViewingSelf(activity)) {
            PersonalCenterActivity.getEditInfoButton(activity).setVisibility(View.GONE);
        } else {
            PersonalCenterActivity.getMoreIcon(activity).setVisibility(View.GONE);
            PersonalCenterActivity.getMoreLayout(activity).setVisibility(View.GONE);
        }
        PersonalCenterActivity.getCenterLoading(activity).setVisibility(View.VISIBLE);
        PersonalCenterActivity.refreshUserInfo(activity);
    }
}
