/*
 * Serves one page per title, each a ListView filled with 20 fixed MyActivity entries that share
 * time, count and nickname strings. The action label depends on the page: positions 0 to 4 each
 * set their own label, and any later position leaves it unset. instantiateItem returns the
 * ListView itself as the page key, which is why isViewFromObject compares with equals and
 * destroyItem removes that same object. saveState returns null and restoreState ignores its input,
 * so nothing about the pages survives a state restore.
 */
package com.taltato.app.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taltato.app.entity.MyActivity;

import java.util.ArrayList;

import unnamed.BasePagerAdapter;
import unnamed.MyActivityAdapter;

public class ContactsPagerAdapter extends BasePagerAdapter {
	String[] titles;
	private Activity activity;
	private LayoutInflater inflater;

	public ContactsPagerAdapter(Activity activity, String[] titles) {
		inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		ListView view = new ListView(activity);
		ArrayList<MyActivity> result = new ArrayList<MyActivity>();
		for (int i = 0; i < 20; i++) {
			MyActivity myActivity = new MyActivity();
			myActivity.setTime("活动时间：5.26-5.29");
			myActivity.setCount("人数：1");
			myActivity.setNickName("示例官方");
			switch (position) {
			case 0:
				myActivity.setAction("邀请好友");
				break;
			case 1:
				myActivity.setAction("立即报名");
				break;
			case 2:
				myActivity.setAction("相关推荐");
				break;
			case 3:
				myActivity.setAction("立即付款");
				break;

			case 4:
				myActivity.setAction("恢复订单");
				break;

			}
			result.add(myActivity);
		}
		view.setAdapter(new MyActivityAdapter(activity, result));
		// Inserting at index 0 puts the new page beneath views the container already holds.
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
