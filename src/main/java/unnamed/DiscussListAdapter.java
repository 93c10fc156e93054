/*
 * Feeds a list widget with comment rows built from a List of DaliyDiscuss. getView inflates or
 * reuses a row and caches its child views in DiscussViewHolder through the view tag. It then fills
 * the dividers, age and sex badge, avatar, nickname, time and content, and attaches
 * DiscussAvatarClickListener to the avatar. setData swaps the list and asks the widget to redraw;
 * the activity field is package-visible so the listener can start activities from it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.DaliyDiscuss;

import java.util.List;

public class DiscussListAdapter extends BaseAdapter {

	Activity activity;
	private LayoutInflater inflater;
	private List<DaliyDiscuss> discusses;

	public DiscussListAdapter(Activity activity, List<DaliyDiscuss> discusses) {
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.discusses = discusses;
	}

	public void setData(List<DaliyDiscuss> discusses) {
		this.discusses = discusses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return discusses.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the DaliyDiscuss at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DaliyDiscuss daliyDiscuss = discusses.get(position);

		DiscussViewHolder holder = null;
		// A recycled view without a tag is treated like no view and re-inflated, so the holder
		// cast below always finds a holder.
		if (convertView == null || convertView.getTag() == null) {
			holder = new DiscussViewHolder();
			convertView = inflater.inflate(
					R.layout.item_courtyard_news_detail, null);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.tv_nickname);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.tv_sex);
			holder.age = (TextView) convertView.findViewById(R.id.tv_age);
			holder.sexBackground = (RelativeLayout) convertView
					.findViewById(R.id.rl_sex_bg);
			holder.topDivider = convertView.findViewById(R.id.view1);
			holder.bottomDivider = convertView.findViewById(R.id.iv_bottem);
			holder.reportView = (TextView) convertView.findViewById(R.id.tv_report);
			convertView.setTag(holder);
		} else {
			holder = (DiscussViewHolder) convertView.getTag();
		}

		// Rows are reused, so each visibility is set in both branches; otherwise a view that was
		// once the first or last row would keep its old divider state. The top divider is hidden
		// only on the first row, and the bottom one is shown only on the last.
		if (position == 0) {
			holder.topDivider.setVisibility(View.GONE);
		} else {
			holder.topDivider.setVisibility(View.VISIBLE);
		}

		if (position == discusses.size() - 1) {
			holder.bottomDivider.setVisibility(View.VISIBLE);
		} else {
			holder.bottomDivider.setVisibility(View.GONE);
		}

		holder.age.setText(daliyDiscuss.getAge() + "");
		// Sex "1" picks the male icon and background; any other value, including null, picks the
		// female ones.
		if ("1".equals(daliyDiscuss.getSex())) {
			holder.sexImage.setImageResource(R.drawable.male_icon);
			holder.sexBackground.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
		} else {
			holder.sexImage.setImageResource(R.drawable.female_icon);
			holder.sexBackground.setBackgroundResource(R.drawable.bg_na_f96a96_2);
		}

		if (daliyDiscuss.getHeadImg() != null) {
			if (daliyDiscuss.getHeadImg() != null && (daliyDiscuss.getHeadImg().contains("http://")
					|| daliyDiscuss.getHeadImg().contains("https://"))){
				Picasso.with(activity).load(daliyDiscuss.getHeadImg())
						.placeholder(R.drawable.moren_head).error(R.drawable.moren_head)
						.into(holder.headImage);
			} else{
				Picasso.with(activity).load(ApiClient.baseUrl + daliyDiscuss.getHeadImg()).placeholder(R.drawable.moren_head)
						.error(R.drawable.moren_head)
						.into(holder.headImage);

			}
		} else{
			Picasso.with(activity).load(R.drawable.moren_head)
					.placeholder(R.drawable.moren_head)
					.error(R.drawable.moren_head)
					.into(holder.headImage);
		}

		holder.nickname.setText(CryptoUtil.getNickName(daliyDiscuss.getNickName(), 8));
		holder.time.setText(DateTimeHelper.getShowTime(daliyDiscuss.getDiscussTime()));
		if (daliyDiscuss.getUser() != null && daliyDiscuss.getUser().getNickName() != null
				&& !"".equals(daliyDiscuss.getUser().getNickName())){
			// For a reply, a "回复 nickname : " (reply) label goes into reportView, and the content
			// is prefixed with three spaces for every label character but the last. Example: a
			// 9-character label gives 8 × 3 = 24 spaces of blank room at the start of the content
			// text.
			String s = "回复 " + CryptoUtil.getNickName(daliyDiscuss.getUser().getNickName(), 8) + " : ";
			AppLog.info("log_name:" + daliyDiscuss.getUser().getNickName());
			String s1 = "";
			for (int i = 0; i < s.length() - 1; ++i) {
				s1 += "   ";
			}

			holder.reportView.setText(s);
			holder.reportView.setVisibility(View.VISIBLE);
			holder.content.setText(CryptoUtil.convertNormalStringToSpannableString(activity, s1 + daliyDiscuss.getDiscussContent(), true));
		} else {
			holder.reportView.setVisibility(View.GONE);
			holder.content.setText(CryptoUtil.convertNormalStringToSpannableString(activity, daliyDiscuss.getDiscussContent(), true));
		}

		// A new listener is set on every bind, so a reused row opens the author of the comment it
		// now shows.
		holder.headImage.setOnClickListener(new DiscussAvatarClickListener(this, daliyDiscuss));

		return convertView;
	}

	class DiscussViewHolder {
		TextView nickname;
		TextView time;
		TextView content;
		TextView age;
		TextView reportView;
		ImageView headImage;
		ImageView sexImage;
		RelativeLayout sexBackground;
		View topDivider;
		View bottomDivider;
	}
}
