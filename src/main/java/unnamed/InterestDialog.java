/*
 * Bottom sheet for editing a user's interest tags. It starts from preset and custom tags split out
 * of the list passed in, lets the user add or remove custom tags, and shows server-recommended
 * tags in a grid. onCreate inflates the layout, sets up the grid adapter, binds the views and
 * sends the recommendation request; RecommendTagsHandler later fills recommendTags and calls
 * refreshRecommendList. The package-visible fields are state shared with the listener classes,
 * which change customTags and call refreshCustomTags to redraw. DoneClickListener delivers the
 * final preset-plus-custom list through OnRegionSelectedListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.NameplatListAdapter;
import com.taltato.app.entity.Tags;
import com.taltato.app.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class InterestDialog extends Dialog {
	
	/**
	 * Filled by RecommendTagsHandler from the server reply, which replaces the list rather than
	 * appending to it.
	 */
	List<Tags> recommendTags = new ArrayList<Tags>();
	/**
	 * Capped at 5 by CustomTagAddListener; the positions in this list match the indices given to
	 * the views built by refreshCustomTags.
	 */
	List<Tags> customTags = new ArrayList<Tags>();
	/**
	 * Optional; when it is null, DoneClickListener only closes the dialog.
	 */
	OnRegionSelectedListener regionListener;
	List<Tags> presetTags = new ArrayList<Tags>();
	EditText et_interest;
	private Button done,cancel;
	Context context;
	private LayoutInflater inflater;
	private NameplatListAdapter ngdAdapter;
	private GridView cln_ngdlist;
	private XCFlowLayout loves_tags;
	private TextView btn_ties;
	/**
	 * Over-limit notice: shown when a sixth custom tag is attempted, and hidden on any successful
	 * add or removal.
	 */
	TextView tv_outmaxnum;
	
	public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
		this.regionListener = listener;
	}

	public interface OnRegionSelectedListener{
		public void OnRegionSelected(List<Tags> lov);
	}
	
	public InterestDialog(Context context,List<Tags> tags) {
		super(context, R.style.Theme_MyAlertDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Type "1" tags become the preset list and type "5" tags the custom list. No views exist
		// yet at this point; they are looked up in onCreate, so refreshCustomTags cannot run
		// before the dialog is created.
		presetTags = TagUtils.getTagsLoveByType(tags, new String[]{"1"});
		customTags = TagUtils.getTagsLoveByType(tags, new String[]{"5"});
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_interest);
        cln_ngdlist = (GridView) findViewById(R.id.clv_recommenddlist);
        ngdAdapter = new NameplatListAdapter(context);
		cln_ngdlist.setAdapter(ngdAdapter);
        initViews();
        // Sent last, after the adapter and views exist, because the reply is pushed into
        // ngdAdapter.
        loadRecommendTags();
    }
	
	private void initViews() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.view_animation);
		
		et_interest = (EditText) findViewById(R.id.et_interest);

		loves_tags = (XCFlowLayout) findViewById(R.id.loves_tags);
		btn_ties = (TextView) findViewById(R.id.btn_ties);
		tv_outmaxnum = (TextView) findViewById(R.id.tv_outmaxnum);
		done = (Button) findViewById(R.id.done);
		cancel = (Button) findViewById(R.id.cancel);

		refreshCustomTags();
		bindListeners();
	}
	
	private void bindListeners() {
		

		btn_ties.setOnClickListener(new CustomTagAddListener(this));

		done.setOnClickListener(new DoneClickListener(this));

		cancel.setOnClickListener(new InterestCancelClickListener(this));
	}


	final void refreshCustomTags() {
		loves_tags.removeAllViews();
		for (int i = 0; i < customTags.size(); i++) {
			// Each view gets its position i and a remove listener, so a click removes by that
			// index. The whole row is rebuilt after every change, which keeps the indices in step
			// with the list.
			View v = TagViewFactory.CreateCustomTag(context, customTags.get(i).getTagsName(),
					true, i, new CustomTagRemoveListener(this));
			loves_tags.addView(v);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	private void loadRecommendTags() {
		RequestParams params = new RequestParams();
		// Asks for the first page of 16 recommended tags.
		String json = "{rows:16,page:1}";
		params.add("json", json);
		ApiClient.post(context, "client/recommendUserNamedTagsList", params, new RecommendTagsHandler(this));
	}

	final void refreshRecommendList() {

		// Pushes the current recommendTags into the grid and attaches a fresh check listener on
		// every refresh.
		ngdAdapter.setData(recommendTags,null);
		ngdAdapter.setOnCheckListener(new InterestTagCheckListener(this));
		
	}

	public void removeTag(Tags tag){
		
		for(int i=0;i<customTags.size();i++){
			
			// Matches by tag name, not by object identity.
			if(tag.getTagsName().equals(customTags.get(i).getTagsName())){
				
				customTags.remove(i);
			}
		}
	}

	/**
	 * Compares names exactly and case-sensitively; CustomTagAddListener uses this to reject
	 * duplicates.
	 */
	final boolean hasCustomTag(String tag) {
		for (int i = 0; i < customTags.size(); i++) {
			if (tag.equals(customTags.get(i).getTagsName())) {
				return true;
			}
		}
		return false;
	}

	final void submitCustomTag(String tag){
		RequestParams params = new RequestParams();
	}
	
}
