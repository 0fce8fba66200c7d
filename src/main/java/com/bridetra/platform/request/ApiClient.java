/*
 * Holds one parser method per reply kind, which ResponseParser calls by request tag. Each method
 * turns the reply text into a JSONObject and then into an ApiResult or a subclass. Two methods
 * build list-carrying replies, and the rest share parse. Malformed JSON or a missing errorcode
 * throws JSONException, which RequestSender reports as ERR_BAD_REPLY.
 */
package com.bridetra.platform.request;

import com.bridetra.platform.protocol.ApiResult;
import com.bridetra.platform.protocol.HelpResponse;
import com.bridetra.platform.ui.gift.GiftResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply parsers ResponseParser selects by request tag. Help center (60) and gift (16) replies
 * carry their lists; every other reply is read as its errorcode, errordesc and JSON.
 */
public final class ApiClient {
	/**
	 * Created eagerly and holding no state, so one shared instance serves every request thread.
	 */
	private static final ApiClient instance = new ApiClient();

	private ApiClient() {
	}

	public static ApiClient getInstance() {
		return instance;
	}

	/**
	 * Shared by every plain parser: new JSONObject rejects text that is not a JSON object, and
	 * ApiResult then requires errorcode.
	 */
	private static ApiResult parse(String reply) throws JSONException {
		return new ApiResult(new JSONObject(reply));
	}

	/**
	 * Builds a HelpResponse, so the common and own question lists are read here too; HelpResponse
	 * is the type the customer service view casts its data to.
	 */
	public ApiResult parseMessageCountResponse(String reply) throws JSONException {
		return new HelpResponse(new JSONObject(reply));
	}

	/**
	 * Builds a GiftResponse, the type the gifts view casts its data to for its list of gifts.
	 */
	public ApiResult parseBdUserBindResponse(String reply) throws JSONException {
		return new GiftResponse(new JSONObject(reply));
	}

	/**
	 * This parser and every one after it up to parseTokenLoginResponse only call parse, so their
	 * results differ only by which method ResponseParser picked. Giving one of them list fields
	 * means returning a subclass here, as the two methods above do.
	 */
	public ApiResult parseTag4Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag5Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag7Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parsePageMessageResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag17Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseBdLoginResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseDkLoginResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag29Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseExchangeKubiResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag31Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parsePayByCardResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag33Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag34Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseBalanceResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseBankCardPayResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseBindCardQueryResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseBankCardConfirmResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseBankBindResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseOrderQueryResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag41Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parsePaymentResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseIdentifyResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag51Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseAccountQueryResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag70Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseFindPasswordResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseStatisticsResponse(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag103Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag101Response(String reply) throws JSONException {
		return parse(reply);
	}

	public ApiResult parseTag100Response(String reply) throws JSONException {
		return parse(reply);
	}

	/**
	 * The last of the plain parsers; like the rest, it keeps the reply's full JSON, which getJson
	 * exposes.
	 */
	public ApiResult parseTokenLoginResponse(String reply) throws JSONException {
		return parse(reply);
	}
}
