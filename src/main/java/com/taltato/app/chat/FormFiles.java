/*
 * Shows a file browser that starts at "/" and lists each entry of the current directory, with a
 * "back" row pointing to the parent when not at the root. The names and paths lists are parallel
 * and rebuilt on every load, and their order matches the adapter rows. FileItemClickListener
 * reaches this activity only through the static accessors. It reads paths, opens a directory or
 * stores a chosen file, then finishes with result code 2 and the path under the "filepath" extra.
 */
package com.taltato.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.taltato.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileListAdapter;
import unnamed.FileItemClickListener;

public class FormFiles extends Activity {
	private List<String> names = null; // 存放名称
	private List<String> paths = null; // 存放路径
	private ListView listView;
	private final String rootPath = "/";
	private String filePath;

	// 供列表点击监听器访问
	public static List getPaths(FormFiles formFiles) {
		return formFiles.paths;
	}

	public static void openDirectory(FormFiles formFiles, String path) {
		formFiles.loadDirectory(path);
	}

	public static String setFilePath(FormFiles formFiles, String filePath) {
		formFiles.filePath = filePath;
		return filePath;
	}

	public static void finishWithResult(FormFiles formFiles) {
		formFiles.sendResult();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frmfiles);
		// listView must be assigned before loadDirectory, which sets its adapter.
		listView = (ListView) findViewById(R.id.frmfiles_listview);
		loadDirectory(rootPath);
		listView.setOnItemClickListener(new FileItemClickListener(this));
	}

	private void sendResult() {
		Intent intent = new Intent();
		intent.putExtra("filepath", filePath);
		this.setResult(2, intent);
		finish();
	}

	private void loadDirectory(String path) {
		names = new ArrayList();
		paths = new ArrayList();
		File file = new File(path);
		// At the root no "back" row is added, so row 0 is then the first real entry.
		if (!rootPath.equals(path)) {
			names.add("back");
			paths.add(file.getParent());
		}
		File[] files = file.listFiles();
		// listFiles returns null for unreadable paths or non-directories, which leaves only the
		// "back" row.
		if (files != null) {
			for (File file2 : files) {
				names.add(file2.getName());
				paths.add(file2.getPath());
			}
		}
		listView.setAdapter(new FileListAdapter(this, names, paths));
	}

}
