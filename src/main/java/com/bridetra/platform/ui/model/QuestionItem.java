package com.bridetra.platform.ui.model;

/** A common question of the help center. */
public class QuestionItem {
	private final String title;

	/**
	 * Rows are numbered from their list position, not from anything stored here.
	 */
	public QuestionItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
