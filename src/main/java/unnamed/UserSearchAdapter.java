/*
 * Shows user search results, one row per user: a rounded avatar loaded by Picasso from
 * ApiClient.baseUrl plus the small photo path, a shortened nickname, an age and sex badge, a sign
 * line, and a flow layout of tag views. Rows reuse a ViewHolder from the view's tag, so every
 * field is set or cleared on each bind, and a recycled row keeps nothing from its previous user.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;

import java.util.List;

public class UserSearchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * A null list gives zero rows in getCount.
	 */
	private List<User> users;
	private Context context;

	public UserSearchAdapter(Context context, List<User> users) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.users = users;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (users != null) {
			count = users.size();
		}
		return count;
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		final User user = users.get(position);
		// A recycled view without a tag is inflated again.
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_searchuser, null);
			holder.avatar = (ImageView) view.findViewById(R.id.iv_pic);
			holder.nickName = (TextView) view.findViewById(R.id.tv_nick_name);
			holder.sexIcon = (ImageView) view.findViewById(R.id.tv_sex);
			holder.ageText = (TextView) view.findViewById(R.id.tv_age);
			holder.sexBackground = (RelativeLayout) view
					.findViewById(R.id.rl_sex_bg);
			holder.signText = (TextView) view.findViewById(R.id.tv_sign);
			holder.tagsLayout = (XCFlowLayout) view
					.findViewById(R.id.ll_nameplates);
			view.setTag(holder);
		}
		// While the load is pending, or after it fails, the default head drawable shows; fit and
		// centerCrop size the image to the view before the rounded transform.
		Picasso.with(context).load(ApiClient.baseUrl+user.getPhoto().getPhotoMin())
				.placeholder(R.drawable.moren_head)
				.error(R.drawable.moren_head).fit().centerCrop()
				.transform(new RoundedTransformation(6, 0))
				.into(holder.avatar);
		holder.nickName.setText(CryptoUtil.getNickName(user.getNickName(), 8));
		// Age and sex are set only when an age above zero is known, and cleared otherwise. Any sex
		// other than "1" gets the second style.
		if (user.getEmployee() != null && user.getEmployee().getAge() > 0) {
			holder.ageText.setText(String.valueOf(user.getEmployee().getAge()));
			if ("1".equals(user.getEmployee().getSex())) {
				holder.sexBackground
						.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
				holder.sexIcon.setBackgroundResource(R.drawable.male_icon);
			} else {
				holder.sexBackground
						.setBackgroundResource(R.drawable.bg_na_f96a96_2);
				holder.sexIcon.setBackgroundResource(R.drawable.female_icon);
			}
		} else {
			holder.ageText.setText("");
			// Resource 0 removes any background left in this row by a previous user.
			holder.sexBackground.setBackgroundResource(0);
			holder.sexIcon.setBackgroundResource(0);
		}
		// A null or empty sign shows no text.
		holder.signText.setText("");
		if (user.getUserSign() != null && !"".equals(user.getUserSign())) {
			holder.signText.setText(user.getUserSign());
		}
		// Clearing first stops tags from a recycled row piling up with the new ones.
		holder.tagsLayout.removeAllViews();
		// A missing or empty tag list sets the flow layout to GONE, so it takes no space in the
		// row.
		if (user.getTagsList() != null && user.getTagsList().size() > 0) {
			CryptoUtil.clearHtmlValue();
			for (int i = 0; i < user.getTagsList().size(); i++) {
				View layout = TagViewFactory.createView(context, user
						.getTagsList().get(i), i, false, null);
				holder.tagsLayout.addView(layout);
			}
			holder.tagsLayout.setVisibility(View.VISIBLE);
		} else {
			holder.tagsLayout.setVisibility(View.GONE);
		}
		return view;
	}

	class ViewHolder {
		ImageView avatar;
		TextView nickName;
		ImageView sexIcon;
		TextView ageText;
		RelativeLayout sexBackground;
		TextView signText;
		XCFlowLayout tagsLayout;
	}
}
