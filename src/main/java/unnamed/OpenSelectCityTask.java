/*
 * Runs after a successful profile submit. It opens the city picker, sets result code 12 and
 * finishes the completion screen, reaching it through the handler's activity field.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.SelectCityActivity;

class OpenSelectCityTask implements Runnable{
		final CommitUserInfoHandler handler;

		OpenSelectCityTask(CommitUserInfoHandler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			Intent intent = new Intent(handler.activity, SelectCityActivity.class);
			handler.activity.startActivity(intent);
			handler.activity.setResult(12);
			// setResult comes before finish because the result is delivered when the activity
			// finishes.
			handler.activity.finish();
		}
	}
