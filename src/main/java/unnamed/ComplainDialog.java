/*
 * Lets the user check one or more of six fixed reasons about a user id in a bottom-anchored list
 * and posts them to the server. The constructor sets up the window and views, and then binds the
 * buttons. While items are toggled, ComplainItemListener rewrites the comma-joined content string.
 * Submit calls submitBlankList, and ComplainResponseHandler dismisses the dialog only on a
 * successful flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

import java.util.ArrayList;
import java.util.List;

public class ComplainDialog extends Dialog {

	private ListView complainList;
	private Button submitButton, cancelButton;
	private long userId;
	/**
	 * Starts empty and holds the checked reasons, joined by commas.
	 */
	String content = "";
	
	public ComplainDialog(Context context, long userId) {
		super(context, R.style.Theme_Tran);
		// requestWindowFeature has to come before setContentView, or the platform throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_complain);
		this.userId = userId;
		// initViews must run before bindListeners, because the buttons are looked up there and
		// stay null until then.
		initViews();
		bindListeners();
	}

	final void submitBlankList() {
		RequestParams params = new RequestParams();
		// The JSON text is built by concatenation. For example, userId 7 with reasons A and B
		// checked sends {"beFullUserId":7, "pullCase":"A,B"}.
		params.add("json", "{\"beFullUserId\":" + userId + ", \"pullCase\":\"" + content + "\"}");
		ApiClient.post(getContext(), "client/addBlankList", params, new ComplainResponseHandler(this));
	}
	
	private void initViews() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.dialog_anim);
		WindowManager.LayoutParams lp = window.getAttributes();
		// A dimAmount of 0 together with FLAG_DIM_BEHIND keeps the dim flag but leaves the content
		// behind fully visible.
		lp.dimAmount = 0.0f;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		complainList = (ListView) findViewById(R.id.lv_complain);
		submitButton = (Button) findViewById(R.id.done);
		cancelButton = (Button) findViewById(R.id.cancel);
		List<ComplainAdapter.ComplainItem> infos = new ArrayList<ComplainAdapter.ComplainItem>();
		infos.add(new ComplainAdapter.ComplainItem("垃圾信息"));
		infos.add(new ComplainAdapter.ComplainItem("色情广告"));
		infos.add(new ComplainAdapter.ComplainItem("恶意营销"));
		infos.add(new ComplainAdapter.ComplainItem("诅咒恶骂"));
		infos.add(new ComplainAdapter.ComplainItem("反动恐怖"));
		infos.add(new ComplainAdapter.ComplainItem("盗用信息"));
		// The adapter shows these items, and ComplainItemListener is told on each toggle so that
		// content tracks the checked set.
		ComplainAdapter complainAdapter = new ComplainAdapter(this, infos);
		complainAdapter.setOnComplainListener(new ComplainItemListener(this));
		complainList.setAdapter(complainAdapter);
	}
	
	private void bindListeners() {
		submitButton.setOnClickListener(new ComplainSubmitListener(this));
		cancelButton.setOnClickListener(new ComplainCancelListener(this));
	}
}
