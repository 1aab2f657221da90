package com.cl.track_behavior.net;

import android.os.SystemClock;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * time util
 */
public final class TrackTimeUtil {

    private final String TAG = "TrackTimeUtil";

    /**
     * Wall-clock time at boot, so wall time = this + elapsedRealtime. -1 means unset, and the
     * device clock is used instead.
     */
    private long bootStartUpTime = -1;

    private static class SingletonHolder {
        private static final TrackTimeUtil INSTANCE = new TrackTimeUtil();
    }

    private TrackTimeUtil(){}

    public static TrackTimeUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * get current time millis
     * @return current time stamp
     */
    public long getCurrentTimeMillis() {
        if (bootStartUpTime == -1) {
            return System.currentTimeMillis();
        }else{
            return bootStartUpTime + SystemClock.elapsedRealtime();
        }
    }

    /**
     * update boot start up time
     * @param nowTime  current time
     */
    public void updateTime(long nowTime){
        // Example: nowTime 1,000,000 at elapsedRealtime 400 stores 999,600. At elapsedRealtime
        // 1,400, getCurrentTimeMillis returns 1,001,000 whatever the device clock later says.
        bootStartUpTime = nowTime - SystemClock.elapsedRealtime();
    }

    /**
     * get server time from baidu service time
     * @param listener  return time-stamp listener
     */
    public void getServiceTime(TimeListener listener) {
        // The listener gets the Date header on the main thread, or 0 if the response has none. On
        // any failure the listener is never called.
        TrackHandler.workRun(() -> {
            HttpURLConnection uc = null;
            try {
                URL url = new URL("http://www.baidu.com");
                uc = (HttpURLConnection) url.openConnection();
                uc.connect();
                long ld = uc.getDate();
                TrackHandler.mainRun(() ->listener.success(ld));
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                TrackIOUtil.close(uc);
            }
        });
    }

    /**
     * server time listener
     */
    public interface TimeListener {

        void success(long severTime);
    }
}
