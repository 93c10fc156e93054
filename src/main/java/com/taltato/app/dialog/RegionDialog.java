/*
 * Bottom sheet with three linked wheels for province, city and district, filled from the
 * "client/regionTree" request. initRegionTree, or the second constructor's arguments, sets the
 * selections. initRegionTree then requests code "0" for the province wheel, and RegionDataHandler
 * receives each response along with the target wheel, the code and a selected tree. When the
 * province wheel stops scrolling, the children of its current item are requested into the city
 * wheel, and the city wheel feeds the district wheel the same way. The confirm and cancel listener
 * classes read the wheels, selections and callback through the static accessors.
 */
package com.taltato.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.wheel.module.WheelView;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.RegionTree;

import java.util.ArrayList;
import java.util.List;

import unnamed.RegionSelectAdapter;
import unnamed.RegionDialogConfirmListener;
import unnamed.RegionDialogCancelListener;
import unnamed.RegionDataHandler;
import unnamed.ApiClient;
import unnamed.OnWheelScrollListener;

public class RegionDialog extends Dialog {

	private RegionSelectedListener listener;
	private WheelView provinceWheel, cityWheel, districtWheel;
	private RegionSelectAdapter provinceAdapter, cityAdapter,
			districtAdapter;
	/**
	 * These lists back the three adapters created in bindListeners.
	 */
	private List<RegionTree> provinces = new ArrayList<RegionTree>();
	private List<RegionTree> cities = new ArrayList<RegionTree>();
	private List<RegionTree> districts = new ArrayList<RegionTree>();
	private TextView titleView;
	private Button doneButton, cancelButton;

	private RegionTree selectedProvince, selectedCity, selectedDistrict;
	private String areaCode;

	// Accessors used by the listener classes
	public static RegionSelectedListener getListener(RegionDialog dialog) {
		return dialog.listener;
	}

	public static RegionTree getSelectedTree(RegionDialog dialog, WheelView wheelView) {
		return dialog.getTreeAt(wheelView);
	}

	public static void loadRegions(RegionDialog dialog, String areaCode,
			WheelView wheelView, RegionTree selectedTree) {
		dialog.requestRegions(areaCode, wheelView, selectedTree);
	}

	public static WheelView getProvinceWheel(RegionDialog dialog) {
		return dialog.provinceWheel;
	}

	public static WheelView getCityWheel(RegionDialog dialog) {
		return dialog.cityWheel;
	}

	public static WheelView getDistrictWheel(RegionDialog dialog) {
		return dialog.districtWheel;
	}

	public static RegionTree getSelectedCity(RegionDialog dialog) {
		return dialog.selectedCity;
	}

	public static RegionTree getSelectedDistrict(RegionDialog dialog) {
		return dialog.selectedDistrict;
	}

	public void setOnRegionSelectedListener(RegionSelectedListener listener) {
		this.listener = listener;
	}

	public RegionDialog(Context context) {
		super(context, R.style.Theme_MyAlertDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.region_dialog);
		initViews();
	}

	/**
	 * Unlike the first constructor, this one uses the default dialog theme; the selections are
	 * stored before initViews, so the scroll listeners built there capture this city and district.
	 */
	public RegionDialog(Context context, String areaCode,
						RegionTree province, RegionTree city, RegionTree district) {
		super(context);

		this.selectedProvince = province;
		this.selectedCity = city;
		this.selectedDistrict = district;
		this.areaCode = areaCode;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.region_dialog);
		initViews();
	}

	public void initRegionTree(String areaCode)
	{
		// Example: "110105" gives province id "11", city id "1101" and district id "110105"; an
		// empty code or one shorter than four characters leaves the selections as they were.
		if (!TextUtils.isEmpty(areaCode) && areaCode.length() >= 4) {
			selectedProvince = new RegionTree();
			selectedProvince.setId(areaCode.substring(0, 2));
			selectedCity = new RegionTree();
			selectedCity.setId(areaCode.substring(0, 4));
			selectedDistrict = new RegionTree();
			selectedDistrict.setId(areaCode);
		}

		// Only the province wheel is requested here; the other wheels are requested from the
		// scroll listeners.
		requestRegions("0", provinceWheel, selectedProvince);
	}

	private void initViews() {
		Window win = getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		win.setWindowAnimations(R.style.dialog_anim);
		WindowManager.LayoutParams params = win.getAttributes();
		params.dimAmount = 0.4f;
		win.setAttributes(params);
		win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		provinceWheel = (WheelView) findViewById(R.id.sheng);
		cityWheel = (WheelView) findViewById(R.id.shi);
		districtWheel = (WheelView) findViewById(R.id.qu);
		titleView = (TextView) findViewById(R.id.dialog_title);
		doneButton = (Button) findViewById(R.id.done);
		cancelButton = (Button) findViewById(R.id.cancel);

		bindListeners();
	}

	/**
	 * The wheel's adapter must be a RegionSelectAdapter whose data covers the current index; on an
	 * empty list, get throws.
	 */
	private RegionTree getTreeAt(final WheelView wheelView) {
		RegionSelectAdapter adapter = (RegionSelectAdapter) wheelView
				.getViewAdapter();
		int index = wheelView.getCurrentItem();
		return adapter.getData().get(index);
	}

	private void bindListeners() {
		doneButton
				.setOnClickListener(new RegionDialogConfirmListener(this));
		cancelButton
				.setOnClickListener(new RegionDialogCancelListener(this));
		provinceAdapter = new RegionSelectAdapter(getContext(), provinces);
		cityAdapter = new RegionSelectAdapter(getContext(), cities);
		districtAdapter = new RegionSelectAdapter(getContext(),
				districts);
		provinceWheel.setViewAdapter(provinceAdapter);
		cityWheel.setViewAdapter(cityAdapter);
		districtWheel.setViewAdapter(districtAdapter);

		// Each listener captures its target wheel and the selection object held at this moment, so
		// a later reassignment of selectedCity or selectedDistrict is not seen by it.
		provinceWheel.addScrollingListener(new WheelScrollListener(cityWheel,
				selectedCity));
		cityWheel.addScrollingListener(new WheelScrollListener(districtWheel,
				selectedDistrict));
	}

	private void requestRegions(String areaCode, final WheelView wheelView,
			final RegionTree selectedTree) {

		RequestParams params = new RequestParams();
		// The code is placed into the JSON text without quotes; for example, "0" yields
		// {"areaCode":0} and "1101" yields {"areaCode":1101}.
		params.add("json", "{\"areaCode\":" + areaCode + "}");

		ApiClient.post(getContext(), "client/regionTree", params,
				new RegionDataHandler(this, wheelView, areaCode, selectedTree));
	}

	public class WheelScrollListener implements OnWheelScrollListener {

		WheelView wheel;
		RegionTree parentTree;

		public WheelScrollListener(final WheelView wheel, RegionTree parentTree) {
			this.wheel = wheel;
			this.parentTree = parentTree;
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheelView) {
			int selIdex = wheelView.getCurrentItem();
			RegionSelectAdapter wheelAdapter = (RegionSelectAdapter) wheelView
					.getViewAdapter();
			RegionTree currentTree = wheelAdapter.getData().get(
					selIdex);
			// A null entry at the current position sends no request and leaves the next wheel as
			// it was.
			if (currentTree != null) {
				requestRegions(currentTree.getId(), wheel, parentTree);
			}
		}
	}

	public static interface RegionSelectedListener {
		public void OnRegionSelected(RegionTree province, RegionTree city,
									 RegionTree district);
	}
}
