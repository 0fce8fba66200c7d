/*
 * Drives the user and IAP plug-ins end to end under Robolectric, with a local content server as
 * the HTTP proxy, and prints what the game side would receive. One run method creates the game
 * activity and loads both plug-ins by reflection. It then walks, in this order, through login, the
 * customer service desk tool, a payment, logout, an engine dialog, a location update and a
 * scheduled notification. Steps that post work end with idle(), so the main looper runs that work
 * before the next step reads its result. Each SDK screen is built from the next intent the game
 * activity started.
 */
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.ResourceHelper;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLocationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the host's part (cocos2d-x's plugin layer and the native game) once, printing every result
 * that reaches the engine side: `mvn -q test -Dtest=GameHostExample`. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameHostExample.NativeLocation.class, instrumentedPackages = "org.cocos2dx.lib")
public class GameHostExample {

	/** The engine's native location entry: prints what the game would get. */
	@Implements(Cocos2dxLocationManager.class)
	public static class NativeLocation {
		/**
		 * The shadow takes the place of the engine's native location entry, so a location
		 * delivered through Cocos2dxLocationManager prints its longitude, latitude and accuracy;
		 * altitude is not printed.
		 */
		@Implementation
		public static void nativeUpdateLocation(double longitude, double latitude, double accuracy, double altitude) {
			System.out.println("nativeUpdateLocation: " + longitude + ", " + latitude + " ±" + accuracy);
		}
	}

	/**
	 * The game activity that every plug-in, intent and system service in run is tied to; it is set
	 * at the start of run, before load uses it.
	 */
	private Cocos2dxActivity game;

	@Test
	public void run() throws Exception {
		// The server starts before anything else and is stopped in finally, so its port stays open
		// for the whole run whichever step fails.
		ContentServer server = ContentServer.start(0);
		// The standard http.proxyHost and http.proxyPort properties send HttpURLConnection
		// requests, such as RequestSender's POSTs, to the local server instead of the real hosts.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		try {
			// setup drives the activity through create, start and resume, so the plug-ins get a
			// live activity.
			game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
			InterfaceUser user = (InterfaceUser) load("UserBaiduGame");
			InterfaceIAP iap = (InterfaceIAP) load("IAPOnlineBaiduGame");
			// Runs whatever the plug-ins' init posted to the main looper before login starts.
			idle();

			user.login();
			idle();
			// Login started the container with function code 1001; this builds that started intent
			// into a live DKContainerActivity showing the login view.
			DKContainerActivity login = nextContainer();
			((EditText) find(login, "dk_et_login_name")).setText("player1");
			((EditText) find(login, "dk_et_login_password")).setText("secret");
			// The click runs the container's login synchronously: it answers the login listener
			// and finishes the container before the session is read below.
			find(login, "dk_btn_login").performClick();
			System.out.println("session: " + user.getSessionID());

			// The SDK's floating entry opens its customer service desk tool (function code 4001).
			DKPlatform.getInstance().getViewController().launch(game,
					new Intent(game, DKContainerActivity.class).putExtra("function_code", 4001), null);
			DKContainerActivity cs = nextContainer();
			ListView questions = (ListView) find(cs, "dk_lv_common_questions");
			// The question list only gets its adapter once the load's answer is posted back to the
			// main looper from a worker thread. Each round therefore sleeps to let the worker run
			// and then idles; 100 rounds of 50 ms give it about 5 seconds.
			for (int i = 0; i < 100 && questions.getAdapter() == null; i++) {
				Thread.sleep(50);
				idle();
			}
			System.out.println("common questions: " + questions.getAdapter().getCount());
			// Finishing removes this container from the view router, so the next screen gets a new
			// container.
			cs.finish();

			Hashtable<String, String> product = new Hashtable<String, String>();
			product.put("price", "6");
			product.put("ticket", "10");
			product.put("productName", "60 金豆");
			product.put("OrderId", "A1");
			product.put("note", "first pack");
			iap.payForProduct(product);
			idle();
			// The pay center is built from the intent the pay request started from the game
			// activity, as DkPlatform.pay launches it.
			com.bridetra.platform.ui.DKPaycenterActivity pay = Robolectric.buildActivity(
					com.bridetra.platform.ui.DKPaycenterActivity.class,
					shadowOf(game).getNextStartedActivity()).setup().get();
			android.widget.GridView grid = (android.widget.GridView) find(pay, "dk_gv_payment");
			// getView(0) inflates the first payment option's cell, and clicking it chooses that
			// option.
			grid.getAdapter().getView(0, null, grid).performClick();

			user.logout();
			idle();

			// The engine's handler turns this message into an AlertDialog on the main looper,
			// which the idle below runs.
			new Cocos2dxHandler(game).obtainMessage(Cocos2dxHandler.HANDLER_SHOW_DIALOG,
					new Cocos2dxHandler.DialogMessage("提示", "继续游戏？", 1, 7)).sendToTarget();
			idle();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();

			// The permission and a last known GPS location at longitude 116.40, latitude 39.90
			// with 25 m accuracy are set up first, so the location manager started below has a
			// location to pass to NativeLocation.
			shadowOf(game.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLongitude(116.40);
			fix.setLatitude(39.90);
			fix.setAccuracy(25);
			fix.setTime(System.currentTimeMillis());
			shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE))
					.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
			Cocos2dxLocationManager location = new Cocos2dxLocationManager(game);
			location.start();
			// Runs the GL-thread tasks queued so far on this thread, before the manager is
			// stopped.
			Cocos2dxHelper.runPendingGLTasks();
			location.stop();

