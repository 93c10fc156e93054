/*
 * Reloads the profile shown in PersonalCenterActivity. On a "1" flag it replaces the activity's
 * user. For the viewer's own profile, it copies the community id and community from the saved user
 * info onto the new user and writes it back through UserPrefs. It then shows the profile. onFinish
 * stops the loading indicators and brings back the edit button or more menu that
 * HeaderRefreshListener hid.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class RefreshUserHandler extends AsyncHttpResponseHandler {

    final PersonalCenterActivity activity;

    public RefreshUserHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // This runs after success and failure alike, so the controls reappear even when the reload
        // fails.
        AnimationHelper.stopAnimation(activity.findViewById(R.id.pb_load));
        PersonalCenterActivity.getProgressBar(activity).setVisibility(View.GONE);
        PersonalCenterActivity.getCenterLoading(activity).setVisibility(View.GONE);
        if (PersonalCenterActivity.isViewingSelf(activity)) {
            PersonalCenterActivity.getEditInfoButton(activity).setVisibility(View.VISIBLE);
        } else {
            PersonalCenterActivity.getMoreIcon(activity).setVisibility(View.VISIBLE);
            PersonalCenterActivity.getMoreLayout(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                PersonalCenterActivity.setUser(activity, JSON.parseObject(body.getContent(), User.class));
                if (PersonalCenterActivity.isViewingSelf(activity)) {
                    // The community fields come from the stored user info, not the reply. They are
                    // set before writeUserInfo, so the saved copy keeps them.
                    PersonalCenterActivity.getUser(activity).setCommunityId(UserPrefs.getUserInfo(activity).getCommunityId());
                    PersonalCenterActivity.getUser(activity).setCommunity(UserPrefs.getUserInfo(activity).getCommunity());
                    UserPrefs.writeUserInfo(activity, PersonalCenterActivity.getUser(activity));
                }
                PersonalCenterActivity.showUserProfile(activity);
            } else {
                Toast.makeText(activity.getApplicationContext(), body.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Exceptions thrown while parsing or applying the reply show the same failure toast as
            // an HTTP failure.
            Toast.makeText(activity.getApplicationContext(), "资料刷新失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        Toast.makeText(activity.getApplicationContext(), "资料刷新失败", Toast.LENGTH_SHORT).show();
    }
}
