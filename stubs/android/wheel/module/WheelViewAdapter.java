// Stand-in for the android-wheel picker: what WheelView shows, one view per item.
package android.wheel.module;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    /** The view of item index, reusing convertView when it is not null. */
    View getItem(int index, View convertView, ViewGroup parent);
}