			NotificationInfo reminder = new NotificationInfo();
			// Set half a second ahead, so the poll below (up to 60 rounds of 50 ms, 3 seconds)
			// sees it posted.
			reminder.remainSeconds = 0.5;
			reminder.title = "体力已满";
			reminder.contentText = "快回来继续冒险吧";
			reminder.tickerText = "体力已满";
			List<NotificationInfo> list = new ArrayList<NotificationInfo>();
			list.add(reminder);
			// onBind returns the service's LocalBinder, whose getService hands back the created
			// service directly.
			MyNotificationSerivce service = ((MyNotificationSerivce.LocalBinder) Robolectric
					.buildService(MyNotificationSerivce.class).create().get().onBind(null)).getService();
			service.setNotifications(game, list);
			service.startAllNotifications();
			NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
			for (int i = 0; i < 60 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
				Thread.sleep(50);
			}
			// The reminder is read back as notification id 0, with its title and text taken from
			// the notification extras.
			Notification posted = shadowOf(manager).getNotification(0);
			System.out.println("notification 0: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " / " + posted.extras.getCharSequence(Notification.EXTRA_TEXT));

			user.onDestroy();
		} finally {
			server.stop();
		}
	}

	/** Loads a plug-in by class name with the game activity, as plugin-x does. */
	private PluginInterface load(String name) throws Exception {
		// Debug is on, and every plug-in gets AppId 1001 and AppKey k1 as its init params.
		PluginInfo info = new PluginInfo();
		info.name = name;
		info.debug = true;
		info.initParams.put("AppId", "1001");
		info.initParams.put("AppKey", "k1");
		// The name is resolved in org.cocos2dx.plugin, and the plug-in needs a public constructor
		// taking a Context; reflection failures propagate out of run.
		PluginInterface plugin = (PluginInterface) Class.forName("org.cocos2dx.plugin." + info.name)
				.getConstructor(Context.class).newInstance(game);
		plugin.setDebugMode(info.debug);
		plugin.onInit(info.initParams, null);
		return plugin;
	}

	/**
	 * Each call consumes the next intent the game activity started, so calls must follow the
	 * launches in order.
	 */
	private DKContainerActivity nextContainer() {
		return Robolectric.buildActivity(DKContainerActivity.class, shadowOf(game).getNextStartedActivity())
				.setup().get();
	}

	/**
	 * Resolves the view by its resource name through ResourceHelper, the same lookup the SDK's own
	 * screens use.
	 */
	private static android.view.View find(android.app.Activity activity, String name) {
		return activity.findViewById(ResourceHelper.getId(activity, name));
	}

	/**
	 * Runs every task now due on the main looper, which is where posted SDK and engine work lands.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
