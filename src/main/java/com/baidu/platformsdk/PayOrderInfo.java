package com.baidu.platformsdk;

/**
 * One order handed to the pay center: the game's order serial, the product, its price in cents,
 * the ratio of game currency to one yuan and the game's own note.
 */
public class PayOrderInfo {
	private String cooperatorOrderSerial;
	private String productName;
	/**
	 * Game currency per yuan: with 10, a 600-cent order is worth 60.
	 */
	private int ratio;
	/**
	 * In cents, so 6 yuan is 600.
	 */
	private long totalPriceCent;
	private String extInfo;

	public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
		this.cooperatorOrderSerial = cooperatorOrderSerial;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setTotalPriceCent(long totalPriceCent) {
		this.totalPriceCent = totalPriceCent;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public String getCooperatorOrderSerial() {
		return cooperatorOrderSerial;
	}

	public String getProductName() {
		return productName;
	}

	public int getRatio() {
		return ratio;
	}

	public long getTotalPriceCent() {
		return totalPriceCent;
	}

	public String getExtInfo() {
		return extInfo;
	}
}
