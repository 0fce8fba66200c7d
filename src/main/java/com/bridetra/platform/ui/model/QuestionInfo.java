package com.bridetra.platform.ui.model;

/** A question the user asked, with its time, status and the reply ("" when none yet). */
public class QuestionInfo {
	private final String title;
	private final String time;
	private final String status;
	private final String reply;

	/**
	 * Values are stored as given; the adapters treat a null reply the same as an empty one and
	 * hide it.
	 */
	public QuestionInfo(String title, String time, String status, String reply) {
		this.title = title;
		this.time = time;
		this.status = status;
		this.reply = reply;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getStatus() {
		return status;
	}

	public String getReply() {
		return reply;
	}
}
