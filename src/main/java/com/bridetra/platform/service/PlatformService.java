/*
 * Declares the platform's account services: setup with a callback, login state and user details,
 * per-user info, lists of accounts, gifts and pay items, and a count per page id.
 * ViewRouter.getService returns its router through this type.
 */
package com.bridetra.platform.service;

import android.content.Context;

import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.account.ProfileData;
import com.bridetra.platform.user.UserInfo;

import java.util.List;

public interface PlatformService {

	void init(Context context, IDKSDKCallBack listener);

	boolean isLoggedIn();

	String getUserName();

	int getUserState();

	String getPhoneNumber();

	String getBdUserId();

	UserInfo getUserInfo(String userId);

	List<ProfileData> getAccounts();

	List<ProfileData> getGifts();

	List<ProfileData> getPayItems();

	int queryCount(String pageId);

}
