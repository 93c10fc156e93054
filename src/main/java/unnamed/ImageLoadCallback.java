/*
 * Picasso callback that hides the personal data fragment's progress bar when an image load ends,
 * whether it succeeded or failed.
 */
package unnamed;

import android.view.View;

import com.squareup.picasso.Callback;
import com.taltato.app.fragment.PersonalDataFragment;

public class ImageLoadCallback
    implements Callback
{

    final PersonalDataFragment fragment;

    public ImageLoadCallback(PersonalDataFragment personalDataFragment)
    {
        super();
        fragment = personalDataFragment;
    }

    public void onError()
    {
        PersonalDataFragment.getProgressBar(fragment).setVisibility(View.GONE);
    }

    public void onSuccess()
    {
        PersonalDataFragment.getProgressBar(fragment).setVisibility(View.GONE);
    }
}
