/*
 * Holds one user's profile as a mutable bean that checks none of its values. toString prints the
 * core account fields, session id included, and leaves out the Baidu id and name, nickname, avatar
 * URL and email.
 */
package com.bridetra.platform.user;

import java.util.Date;

/**
 * 用户信息封装类
 */
public class UserInfo {

	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 手机号
	 */
	private String phoneNumber;
	/**
	 * 注册类型
	 */
	private int registType;
	/**
	 * 剩余酷币
	 */
	private String remainKuBi;

	/**
	 * sessionId
	 */
	private String sessionId;

	/**
	 * 退出时间
	 */
	private Date logoutTime;

	/**
	 * 用户状态
	 */
	private int userState;
	
	
	/**
     * dk登录类型
     * 
     */
    private int loginType;
	
	private String bdUserId;
	
	private String bdUserName;
	
    
    private String nickname;
    
    private String avatarUrl;
    
    private String email;
    
    
    public String getNickname() {
        return nickname;
    }

    public void setNickname (String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }
    
    public String getBdUserId() {
		return bdUserId;
	}

	public String getBdUserName() {
		return bdUserName;
	}

	public void setBdUserName(String bdUserName) {
		this.bdUserName = bdUserName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRemainKuBi(String remainKuBi) {
		this.remainKuBi = remainKuBi;
	}

	public int getLoginType() {
		return loginType;
	}

	/**
	 * No range check is made; any int is stored as the login type.
	 */
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	

	@Override
	public String toString() {
		// Plain concatenation, so unset strings and logoutTime print as "null" and unset ints as
		// 0; a fresh object shows mUserName = null and mLoginType = 0.
		return "{mUserName = " + userName + ", mPhoneNumber = "
				+ phoneNumber + ", mRegistType = "
				+ registType + ", mRemainKuBi = "
				+ remainKuBi + ", mSessionid = "
				+ sessionId + ", mLogoutTime = "
				+ logoutTime + ", mUserState = "
				+ userState + ", mLoginType = "
				+ loginType + "}";
	}

}
