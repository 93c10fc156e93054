/*
 * Parcelable creator for FragmentManagerState: it rebuilds an instance through the state's Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManagerState;

public final class FragmentManagerStateCreator implements Parcelable.Creator<FragmentManagerState> {
    @Override
    public FragmentManagerState createFromParcel(Parcel parcel) {
        return new FragmentManagerState(parcel);
    }

    @Override
    public FragmentManagerState[] newArray(int size) {
        return new FragmentManagerState[size];
    }
}
