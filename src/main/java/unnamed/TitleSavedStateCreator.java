/*
 * Rebuilds TitlePageIndicator.SavedState from a Parcel through its two-argument constructor,
 * passing null as the second argument. It also sizes arrays for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.TitlePageIndicator;

public final class TitleSavedStateCreator
        implements Parcelable.Creator<TitlePageIndicator.SavedState> {

    @Override
    public TitlePageIndicator.SavedState createFromParcel

            (Parcel parcel) {

        return new TitlePageIndicator.SavedState(parcel, null);

    }



    @Override
    public TitlePageIndicator.SavedState[] newArray

            (int i) {

        // Returns an array of the requested length with every slot null.
        return new TitlePageIndicator.SavedState[i];

    }



}
