/*
 * Parcelable creator that rebuilds FragmentTabHost saved state from a parcel and makes typed
 * arrays of it of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost;

public final class TabHostSavedStateCreator implements
		Parcelable.Creator<FragmentTabHost.SavedState> {
	@Override
	public FragmentTabHost.SavedState createFromParcel(Parcel in) {
		return new FragmentTabHost.SavedState(in);
	}

	@Override
	public FragmentTabHost.SavedState[] newArray(int size) {
		return new FragmentTabHost.SavedState[size];
	}
}
