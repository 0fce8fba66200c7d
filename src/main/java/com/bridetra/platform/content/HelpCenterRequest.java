/*
 * Requests help-center data with request tag 60 and reports to one ResultCallback. It sends code 0
 * with a HelpResponse on success. On failure it sends the network error code with an
 * ErrorResponse. The callback and tag are stored per call and overwritten by the next one.
 */
package com.bridetra.platform.content;

import com.bridetra.platform.net.RequestSender;
import com.bridetra.platform.net.ResponseListener;
import com.bridetra.platform.protocol.ApiResult;
import com.bridetra.platform.protocol.ErrorResponse;
import com.bridetra.platform.protocol.HelpResponse;
import com.bridetra.platform.request.RequestBuilder;

public class HelpCenterRequest implements ResponseListener {

	private ResultCallback listener = null;
	private int tag;

	public HelpCenterRequest() {

	}

	public void requestHelpCenter(ResultCallback listener, int tag) {
		this.tag = tag;
		this.listener = listener;
		String data = new RequestBuilder().buildMessageCountRequest();
		RequestSender.getInstance().sendRequest(
				"http://unionsdk.example/unionsdk/helpCenter",
				60, data, this);
	}

	@Override
	public void onNetError(int requestTag, int requestId, int errorCode, String errorMessage) {
		ErrorResponse errorResponse = new ErrorResponse();
		errorResponse.setErrorString(errorMessage);
		errorResponse.setRequestId(requestId);
		errorResponse.setErrorCode(errorCode);
		errorResponse.setRequestTag(requestTag);
		listener.onResult(errorCode, tag, errorResponse);
	}

	@Override
	public void onNetResponse(int requestTag, ApiResult result, int requestId) {
		// The cast assumes the sender parsed this request into a HelpResponse; any other ApiResult
		// type throws ClassCastException here.
		HelpResponse response = (HelpResponse) result;
		listener.onResult(0, tag, response);
	}

	@Override
	public void onProgress(long totalSize, long accomplishedSize, int requestTag) {
	}

	@Override
	public void onStatusChanged(RequestStatus status, int requestTag) {
	}
}
