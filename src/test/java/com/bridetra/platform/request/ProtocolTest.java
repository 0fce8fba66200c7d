/*
 * Verifies the JSON that RequestBuilder produces and the tag table in ResponseParser.
 * DkPlatform.init stores the app id and key, and a session id is saved in preferences. After that,
 * each builder's output must carry a shared set of base keys, its own tag, and exactly its own
 * fields. ResponseParser must return, for every mapped tag, an object whose toString is the raw
 * reply, and null for tags it does not map.
 */
package com.bridetra.platform.request;

import static org.junit.Assert.*;

import android.app.Activity;

import com.bridetra.platform.*;
import com.bridetra.platform.protocol.HelpResponse;
import com.bridetra.platform.ui.gift.GiftResponse;
import com.bridetra.platform.util.PrefsUtil;

import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
	/**
	 * Keys that any request may carry whatever its builder; every key outside this list counts as
	 * one of the builder's own fields.
	 */
	private static final List<String> BASE = List.of("version", "ua", "os", "gameversion", "channel", "connecttype", "imei",
			"appid", "appkey", "sessionid", "udid", "androidid", "ipaddress", "tag");

	@Test
	public void buildersPutTagAndOwnKeysOverBase() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		DkPlatformSettings s = new DkPlatformSettings();
		s.setAppid("a1");
		s.setAppkey("k1");
		// init and the preference write must both come before any building, because the base keys
		// asserted below are read from them.
		DkPlatform.init(act, s);
		PrefsUtil.getInstance(act).putString("91sessionId", "s1");
		RequestBuilder b = new RequestBuilder();
		// Each row is {built JSON, expected tag, count of own keys}. Every argument equals its own
		// key name, so checking a value also checks which key it was put under. For example,
		// buildLogoutRequest has tag 53 and no own keys.
		Object[][] rows = {
				{b.buildLoginRequest("username", "bduserid", "bduss", "bdptoken", "bdlogintype"), 45, 5},
				{b.buildLogoutRequest(), 53, 0},
				{b.buildIdentifyRequest("identifyname", "identifynumber"), 47, 3},
				{b.buildAccountQueryRequest(), 52, 0},
				{b.buildPayByCardRequest("orderid", "isfixedflag", "amount", "specifictype", "selectedamount", "cardnum", "password", "paydesc"), 32, 8},
				{b.buildPaymentRequest("orderid", "isfixedflag", "amount", "specifictype", "selectedamount", "cardnum", "password", "paydesc", "duokudesc"), 42, 9},
				{b.buildExchangeKubiRequest("orderid", "exchangekubis", "exchangeratio", "paydesc", "specifictype", "baidu91token", "userid"), 30, 7},
				{b.buildBalanceRequest(), 35, 0},
				{b.buildBankCardPayRequest("cardno", "validthru", "cvv2", "phone", "amount", "cp_order", "verify_code", "isfixedflag", "bankPayMoney", "paydesc"), 36, 10},
				{b.buildBindCardQueryRequest("bindid"), 37, 1},
				{b.buildBankCardConfirmRequest("bindid", "amount", "cp_order", "verify_code", "isfixedflag", "bank_name", "card", "bankPayMoney", "paydesc"), 38, 9},
				{b.buildBankBindRequest("bindid", "phone", "card", "bank_name", "amount"), 311, 5},
				{b.buildOrderQueryRequest("orderid"), 312, 1},
				{b.buildMessageCountRequest(), 60, 0},
				{b.buildFindPasswordRequest("type", "question", "phone", "logintype"), 61, 4},
				{b.buildStatisticsRequest("statisticsid"), 104, 1},
				{b.buildBdUserBindRequest("bduserid", "dkuserid"), 16, 2},
				{b.buildMessageReadRequest("messageid", "dkuserid"), 15, 2},
				{b.buildPageMessageRequest("pageid", "msgcount", "bduserid", "dkuserid"), 12, 4},
				{b.buildBdLoginRequest("bduserid", "bduss", "username"), 24, 3},
				{b.buildDkLoginRequest("dkuserid", "logintype"), 25, 2},
				{b.buildTokenLoginRequest("userid", "logintype", "accesstoken"), 9150, 3}};
		for (Object[] r : rows) {
			JSONObject j = new JSONObject((String) r[0]);
			assertEquals(r[1].toString(), j.getString("tag"));
			// Each "key=value" pair is rebuilt from its key and the JSON value, for example
			// "appid=" + "a1". The fixed values channel=0, gameversion=1.0 and version=2.0.0 come
			// from the builder alone.
			for (String kv : "version=2.0.0 appid=a1 appkey=k1 sessionid=s1 channel=0 gameversion=1.0".split(" "))
				assertEquals(kv, kv.replaceAll("=.*", "=") + j.getString(kv.replaceAll("=.*", "")));
			int own = 0;
			for (Iterator<String> it = j.keys(); it.hasNext();) {
				String k = it.next();
				if (!BASE.contains(k)) {
					own++;
					// Own values must equal their key names, except identifytype, which the
					// identify request sets to "1" without any argument. That is why that row
					// counts 3 own keys from two arguments.
					assertEquals(k.equals("identifytype") ? "1" : k, j.getString(k));
				}
			}
			// The tag is used as the assertion message, so a count mismatch names the request that
			// failed.
			assertEquals(r[1].toString(), r[2], own);
		}
	}

	@Test
	public void parserMapsEachTag() throws Exception {
		// Round-tripping through JSONObject turns the single-quoted literal into the exact string
		// the parsed results are expected to return from toString.
		String reply = new JSONObject("{'errorcode':0,'commonquestions':[{'title':'q'}],'gifts':[{'name':'n','content':'c'}]}").toString();
		for (int tag : new int[] {4, 5, 7, 12, 16, 17, 24, 25, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 311, 312, 41, 42, 47, 51, 52, 60, 61, 70, 100, 101, 103, 104, 9150})
			assertEquals(reply, ResponseParser.parseResponse(tag, reply).toString());
		assertEquals("q", ((HelpResponse) ResponseParser.parseResponse(60, reply)).getCommonQuestions().get(0).getTitle());
		// A gift entry is rendered as its name, a full-width colon, and then its content.
		assertEquals("n：c", ((GiftResponse) ResponseParser.parseResponse(16, reply)).getGifts().get(0));
		// Tags 45 and 53, plus the unmapped 999, all parse to null.
		for (int tag : new int[] {45, 53, 999})
			assertNull(ResponseParser.parseResponse(tag, reply));
	}
}
