/*
 * Builds the JSON request strings sent to the server. Most builders start from buildBaseParams,
 * which fills a new JSONObject with device, app and session fields. Each then adds a "tag" naming
 * the operation, plus that operation's own fields, and returns the text.
 * ResponseParser.parseResponse picks its parser by the same tag number, so a builder's tag and the
 * matching parser case must change together. buildPayResultJson and buildSessionResultJson skip
 * the base fields. Every builder catches its exception and returns null instead of throwing, so
 * callers must handle a null string.
 */
package com.bridetra.platform.request;

import com.baidu.platformsdk.PayOrderInfo;
import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.network.NetworkInfo;
import com.bridetra.platform.util.AppInfo;
import com.bridetra.platform.util.DKLogger;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求参数包装类
 */
public final class RequestBuilder {
    
    private DKLogger LOG = DKLogger.getLogger(RequestBuilder.class.getName());

    /**
     * Every buildBaseParams call replaces this field. Builders work on the returned object, so the
     * field only holds the most recent base built.
     */
    private JSONObject params = null;

    /**
     * Puts protocol version "2.0.0", device model, OS release, app version and channel, network
     * type, IMEI, device ids, IP, DKPlatform's app id and key, and the stored "91sessionId" under
     * fixed keys. org.json's put removes a key whose value is null, so any null value here is left
     * out of the request rather than sent as null.
     */
    private JSONObject buildBaseParams() throws JSONException {
        NetworkInfo netInfo = new NetworkInfo();
        params = new JSONObject();
        String connectType = netInfo.getConnectType();
        String appSecretKey = null;
        String imei = DeviceInfo.getImei();
        params.put("version", "2.0.0");
        params.put("ua", android.os.Build.MODEL);
        // No separator is added: for example, RELEASE "10" gives "android10".
        params.put("os", "android" + android.os.Build.VERSION.RELEASE);
        params.put("gameversion", AppInfo.getGameVersion());
        params.put("channel", AppInfo.getChannel());
        params.put("connecttype", connectType);
        params.put("imei", imei);
        params.put("app_secret", appSecretKey);
        params.put("appid", DKPlatform.getInstance().getAppId());
        params.put("appkey", DKPlatform.getInstance().getAppKey());
        // The session id is read through PrefsUtil with DKPlatform's context, so every request
        // depends on that context.
        params.put("sessionid", PrefsUtil.getInstance(DKPlatform.getInstance().getContext())
                .getString("91sessionId"));
        params.put("udid", DeviceInfo.getUdid());
        params.put("androidid", DeviceInfo.getAndroidId());
        params.put("ipaddress", AppInfo.getIpAddress());
        return params;
    }

