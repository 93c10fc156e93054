/*
 * Handles the profile save reply. The loading dialog is closed in onFinish and onFailure. On flag
 * "1" the stored community is kept, the user is saved to prefs, any photo file is deleted, and the
 * screen closes. Other cases show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.PersonalDetailEditActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import java.io.File;

import org.apache.http.Header;

public class SaveProfileResponseHandler extends AsyncHttpResponseHandler {
    final PersonalDetailEditActivity activity;

    public SaveProfileResponseHandler(PersonalDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        PersonalDetailEditActivity.getLoadingDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // An empty body is treated as a network error.
        if (response.length > 0) {
            try {
                ResponseBody body = JSON.parseObject(response, ResponseBody.class);
                if ("1".equals(body.getFlag())) {
                    // The stored user is read before it is overwritten, to keep its community
                    // fields.
                    User user = UserPrefs.getUserInfo(activity);
                    Toast.makeText(activity.getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    PersonalDetailEditActivity.getUser(activity).setCommunity(user.getCommunity());
                    PersonalDetailEditActivity.getUser(activity).setCommunityId(user.getCommunityId());
                    // Saved after the community restore so the prefs keep the local community.
                    UserPrefs.writeUserInfo(activity, PersonalDetailEditActivity.getUser(activity));

                    activity.setResult(Activity.RESULT_OK);

                    // The photo file is deleted only when a path is set.
                    if (!TextUtils.isEmpty(PersonalDetailEditActivity.getPhotoPath(activity))) {
                        File file = new File(PersonalDetailEditActivity.getPhotoPath(activity));
                        file.delete();
                    }
                    Intent intent = new Intent().putExtra("sucess", "sucess");
                    // This later setResult replaces RESULT_OK, so the caller receives code 100
                    // with the "sucess" extra.
                    activity.setResult(100, intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity.getApplicationContext(), body.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        // This dismisses too, alongside onFinish.
        PersonalDetailEditActivity.getLoadingDialog(activity).dismiss();
        Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT)
                .show();
    }

}
