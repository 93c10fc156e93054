package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.taltato.app.activity.EditeSignatureActivity;

public class EditeSignatureTextWatcher implements TextWatcher
{
	final EditeSignatureActivity activity;
	
	public EditeSignatureTextWatcher(EditeSignatureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Counts the trimmed length. Going past 140 restores the text saved
		// before this edit.
		if (EditeSignatureActivity.getSignatureEdit(this.activity).getText().toString().trim().length() > 140) {
			EditeSignatureActivity.getSignatureEdit(this.activity).setText(EditeSignatureActivity.getSignature(this.activity));
			Toast.makeText(this.activity, "只能输入140个字哟", Toast.LENGTH_SHORT)
					.show();

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Saves the text before each edit so that an edit going past the limit can be rolled back.
		EditeSignatureActivity.setSignature(this.activity, s.toString());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
