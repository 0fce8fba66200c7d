package com.bridetra.platform.ui.model;

/**
 * A bound bank card; the id is an integer string, since the adapters use it as a view id.
 */
public class CardInfo {
	/**
	 * No setter changes a field, so a changed selection needs a new CardInfo.
	 */
	private String cardId;
	private String cardNumber;
	private String cardName;
	private boolean selected;

	/**
	 * The id is not checked here; anything that is not an integer string breaks adapters that
	 * parse it.
	 */
	public CardInfo(String cardId, String cardNumber, String cardName, boolean selected) {
		this.cardId = cardId;
		this.cardNumber = cardNumber;
		this.cardName = cardName;
		this.selected = selected;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardName() {
		return cardName;
	}

	public boolean isSelected() {
		return selected;
	}
}
