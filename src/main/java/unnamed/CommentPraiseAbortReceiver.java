/*
 * Listens for comment and praise broadcasts and raises the courtyard fragment's news counter by
 * one, stored as text and capped at "99+". It then shows that counter in the fragment's content
 * text view. Every broadcast it receives, matching or not, is then aborted, which for an ordered
 * broadcast stops it from reaching lower-priority receivers.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.taltato.app.fragment.CourtyardFragment;

public class CommentPraiseAbortReceiver extends BroadcastReceiver {
	// captured fragment
	private final CourtyardFragment fragment;
	
	public CommentPraiseAbortReceiver(CourtyardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// receive comment or praise broadcast
		if ("com.taltato.app.dynamic.comment".equals(intent.getAction())
				|| "com.taltato.app.dynamic.praise".equals(intent.getAction())) {
			// The "99+" test comes first, so parseInt never sees that text. For example, "99"
			// becomes "100", and the next broadcast turns "100" into "99+".
			if ("99+".equals(CourtyardFragment.getNewsCount(fragment))
					|| Integer.parseInt(CourtyardFragment.getNewsCount(fragment)) > 99) {
				CourtyardFragment.setNewsCount(fragment, "99+");
			} else {
				CourtyardFragment.setNewsCount(fragment, (Integer.parseInt(CourtyardFragment.getNewsCount(fragment)) + 1) + "");
			}
			CourtyardFragment.getContentText(fragment).setText(CourtyardFragment.getNewsCount(fragment));
			CourtyardFragment.getContentText(fragment).setVisibility(TextView.VISIBLE);
		}
		// stop broadcast spread
		abortBroadcast();
	}

}
