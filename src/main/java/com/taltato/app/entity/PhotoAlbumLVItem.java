/*
 * Built with all three values at once, since there is no empty constructor. Each setter can change
 * one value later, and nothing keeps fileCount in step with what the folder actually holds.
 */
package com.taltato.app.entity;

/**
 * A local photo folder: its path, how many images it holds and the first one.
 */
public class PhotoAlbumLVItem {

	private String pathName;

	/**
	 * Nothing checks this against the folder; it stays whatever the constructor or setter gave.
	 */
	private int fileCount;

	private String firstImagePath;

	public PhotoAlbumLVItem(String pathName, int fileCount, String firstImagePath) {
		this.pathName = pathName;
		this.fileCount = fileCount;
		this.firstImagePath = firstImagePath;
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public int getFileCount() {
		return fileCount;
	}

	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}
}
