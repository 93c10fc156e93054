package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Looks up an image view in a row. */
public class ViewUtil {

	public static ImageView findViewById(View view, int id) {
		return (ImageView) view.findViewById(id);
	}
}
