package unnamed;

import android.util.SparseBooleanArray;

/** The one choice that the job list holds: position to chosen. */
public class SparseBooleanCache {

	private static final SparseBooleanArray instance = new SparseBooleanArray();

	public static SparseBooleanArray getInstance() {
		return instance;
	}
}
