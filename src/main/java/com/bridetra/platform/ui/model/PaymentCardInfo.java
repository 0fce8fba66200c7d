package com.bridetra.platform.ui.model;

/**
 * One payment channel of the pay center; the id is an integer string (the channel's view id).
 */
public class PaymentCardInfo {
	private String id;
	private String name;
	private int iconResId;
	private String discount;

	/**
	 * discount is the raw dk_payment_discounts text; iconResId is 0 when the icons entry is not a
	 * resource.
	 */
	public PaymentCardInfo(String id, String name, int iconResId, String discount) {
		this.id = id;
		this.name = name;
		this.iconResId = iconResId;
		this.discount = discount;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getIconResId() {
		return iconResId;
	}

	public String getDiscount() {
		return discount;
	}
}
