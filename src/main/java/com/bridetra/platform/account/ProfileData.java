/*
 * Read-only user profile: uid, user name, sid, ticket, display name and level, each exposed by a
 * getter and none settable in the shown code.
 */
package com.bridetra.platform.account;

/**
 * 用户各类信息
 */
public class ProfileData
{
    private String uid;

    private String userName;

    private String sid;

    private String ticket;

    private String displayName;

    private int level;

    public int getLevel()
    {
        return level;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * ViewRouter.getUserName returns this sid rather than the user name.
     */
    public String getSid()
    {
        return sid;
    }

    public String getUid()
    {
        return uid;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getTicket()
    {
        return ticket;
    }

}
