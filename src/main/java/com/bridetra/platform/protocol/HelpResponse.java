/*
 * Reads both question lists from the reply after the base class has taken its errorcode and
 * errordesc. Each common question keeps only its title; each of the player's own questions keeps
 * its title, time, status and reply.
 */
package com.bridetra.platform.protocol;

import com.bridetra.platform.ui.model.QuestionInfo;
import com.bridetra.platform.ui.model.QuestionItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The help center reply (tag 60): "commonquestions" [{"title"}] and "myquestions"
 * [{"title", "time", "status", "reply"}]; a missing list is empty.
 */
public class HelpResponse extends ApiResult {
	private final ArrayList<QuestionItem> commonQuestions = new ArrayList<QuestionItem>();
	private final ArrayList<QuestionInfo> myQuestions = new ArrayList<QuestionInfo>();

	public HelpResponse(JSONObject json) throws JSONException {
		super(json);
		JSONArray common = json.optJSONArray("commonquestions");
		for (int i = 0; common != null && i < common.length(); i++) {
			// A missing title throws JSONException and fails the whole reply, not just that item.
			commonQuestions.add(new QuestionItem(common.getJSONObject(i).getString("title")));
		}
		JSONArray mine = json.optJSONArray("myquestions");
		for (int i = 0; mine != null && i < mine.length(); i++) {
			JSONObject q = mine.getJSONObject(i);
			// Only the title is required here; a missing time, status or reply becomes an empty
			// string.
			myQuestions.add(new QuestionInfo(q.getString("title"), q.optString("time"),
					q.optString("status"), q.optString("reply")));
		}
	}

	public ArrayList<QuestionItem> getCommonQuestions() {
		return commonQuestions;
	}

	public ArrayList<QuestionInfo> getMyQuestions() {
		return myQuestions;
	}
}
