/*
 * Shows an image from a URL in a centered, full-width dialog with the area behind dimmed. onCreate
 * inflates the layout, finds the views and binds a click on the parent layout. It then calls
 * initData, which schedules LoadBigHeadTask and sets a photo-tap listener. Clicks and taps do not
 * dismiss the dialog themselves; both are passed to the caller through OnBigHeadCloseListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.taltato.app.R;
import com.taltato.app.view.photoview.PhotoView;

public class BigHeadDialog extends Dialog {

	Context context;
	OnBigHeadCloseListener listener;
	String imageUrl;
	PhotoView photoView;
	ProgressBar progressBar;
	
	public BigHeadDialog(Context context, String imageUrl, OnBigHeadCloseListener listener) {
		super(context, R.style.ImageScale);
		this.imageUrl = imageUrl;
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bighead);
		photoView = (PhotoView) findViewById(R.id.iv_bighead);
		progressBar = (ProgressBar) findViewById(R.id.pb_load);
		findViewById(R.id.rl_parent).setOnClickListener(new BigHeadCloseClickListener(this));
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		initData();
	}

	public void initData() {
		// The new Handler is bound to the thread that calls initData, which is the UI thread when
		// called from onCreate. The task runs after a 200 ms delay and reads photoView and
		// progressBar, so those views must be found before this call.
		new Handler().postDelayed(new LoadBigHeadTask(this), 200);
		photoView.setOnPhotoTapListener(new BigHeadPhotoTapListener(this));
	}

	public interface OnBigHeadCloseListener {
		void onClose();
	}
}
