/*
 * Shows one of three balance-payment panels inside this LinearLayout, each show method removing
 * the previous child and recording its panel in payMode. The enough panel hands the caller's click
 * listener to its pay button. The merge panel toggles a checkbox whose changes reach the caller's
 * listener. The custom panel checks a typed whole-number amount against the balance before passing
 * it to OnAmountEnteredListener. getPayState and setPayState carry the checkbox state or typed
 * text across a rebuild in a Bundle, and setPayState needs the matching show method to have run
 * first so its views exist.
 */
package com.baidu.platformsdk.pay.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.obf.AmountConverter;
import com.baidu.platformsdk.obf.PayMessageHelper;
import com.baidu.platformsdk.obf.ResourceIdLookup;
import com.baidu.platformsdk.obf.ResourceValueLookup;

public class BalancePayLayout extends LinearLayout {
	/**
	 * Mode codes returned as the first element of getPayState; payMode stays 0 until a show method
	 * runs.
	 */
	final private int modeEnough = 1;
	final private int modeMerge = 2;
	final private int modeCustom = 3;
	private int payMode = 0;

	private Context context;
	private LayoutInflater inflater;
	private LayoutParams layoutParams;
	private EditText amountInput;
	/**
	 * Not cleared by removeAllViews, so once the merge panel has been shown, isKubiChecked still
	 * reports its last state after switching to another panel.
	 */
	private CheckBox kubiCheckBox;

	private Handler mainHandler;

	public BalancePayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BalancePayLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Main-looper handler used only to make the custom pay button clickable again after its
		// one-second lock.
		mainHandler = new Handler(this.context.getMainLooper());
		inflater = LayoutInflater.from(this.context);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	public void showEnoughView(String balanceJ, OnClickListener listener) {
		payMode = modeEnough;
		removeAllViews();
		LinearLayout enoughLayout = (LinearLayout) inflater.inflate(
				ResourceIdLookup.getLayoutId(context, "bdp_paycenter_view_enough_pay"),
				null);
		final TextView tv_use_balance = (TextView) enoughLayout
				.findViewById(ResourceIdLookup.getId(context,
						"bdp_paycenter_tv_use_balance"));
		Button btn_balance_pay = (Button) enoughLayout
				.findViewById(ResourceIdLookup
						.getId(context, "bdp_paycenter_btn_balance_pay"));
		btn_balance_pay.setOnClickListener(listener);

		String text = String.format(ResourceValueLookup.getString(context,
				"bdp_paycenter_use_baidubean_enough"), balanceJ);

		// Passes the range from index 2 to length minus 2, with the colour resource, to
		// PayMessageHelper.highlightText; for a 20-character text that is 2 to 18.
		PayMessageHelper.highlightText(tv_use_balance, text, ResourceValueLookup.getColor(
				context, "bdp_color_ff3300"), 2, text.length() - 2);

		addView(enoughLayout, layoutParams);

	}

