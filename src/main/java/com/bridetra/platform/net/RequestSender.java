/*
 * Sends one JSON POST per call on its own thread and reports back through a main-looper Handler.
 * sendRequest reports STARTED on the caller's thread. The worker folds every outcome into an error
 * code, a message and a parsed ApiResult. deliver then posts FINISHED, followed by onNetResponse
 * for code 0 or onNetError otherwise. The id from the shared atomic counter lets callers match
 * each answer to its request.
 */
package com.bridetra.platform.net;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.net.ResponseListener.RequestStatus;
import com.bridetra.platform.protocol.ApiResult;
import com.bridetra.platform.request.ResponseParser;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * POSTs a request's JSON text on a worker thread and hands the parsed reply, or the error, to the
 * listener on the main thread.
 */
public class RequestSender {
	public static final int ERR_CONNECT = 1001;
	public static final int ERR_TIMEOUT = 504;
	/** The server answered with an HTTP status other than 200. */
	public static final int ERR_HTTP_STATUS = 1002;
	/** The reply is not JSON of the expected shape, or no parser exists for the tag. */
	public static final int ERR_BAD_REPLY = 1003;
	/**
	 * Applied to both connecting and reading, so a silent server fails after about 5 s at either
	 * stage.
	 */
	static final int TIMEOUT_MS = 5000;

	private static final RequestSender instance = new RequestSender();
	private final AtomicInteger lastId = new AtomicInteger();

	private RequestSender() {
	}

	public static RequestSender getInstance() {
		return instance;
	}

	/** Returns the request id that the listener's answer carries. */
	public int sendRequest(final String url, final int tag, final String data,
			final ResponseListener listener) {
		// incrementAndGet hands out 1, 2, 3 and so on across threads with no repeats, so the first
		// request's id is 1.
		final int id = lastId.incrementAndGet();
		// Built here on the main looper, so results land on the main thread whichever thread
		// called.
		final Handler main = new Handler(Looper.getMainLooper());
		listener.onStatusChanged(RequestStatus.STARTED, tag);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = 0;
				String msg = null;
				ApiResult result = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT_MS);
					conn.setReadTimeout(TIMEOUT_MS);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(data.getBytes("UTF-8"));
					out.close();
					int status = conn.getResponseCode();
					if (status != HttpURLConnection.HTTP_OK) {
						code = ERR_HTTP_STATUS;
						msg = "HTTP " + status;
					} else {
						result = ResponseParser.parseResponse(tag, read(conn.getInputStream()));
						if (result == null) {
							code = ERR_BAD_REPLY;
							msg = "no parser for tag " + tag;
						} else if (result.getErrorCode() != 0) {
							code = result.getErrorCode();
							msg = result.getErrorDesc();
						}
					}
					conn.disconnect();
				} catch (SocketTimeoutException e) {
					code = ERR_TIMEOUT;
					msg = e.toString();
				} catch (IOException e) {
					code = ERR_CONNECT;
					msg = e.toString();
				} catch (JSONException e) {
					code = ERR_BAD_REPLY;
					msg = e.toString();
				}
				deliver(main, listener, tag, id, code, msg, result);
			}
		}).start();
		return id;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		// The bytes are gathered whole before decoding, so a UTF-8 character split across two
		// 4096-byte reads still decodes correctly.
		return bytes.toString("UTF-8");
	}

	private static void deliver(Handler main, final ResponseListener listener, final int tag,
			final int id, final int code, final String msg, final ApiResult result) {
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onStatusChanged(RequestStatus.FINISHED, tag);
				if (code == 0) {
					listener.onNetResponse(tag, result, id);
				} else {
					listener.onNetError(tag, id, code, msg);
				}
			}
		});
	}
}
