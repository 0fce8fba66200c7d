package com.bridetra.platform.protocol;

/**
 * A request that failed: the error code and message RequestSender reported, with the request's
 * id and tag.
 */
public class ErrorResponse extends ApiResult {
	private int requestId;
	private int requestTag;

	/**
	 * Set directly, not read from JSON, so getJson returns null.
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Writes the same field as errorDesc, so getErrorDesc and getErrorString always agree.
	 */
	public void setErrorString(String errorString) {
		errorDesc = errorString;
	}

	public String getErrorString() {
		return errorDesc;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public int getRequestId() {
		return requestId;
	}

	public void setRequestTag(int requestTag) {
		this.requestTag = requestTag;
	}

	public int getRequestTag() {
		return requestTag;
	}
}