	public void showMergeView(String balanceJ, String balanceB,
			CompoundButton.OnCheckedChangeListener listener) {
		payMode = modeMerge;
		removeAllViews();
		LinearLayout mergeLayout = (LinearLayout) inflater.inflate(
				ResourceIdLookup.getLayoutId(context, "bdp_paycenter_view_merge_pay"),
				null);
		TextView tv_payment_explain = (TextView) mergeLayout
				.findViewById(ResourceIdLookup.getId(context,
						"bdp_paycenter_tv_payment_explain"));

		String text = String.format(ResourceValueLookup.getString(context,
				"bdp_paycenter_use_baidubean_explain"), balanceJ, balanceB);

		// The range covers the last balanceB.length() + 1 characters: for a 30-character text and
		// balanceB "15" it runs from 27 to 30.
		PayMessageHelper.highlightText(tv_payment_explain, text,
				ResourceValueLookup.getColor(context, "bdp_color_ff3300"), text
						.length() - 1 - balanceB.length(), text.length());

		kubiCheckBox = (CheckBox) mergeLayout.findViewById(ResourceIdLookup.getId(
				context, "bdp_paycenter_cb_use_kubi"));

		// Tapping anywhere on the panel flips the checkbox, and setChecked then fires the caller's
		// listener attached below whenever the state actually changes.
		mergeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				kubiCheckBox.setChecked(!kubiCheckBox.isChecked());
			}

		});

		kubiCheckBox.setOnCheckedChangeListener(listener);
		addView(mergeLayout, layoutParams);
	}

	public void showCustomView(final long balance, String hintMessage,
			final OnAmountEnteredListener listener) {
		payMode = modeCustom;
		removeAllViews();
		LinearLayout customLayout = (LinearLayout) inflater.inflate(
				ResourceIdLookup.getLayoutId(this.context,
						"bdp_paycenter_view_custom_pay"), null);

		TextView tv_use_balance_type = (TextView) customLayout.findViewById(ResourceIdLookup.getId(
				this.context, "bdp_paycenter_tv_use_balance_type"));
		tv_use_balance_type.setText(ResourceValueLookup.getString(this.context, "bdp_paycenter_pay_use_pay"));
		
		amountInput = (EditText) customLayout.findViewById(ResourceIdLookup
				.getId(this.context, "bdp_paycenter_et_input_number"));
		amountInput.setHint(hintMessage);

		// 验证输入金额的法性，如果是以0先头则不合法，把0去掉，只留后面的字符
		amountInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!"".equals(amountInput.getText().toString().trim())) {
					
					// Removes one leading zero per pass, and setText runs this watcher again, so
					// "007" becomes "07" and then "7", while "0" alone becomes empty.
					if (s.toString().startsWith("0")) {
						amountInput.setText(s.toString().subSequence(1, s.toString().length()));
					}
				}
			}
		});

		Button btn_balance_pay = (Button) customLayout
				.findViewById(ResourceIdLookup
						.getId(this.context, "bdp_paycenter_btn_balance_pay"));

		btn_balance_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Further taps are ignored for 1000 ms, after which the main handler makes the
				// button clickable again.
				v.setClickable(false);
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						v.setClickable(true);
					}
				}, 1000);

				String inputString = amountInput.getText().toString();

				if (isValidAmount(inputString)) {
					try {
						// 判断百度豆是否充足
						float amount = Float.parseFloat(inputString);
						// The float amount goes through AmountConverter.toBalanceUnits and is
						// compared with balance; a larger result shows the insufficient-balance
						// tip and stops before the listener.
						if (AmountConverter.toBalanceUnits(amount) > balance) {
							PayMessageHelper
									.showTip(context,
											"bdp_paycenter_tip_balance_unenough");
							return;
						}

					} catch (Exception e) {
						amountInput.setText("");
						PayMessageHelper.showInputErrorTip(context);
						return;
					}

					// The listener receives the int parsed from the field's current text, not the
					// float used for the balance check.
					if (listener != null) {
						int amount = Integer.parseInt(amountInput.getText()
								.toString());
						listener.onAmountEntered(amount);
					}

				} else {
					PayMessageHelper.showInvalidAmountTip(context);
				}
			}
		});

		addView(customLayout, layoutParams);
	}

	/**
	 * Accepts only one or more digits: "25" passes, while "2.5", "-3", " 25" and "" fail.
	 */
	private boolean isValidAmount(String inputString) {
		if ("".equals(inputString)) {
			return false;
		}
		// 使用正则表达判断字符串是否合法
		return inputString.matches("\\d++");
	}

	public interface OnAmountEnteredListener {
		public void onAmountEntered(int amount);
	}

	public boolean isKubiChecked() {
		if (kubiCheckBox == null)
			return false;
		return kubiCheckBox.isChecked();
	}

	/**
	 * Mode 2 stores the checkbox state under "ischecked", mode 3 stores the raw field text under
	 * "inputNumber", and mode 1 or 0 gives an empty Bundle.
	 */
	public Pair<Integer, Bundle> getPayState() {
		Bundle bundle = new Bundle();

		switch (payMode) {

		case modeEnough:
			break;

		case modeMerge:
			bundle.putBoolean("ischecked", kubiCheckBox.isChecked());
			break;

		case modeCustom:
			bundle.putString("inputNumber", amountInput.getText().toString());
			break;
		}

		return new Pair<Integer, Bundle>(payMode, bundle);
	}

	/**
	 * Restores values only, not the panel or payMode. Modes 2 and 3 need kubiCheckBox or
	 * amountInput from an earlier show call. A missing "inputNumber" restores an empty field.
	 */
	public void setPayState(Pair<Integer, Bundle> payState) {
		if (payState != null) {
			int mode = payState.first;

			switch (mode) {

			case modeEnough:
				break;

			case modeMerge:
				boolean ischecked = payState.second.getBoolean("ischecked", false);
				kubiCheckBox.setChecked(ischecked);
				break;

			case modeCustom:
				String inputString = payState.second.getString("inputNumber");
				amountInput.setText(inputString == null ? "" : inputString);
				break;
			}
		}
	}
}
