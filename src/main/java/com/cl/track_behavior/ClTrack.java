/*
 * Collects behaviour events into JSON records and posts them through the shared thread pool to the
 * track endpoint. A record goes to the local cache file instead when no user ID is set or when its
 * post fails. init must run first: it stores the Context that every later call uses, sets the
 * logger level and the user ID, and fetches the server time before calling the listener. Each
 * event sent with a user ID first tries to flush the cached records, which are reposted with the
 * current user ID and time.
 */
package com.cl.track_behavior;

import android.content.Context;
import android.text.TextUtils;

import com.cl.track_behavior.cache.TrackFileUtil;
import com.cl.track_behavior.net.TrackLoadExecutor;
import com.cl.track_behavior.net.TrackLogger;
import com.cl.track_behavior.net.TrackNetUtil;
import com.cl.track_behavior.net.TrackTimeUtil;
import com.cl.track_behavior.net.TrackToolUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 埋点
 */
public final class ClTrack {

	private final String TAG = ClTrack.class.getSimpleName();
	/**
	 * Context, user ID and debug flag are written by init and read from pool threads, hence
	 * volatile; all stay unset until init runs.
	 */
	private volatile Context context;
	/**
	 * While this is empty, events are only written to the cache file and never posted.
	 */
	private volatile String userID;
	private volatile boolean debug;

	/**
	 * The holder class creates the instance lazily and once, on the first getInstance call,
	 * through class initialization.
	 */
	private static final class Singleton {
		private static final ClTrack INSTANCE = new ClTrack();
	}

	private ClTrack() {
	}
	public static ClTrack getInstance() {
		return Singleton.INSTANCE;
	}

	/**
	 * listener is called inside the server-time callback, so success is reported only after that
	 * time has been fetched and passed to updateTime; a null listener would throw there.
	 */
	public void init(Context context, boolean debug, String _userID,ClTrackInitListener listener) {
		this.context = context;
		this.debug = debug;
		// 5 输出全部日志，-1 关闭日志
		TrackLogger.setLogLevel(debug ? 5 : -1);
		// An empty _userID keeps any ID set by an earlier init instead of clearing it.
		if(!TextUtils.isEmpty(_userID))
			this.userID = _userID;
		TrackTimeUtil.getInstance().getServiceTime(serviceTime->{
			TrackTimeUtil.getInstance().updateTime(serviceTime);
			TrackLogger.d(TAG,"init success");
			listener.success();
		});
	}

	public boolean isDebug() {
		return debug;
	}
	public interface ClTrackInitListener {
		void success();
	}

	/**
	 * 行为埋点
	 * @param eventName 此次行为
	 * @param mapData 当次埋点所需参数
	 */
	public void trackBehavior(String eventName, Map<String,Object> mapData) {
		trackBehavior(eventName,"",mapData);
	}

	/**
	 * 行为埋点
	 * @param eventName 此次行为
	 * @param eventMsg 行为解释
	 * @param mapData 当次埋点所需参数
	 */
	public void trackBehavior(String eventName,String eventMsg, Map<String,Object> mapData) {
		// The short forms set source to "app" and send empty strings for every other descriptor
		// and for trackLevel.
		trackBehavior("","","","","","app",mapData,eventName,eventMsg,"");
	}



	/**
	 * Builds one record: trackData is left out when mapData is null. An exception while building
	 * or caching is logged and the event is dropped; failures of the asynchronous post are handled
	 * inside the task.
	 */
	public void trackBehavior(String assort, String path, String process,String sonAppName,String sonAppVer,
							  String source, Map<String,Object> mapData,String trackEvent,String trackEventMsg,String trackLevel) {
		try {
			final JSONObject jsonObj = new JSONObject();
			jsonObj.put("appName", TrackToolUtil.getAppPackage(context));
			jsonObj.put("appVer",TrackToolUtil.getVersionName(context));
			jsonObj.put("assort",assort);
			jsonObj.put("path",path);
			jsonObj.put("process",process);
			jsonObj.put("sonAppName",sonAppName);
			jsonObj.put("sonAppVer",sonAppVer);
			jsonObj.put("source",source);

			// The timestamp comes from TrackTimeUtil, which init updates with the fetched server
			// time.
			jsonObj.put("time", TrackTimeUtil.getInstance().getCurrentTimeMillis());
			if(mapData != null)
				jsonObj.put("trackData",new JSONObject(mapData));
			jsonObj.put("trackEvent",trackEvent);
			jsonObj.put("trackEventMsg",trackEventMsg);
			jsonObj.put("trackLevel",trackLevel);
			jsonObj.put("userId",userID);
			TrackLogger.d(TAG,jsonObj.toString());
			if(TextUtils.isEmpty(userID)) { //如果用户ID不存在的话缓存到本地
				TrackLogger.d(TAG,"userID null");
				// Cached records keep the empty userId; checkCacheExist overwrites it when they
				// are resent.
				TrackFileUtil.writeFile(context,jsonObj.toString());
				return;
			}
			/** 缓存上传判断尝试执行 */
			checkCacheExist(context);
			// The post runs on the pool, so this method returns before the request ends; a false
			// result appends the same JSON to the cache for a later flush.
			TrackLoadExecutor.execute(()->{
				if(!TrackNetUtil.postTrack(context, TrackNetUtil.TRACK,jsonObj.toString()))
					TrackFileUtil.writeFile(context,jsonObj.toString()); //将失败的请求参数存入本地
			});

		} catch (Exception e) {
			TrackLogger.d(e.toString());
			e.printStackTrace();
		}
	}



	/**
	 * Skips when the network is unavailable or there is no user ID. Otherwise it reads every
	 * cached record, empties the file, then queues one post per record.
	 */
	private void checkCacheExist(Context context) {
		if(TrackToolUtil.isNetworkUnavailable(context))
			return;
		if (TextUtils.isEmpty(userID))
			return;
		// A missing or unreadable file yields an empty array, which ends the method here.
		final String[] arrayData = TrackFileUtil.readTrackFile(context); //读取缓存并解析为数组
		if (arrayData.length == 0)
			return;
		// The file is cleared before any post runs, so records that failing posts append again are
		// not wiped by this same clear.
		TrackFileUtil.writeNullFile(context); //清空缓存文件

		for (String item : arrayData)
			TrackLoadExecutor.execute(() -> {
				try {
					final JSONObject jsonObj = new JSONObject(item);
					// userId and time are both replaced, so a resent record carries the send time
					// rather than the time of the original event.
					jsonObj.put("userId", userID); //重置用户ID
					jsonObj.put("time", TrackTimeUtil.getInstance().getCurrentTimeMillis());
					TrackLogger.d(TAG,"cache -> " + jsonObj);
					if(!TrackNetUtil.postTrack(context, TrackNetUtil.TRACK,jsonObj.toString()))
						TrackFileUtil.writeFile(context,jsonObj.toString()); //将失败的请求参数存入本地
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
			});
	}
}
