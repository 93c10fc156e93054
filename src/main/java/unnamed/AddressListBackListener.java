package unnamed;

import android.view.View;

import com.taltato.app.activity.AddressListActivity;

/**
 * Closes the address book.
 */
public class AddressListBackListener implements View.OnClickListener {

    final AddressListActivity activity;

    public AddressListBackListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
