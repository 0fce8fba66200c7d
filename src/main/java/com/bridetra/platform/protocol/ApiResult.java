/*
 * Wraps one server reply. The no-arg constructor leaves the JSON null, for subclasses such as
 * ErrorResponse that set the fields themselves.
 */
package com.bridetra.platform.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One server reply: its "errorcode" and "errordesc" and the whole reply JSON.
 */
public class ApiResult {
	protected int errorCode;
	protected String errorDesc;
	private JSONObject json;

	public ApiResult() {
	}

	public ApiResult(JSONObject json) throws JSONException {
		this.json = json;
		// getInt throws when errorcode is missing, which fails the parse, while a missing
		// errordesc becomes an empty string.
		errorCode = json.getInt("errorcode");
		errorDesc = json.optString("errordesc");
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public JSONObject getJson() {
		return json;
	}

	@Override
	public String toString() {
		return String.valueOf(json);
	}
}
