/*
 * Opens the personal center news screen for the user shown in the personal data fragment. It
 * passes that user's id as a String extra and a flag that says whether the viewer is looking at
 * their own profile.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterNewsActivity;
import com.taltato.app.fragment.PersonalDataFragment;

public class OpenPersonalCenterListener implements android.view.View.OnClickListener
{
    final PersonalDataFragment fragment;

    public OpenPersonalCenterListener(PersonalDataFragment personalDataFragment)
    {
        super();
        fragment = personalDataFragment;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), PersonalCenterNewsActivity.class);
        // The id is turned into a String by appending an empty string. getUser must return a user
        // by the time of the click.
        intent.putExtra("userId", PersonalDataFragment.getUser(fragment).getUserId() + "");
        intent.putExtra("viewMyself", PersonalDataFragment.isSelf(fragment));
        fragment.startActivity(intent);
    }
}
