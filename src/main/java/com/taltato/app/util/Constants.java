package com.taltato.app.util;

import android.content.Context;

import java.util.Date;

/**
 * App-wide constants and a few shared static values.
 */
public class Constants {

	/**
	 * Wrapped around an HTML fragment (HTML_HEAD + content + HTML_TAIL) before it is given to
	 * WebView.loadDataWithBaseURL, so that it is laid out at the device width.
	 */
	public static final String HTML_HEAD = "<html><head>"
			+ "<meta charset=\"UTF-8\">"
			+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
			+ "<style>img{max-width:100%;height:auto;}</style>"
			+ "</head><body>";
	public static final String HTML_TAIL = "</body></html>";

	/**
	 * Name of the app's photo folder, created inside a public pictures directory (Pictures or DCIM).
	 */
	public static final String PHOTO_DIR = "taltato";

	/**
	 * Set when the update check finds a new version.
	 */
	public static boolean hasUpdate;

	/**
	 * The server time of the last event list reply.
	 */
	public static Date systemTime;

	/**
	 * Set by the launch screen.
	 */
	public static Context context;
	public static int screenWidth;
	public static int screenHeight;
}
