/*
 * Listens for comment and praise broadcasts and bumps the courtyard fragment's news counter, which
 * is kept as text. It then shows the counter in the content text view. It does not abort the
 * broadcast, so other receivers still get it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.taltato.app.fragment.CourtyardFragment;

// broadcast receiver for own dynamic and praise
public class CommentPraiseBadgeReceiver extends BroadcastReceiver {
	// captured fragment
	private final CourtyardFragment fragment;
	
	public CommentPraiseBadgeReceiver(CourtyardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// receive comment or praise broadcast
		if ("com.taltato.app.dynamic.comment".equals(intent.getAction())
				|| "com.taltato.app.dynamic.praise".equals(intent.getAction())) {
			// The short-circuit keeps parseInt away from "99+". A count of "5" becomes "6", while
			// "100" or more is replaced by "99+".
			if ("99+".equals(CourtyardFragment.getNewsCount(fragment))
					|| Integer.parseInt(CourtyardFragment.getNewsCount(fragment)) > 99) {
				CourtyardFragment.setNewsCount(fragment, "99+");
			} else {
				CourtyardFragment.setNewsCount(fragment, (Integer.parseInt(CourtyardFragment.getNewsCount(fragment)) + 1)
						+ "");
			}
			CourtyardFragment.getContentText(fragment).setText(CourtyardFragment.getNewsCount(fragment));
			CourtyardFragment.getContentText(fragment).setVisibility(TextView.VISIBLE);
		}
	}
}
