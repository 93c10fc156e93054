/*
 * Shows a long toast on the UI thread naming the folder where the picture was saved.
 */
package unnamed;

class ViewPicsSavedToast implements Runnable {

	final ViewPicsSaveTask saveTask;
	ViewPicsSavedToast(ViewPicsSaveTask saveTask){
		this.saveTask = saveTask;
	}
	
	@Override
	public void run() {
		DialogUtils.showLongToast(saveTask.operation.activity.getApplicationContext(), "图片已经保存到：" + FileUtils.savePath);
	}
}
