/*
 * Write-only counterpart of ProfileData holding login state, guest flag, identifiers, sid, ticket
 * and session token. Each field has its own setter and no getter, so callers fill it one field at
 * a time.
 */
package com.bridetra.platform.account;

/**
 * 用户登录相关信息
 */
public class SessionData
{

    private int state;

    private String displayName;

    private boolean guest;

    // 对应于UserId
    private String uid;

    // 对应于用户名
    private String userName;

    private String sid;

    private String ticket;

    /**
     * The session token is kept apart from ticket and sid, and nothing checks that the three
     * agree.
     */
    private String sessionToken;

    public void setSessionToken(String sessionToken)
    {
        this.sessionToken = sessionToken;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setGuest(boolean guest)
    {
        this.guest = guest;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setSid(String sid)
    {
        this.sid = sid;
    }

    public void setTicket(String ticket)
    {
        this.ticket = ticket;
    }

}
