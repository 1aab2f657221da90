/*
 * Android log helper whose methods print only when a static threshold set through setLogLevel is
 * above their own level, so the default of zero prints nothing. Each call joins its arguments into
 * one string, puts the caller's file, line and method into the tag, and hands the text to
 * branchPrint, which cuts it into chunks of at most maxLogLength characters before passing them to
 * Log or System.out.
 */
package com.sun.right.cleanr.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {

    private static final int LOG_ERROR = 0;

    private static final int LOG_WARN = 1;

    private static final int LOG_INFO = 2;

    private static final int LOG_DEBUG = 3;

    private static final int LOG_VERBOSE = 4;

    /**
     * A call prints when logLevel is greater than its level: setLogLevel(3) enables e, w and i but
     * not d, v or p, and 5 or more enables all of them.
     */
    private static int logLevel;

    /**
     * Chunk length used by branchPrint; setMaxLogLength changes it for every later call.
     */
    private static int maxLogLength = 10000;

    public static void v(final String tag, Object... arra) {
        final int localLevel = LOG_VERBOSE;

        if (logLevel > localLevel) {
            String string = join(arra);
            final String finalTag = createTag(tag);
            branchPrint(string, (text) -> Log.v(finalTag, text));
        }
    }

    public static void d(final String tag, Object... arra) {
        final int localLevel = LOG_DEBUG;

        if (logLevel > localLevel) {
            final String string = join(arra);
            final String finalTag = createTag(tag);
            branchPrint(string, (text) -> Log.d(finalTag, text));
        }
    }

    public static void i(final String tag, Object... arra) {
        final int localLevel = LOG_INFO;

        if (logLevel > localLevel) {
            final String string = join(arra);
            final String finalTag = createTag(tag);
            branchPrint(string, (text) -> Log.i(finalTag, text));
        }
    }

    public static void w(final String tag, Object... arra) {
        final int localLevel = LOG_WARN;

        if (logLevel > localLevel) {
            final String string = join(arra);
            final String finalTag = createTag(tag);
            branchPrint(string, (text) -> Log.w(finalTag, text));
        }
    }

    public static void e(final String tag, Object... arra) {
        final int localLevel = LOG_ERROR;

        if (logLevel > localLevel) {
            final String string = join(arra);
            final String finalTag = createTag(tag);
            branchPrint(string, (text) -> Log.e(finalTag, text));
        }
    }

    /**
     * Writes to standard output instead of Log and keeps the plain tag without createTag; it needs
     * the same threshold as v.
     */
    public static void p(final String tag, Object... arra) {

        if (logLevel > LOG_VERBOSE) {
            final String string = join(arra);
            branchPrint(string, (text) -> System.out.printf("[%s]: %s%n", tag, text));
        }
    }

    public static void setMaxLogLength(int length) {
        maxLogLength = length;
    }

    public static void setLogLevel(int _level) {
        logLevel = _level;
    }

    private static void branchPrint(String text, Print callback) {
        if (callback == null) return;
        if (text != null && text.length() > maxLogLength) {
            // Emits text.length() / maxLogLength + 1 chunks, the last cut at the end: 25000
            // characters at 10000 give 0-10000, 10000-20000 and 20000-25000.
            for (int i = 0; i <= text.length() / maxLogLength; i++) {
                int start = i * maxLogLength;
                int end = (i + 1) * maxLogLength;
                end = end > text.length() ? text.length() : end;
                callback.call(text.substring(start, end));
            }
            return;
        }
        callback.call(text);
    }

    private static String createTag(String tag) {
        // Native frames and frames of Thread and Logger are skipped, so the first frame left is
        // the code that called v, d, i, w or e; if none is left the tag is returned unchanged.
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        for (StackTraceElement each : traces) {
            if (each.isNativeMethod()) continue;
            final String className = each.getClassName();
            if (className.equals(Thread.class.getName())) continue;
            if (className.equals(Logger.class.getName())) continue;

            return String.format("[日志]:%s(%s:%s):[%s]", tag, each.getFileName(), each.getLineNumber(), each.getMethodName());
        }
        return tag;
    }

    private static String join(Object[] arra) {
        // A null array gives null; null items become "nullptr" and throwables become a prefixed
        // stack trace, all joined with "; ".
        if (arra == null) return null;
        final String[] strings = new String[arra.length];
        for (int i = 0; i < arra.length; i++) {
            Object item = arra[i];
            if (item == null) {
                strings[i] = "nullptr";

            } else if (item instanceof Throwable) {
                strings[i] = "已捕获异常：" + Log.getStackTraceString((Throwable) item);

            } else {
                strings[i] = item.toString();
            }
        }
        return TextUtils.join("; ", strings);
    }

    interface Print {
        void call(String text);
    }
}
