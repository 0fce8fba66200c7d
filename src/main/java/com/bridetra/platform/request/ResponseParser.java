/*
 * Turns a raw server reply into an ApiResult according to the tag of the request that produced it.
 * parseResponse switches on the tag and hands the text to the matching ApiClient parser, fetched
 * through ApiClient.getInstance() on each call. The tag must be the one the request was built
 * with, for example 24 for RequestBuilder.buildBdLoginRequest, or the wrong parser runs. Any
 * JSONException thrown by a parser goes straight to the caller.
 */
package com.bridetra.platform.request;

import org.json.JSONException;

import com.bridetra.platform.protocol.ApiResult;

/**
 * HTTP请求对应的返回对象
 */
public final class ResponseParser {

    public static ApiResult parseResponse(int tag, String response)
            throws JSONException {
        // The result starts as null and default leaves it that way, so an unlisted tag such as 0
        // or 999 returns null without error; callers must check for null.
        ApiResult mApiResult = null;
        // Case order has no effect on an int switch: 311 and 312 sitting after 38, and 70 before
        // 60, change nothing about which parser runs.
        switch (tag) {
        case 4:
            mApiResult = ApiClient.getInstance().parseTag4Response(response);
            break;
        case 5:
            mApiResult = ApiClient.getInstance().parseTag5Response(response);
            break;
        case 7:
            mApiResult = ApiClient.getInstance().parseTag7Response(response);
            break;
        case 12:
            mApiResult = ApiClient.getInstance().parsePageMessageResponse(response);
            break;
        case 16:
            mApiResult = ApiClient.getInstance().parseBdUserBindResponse(response);
            break;
        case 17:
            mApiResult = ApiClient.getInstance().parseTag17Response(response);
            break;
        case 24:
            mApiResult = ApiClient.getInstance().parseBdLoginResponse(response);
            break;
        case 25:
            mApiResult = ApiClient.getInstance().parseDkLoginResponse(response);
            break;
        case 29:
            mApiResult = ApiClient.getInstance().parseTag29Response(response);
            break;
        case 30:
            mApiResult = ApiClient.getInstance().parseExchangeKubiResponse(response);
            break;
        case 31:
            mApiResult = ApiClient.getInstance().parseTag31Response(response);
            break;
        case 32:
            mApiResult = ApiClient.getInstance().parsePayByCardResponse(response);
            break;
        case 33:
            mApiResult = ApiClient.getInstance().parseTag33Response(response);
            break;
        case 34:
            mApiResult = ApiClient.getInstance().parseTag34Response(response);
            break;
        case 35:
            mApiResult = ApiClient.getInstance().parseBalanceResponse(response);
            break;
        case 36:
            mApiResult = ApiClient.getInstance().parseBankCardPayResponse(response);
            break;
        case 37:
            mApiResult = ApiClient.getInstance().parseBindCardQueryResponse(response);
            break;
            
        case 38:
            mApiResult = ApiClient.getInstance().parseBankCardConfirmResponse(response);
            break;
            
        // Tags 311 and 312 go to the bank-bind and order-query parsers; RequestBuilder uses the
        // same numbers in those requests.
        case 311:
            mApiResult = ApiClient.getInstance().parseBankBindResponse(response);
            break;
        case 312:
            mApiResult = ApiClient.getInstance().parseOrderQueryResponse(response);
            break;
        
        case 41:
            mApiResult = ApiClient.getInstance().parseTag41Response(response);
            break;
        case 42:
            mApiResult = ApiClient.getInstance().parsePaymentResponse(response);
            break;
        case 47:
            mApiResult = ApiClient.getInstance().parseIdentifyResponse(response);
            break;
        case 51:
            mApiResult = ApiClient.getInstance().parseTag51Response(response);
            break;
        case 52:
            mApiResult = ApiClient.getInstance().parseAccountQueryResponse(response);
            break;
        case 70:
            mApiResult = ApiClient.getInstance().parseTag70Response(response);
            break;
        case 60:
            mApiResult = ApiClient.getInstance().parseMessageCountResponse(response);
            break;
        case 61:
            mApiResult = ApiClient.getInstance().parseFindPasswordResponse(response);
            break;
        case 104:
            mApiResult = ApiClient.getInstance().parseStatisticsResponse(response);
            break;
        case 103:
            mApiResult = ApiClient.getInstance().parseTag103Response(response);
            break;
        
        case 101:
            mApiResult = ApiClient.getInstance().parseTag101Response(response);
            break;
        case 100:
            mApiResult = ApiClient.getInstance().parseTag100Response(response);
            break;
        // 9150 is the token-login tag that buildTokenLoginRequest writes.
        case 9150:
            mApiResult = ApiClient.getInstance().parseTokenLoginResponse(response);
            break;
            
        // A new request tag needs its own case here; otherwise it silently yields null.
        default:
            break;
        }
        return mApiResult;
    }
}
