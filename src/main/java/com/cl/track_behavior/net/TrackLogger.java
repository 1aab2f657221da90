/*
 * A static logger gated by one level: each method prints only when logLevel exceeds its threshold.
 * A level of 5 enables everything, including v and p; 1 enables only e; 0 or less silences all
 * output, and the level starts at 0. Arguments are joined with "; ", and the tag is extended with
 * the caller's file, line and method. Messages longer than maxLogLength are split into chunks
 * before they reach android.util.Log or System.out.
 */
package com.cl.track_behavior.net;

import android.text.TextUtils;
import android.util.Log;

public final class TrackLogger {
    private static final int LOG_DEBUG = 3;
    private static final int LOG_ERROR = 0;
    private static final int LOG_INFO = 2;
    private static final int LOG_VERBOSE = 4;
    private static final int LOG_WARN = 1;
    private static int logLevel;
    /**
     * Must stay positive, because branchPrint divides by it to count chunks.
     */
    private static int maxLogLength = 10000;

    public static void v(String tag, Object... objects) {
        if (logLevel > 4) {
            String message = join(objects);
            String format = createTag(tag);
            branchPrint(message, (part) -> {
                Log.v(format, part);
            });
        }

    }

    /**
     * Prints at level 4 or higher, so ClTrack's debug level of 5 enables it and -1 silences it.
     */
    public static void d(String tag, Object... objects) {
        if (logLevel > 3) {
            String message = join(objects);
            String format = createTag(tag);
            branchPrint(message, (part) -> {
                Log.d(format, part);
            });
        }

    }

    public static void i(String tag, Object... objects) {
        if (logLevel > 2) {
            String message = join(objects);
            String format = createTag(tag);
            branchPrint(message, (part) -> {
                Log.i(format, part);
            });
        }

    }

    public static void w(String tag, Object... objects) {
        if (logLevel > 1) {
            String message = join(objects);
            String format = createTag(tag);
            branchPrint(message, (part) -> {
                Log.w(format, part);
            });
        }

    }

    public static void e(String tag, Object... objects) {
        if (logLevel > 0) {
            String message = join(objects);
            String format = createTag(tag);
            branchPrint(message, (part) -> {
                Log.e(format, part);
            });
        }

    }

    /**
     * Uses the raw tag without createTag, writes to standard output, and has the same threshold as
     * v.
     */
    public static void p(String tag, Object... objects) {
        if (logLevel > 4) {
            String message = join(objects);
            branchPrint(message, (part) -> {
                System.out.printf("[%s]: %s%n", tag, part);
            });
        }

    }

    public static void setMaxLogLength(int maxLogLength) {
        TrackLogger.maxLogLength = maxLogLength;
    }

    public static void setLogLevel(int logLevel) {
        TrackLogger.logLevel = logLevel;
    }

    // 超长日志按 maxLogLength 分段输出
    private static void branchPrint(String message, Print print) {
        if (print != null) {
            // Null and short messages go to print in a single call.
            if (message != null && message.length() > maxLogLength) {
                // Example: a message of 25000 characters with the limit at 10000 gives count 2, so
                // i runs from 0 to 2 and prints 0–10000, 10000–20000 and 20000–25000.
                int count = message.length() / maxLogLength;

                for(int i = 0; i <= count; ++i) {
                    int start = i * maxLogLength;
                    int end = Math.min((i + 1) * maxLogLength, message.length());
                    String subMessage = message.substring(start, end);
                    print.call(subMessage);
                }
            } else {
                print.call(message);
            }
        }

    }

    // 以首个调用方的文件、行号和方法名组成日志标签
    private static String createTag(String tag) {
        // The trace starts with Thread's own frame and this class's frames; the first frame
        // outside both is the caller. If none qualifies, the tag is returned unchanged.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (!stackTraceElement.isNativeMethod() && !stackTraceElement.getClassName().equals(Thread.class.getName()) && !stackTraceElement.getClassName().equals(TrackLogger.class.getName())) {
                tag = "[日志]:" + tag + "(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")" + ":" + "[" + stackTraceElement.getMethodName() + "]";
                break;
            }
        }

        return tag;
    }

    /**
     * A null array returns null. Example: the elements "a", null and 3 join to "a; nullptr; 3",
     * and a Throwable becomes its full stack trace.
     */
    private static String join(Object[] objects) {
        if (objects == null) {
            return null;
        } else {
            String[] strings = new String[objects.length];

            for(int i = 0; i < strings.length; ++i) {
                Object object = objects[i];
                if (object == null) {
                    strings[i] = "nullptr";
                } else if (object instanceof Throwable) {
                    strings[i] = "已捕获异常：" + Log.getStackTraceString((Throwable)object);
                } else {
                    strings[i] = object.toString();
                }
            }

            return TextUtils.join("; ", strings);
        }
    }

    /**
     * Receives each chunk from branchPrint in order.
     */
    interface Print {
        void call(String message);
    }
}
