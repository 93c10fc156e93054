/*
 * Recreates UnderlinePageIndicator.SavedState from a Parcel with a null second constructor
 * argument, and allocates arrays of null entries sized for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.UnderlinePageIndicator;

public final class UnderlineSavedStateCreator implements
		Parcelable.Creator<UnderlinePageIndicator.SavedState> {

	@Override
	public UnderlinePageIndicator.SavedState createFromParcel(Parcel parcel) {
		return new UnderlinePageIndicator.SavedState(parcel, null);
	}

	@Override
	public UnderlinePageIndicator.SavedState[] newArray(int i) {
		return new UnderlinePageIndicator.SavedState[i];
	}

}
