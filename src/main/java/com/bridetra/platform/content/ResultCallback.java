/*
 * One callback through which the request classes report a status code, the caller's tag and a
 * payload.
 */
package com.bridetra.platform.content;

public interface ResultCallback {
    void onResult(int code, int tag, Object data);
}
