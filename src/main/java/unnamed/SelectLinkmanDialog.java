/*
 * Shows the user's linkmen in a bottom dialog. Rows can be checked to select them, or long-pressed
 * to reveal edit and delete buttons. Two SparseBooleanArrays keyed by list position record which
 * rows are expanded and which are checked, and selectedRoster holds the chosen EnrollRoster
 * objects. The row listeners update these and call notifyDataSetChanged. setSelectData should come
 * before setData so that checked rows can be matched by linkman id. Results go out through
 * OnLinkmanActionListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.EnrollRoster;
import com.taltato.app.view.ListViewExpanded;

import java.util.ArrayList;
import java.util.List;

public class SelectLinkmanDialog extends Dialog {
	
	/**
	 * Created in setupWindow during construction, so it already exists when setData calls
	 * notifyDataSetChanged.
	 */
	LinkmanAdapter adapter;
	private ListViewExpanded listView;
	private TextView hintView;
	SparseBooleanArray expandedItems = new SparseBooleanArray();//长按展开选中的项
	SparseBooleanArray selectedItems = new SparseBooleanArray();//选中的
	/**
	 * setSelectData replaces this list by reference, so the row listeners' additions and removals
	 * also change the caller's list.
	 */
	List<EnrollRoster> selectedRoster = new ArrayList<EnrollRoster>();//选中的
	
	/**
	 * Passed to window.setLayout as the dialog's size.
	 */
	private int width, height;
	private LayoutInflater inflater;
	/**
	 * Null until setData runs; getCount treats null as zero rows.
	 */
	List<EnrollRoster> rosters;
	OnLinkmanActionListener listener;
	Context context;
	/**
	 * which is 1 with a null roster when the area outside the rows is clicked, and 2 with that
	 * row's roster when its edit button is pressed.
	 */
	public interface OnLinkmanActionListener {
		void onClick(int which, EnrollRoster roster);
		void onSureClick(List<EnrollRoster> selectedRoster);
	}
	
	/**
	 * setupWindow runs here, so the views, buttons and adapter are all ready once the constructor
	 * returns.
	 */
	public SelectLinkmanDialog(Context context, int width, int height) {
		super(context, R.style.Theme_MyDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.dialog_select_applaypeople);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.width = width;
		this.height = height;
		setupWindow();
	}
	
	public void setClickListener(OnLinkmanActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The list is kept rather than copied; call this before setData so that its ids can be
	 * matched.
	 */
	public void setSelectData(List<EnrollRoster> selectedRoster) {
		this.selectedRoster = selectedRoster;
	}
	/**
	 * Checks position i when its linkman id equals any id in selectedRoster. For example, ids [5,
	 * 8, 9] with selected [9] set only position 2. Flags that were already set are not cleared
	 * first.
	 */
	public void setData(List<EnrollRoster> rosters) {
		this.rosters = rosters;
		for (int i = 0; i < rosters.size(); i++) {
			long id = rosters.get(i).getLinkmanId();
			for (int j = 0; j < selectedRoster.size(); j++) {
				if (id == selectedRoster.get(j).getLinkmanId()) {
					selectedItems.put(i, true);
				}
			}
			if (selectedItems.size() == selectedRoster.size()) {
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	private void setupWindow() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_anim);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Dims the content behind the dialog by 0.4 on the 0-to-1 scale that FLAG_DIM_BEHIND uses.
		lp.dimAmount = 0.4f;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setLayout(width, height);
		
		findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(this));
		findViewById(R.id.tv_ok).setOnClickListener(new DialogSureListener(this));
		hintView = (TextView) findViewById(R.id.dialog_hint);
		listView = (ListViewExpanded) findViewById(R.id.lv_peoples);
		adapter = new LinkmanAdapter();
		listView.setAdapter(adapter);
		// A click on the outer layout collapses rows and reports code 1 through
		// ClearSelectionListener.
		findViewById(R.id.relativeLayout).setOnClickListener(new ClearSelectionListener(this));
	}

	/**
	 * 删除联系人
	 * @param pid 联系人id
	 */
	void deleteLinkman(String pid) {
		// pid is inserted into the JSON without quotes, so it must be a numeric string. The reply
		// goes to DeleteLinkmanResponseHandler.
		RequestParams params = new RequestParams();
		params.add("json", "{\"linkManId\":" + pid + "}");
		ApiClient.post(context, "client/deleteLinkMan", params, new DeleteLinkmanResponseHandler(this));
	}
	
	/**
	 * Binds rosters to row views. Item and id are both just the position, and each row's expanded
	 * and checked states come from the dialog's arrays keyed by that same position.
	 */
	class LinkmanAdapter extends BaseAdapter {

		// the owning dialog, used by the row listeners
		final SelectLinkmanDialog dialog = SelectLinkmanDialog.this;

		@Override
		public int getCount() {
			// The hint text is updated every time the list asks for the count, so it tracks
			// whether any rows exist.
			if ((rosters == null ? 0 : rosters.size()) > 0) {
				hintView.setText("长按单条信息可编辑删除");
			} else {
				hintView.setText("你还没有联系人,请自行添加");
			}
			return rosters == null ? 0 : rosters.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final EnrollRoster roster = rosters.get(position);
			ViewHolder holder;
			// A recycled view without a tag is inflated again, so holders are only reused from
			// views this adapter created.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_choose_applaypeople, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.virginView = (TextView) convertView.findViewById(R.id.tv_virgin_img);
				holder.idcardView = (TextView) convertView.findViewById(R.id.tv_idcard);
				holder.operateLayout = (LinearLayout) convertView.findViewById(R.id.ll_perate);
				holder.editView = (TextView) convertView.findViewById(R.id.btn_edit);
				holder.deleteView = (TextView) convertView.findViewById(R.id.btn_delete);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(roster.getRealName());
			// The badge is reset before the child check because a recycled view may still show it
			// from an earlier row.
			holder.virginView.setVisibility(View.GONE);
			holder.idcardView.setText(roster.getIdcard());
			if (roster.getIsChidren()) {
				holder.virginView.setVisibility(View.VISIBLE);
			}
			// An expanded row shows the edit/delete panel in place of its checkbox.
			if (expandedItems.get(position)) {
				holder.operateLayout.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.operateLayout.setVisibility(View.GONE);
				holder.checkBox.setVisibility(View.VISIBLE);
			}
			if (selectedItems.get(position)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			// Listeners are recreated on every bind so that each one carries the current position,
			// not the position of the row the view was recycled from.
			holder.editView.setOnClickListener(new EditLinkmanClickListener(this, position));
			holder.deleteView.setOnClickListener(new DeleteLinkmanClickListener(this, position));
			convertView.setOnClickListener(new ItemClickListener(this, position));
			holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
			convertView.setOnLongClickListener(new ItemLongClickListener(this, position));
			return convertView;
		}
	}
	
	class ViewHolder {
		TextView editView, deleteView, nameView, virginView, idcardView;
		CheckBox checkBox;
		LinearLayout operateLayout;
	}

	/**
	 * Scans the whole list and keeps the last match, returning -10 when there is none; callers
	 * test for > -1. For example, ids [3, 7, 7] searched for 7 give 2.
	 */
	int indexOfRoster(long id) {
		int tag = -10;
		for (int i = 0; i < selectedRoster.size(); i++) {
			if (id == selectedRoster.get(i).getLinkmanId()) {
				tag = i;
			}
		}
		return tag;
	}
}
