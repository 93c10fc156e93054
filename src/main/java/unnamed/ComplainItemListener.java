package unnamed;

class ComplainItemListener implements ComplainAdapter.OnComplainListener {
	final ComplainDialog dialog;

	ComplainItemListener(ComplainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplain(ComplainAdapter.ComplainItem info) {
		// Appends, so tapping the same reason twice sends its text twice.
		dialog.content = dialog.content + info.text;
	}
}
