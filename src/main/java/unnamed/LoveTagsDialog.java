/*
 * Bottom sheet for picking favourite tags, made of a grid of server-provided tags plus a flow row
 * of custom tags that are removed by tapping. The constructor splits the given tags into liked
 * (type "1") and custom (type "5") lists, wires the buttons, requests the tag list and draws the
 * custom row. LoveTagsResponseHandler later creates loveAdapter from the reply and lovedTags, then
 * sets loaded. The done and custom-tag buttons combine the adapter's selection with customTags and
 * pass the result to the matching listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;

import com.taltato.app.R;
import com.taltato.app.entity.Tags;
import com.taltato.app.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LoveTagsDialog extends Dialog {

	GridView gridView;
	private List<Tags> originalTags;
	public Context context;
	public XCFlowLayout tagLayout;
	/**
	 * Null until LoveTagsResponseHandler receives a successful reply.
	 */
	LoveTagsAdapter loveAdapter;
	/**
	 * Set only by LoveTagsResponseHandler on success. It is still false when the constructor
	 * checks it, so every new dialog sends the request.
	 */
	boolean loaded;
	
	List<Tags> customTags = new ArrayList<Tags>();
	List<Tags> lovedTags = new ArrayList<Tags>();
	EditDoneListener editDoneListener;
	CustomTagListener customTagListener;
	
	public void setOnLoveTagsEditDoneListener(EditDoneListener listener) {
		this.editDoneListener = listener;
	}

	public void setCustomTagListener(CustomTagListener customTagListener) {
		this.customTagListener = customTagListener;
	}

	public LoveTagsDialog(Context context, List<Tags> tags) {
		super(context, R.style.Theme_MyAlertDialog);
		this.context = context;
		this.originalTags = tags;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.love_dialog);
		lovedTags = TagUtils.getTagsLoveByType(tags, new String[]{"1"});
		customTags = TagUtils.getTagsLoveByType(tags, new String[]{"5"});
		initViews();
		if (!loaded) {
			loadUserFavorTags();
		}
		refreshCustomTags();
	}

	private void initViews() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.dialog_anim);
		LayoutParams lp = window.getAttributes();
		lp.dimAmount=0.4f;
		window.setAttributes(lp);
		// Turns on dimming explicitly so the 0.4 dim amount takes effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		gridView = (GridView) findViewById(R.id.gridView);
		tagLayout = (XCFlowLayout) findViewById(R.id.xc_customtag);
		findViewById(R.id.btn_onclick).setOnClickListener(
				new CustomTagButtonListener(this));
		findViewById(R.id.done)
				.setOnClickListener(new LoveTagsDoneListener(this));
		findViewById(R.id.cancel).setOnClickListener(
				new LoveTagsCancelListener(this));
	}

	final void refreshCustomTags() {
		tagLayout.removeAllViews();
		for (int i = 0; i < customTags.size(); i++) {
			View v = TagViewFactory.CreateCustomTag(context, customTags.get(i).getTagsName(),
					true, i, new LoveTagRemoveListener(this));
			tagLayout.addView(v);
		}
		// Hides the row entirely when there are no custom tags, for example after the last one is
		// removed.
		if (customTags.size() > 0) {
			tagLayout.setVisibility(View.VISIBLE);
		} else {
			tagLayout.setVisibility(View.GONE);
		}
	}

	private void loadUserFavorTags() {
		// No parameters are sent; the reply is handled by LoveTagsResponseHandler.
		ApiClient.post(getContext(), "client/userFavorTagsList", null, new LoveTagsResponseHandler(this));
	}

	public interface CustomTagListener {

		public void customTagClick(List<Tags> lov);
	}

	public interface EditDoneListener {

		public void onLoveTagsEditDone(List<Tags> lov);
	}
}
