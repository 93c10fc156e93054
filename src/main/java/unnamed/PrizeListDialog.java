/*
 * Bottom dialog listing prizes, each with a picture, a type badge and a description, in a window
 * sized to the width and height given by the caller. The constructor stores the prizes and
 * dimensions before initViews, which uses them to size the window and to back the list adapter.
 * PrizeAdapter reads the shared prizes list for every row, and PrizeItemClickListener reads the
 * same list to hand the tapped prize to ItemClickListener. The cancel text simply dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.TemplatePrize;
import com.taltato.app.view.ListViewExpanded;

import java.util.List;

public class PrizeListDialog extends Dialog{
	
	private ListViewExpanded prizeList;
	ItemClickListener itemListener;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Passed straight to Window.setLayout, so the MATCH_PARENT and WRAP_CONTENT constants are
	 * accepted as well as pixel sizes.
	 */
	private int width,height;
	
	/**
	 * May be null, in which case the adapter reports zero rows.
	 */
	List<TemplatePrize> prizes;
	
	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemListener = listener;
	}
	
	public PrizeListDialog(Context context,int width,int height,List<TemplatePrize> prizes) {
		super(context, R.style.Theme_MyDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_prizelist);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.width = width;
		this.height = height;
		this.prizes = prizes;
		initViews();
	}

	private void initViews() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_anim);
		LayoutParams lp = window.getAttributes();
		lp.dimAmount=0.4f;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		// Applied after the other window attributes, using the width and height from the
		// constructor.
		window.setLayout(width, height);
		prizeList = (ListViewExpanded) findViewById(R.id.lv_prizeslist);
		prizeList.setAdapter(new PrizeAdapter());
		prizeList.setOnItemClickListener(new PrizeItemClickListener(this));
		findViewById(R.id.tv_cancel).setOnClickListener(new PrizeCancelListener(this));
	}
	
	class PrizeAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return prizes == null ? 0 : prizes.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the prize; the click listener reads prizes directly
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row is reused only if it carries a holder; otherwise a new row is
			// inflated and tagged.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				// Inflated with a null parent, so layout params declared on the row layout's root
				// are not applied.
				convertView = inflater.inflate(R.layout.item_prize_list, null);
				holder.image = (ImageView) convertView.findViewById(R.id.iv_prize);
				holder.descText = (TextView) convertView.findViewById(R.id.tv_prize_text);
				holder.typeText = (TextView) convertView.findViewById(R.id.tv_prize_type);
				holder.divider = convertView.findViewById(R.id.view1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The image URL is ApiClient.baseUrl followed by getPrizePicMid(); if loading fails,
			// default_pic is shown.
			Picasso.with(context).load(ApiClient.baseUrl+prizes.get(position).getPrizePicMid())
					.error(R.drawable.default_pic).into(holder.image);
			// Type "1" gets the first fixed label with lucky_bg; any other value, null included,
			// gets the second label with valid_bg.
			if ("1".equals(prizes.get(position).getPrizeType())) {//幸运奖
				holder.typeText.setText("\u5e78\u8fd0\u7801");
				holder.typeText.setBackgroundResource(R.drawable.lucky_bg);
			} else {//有效码
				holder.typeText.setText("\u6709\u6548\u7801");
				holder.typeText.setBackgroundResource(R.drawable.valid_bg);
			}
			// The description is prefixed with the space string resource.
			holder.descText.setText(context.getResources().getString(R.string.space) + prizes.get(position).getPrizeDesc());
			return convertView;
		}
		
	}
	
	/**
	 * Caches a row's child views in the row's tag, so findViewById runs only once per inflated
	 * row.
	 */
	class ViewHolder {
		ImageView image;
		TextView typeText;
		TextView descText;
		View divider;
	}
	
	public interface ItemClickListener {
		public void itemClick(int position,TemplatePrize info);
	}

}
