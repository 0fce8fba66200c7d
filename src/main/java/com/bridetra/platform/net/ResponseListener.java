package com.bridetra.platform.net;

import com.bridetra.platform.protocol.ApiResult;

/**
 * Receives the outcome of one RequestSender request, on the main thread.
 */
public interface ResponseListener {
	enum RequestStatus {
		STARTED, FINISHED
	}

	/**
	 * STARTED arrives on the thread that called sendRequest. FINISHED arrives on the main thread,
	 * just before the outcome.
	 */
	void onStatusChanged(RequestStatus status, int requestTag);

	void onProgress(long totalSize, long accomplishedSize, int requestTag);

	void onNetError(int requestTag, int requestId, int errorCode, String msg);

	void onNetResponse(int requestTag, ApiResult result, int requestId);
}
