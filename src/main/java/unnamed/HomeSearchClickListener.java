/*
 * Opens HomeSearchActivity from the home screen's search control, passing the current user's id
 * under the userId extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.HomeSearchActivity;

public class HomeSearchClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeSearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeSearchActivity.class);
        // HomeActivity.getUser must return a non-null user here, or the click throws.
        intent.putExtra("userId", HomeActivity.getUser(activity).getUserId());
        activity.startActivity(intent);
    }
}