    /**
     * Tag 45 sends the account name plus the Baidu user id, bduss, token and login type. The tag
     * is written as a string, so the JSON holds "tag":"45", not a number.
     */
    public String buildLoginRequest(String userName, String bdUserId,
            String bduss, String bdpToken, String bdLoginType) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(45));
            json.put("username", userName);
            json.put("bduserid", bdUserId);
            json.put("bduss", bduss);
            json.put("bdptoken", bdpToken);
            json.put("bdlogintype", bdLoginType);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 53 sends only the base fields; the sessionid among them identifies the session to end.
     */
    public String buildLogoutRequest() {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(53));
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 47 adds the name and the number, with identifytype fixed to the number 1. On failure
     * this builder only logs, without printing the stack trace.
     */
    public String buildIdentifyRequest(String identifyName, String identifyNumber) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(47));
            json.put("identifyname", identifyName);
            json.put("identifynumber", identifyNumber);
            json.put("identifytype", 1);
            jsonParam = json.toString();
        } catch (JSONException e) {
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 52 sends only the base fields; ResponseParser case 52 parses the reply.
     */
    public String buildAccountQueryRequest() {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(52));
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 32 sends a card payment. payType goes under "specifictype" and cardPwd under "password";
     * all amounts are passed as the strings given.
     */
    public String buildPayByCardRequest(String orderId, String isFixedFlag,
            String orderAmount, String payType, String selectAmt,
            String cardNo, String cardPwd, String payDesc) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(32));
            json.put("orderid", orderId);
            json.put("isfixedflag", isFixedFlag);
            json.put("amount", orderAmount);
            json.put("specifictype", payType);
            json.put("selectedamount", selectAmt);
            json.put("cardnum", cardNo);
            json.put("password", cardPwd);
            json.put("paydesc", payDesc);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /** 渠道提交 */
    public String buildPaymentRequest(String orderId, String isFixedFlag,
            String orderAmount, String payType, String selectAmt,
            String cardNo, String cardPwd, String payDesc, String duokuDesc) {
        // Sends the same fields as buildPayByCardRequest plus "duokudesc", but under tag 42, which
        // ResponseParser hands to parsePaymentResponse.
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(42));
            json.put("orderid", orderId);
            json.put("isfixedflag", isFixedFlag);
            json.put("amount", orderAmount);
            json.put("specifictype", payType);
            json.put("selectedamount", selectAmt);
            json.put("cardnum", cardNo);
            json.put("password", cardPwd);
            json.put("paydesc", payDesc);
            json.put("duokudesc", duokuDesc);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /** 兑换酷币 */
    public String buildExchangeKubiRequest(String orderId, String kubiAmount,
            String exchangeRatio, String payDesc, String payType,
            String baidu91Token, String userId) {
        // Tag 30 puts kubiAmount under "exchangekubis" and payType under "specifictype". The token
        // and the user id are sent alongside the base sessionid.
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(30));
            json.put("orderid", orderId);
            json.put("exchangekubis", kubiAmount);
            json.put("exchangeratio", exchangeRatio);
            json.put("paydesc", payDesc);
            json.put("specifictype", payType);
            json.put("userid", userId);
            json.put("baidu91token", baidu91Token);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 35 is a balance query and sends only the base fields.
     */
    public String buildBalanceRequest() {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(35));
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 36 renames most inputs: csc becomes "cvv2", billphone "phone", corderNo "cp_order",
     * verifycode "verify_code" and payType "bankPayMoney". The server sees only these keys.
     */
    public String buildBankCardPayRequest(String cardno, String validThru,
            String csc, String billphone, String amounts, String corderNo,
            String verifycode, String isFixFlag, String payType, String payDesc) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(36));
            json.put("cardno", cardno);
            json.put("validthru", validThru);
            json.put("cvv2", csc);
            json.put("phone", billphone);
            json.put("amount", amounts);
            json.put("cp_order", corderNo);
            json.put("verify_code", verifycode);
            json.put("bankPayMoney", payType);
            json.put("isfixedflag", isFixFlag);
            json.put("paydesc", payDesc);

            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 37 looks up a bound card by the id sent as "bindid".
     */
    public String buildBindCardQueryRequest(String bindCardNumber) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(37));
            json.put("bindid", bindCardNumber);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 38 sends cardDesc as "bank_name", cardNo as "card" and payType as "bankPayMoney", the
     * same keys that tags 36 and 311 use.
     */
    public String buildBankCardConfirmRequest(String bindcardId,
            String amounts, String corderNo, String validCode, String isFixFlag,
            String cardDesc, String cardNo, String payType, String payDesc) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(38));
            json.put("bindid", bindcardId);
            json.put("amount", amounts);
            json.put("cp_order", corderNo);
            json.put("verify_code", validCode);
            json.put("isfixedflag", isFixFlag);
            json.put("paydesc", payDesc);
            json.put("bank_name", cardDesc);
            json.put("card", cardNo);
            json.put("bankPayMoney", payType);


            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 311 sits outside the 3x numbers of the other card requests, and ResponseParser routes
     * 311 to parseBankBindResponse. It reuses the "bindid", "card" and "bank_name" keys of tag 38.
     */
    public String buildBankBindRequest(String bindCardId, String phoneNumber,
            String cardNumber, String cardDesc, String amount) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(311));
            json.put("bindid", bindCardId);
            json.put("phone", phoneNumber);
            json.put("card", cardNumber);
            json.put("bank_name", cardDesc);
            json.put("amount", amount);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 312 queries one order by "orderid"; ResponseParser routes 312 to
     * parseOrderQueryResponse.
     */
    public String buildOrderQueryRequest(String orderId) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(312));
            json.put("orderid", orderId);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 60 asks for a message count and sends only the base fields.
     */
    public String buildMessageCountRequest() {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(60));
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 61 sends type, question, phone and logintype; any of them that is null is left out of
     * the JSON.
     */
    public String buildFindPasswordRequest(String type, String question,
            String phone, String loginType) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(61));
            json.put("type", type);
            json.put("question", question);
            json.put("phone", phone);
            json.put("logintype", loginType);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /**
     * Tag 104 sends a single statistics id; ResponseParser maps 104 to parseStatisticsResponse.
     */
    public String buildStatisticsRequest(String statisticsId) {
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(104));
            json.put("statisticsid", statisticsId);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /** 充值结果JSON */
    public String buildPayResultJson(int code, String desc,
            PayOrderInfo orderInfo) {
        // Carries no base fields and no tag: only state_code, resultDesc and orderInfo, which is
        // put as an arbitrary object. This builder catches any Exception, not only JSONException,
        // and returns null in that case.
        String jsonParam = null;
        try {
            JSONObject json = new JSONObject();
            json.put("state_code", code);
            json.put("resultDesc", desc);
            json.put("payorderinfo", orderInfo);
            jsonParam = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    public String buildSessionResultJson(int stateCode, String userId,
            String userName, String sessionId) {
        // Also carries no base fields and no tag. For example, (0, "7", "u", "s") gives state_code
        // 0, user_id "7", user_name "u" and user_sessionid "s". On failure it prints the trace but
        // does not log through LOG.
        String jsonParam = null;
        try {
            JSONObject json = new JSONObject();
            json.put("state_code", stateCode);
            json.put("user_id", userId);
            json.put("user_name", userName);
            json.put("user_sessionid", sessionId);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParam;
    }

    /** 绑定百度账户与多酷普通账户 */
    public String buildBdUserBindRequest(String bduserId, String userId) {
        // Tag 16 pairs a Baidu id sent as "bduserid" with a user id sent as "dkuserid".
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(16));
            json.put("bduserid", bduserId);
            json.put("dkuserid", userId);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /** 消息已读 */
    public String buildMessageReadRequest(String messageId, String userId) {
        // Tag 15 sends the user under "dkuserid", as tags 12, 16 and 25 do, together with the
        // message id.
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(15));
            json.put("dkuserid", userId);
            json.put("messageid", messageId);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    public String buildPageMessageRequest(String pageId, String msgCount,
            String bdUserId, String userId) {
        // Tag 12 takes pageId and msgCount as strings, so callers must format any numbers before
        // calling.
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(12));
            json.put("bduserid", bdUserId);
            json.put("dkuserid", userId);
            json.put("pageid", pageId);
            json.put("msgcount", msgCount);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    /** 百度用户登录请求参数 */
    public String buildBdLoginRequest(String bdUserId, String bduss, String userName) {
        // Tag 24 sends bduserid, bduss and username, which are the tag 45 login fields without the
        // token or the login type.
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(24));
            json.put("username", userName);
            json.put("bduss", bduss);
            json.put("bduserid", bdUserId);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    public String buildDkLoginRequest(String dkUserId, String loginType) {
        // Tag 25 logs in with only "dkuserid" and "logintype" on top of the base fields.
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(25));
            json.put("dkuserid", dkUserId);
            json.put("logintype", loginType);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

    public String buildTokenLoginRequest(String userId,String loginType,String accessToken) {
        // Tag 9150 sends the user id, login type and access token; ResponseParser passes its reply
        // to parseTokenLoginResponse.
        String jsonParam = null;
        try {
            JSONObject json = buildBaseParams();
            json.put("tag", String.valueOf(9150));
            json.put("userid", userId);
            json.put("logintype", loginType);
            json.put("accesstoken", accessToken);
            jsonParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.error(e.toString());
        }
        return jsonParam;
    }

}
