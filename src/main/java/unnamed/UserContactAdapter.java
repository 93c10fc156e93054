/*
 * Shows a list of User objects as contact rows with avatar, nickname and signature. Rows are
 * inflated from item_contact with the activity's inflater, and avatars are loaded with Picasso.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.List;

public class UserContactAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Held by reference, so changes to the caller's list show up once the adapter is notified.
	 */
	List<User> users;
	private Activity context;

	public UserContactAdapter(Activity context, List<User> users) {
		inflater = context.getLayoutInflater();
		this.context = context;
		this.users=users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the User at that position.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		User user=users.get(position);
		ContactViewHolder holder;
		// When there is no recycled view, or the view has no holder in its tag, a new row is
		// inflated and its three child views are looked up.
		if (view == null || view.getTag()==null) {
			holder=new ContactViewHolder();
			view = inflater.inflate(R.layout.item_contact, null);
			holder.avatarView = (ImageView) view.findViewById(R.id.iv_pic);
			holder.nameView=(TextView) view.findViewById(R.id.name);
			holder.numberView=(TextView) view.findViewById(R.id.number);
		}else{
			holder=(ContactViewHolder) view.getTag();
		}
		holder.nameView.setText(user.getNickName());
		holder.numberView.setText(user.getUserSign());
		// Absolute http or https addresses load as given. Anything else is treated as a server
		// path and prefixed with ApiClient.baseUrl, so "/a.png" loads baseUrl + "/a.png". A null
		// photo or photo source throws here.
		if (user.getPhoto().getPhotoSrc().contains("http://") || user.getPhoto().getPhotoSrc().contains("https://")) {
			Picasso.with(context).load(
					user.getPhoto().getPhotoSrc()).into(
					holder.avatarView);
		} else {
			Picasso.with(context).load(
					ApiClient.baseUrl + user.getPhoto().getPhotoSrc())
					.into(holder.avatarView);
		}
		return view;
	}

	class ContactViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView numberView;
	}

}
