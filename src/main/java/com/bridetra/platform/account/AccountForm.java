/*
 * Write-only holder: a name and a token are set through setters, and no getter reads them back.
 */
package com.bridetra.platform.account;

public class AccountForm
{

    private String name;

    private String token;

    public void setName(String name)
    {
        this.name = name;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

}
