/*
 * Click listener that empties the sign-in activity's user-name field.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.SignInActivity;

public class ClearInputListener implements View.OnClickListener{
    private final SignInActivity activity;

    public ClearInputListener(SignInActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
       // Sets an empty string, not null, so later reads of the text give "".
       SignInActivity.getUserNameEdit(activity).setText("");
    }
}
