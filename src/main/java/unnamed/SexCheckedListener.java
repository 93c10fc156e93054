/*
 * Maps the neighbor filter's sex radio buttons to codes stored on the shared NeighborQuery. rb_all
 * sets the empty string, rb_male sets "1" and rb_female sets "2". It only records the value and
 * starts no query itself.
 */
package unnamed;

import android.widget.RadioGroup;

import com.taltato.app.R;
import com.taltato.app.activity.MyNeighborActivity;

public class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MyNeighborActivity activity;
	final MyNeighborActivity.NeighborQuery sexListener;

	public SexCheckedListener(MyNeighborActivity activity, MyNeighborActivity.NeighborQuery sexListener) {
		this.activity = activity;
		this.sexListener = sexListener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_all:
			sexListener.setSex("");
			break;
		case R.id.rb_male:
			sexListener.setSex("1");
			break;
		case R.id.rb_female:
			sexListener.setSex("2");
			break;
		default:
			break;
		}

	}

}
