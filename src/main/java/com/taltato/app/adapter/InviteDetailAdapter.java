/*
 * Binds invitations to the incoming event-card layout. setEventList stores the list, and getView
 * copies each invite into a cached holder. getView also writes the invite to the shared invite
 * field, then attaches it as the tag of the card and of the action button. It sets fresh
 * listeners, which reach this adapter's context and invite through the static accessors. The
 * invite field therefore holds the row bound last, while the tags hold each row's own invite.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.EventInvite;

import java.util.List;

import unnamed.ApiClient;
import unnamed.DateTimeHelper;
import unnamed.InviteDetailAltClickListener;
import unnamed.InviteDetailClickListener;
import unnamed.RoundedTransformation;

/**
 * Invitations received from one user, each shown as an incoming event card: the inviter's head,
 * the invite time, the event image, name and price. The card and its action button open the event.
 * The listeners read the invite of the tapped row, kept as the tag of its card and button.
 */
public class InviteDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<EventInvite> invites;
	/**
	 * Overwritten on every getView call, so it tracks the latest bound row, not a selection.
	 */
	private EventInvite invite;

	public static Context getContext(InviteDetailAdapter adapter) {
		return adapter.context;
	}

	public static EventInvite getInvite(InviteDetailAdapter adapter) {
		return adapter.invite;
	}

	public static void setInvite(InviteDetailAdapter adapter, EventInvite invite) {
		adapter.invite = invite;
	}

	public InviteDetailAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference. Null shows an empty list.
	 */
	public void setEventList(List<EventInvite> invites) {
		this.invites = invites;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return invites == null ? 0 : invites.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.msg_event_2, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_head);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_msg_event_pic);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_msg_event_formclient_row_date);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_msg_event_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_msg_event_price);
			holder.actionView = (TextView) convertView.findViewById(R.id.tv_msg_event_action);
			holder.eventLayout = convertView.findViewById(R.id.rl_msg_event);
			// The failed-send marker is hidden once, when the row is inflated. Recycled rows keep
			// it hidden, because nothing here shows it again.
			convertView.findViewById(R.id.iv_msg_event_failed).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		invite = invites.get(position);

		holder.titleView.setText(invite.getTemplateName());
		// A null or empty price shows as free. Otherwise the price string gets the yuan sign in
		// front, so "30" becomes "￥30".
		if (invite.getAdultPrice() != null && !"".equals(invite.getAdultPrice())) {
			holder.priceView.setText("￥" + invite.getAdultPrice());
		} else {
			holder.priceView.setText("免费");
		}
		// A missing creation time leaves the date blank instead of being formatted.
		holder.dateView.setText(invite.getCreateTime() == null ? ""
				: DateTimeHelper.getDateFormat(invite.getCreateTime(), "yyyy-MM-dd HH:mm"));

		String headImg = invite.getHeadImg();
		if (headImg != null && !"".equals(headImg)) {
			if (!headImg.contains("http://") && !headImg.contains("https://")) {
				headImg = ApiClient.baseUrl + headImg;
			}
			Picasso.with(context).load(headImg).fit()
					.transform(new RoundedTransformation(6, 0))
					.centerCrop().into(holder.avatar);
		} else {
			Picasso.with(context).load(R.drawable.moren_head).fit()
					.centerCrop()
					.transform(new RoundedTransformation(6, 0))
					.into(holder.avatar);
		}
		// The event image is always taken as relative to the server base, unlike the head image.
		Picasso.with(context).load(ApiClient.baseUrl + invite.getTemplateImage())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic)
				.into(holder.picView);

		// Tags are set on every bind, so the listeners on a recycled row read the current invite.
		holder.eventLayout.setTag(invite);
		holder.actionView.setTag(invite);
		holder.eventLayout.setOnClickListener(new InviteDetailClickListener(this));
		holder.actionView.setOnClickListener(new InviteDetailAltClickListener(this));
		return convertView;
	}

	class ViewHolder {
		ImageView avatar;
		ImageView picView;
		TextView dateView;
		TextView titleView;
		TextView priceView;
		TextView actionView;
		View eventLayout;
	}
}
