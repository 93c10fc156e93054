/*
 * Item-click handler for the FormFiles browser. A directory row opens that directory, and a file
 * row records its path and ends FormFiles with a result.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.taltato.app.chat.FormFiles;

import java.io.File;

public class FileItemClickListener implements AdapterView.OnItemClickListener {
	final FormFiles formFiles;

	public FileItemClickListener(FormFiles formFiles) {
		this.formFiles = formFiles;
	}

	public void onItemClick(AdapterView<?> parentView, View targetView,
			int position, long id) {
		// The list position indexes straight into FormFiles' path list, so that list must stay in
		// the same order as the displayed rows.
		File localFile = new File((String) FormFiles.getPaths(this.formFiles).get(
				position));
		if (localFile.isDirectory())
			try {
				// If opening the directory throws, a short toast is shown and the browser falls
				// back to the parent directory.
				FormFiles.openDirectory(FileItemClickListener.this.formFiles,
						localFile.getPath());
			} catch (Exception localException) {
				Toast.makeText(FileItemClickListener.this.formFiles, "该路径下没有附件", Toast.LENGTH_SHORT).show();
				FormFiles.openDirectory(FileItemClickListener.this.formFiles,
						localFile.getParent());
			}
		else {
			// The path has to be stored before finishWithResult so that the result carries it.
			FormFiles.setFilePath(FileItemClickListener.this.formFiles, localFile
					.getPath());
			FormFiles.finishWithResult(FileItemClickListener.this.formFiles);
		}
	}
}
