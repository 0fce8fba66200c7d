/*
 * Fetches gift data from the union SDK server and hands the outcome to one ResultCallback.
 * requestGifts stores the callback and the caller's tag, then sends a request with request tag 16,
 * with this object as its ResponseListener. onNetResponse reports code 0 with the result cast to
 * GiftResponse. onNetError wraps the error details in an ErrorResponse and reports the network
 * error code. Each call overwrites the stored callback and tag, so one instance serves one request
 * at a time.
 */
package com.bridetra.platform.content;

import com.baidu.platformsdk.BDPlatformSDK;
import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.net.RequestSender;
import com.bridetra.platform.net.ResponseListener;
import com.bridetra.platform.protocol.ApiResult;
import com.bridetra.platform.protocol.ErrorResponse;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.ui.gift.GiftResponse;

public class GiftRequest implements ResponseListener {
	private ResultCallback listener = null;
	private int tag;

	public GiftRequest() {
	}

	public void requestGifts(ResultCallback listener, int tag) {
		this.tag = tag;
		this.listener = listener;
		BDPlatformSDK.getInstance().getLoginUserInternal(
				DKPlatform.getInstance().getContext());
		String data = new RequestBuilder().buildBdUserBindRequest("", "");
		RequestSender.getInstance().sendRequest(
				"http://unionsdk.example/unionsdk/getGift",
				16, data, this);
	}

	@Override
	public void onStatusChanged(RequestStatus status, int requestTag) {
	}

	@Override
	public void onProgress(long totalSize, long accomplishedSize, int requestTag) {
	}

	@Override
	public void onNetError(int requestTag, int requestId, int errorCode, String msg) {
		ErrorResponse errorResponse = new ErrorResponse();
		errorResponse.setErrorString(msg);
		errorResponse.setRequestId(requestId);
		errorResponse.setErrorCode(errorCode);
		errorResponse.setRequestTag(requestTag);
		// Passes the caller's tag, not requestTag, so the callback can match the result to the
		// code given to handleEvent.
		listener.onResult(errorCode, tag, errorResponse);
	}

	@Override
	public void onNetResponse(int requestTag, ApiResult result, int requestId) {
		GiftResponse response = (GiftResponse) result;
		listener.onResult(0, tag, response);
	}
}
