/*
 * Writes Android log lines tagged with the calling source file and prefixed with the calling
 * method and line. Every logging method is gated by isDebuggable, which returns false here, so
 * each call returns without logging. When enabled, a call captures a stack trace, stores the
 * caller's details in the static fields, and buildMessage reads them immediately after.
 */
package unnamed;

import android.util.Log;

public class LogUtils {
    public static boolean isDebuggable() {
        return false;
    }

    static String sourceFile;
    static int lineNumber;
    static String methodName;

    private static String buildMessage(String message) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[").append(methodName)
                .append(":").append(lineNumber).append("]")
                .append(message);
        return buffer.toString();
    }

    /**
     * The trace comes from a Throwable created inside e, i, d, v or w, so index 0 is that method
     * and index 1 is its caller.
     */
    private static void recordCaller(StackTraceElement[] trace) {
        LogUtils.sourceFile = trace[1].getFileName();
        LogUtils.methodName = trace[1].getMethodName();
        LogUtils.lineNumber = trace[1].getLineNumber();
    }

    public static void e(String msg) {
        if (isDebuggable()) {
            recordCaller(new Throwable().getStackTrace());
            Log.e(sourceFile, buildMessage(msg));
        }
    }

    public static void i(String msg) {
        if (isDebuggable()) {
            recordCaller(new Throwable().getStackTrace());
            Log.i(sourceFile, buildMessage(msg));
        }
    }

    public static void d(String msg) {
        if (isDebuggable()) {
            recordCaller(new Throwable().getStackTrace());
            Log.d(sourceFile, buildMessage(msg));
        }
    }

    public static void v(String msg) {
        if (isDebuggable()) {
            recordCaller(new Throwable().getStackTrace());
            Log.v(sourceFile, buildMessage(msg));
        }
    }

    public static void w(String msg) {
        if (isDebuggable()) {
            recordCaller(new Throwable().getStackTrace());
            Log.w(sourceFile, buildMessage(msg));
        }
    }

}
