/*
 * Schedules delayed local notifications from a list of NotificationInfo. A bound caller gets the
 * instance through LocalBinder and must call setNotifications before startAllNotifications.
 * startAllNotifications creates a Timer and schedules each entry to appear after its
 * remainSeconds. Each entry's list index is its notification id, so stopAllNotifications cancels
 * pending tasks and clears shown notifications by the same indexes.
 */
package org.cocos2dx.plugin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统通知，后台运行
 * 
 */
public class MyNotificationSerivce extends Service {
	/** 日志对象 */
	public static final String TAG = ".MyNotificationSerivce";
	
	/** 本服务绑定接口，让主界面可以获得服务实例以便操作 */
	private IBinder binder = new LocalBinder();
	
	/**
	 * Null until startAllNotifications runs. stopAllNotifications dereferences it, so it must
	 * follow a start.
	 */
	Timer mTimer;
	
	Context mContext;
	List<NotificationInfo> mNotifications;
	
	public MyNotificationSerivce(){
		super();
		mTimer = null;
	}
	
	public void setNotifications(Context context,List<NotificationInfo> objs){
		mContext = context; 
		mNotifications = objs;
	}
	
	/** 绑定器，以便让主activity获得实例 */
	public class LocalBinder extends Binder {
		/**
		 * 获得本服务实例
		 * @return 本服务实例
		 */
		MyNotificationSerivce getService() {
			return MyNotificationSerivce.this;
		}
	}
	
	public IBinder onBind(Intent intent){
		return binder;
	}

	public void onCreate(){
		Log.i(TAG, "onCreate");
		super.onCreate();
	}

	public void onStart(Intent intent, int startid){
		Log.i(TAG, "onStart");
		super.onStart(intent, startid);
	}

	public void startAllNotifications() {
		// A second start replaces the first, so stop cancels every task still pending.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		for (int i = 0; i < mNotifications.size(); ++i) {
			startNotification(i, mNotifications.get(i));
		}
	}

	public void stopAllNotifications() {
		mTimer.cancel();
		mTimer = null;

		for (int i = 0; i < mNotifications.size(); ++i) {
			stopNotification(i);
		}
	}

	void stopNotification(int id){
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			notificationManager.cancel(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void startNotification(int id, NotificationInfo obj){
		// The task runs on the Timer's own thread. remainSeconds 1.5 becomes a 1500 ms delay, and
		// a negative delay makes schedule throw IllegalArgumentException.
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				showNotification(id, obj);
			}
		}, (long)(obj.remainSeconds * 1000));
	}
	
	void showNotification(int id, NotificationInfo obj){
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Looks up the drawable named "icon" in mContext's package at run time; getIdentifier
		// yields 0 when no such resource exists.
		int icon = mContext.getResources().getIdentifier("icon", "drawable", mContext.getPackageName());
		CharSequence tickerText = obj.tickerText;
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);

		// Bring the launcher activity's task to the front
		Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Targets mContext's runtime class, so the context passed to setNotifications decides
		// which component the tap opens.
		notificationIntent.setClass(mContext, mContext.getClass());
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contextIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);

		notification.setLatestEventInfo(this, obj.title, obj.contentText, contextIntent);

		// Reusing the index as the id replaces any notification already shown for that entry.
		notificationManager.notify(id, notification);
	}
	
	public int onStartCommand(Intent intent, int flags, int startid){
		Log.i(TAG, "onStartCommand");
		// Do not restart this service if it is killed
		return START_NOT_STICKY;
	}

	public void onDestroy(){
		Log.i(TAG, "onDestroy");
		super.onDestroy();
	}
}
