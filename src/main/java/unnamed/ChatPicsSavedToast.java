/*
 * Shows a long toast on the UI thread naming the folder where the chat picture was saved.
 */
package unnamed;

class ChatPicsSavedToast implements Runnable {

	final ChatPicsSaveTask saveTask;
	ChatPicsSavedToast(ChatPicsSaveTask saveTask){
		this.saveTask = saveTask;
	}
	
	@Override
	public void run() {
		DialogUtils.showLongToast(saveTask.activity.getApplicationContext(), "图片已经保存到：" + FileUtils.savePath);
	}
}
