/*
 * Shows desk-tool screens by function code and starts help-center or gift requests. It turns their
 * results into view-controller events and answers PlatformService queries from the Baidu platform
 * SDK. startView records the code and shows a view, and handleEvent starts a request with this
 * router as callback. onResult dispatches an event only while the recorded code is 4001 or 6001,
 * so startView must run before results arrive. functionCode is the only state tying the two paths.
 */
package com.bridetra.platform.content;

import android.content.Context;
import android.content.Intent;

import com.baidu.platformsdk.BDPlatformSDK;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.account.ProfileData;
import com.bridetra.platform.flow.EventType;
import com.bridetra.platform.flow.ViewId;
import com.bridetra.platform.net.RequestSender;
import com.bridetra.platform.service.PlatformService;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.user.UserInfo;

import java.util.List;

public class ViewRouter implements PlatformService, ResultCallback {
    /**
     * Replaced on each load event; an earlier request still holds this router as its callback and
     * can still report.
     */
    private HelpCenterRequest helpTask;

    private GiftRequest giftTask;

    /**
     * Last code passed to startView; while it stays 0, onResult dispatches nothing.
     */
    private int functionCode = 0;

    /**
     * The code argument becomes the request's caller tag and returns unchanged as onResult's tag,
     * which then travels with the dispatched event. Other events do nothing.
     */
    public void handleEvent(ViewId vid, EventType event, Object tag,
            final int code)
    {
        switch (event)
        {
            case ET_LoadCustomerData:
                helpTask = new HelpCenterRequest();
                helpTask.requestHelpCenter(this, code);
                break;
            case ET_LoadGiftsData:
                giftTask = new GiftRequest();
                giftTask.requestGifts(this, code);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int code, int tag, Object data)
    {
        // The 4001 and 6001 blocks map codes the same way: 0 to login success, connect and timeout
        // errors to their own events, 1004 to need-login, and any other code to a general failure.
        // Example: after startView(6001), a timed-out gift request dispatches
        // ET_LoadFailedByTimeOut with its ErrorResponse as data.
        if (this.functionCode == 4001)
        {
            switch (code)
            {
                case 0:
                    // The data is whichever response object the finishing request produced, so
                    // listeners must check its type.
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoginSucess, data, tag);
                    break;
                case RequestSender.ERR_CONNECT:
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoadFailedByNetwork, data, tag);
                    break;
                case RequestSender.ERR_TIMEOUT:
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoadFailedByTimeOut, data, tag);
                    break;
                case 1004:
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoadFailedByNeedLogin, data, tag);
                    break;
                default:
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoadFailedByOther, data, tag);
                    break;
            }
        }

        // Because 4001 and 6001 cannot both match, each result dispatches at most one event.
        if (this.functionCode == 6001)
        {
            switch (code)
            {
                case 0:
                    // 完成登陆成功回调
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoginSucess, data, tag);
                    break;
                case RequestSender.ERR_CONNECT:
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoadFailedByNetwork, data, tag);
                    break;
                case RequestSender.ERR_TIMEOUT:
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoadFailedByTimeOut, data, tag);
                    break;
                case 1004:
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoadFailedByNeedLogin, data, tag);
                    break;
                default:
                    DKPlatform.getInstance().getViewController().dispatchEvent(EventType.ET_LoadFailedByOther, data, tag);
                    break;
            }
        }
    }

    /**
     * The code is stored before a view is chosen, so later results are read for that screen. An
     * unknown code still overwrites functionCode but shows nothing.
     */
    public void startView(int code, IDKSDKCallBack cback)
    {
        functionCode = code;
        if (code == 3001)
        {
            DKPlatform.getInstance().getViewController().showView(ViewId.VT_DeskToolsZQView, null);
        }
        else if (code == 4001)
        {
            DKPlatform.getInstance().getViewController().showView(ViewId.VT_DeskToolsCSView, null);
        }
        else if (code == 5001)
        {
            DKPlatform.getInstance().getViewController().showView(ViewId.VT_DeskToolsAccountView, null);
        }
        else if (code == 6001)
        {
            DKPlatform.getInstance().getViewController().showView(ViewId.VT_DeskToolsGiftsView, null);
        }
        else if (code == 7001)
        {
            DKPlatform.getInstance().getViewController().showView(ViewId.VT_DeskToolsMessageView, null);
        }
        else if (code == 8001)
        {
            DKPlatform.getInstance().getViewController().showView(ViewId.VT_BDTYEPLAYERVIEW, null);
        }

    }

    @Override
    public String getUserName()
    {
        try
        {
            ProfileData profile = getCurrentUser();
            if (profile != null)
            {
                // Returns the sid, not the user name. getCurrentUser always returns null, so this
                // method returns null, and any exception is also turned into null.
                return profile.getSid();
            }
        }
        catch (Exception e)
        {
        }
        return null;
    }

    @Override
    public List<ProfileData> getPayItems()
    {
        // Returns null rather than an empty list, so callers must null-check before iterating.
        return null;
    }

    @Override
    public void init(Context context, IDKSDKCallBack callBack)
    {
        // Launches DKContainerActivity with function_code 5001, the code startView maps to the
        // account view, and hands the caller's callback to the view controller.
        Intent intent = new Intent(context, DKContainerActivity.class);
        intent.putExtra("function_code", 5001);
        DKPlatform.getInstance().getViewController().launch(context, intent, callBack);
    }

    @Override
    public boolean isLoggedIn()
    {
        return BDPlatformSDK.getInstance().isLogined(
            DKPlatform.getInstance().getContext());
    }

    @Override
    public List<ProfileData> getGifts()
    {
        return null;
    }

    @Override
    public List<ProfileData> getAccounts()
    {
        return null;
    }
    @Override
    public String getBdUserId()
    {
        // The value returned is the display name, or null when no user is logged in.
        BDPlatformUser user = BDPlatformSDK.getInstance().getLoginUserInternal(
            DKPlatform.getInstance().getContext());
        return null == user ? null : user.getDisplayName();
    }
    @Override
    public String getPhoneNumber()
    {
        return BDPlatformSDK.getInstance().getLoginUid(DKPlatform.getInstance().getContext());
    }
    @Override
    public int queryCount(String pageId)
    {
        return 0;
    }
    @Override
    public int getUserState()
    {
        // Returns -1 when there is no user or no user type. For Baidu users it returns 3 when not
        // logged in or not a guest, and 0 for a logged-in guest. It returns 2 for _91, 1 for
        // Bridetra, and 0 for any other type.
        BDPlatformUser user = BDPlatformSDK.getInstance().getLoginUserInternal(DKPlatform.getInstance().getContext());
        if (null == user)
        {
            return -1;
        }

        BDPlatformUser.UserType type = user.getUserType();
        if (null == type)
        {
            return -1;
        }
        // Example: a signed-in Baidu guest gets 0, the same value as an unknown type, so 0 alone
        // does not mark a guest.
        if (type == BDPlatformUser.UserType.Baidu)
        {
            // Login status is checked before the guest flag, so a signed-out guest gets 3.
            if (!BDPlatformSDK.getInstance().isLogined(DKPlatform.getInstance().getContext()))
            {
                return 3;
            }

            if (user.isGuest())
            {
                return 0;
            }
            return 3;
        }
        else if (type == BDPlatformUser.UserType._91)
        {
            return 2;

        }
        else if (type == BDPlatformUser.UserType.Bridetra)
        {
            return 1;
        }
        return 0;
    }

    /**
     * Always null, so getUserName and every other caller see no profile.
     */
    public ProfileData getCurrentUser()
    {
        return null;
    }
    @Override
    public UserInfo getUserInfo(String name)
    {
        return null;
    }
}
