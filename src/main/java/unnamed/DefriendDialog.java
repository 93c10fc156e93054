/*
 * Bottom-anchored dialog offering two mutually exclusive choices about one user: blocking, which
 * posts a request to the server, or complaining, which opens a ComplainDialog. The constructor
 * sets the content view before initViews looks up the views, and bindListeners has to follow so
 * every listener finds non-null views. Once either option is tapped, the row and checkbox
 * listeners leave exactly one of cb_defriend and cb_complain checked. SubmitListener reads them to
 * choose the action, and BlockResponseHandler closes the dialog after a successful block.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

public class DefriendDialog extends Dialog {

	private Button done,cancel;
	private LinearLayout ll_complain,ll_defriend;
	/**
	 * Package-visible so the listener classes can toggle and read them.
	 */
	CheckBox cb_complain,cb_defriend;
	/**
	 * Id of the user being acted on; it is sent as beFullUserId and passed on to ComplainDialog.
	 */
	long userId;
	
	public DefriendDialog(Context context,long userId) {
		super(context, R.style.Theme_MyDialog);
		// Must be called before setContentView, because window features have to be requested
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_defriend);
		this.userId = userId;
		initViews();
		bindListeners();
	}
	
	private void initViews() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.dialog_anim);
		LayoutParams lp = window.getAttributes();
		// Dim amount on a 0 to 1 scale, where 0 leaves the content behind untouched and 1 is fully
		// dark.
		lp.dimAmount=0.4f;
		window.setAttributes(lp);

		done = (Button) findViewById(R.id.done);
		cancel = (Button) findViewById(R.id.cancel);
		ll_complain = (LinearLayout) findViewById(R.id.ll_complain);
		ll_defriend = (LinearLayout) findViewById(R.id.ll_defriend);
		cb_complain = (CheckBox) findViewById(R.id.cb_complain);
		cb_defriend = (CheckBox) findViewById(R.id.cb_defriend);

	}
	
	private void bindListeners() {
		ll_defriend.setOnClickListener(new DefriendOptionListener(this));

		cb_defriend.setOnClickListener(new DefriendCheckListener(this));

		ll_complain.setOnClickListener(new ComplainOptionListener(this));

		cb_complain.setOnClickListener(new ComplainCheckListener(this));

		done.setOnClickListener(new SubmitListener(this));

		cancel.setOnClickListener(new CloseListener(this));
	}


	final void submitBlock() {
		RequestParams params = new RequestParams();
		// The JSON is built by hand: for userId 42 the payload is {"beFullUserId":42,
		// "pullCase":""}, with an empty case text.
		String para = "{\"beFullUserId\":" + userId + ", \"pullCase\":\"" + ""
				+ "\"}";
		params.add("json", para);
		ApiClient.post(getContext(), "client/addBlankList", params, new BlockResponseHandler(this));
	}
}
