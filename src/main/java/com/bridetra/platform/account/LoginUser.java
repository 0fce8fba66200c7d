/*
 * Serializable record of a username and a login type, whose toString joins both into one string.
 */
package com.bridetra.platform.account;

import java.io.Serializable;

public class LoginUser implements Serializable
{
    // 用户名
    private String username;

    // 用户名登录或者账号登录类型
    private int loginType;

    public String toString()
    {
        return "mUsername = " + username + "loginType = " + loginType;
    }
}
