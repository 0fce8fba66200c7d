/*
 * Lists the events the flow code passes between screens and the router: login, registration,
 * password and phone-binding steps, data loads split by failure cause, and navigation to pay
 * channels.
 */
package com.bridetra.platform.flow;

public enum EventType {

ET_DoUserLoginAction,ET_GOLoginView, ET_PhoneRegister, ET_DOUserRegisterAction, ET_DOBdLoginAciton, ET_GORegBindPhone, ET_GoBaiDuLoginView, ET_GORegLicence, ET_GOForgetPsw,

	ET_GOFindHint, ET_DOFindPsw, ET_FindPwdFaild, ET_DOBindPhone, ET_GoUserRegistUI, ET_LoginSucess, ET_LoginFailed, ET_RegisterSuccess, ET_RegisterFailed,

	ET_NeedLogin,

	ET_BackToLastView, ET_BindPhoneLater, ET_BindFailed, ET_VertifyFailed, ET_HasBindPhone,

	ET_LoadCustomerData, ET_LoadFailedByNetwork, ET_LoadFailedByNeedLogin, ET_LoadFailedByTimeOut, ET_LoadFailedByOther, ET_LoadGiftsData, ET_LoadMessageData,

	ET_GOBDRegister, ET_GOBDForgetPsw, ET_GOBDFixPsw, ET_GO91ForgetPsw, ET_GOBindPhone, ET_GOBdLoginView, ET_GOBd91FixPsw,

	// 充值渠道事件
	ET_DoLoadPayInfoAction, ET_LoadPayInfoFailedByNetwork, ET_LoadPayInfoFailedByNeedLogin, ET_LoadPayInfoFailedByTimeOut, ET_LoadPayInfoFailedByOther, ET_LoadPayInfoSuccess,

	/**
	 * The constants carry no fields. ViewRouter.dispatchEvent compares them with ==, and when
	 * there is no container it acts only on ET_LoginFailed and ET_NeedLogin.
	 */
	ET_GoKubiPayUI, ET_GoAlipayUI, ET_GoTenpayUI, ET_GoDepositUI, ET_GoMO9PayUI, ET_GoChargePayUI, ET_GoGamePayUI, ET_GoCreditPayUI

}
