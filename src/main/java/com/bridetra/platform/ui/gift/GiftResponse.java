package com.bridetra.platform.ui.gift;

import com.bridetra.platform.protocol.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The gift reply (tag 16): "gifts" [{"name", "content"}], each shown as "name：content"; a missing
 * list is empty.
 */
public class GiftResponse extends ApiResult {
	private final ArrayList<String> gifts = new ArrayList<String>();

	public GiftResponse(JSONObject json) throws JSONException {
		super(json);
		JSONArray list = json.optJSONArray("gifts");
		// The null check in the loop condition turns a missing "gifts" list into an empty one.
		for (int i = 0; list != null && i < list.length(); i++) {
			// A non-object entry or a missing name or content throws JSONException and fails the
			// whole reply.
			JSONObject gift = list.getJSONObject(i);
			// The separator is a full-width colon: {"name":"A","content":"B"} gives "A：B".
			gifts.add(gift.getString("name") + "：" + gift.getString("content"));
		}
	}

	public ArrayList<String> getGifts() {
		return gifts;
	}
}
