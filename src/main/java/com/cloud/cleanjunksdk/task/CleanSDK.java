/*
 * Serves as the SDK entry point. init stores the application context and registers a
 * package-install receiver once per application context. It then validates the SDK asynchronously
 * through CleanApiClient. When the observer's onStart fires, a new JunkScanManager is passed to
 * the caller as a Clean; any onProgress value is passed to onError. The receiver turns each
 * install broadcast into background work: a WorkManager job on Android 12 and later, a foreground
 * service on 8.0 to 11, and a plain service before that.
 */
package com.cloud.cleanjunksdk.task;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cloud.cleanjunksdk.a.ScanObserver;
import com.cloud.cleanjunksdk.tools.CleanApiClient;
import com.cloud.cleanjunksdk.tools.Region;

public class CleanSDK {
	/**
	 * Holds the application context from the latest init call; a later init replaces it.
	 */
	public static Context SDKContext;
	
	public static void init(Application application, Context context, Region region, CheckSdkCallback calback) {
		SDKContext = context.getApplicationContext();
		registerInstallAppBroadcastReceiver(context);
		new CleanApiClient(context, region).validateAsync(new ScanObserver() {		
			@Override
			public void onStart() {
				if(context != null) {
					JunkScanManager jsm = new JunkScanManager(context.getApplicationContext(), region);
					calback.onSuccess(jsm);
				}
			}

			@Override
			public void onProgress(int progress) {
				// Any progress report from validation is treated as a failure, and its value is
				// forwarded as the error code.
				calback.onError(progress);
			}
		});
	}
	
	/**
	 * Works like the first init, except that type is passed on to the JunkScanManager constructor.
	 */
	public static void init(Application application, Context context, Region region, CheckSdkCallback calback, int type) {
		SDKContext = context.getApplicationContext();
		registerInstallAppBroadcastReceiver(context);
		new CleanApiClient(context, region).validateAsync(new ScanObserver() {		
			@Override
			public void onStart() {
				if(context != null) {
					JunkScanManager jsm = new JunkScanManager(context.getApplicationContext(), region, type);
					calback.onSuccess(jsm);
				}
			}

			@Override
			public void onProgress(int progress) {
				calback.onError(progress);
			}
		});
	}
	

	private static BroadcastReceiver mInstallAppBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			// The filter also admits ACTION_PACKAGE_REPLACED, but only added-package broadcasts
			// with a data URI pass this check.
			if (intent == null || !TextUtils.equals(Intent.ACTION_PACKAGE_ADDED, intent.getAction())
					|| intent.getData() == null) {
				return;
			}
			// For a "package:" URI, the scheme-specific part is the bare package name.
			String pkgName = intent.getData().getSchemeSpecificPart();
			intent.getAction();

			Intent serviceIntent = new Intent(context, AddedPkgParseService.class);
			serviceIntent.putExtra("package_name", pkgName);

			// From Android 12 apps generally cannot start foreground services from the background,
			// so a WorkManager job is enqueued instead.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				OneTimeWorkRequest mWorkerRequest =
						new OneTimeWorkRequest.Builder(AddedPkgParseWorker.class)
								.addTag("Pkg_Parse_Tag")
								.build();
				WorkManager.getInstance(context).enqueue(mWorkerRequest);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Android 8.0 background limits require startForegroundService here, which obliges
				// the service to call startForeground.
				context.startForegroundService(serviceIntent);
			} else {
				context.startService(serviceIntent);
			}
		}
	};

	/**
	 * Remembers which application context already holds the receiver.
	 */
	private static Context sReceiverContext;

	/**
	 * Synchronized so the check and the set happen together; repeated inits with the same
	 * application context register only once.
	 */
	private static synchronized void registerInstallAppBroadcastReceiver(Context context) {
		if (sReceiverContext == context.getApplicationContext()) {
			return;
		}
		sReceiverContext = context.getApplicationContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addDataScheme("package");
		// Registered on the application context so the registration lives as long as the app
		// rather than the passed context.
		context.getApplicationContext().registerReceiver(mInstallAppBroadcastReceiver, filter);
	}


	public static void initImageEngine() {
	}
}
