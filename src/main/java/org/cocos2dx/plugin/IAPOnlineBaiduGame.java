/*
 * Bridges the plugin IAP interface to DkPlatform payments. payForProduct reads price, ratio,
 * product name, order id and note from the caller's table, moves to the main thread, builds a
 * PayOrderInfo through makeOrderInfo and passes it to DkPlatform.pay. The SDK's JSON reply is
 * mapped to result codes 0 for success, 1 for failure, 2 for cancel and 3 for unknown, and
 * payResult forwards each code to IAPWrapper. The Activity, the reporting instance and the debug
 * flag are static, so each new construction replaces them for every caller. The lifecycle hooks
 * and configDeveloperInfo do nothing.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.platformsdk.PayOrderInfo;
import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.IDKSDKCallBack;

import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单机：百度多酷 在线游戏：百度单机SDK
 * @desc	 Baidu平台的计费代码，平台中配置计费点后，可以用此类调用
 */
public class IAPOnlineBaiduGame implements InterfaceIAP {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final String LOG_TAG = "IAPOnlineBaiduGame";

	// ===========================================================
	// Fields
	// ===========================================================
	
	private static Activity mContext = null;
	private static IAPOnlineBaiduGame mBaidu = null;
	private static boolean bDebug = false;

	// ===========================================================
	// Constructor
	// ===========================================================
	
	/**
	 * @param context
	 * 接受Activity，多酷SDK中，初始化和登录都需要传入Activity.
	 */
	public IAPOnlineBaiduGame(Context context) {
		// The cast throws ClassCastException unless the context is an Activity; mContext is later
		// the Context for the Toast in makeOrderInfo.
		mContext = (Activity) context;
		// payResult is static and reports through this reference, so results are attributed to
		// whichever instance was constructed last.
		mBaidu = this;
		
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces 
	// ===========================================================

	@Override
	public boolean onInit(Map<String, String> cpInfo, PluginWrapper.PluginWrapperListener listener) {
		// Returns false without reading cpInfo or the listener.
		return false;
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onAppBackground() {
		
	}

	@Override
	public void onAppForeground() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
	}
	
	/**
	 * 计费逻辑
	 * 计费中，信息在后台配置，获取到RMB。
	 * 调用后台配置的计费点。及回调支付成功与否。
	 */
	@Override
	public void payForProduct(Hashtable<String, String> cpInfo) {
		if (cpInfo == null) {
			payResult(1, "商品信息错误");												
		} else {
				// The reply callback and the Toast in makeOrderInfo both run from this main-thread
				// Runnable.
				PluginWrapper.runOnMainThread(new Runnable() {
					
					@Override
					public void run() {
						String strRMBCnt = "";
						String strVirTip = "";
						String strProductName = "";	//显示的名称，如X个金豆
						String strOrderId = "";
						String strTradeDescription = "";
						try {
							strVirTip = cpInfo.get("ticket"); // 汇率
							strRMBCnt = cpInfo.get("price");	//RMB价格
							strProductName = cpInfo.get("productName");	//显示的名称，如X个金豆
							strOrderId = cpInfo.get("OrderId"); 				//订单号
							strTradeDescription = cpInfo.get("note");			//订单描述
							
							// 开始支付
							PayOrderInfo payOrderInfo = makeOrderInfo(strRMBCnt,
									strVirTip, strProductName, strOrderId, strTradeDescription); //封装成PayInfo
							// 百度单机支付，等待计费结果
							DkPlatform.pay(new IDKSDKCallBack() {
								
								@Override
								public void onResponse(String paramString) {
									// Starts at the failure code, so a reply that cannot be parsed
									// or lacks state_code takes the -3002 branch and reports code
									// 1.
									int resultcode = -3002;
									String resultDesc = null;
									try {
										JSONObject jObj = new JSONObject(paramString);
										resultcode = jObj.getInt("state_code");
										resultDesc = jObj.getString("resultDesc");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									String str = null;
									// Codes other than 0, -3001, -3002 and -3003 leave the switch
									// without calling payResult.
									switch (resultcode) {
									case 0:// 支付成功
										str = "支付成功:" + resultDesc;
										payResult(0, str);
										break;
									case -3002: // 支付失败
										str = "支付失败：" + resultDesc;
										payResult(1, str);										
										break;
									case -3001:// 取消
										str = "取消支付";
										payResult(2, str);
										break;
									case -3003:// 订单已经提交，支付结果未知
										str = "订单已经提交，支付结果未知";
										payResult(3, str);
										break;
									}
								}
							}, payOrderInfo);
						} catch (Exception e) {
							// 没有成功获取到
							LogE("Error during payment", e);
							// Reached when makeOrderInfo throws. For example, price "abc" raises
							// NumberFormatException here, and failure code 1 is reported.
							payResult(1, "支付失败");
						}
					}
				});			
			
		}
		
	}

	@Override
	public void setDebugMode(boolean debug) {
		// Gates only LogD; LogE always writes.
		bDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return "0.1";
	}

	@Override
	public String getPluginVersion() {
		return "0.2.0";
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	protected String getOrderSerial() {
		// Returns the random UUID's 32 hex digits with its four hyphens removed.
		UUID guid = UUID.randomUUID();
		String text = guid.toString();
		
		return text.replace("-", "").trim();        	        	
	}
	
	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}

	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}

	/**
	 * Forwards the code and message to IAPWrapper first, then logs them only when debug mode is
	 * on.
	 */
	private static void payResult(int ret, String msg) {
		IAPWrapper.onPayResult(mBaidu, ret, msg);
		LogD("Youxin result : " + ret + " msg : " + msg);
	}
	
	private PayOrderInfo makeOrderInfo(String strRMBCnt,	//RMB价格，
			String strVirTip, 	//汇率
			String strGamebiName, //显示的名称，如X个金豆
			String strOrderId, //订单号
			String strPayDesc) { //订单描述
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		// A null or empty order id shows a Toast, and the method returns null instead of an order.
		if (TextUtils.isEmpty(strOrderId)) {
			Toast.makeText(mContext, "订单号不能为空", Toast.LENGTH_LONG).show();
			payOrderInfo = null;
		} else {
			//获取到RMB数量
			String payMoney = TextUtils.isEmpty(strRMBCnt) ? "0" : strRMBCnt;
			//获取到汇率
			String payMoneyRatio = TextUtils.isEmpty(strVirTip) ? "1" : strVirTip;
			//集合在PayOrderInfo里面
			payOrderInfo.setCooperatorOrderSerial(strOrderId);	//订单号
			payOrderInfo.setProductName(strGamebiName);	//显示的名称，如X个金豆
			payOrderInfo
					.setRatio(Integer.parseInt(payMoneyRatio));	//汇率
			// An empty price becomes "0" and an empty ratio becomes "1". The price is whole yuan
			// times 100, so price "6" with ticket "" gives ratio 1 and 600 cents.
			payOrderInfo.setTotalPriceCent(Long.parseLong(payMoney) * 100);	//RMB价格
			payOrderInfo.setExtInfo(strPayDesc);	//订单描述
		}
		return payOrderInfo;
	}

}
