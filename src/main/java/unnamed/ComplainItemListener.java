package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ComplainItemListener implements ComplainAdapter.OnComplainListener {
	final ComplainDialog dialog;

	ComplainItemListener(ComplainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplain(ComplainAdapter.ComplainItem info) {
		// A checked reason is added and an unchecked one taken out; reasons are joined by commas.
		List<String> reasons = new ArrayList<String>(Arrays.asList(TextUtils.split(dialog.content, ",")));
		if (info.checked) {
			reasons.add(info.text);
		} else {
			reasons.remove(info.text);
		}
		dialog.content = TextUtils.join(",", reasons);
	}
}
