/*
 * Click listener that ends the FormClient it was given by calling its finish method, whatever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.chat.FormClient;

public class BackClickListener implements View.OnClickListener {
    final FormClient client;

    public BackClickListener(FormClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        client.finish();
    }
}
