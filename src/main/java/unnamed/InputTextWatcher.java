/*
 * Implements TextWatcher with empty callbacks, so attaching it has no effect on typing. The second
 * constructor takes a detail activity but stores nothing, which leaves client null. The field is
 * not read anywhere in this class.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltato.app.chat.FormClient;

/** The chat input needs no reaction to typing; sending reads the text itself. */
public class InputTextWatcher implements TextWatcher {
    FormClient client;

    public InputTextWatcher(FormClient client) {
        this.client = client;
    }

    public InputTextWatcher(com.taltato.app.activity.CourtyadrNewsDetailActivity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
