/*
 * Click listener that starts the PostNew activity from the personal news fragment, with no extras
 * attached to the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PostNew;
import com.taltato.app.fragment.PersonalNewsFragment;

public class PostNewClickListener implements android.view.View.OnClickListener {
    final PersonalNewsFragment fragment;

    public PostNewClickListener(PersonalNewsFragment personalNewsFragment)
    {
        super();
        fragment = personalNewsFragment;
    }

    public void onClick(View view)
    {
        fragment.startActivity(new Intent(fragment.getActivity(), PostNew.class));
    }
}
