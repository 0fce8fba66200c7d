/*
 * Gives each screen a fixed int code whose hundreds digit marks its group: 1xx account, 2xx
 * payment, 3xx desk tools. ViewRouter.dispatchView routes by these ranges.
 */
package com.bridetra.platform.flow;

public enum ViewId {

	VT_UserRegistView(102), VT_UserFindPwdView(103), VT_AuToLoginView(104), VT_RegBindPhone(
			105), VT_RegLicence(106), VT_UserFindPsdHintView(107),

	VT_PayMainView(201), VT_PayAlipayView(202), VT_PayToyCardView(203), VT_PayPhoneCardView(
			204), VT_PayTenPayView(205), VT_PayBankCardView(206), VT_PayCreditcardView(
			207), VT_PayMo9View(208), VT_PayKuBiView(209),

	VT_DeskToolsAccountView(301), VT_DeskToolsZQView(302), VT_DeskToolsCSView(
			303), VT_DeskToolsGiftsView(304), VT_DeskToolsMessageView(305),

	// 这里写BD相关的view编号，
	VT_BDUserLoginView(101), VT_BDUserRegisterView(111), VT_BDForgetPswView(
			112), VT_BDFixPswView(113), VT_BDBindPhoneView(114), VT_BD91ForgetPsw(
			115), VT_BDTYEPLAYERVIEW(116), VT_BD91FIXPSW(117);

	/**
	 * Codes do not follow declaration order; VT_BDUserLoginView is declared late but has code 101,
	 * so use getCode rather than ordinal.
	 */
	private final int code;

	private ViewId(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
