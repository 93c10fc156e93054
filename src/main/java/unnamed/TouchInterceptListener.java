/*
 * Touch listener that stops the parent view from taking touches while a finger is down on this
 * view. Parent interception is allowed again on release, and every event is passed to the view's
 * own handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.taltato.app.fragment.PersonalActivityFragment;

public class TouchInterceptListener implements android.view.View.OnTouchListener {
    final PersonalActivityFragment fragment;

    public TouchInterceptListener(PersonalActivityFragment personalActivityFragment)
    {
        super();
        fragment = personalActivityFragment;
    }

    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        switch(motionEvent.getAction())
        {
        // ACTION_DOWN: stops the parent from taking over the gesture, for example by scrolling.
        case 0:
            view.getParent().requestDisallowInterceptTouchEvent(true);
            break;

        // ACTION_UP allows interception again. Moves and other actions leave the setting as it
        // was.
        case 1:
            view.getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }
        view.onTouchEvent(motionEvent);
        // Returns true for every event, so no other listener or handler receives these touches
        // after this one.
        return true;
    }
}
