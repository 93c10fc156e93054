package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.AddressListActivity;

import java.util.HashMap;

/**
 * Opens the SMS composer addressed to the tapped contact's number.
 */
public class AddressListSmsClickListener implements AdapterView.OnItemClickListener {

    final AddressListActivity activity;

    public AddressListSmsClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> contact = (HashMap<String, String>) AddressListActivity.getAdapter(activity).getItem(position);
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.get("tvPhone"))));
    }
}
