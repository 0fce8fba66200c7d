/*
 * Connects a game platform SDK to the plugin framework's user interface. onInit, login and logout
 * each post their work to the main thread through PluginWrapper. The SDK answers later with JSON
 * strings passed to callbacks, which read a state_code, update the cached user id, name and
 * session token, and report to UserWrapper with 0 for login success, 1 for failure or cancel and 2
 * for logout. isLogined and getSessionID only read what the last callback cached.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.DkPlatformSettings;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.util.PrefsUtil;
import com.baidu.platformsdk.BDPlatformSDK;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBaiduGame implements InterfaceUser {
	private static final String LOG_TAG = "UserBaiduGame";
    /**
     * The constructor casts the given context to Activity, so passing a context that is not an
     * Activity throws ClassCastException at construction.
     */
    private static Activity mContext = null;
    /**
     * Every callback reports through this static instance, and each constructor call overwrites
     * it.
     */
    private static UserBaiduGame mBaidu = null;
    private static boolean bDebug = false;

    // Save app and user info
    private String mAppId = null;
    private String mAppKey = null;
    private String mUserId = null;
    private String mUserAccessToken = null;
    private String mUserName = null;
    
    private DkPlatformSettings appInfo = null;

    protected static void LogE(String msg, Exception e) {
        Log.e(LOG_TAG, msg, e);
        e.printStackTrace();
    }

    /**
     * bDebug is static, so calling setDebugMode on any instance turns logging on or off for all of
     * them.
     */
    protected static void LogD(String msg) {
        if (bDebug) {
            Log.d(LOG_TAG, msg);
        }
    }

    public UserBaiduGame(Context context) {
        mContext = (Activity)context;
        mBaidu = this;
    }

    @Override
    public boolean onInit(final Map<String, String> cpInfo, PluginWrapper.PluginWrapperListener listener) {
    	
    	// A null cpInfo throws here, on the caller's thread, before anything is posted.
    	LogD("initDeveloperInfo invoked " + cpInfo.toString());
    	// The setup below runs later on the main thread, and any exception inside it is only
    	// printed, so the caller is never told whether it failed.
    	PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	try {

            		appInfo = new DkPlatformSettings();                
            		
            		// A missing key yields null, which is passed on to the settings unchanged.
            		mAppId = cpInfo.get("AppId");
            		mAppKey = cpInfo.get("AppKey");
            		
            		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);   //设置游戏类别           
            		appInfo.setAppid(mAppId); //设置Appid
            		appInfo.setAppkey(mAppKey);
            		appInfo.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT); //竖屏设置
            		
            		//初始化SDK
            		DkPlatform.init(mContext, appInfo);  //在主线程中
            		
            		//账号切换
            		DkPlatform.setDKSuspendWindowCallBack( new IDKSDKCallBack() { 	
            			@Override
        				public void onResponse(String paramString) {
            				// This stays 0 when parsing fails, so a malformed response matches no
            				// case and is ignored.
            				int _stateCode = 0;
            				try {
            					JSONObject jsonObj = new JSONObject(paramString);
            					_stateCode = jsonObj.getInt("state_code");
            				} catch (Exception e) {
            					e.printStackTrace();
            				}
                			
                			// 2005: account switched, reported as logout (2)
                			if(_stateCode == 2005) {
                				// Clearing the token makes isLogined return false.
                				mUserId = mUserName = mUserAccessToken = null;
        						UserWrapper.onActionResult(mBaidu, 2, "注销成功");
        					}
        				}
            		});
            	} catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
        // The method returns false before the posted setup has run, whatever its outcome.
        return false;
    }
    
    @Override
    public void onDestroy() {
    	DkPlatform.destroy(mContext);    //停止服务并释放资源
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
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

    }

    @Override
    public void configDeveloperInfo(Hashtable<String, String> cpInfo) {

    }

    @Override
    public void login() {
    	PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					LogD("Login()");
					
					DkPlatform.login(new IDKSDKCallBack() {
						@Override
						public void onResponse(String paramString) {
							// This defaults to 0, so a response that cannot be parsed reports
							// nothing.
							int _loginState = 0;
							try {
								JSONObject jsonObj = new JSONObject(paramString);
			    				// 登陆状态码
			    				_loginState = jsonObj.getInt("state_code");
			    				// state_code is read first. A response that has a state but no
			    				// user_id still reports its state, while the user fields keep
			    				// their earlier values.
			    				mUserId = jsonObj.getString("user_id");
			    				mUserName = jsonObj.getString("user_name");
			    				mUserAccessToken = jsonObj.getString("user_sessionid");
			    			} catch (JSONException e) {
			    				e.printStackTrace();
			    			}
							
							// 1021: login succeeded, 1106: login cancelled, 1022: login failed
							if(1021 == _loginState) {
								UserWrapper.onActionResult(mBaidu, 0, "登陆成功");
							} else if(1106 == _loginState) {
								// A cancel shows a toast and reports a failed login.
								Toast.makeText(mContext, "用户取消登录", Toast.LENGTH_LONG).show();
								UserWrapper.onActionResult(mBaidu, 1, "用户取消登录");
							} else if(1022 == _loginState) {
								UserWrapper.onActionResult(mBaidu, 1, "登陆失败");
							}
							
						}
					});
				} catch (Exception e) {
                    e.printStackTrace();
                    // This catch sees only exceptions thrown while starting the login. Errors
                    // delivered later through the callback do not reach it.
                    UserWrapper.onActionResult(mBaidu, 1, "登陆时发生了内部错误");
                }
			}
		});
    }
    
    @Override
    public void logout() {
    	PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	LogD("logout()");
            	try {            		
            		// If the SDK logout throws, the steps after it are skipped. The preference is
            		// not cleared, the cached fields remain, and no result is reported.
            		BDPlatformSDK.getInstance().logout(mContext);
            		PrefsUtil.getInstance(mContext).putString("91sessionId", null);
            		mUserId = mUserName = mUserAccessToken = null;
            		UserWrapper.onActionResult(mBaidu, 2, "注销成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isLogined() {
        // Both null and an empty token count as logged out.
        return mUserAccessToken != null && !mUserAccessToken.isEmpty();
    }

    @Override
    public String getSessionID() {
        // Before any login both fields are null, and Java string concatenation gives "null&null".
        // After a login with token "t" and id "7", it gives "t&7".
        return (mUserAccessToken + "&" + mUserId);
    }

    @Override
    public void setDebugMode(boolean debug) {
    	// This sets the static flag that LogD checks.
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
}
