/*
 * Renders payment-method cards for DKPaycenterActivity, each with a name, an icon and an optional
 * discount label, and sends every row's click to the activity's paymentItemClickListener. The row
 * id is set to the item's id so that the shared listener can tell the methods apart.
 */
package com.bridetra.platform.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.model.PaymentCardInfo;
import com.bridetra.platform.ui.helper.DiscountUtil;
import com.bridetra.platform.util.ResourceHelper;
import com.bridetra.platform.view.common.DKRotateTextView;

import java.util.ArrayList;

public class PaymentCardAdapter extends BaseAdapter {
	private DKPaycenterActivity activity;
	private ArrayList<PaymentCardInfo> items;
	private LayoutInflater inflater;
	
	public PaymentCardAdapter(DKPaycenterActivity act , ArrayList<PaymentCardInfo> items){
		this.activity = act;
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw PaymentCardInfo; a position out of range throws.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PaymentCardViewHolder holder;
		
		if(convertView==null){
			convertView = inflater.inflate(ResourceHelper.getLayoutId(activity, "dk_payment_layout_card"),null);
			holder = new PaymentCardViewHolder();
			holder.textView =(TextView) convertView.findViewById(ResourceHelper.getId(activity, "dk_tv_payment_text"));
			holder.iconView =(ImageView) convertView.findViewById(ResourceHelper.getId(activity, "dk_iv_payment_icon"));
			holder.labelView =(DKRotateTextView) convertView.findViewById(ResourceHelper.getId(activity, "dk_tv_rotate_label"));
			
			convertView.setTag(holder);
		}else{
			holder = (PaymentCardViewHolder) convertView.getTag();
		}
		
		// The listener is attached on every bind, before the empty-list check, so even an unfilled
		// row responds to taps.
		convertView.setOnClickListener(activity.paymentItemClickListener);
		
		if(items==null||items.size()==0) return convertView;
		
		
		// getId must hold an int-parsable string, otherwise Integer.valueOf throws
		// NumberFormatException.
		convertView.setId(Integer.valueOf(items.get(position).getId()));
		holder.textView.setText(items.get(position).getName());
		
		holder.iconView.setImageResource(items.get(position).getIconResId());
		
		String discount = items.get(position).getDiscount();
		
		// A null or empty discount hides the label and clears its text, so a recycled row shows no
		// label.
		if(discount == null||"".equals(discount)){
			holder.labelView.setText(null);
			holder.labelView.setVisibility(View.GONE);
		}else{
			// A value DiscountUtil.isNumeric accepts gets the 折 suffix, so "8" becomes "8折"; any
			// other text is shown as it is.
			if(DiscountUtil.isNumeric(discount)){
				discount = discount + "折";
			}
			holder.labelView.setText(discount);
			holder.labelView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	private class PaymentCardViewHolder{
		TextView textView;
		ImageView iconView;
		DKRotateTextView labelView;
	}

}
