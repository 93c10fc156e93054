/*
 * Wraps the platform date picker. Callers may set a title and separator, must bind the target text
 * view with initData, then call show. The platform dialog calls back into onDateSet, which writes
 * the formatted date into that view.
 */
package unnamed;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker that writes the picked date into a text view as year, month and day joined by the
 * pattern, e.g. "1990-05-08" for pattern "-".
 */
public class DatePickerDialog implements android.app.DatePickerDialog.OnDateSetListener {

	private final Context context;
	/**
	 * Passed straight to the platform dialog, where 0 gives its default theme.
	 */
	private final int theme;
	private Date date;
	private String title;
	private String pattern = "-";
	private TextView dateView;

	public DatePickerDialog(Context context, Date date) {
		this(context, 0, date);
	}

	public DatePickerDialog(Context context, int theme, Date date) {
		this.context = context;
		this.theme = theme;
		this.date = date;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public void initData(TextView dateView) {
		this.dateView = dateView;
	}

	public void initData(TextView dateView, Date date) {
		this.dateView = dateView;
		this.date = date;
	}

	public void show() {
		Calendar calendar = Calendar.getInstance();
		// The date must not be null; the picker opens on its year, month and day.
		calendar.setTime(date);
		android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context, theme, this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(title);
		dialog.show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's month is zero-based, hence the +1. Month and day are padded to two digits,
		// the year is not: year 1990, month 4, day 8 with "/" gives "1990/05/08".
		dateView.setText(year + pattern + String.format("%02d", month + 1) + pattern + String.format("%02d", day));
	}
}
