/*
 * Stand-in for the Baidu platform SDK's sign-in service (its signed-in user): an account opened
 * by BDPlatformSDK.login, kept in memory.
 */
package com.baidu.platformsdk;

public class BDPlatformUser {
	public enum UserType {
		Baidu, _91, Bridetra
	}

	private final String uid;
	private final String userName;
	final String password;
	String sessionToken;
	private UserType userType = UserType.Baidu;
	private boolean guest;

	BDPlatformUser(String uid, String userName, String password) {
		this.uid = uid;
		this.userName = userName;
		this.password = password;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getDisplayName() {
		return userName;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	public boolean isGuest() {
		return guest;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}
}
