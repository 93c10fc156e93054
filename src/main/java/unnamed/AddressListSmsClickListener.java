package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.AddressListActivity;

import java.util.HashMap;

/**
 * Opens the SMS composer addressed to the tapped contact's number, with the invite that
 * AddContactActivity shares to QQ and WeChat: my user code and the share page.
 */
public class AddressListSmsClickListener implements AdapterView.OnItemClickListener {

    final AddressListActivity activity;

    public AddressListSmsClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> contact = (HashMap<String, String>) AddressListActivity.getAdapter(activity).getItem(position);
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.get("tvPhone")));
        sms.putExtra("sms_body", "我的趣玩号：" + UserPrefs.getUserInfo(activity).getUserCode()
                + " 趣玩,精彩一座城！国内首款活动社交神器！http://share.example/share/steps.html");
        activity.startActivity(sms);
    }
}
