/*
 * Lists CardInfo entries as rows, each showing the card name and number with a checkbox that
 * mirrors the card's isSelected flag.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bridetra.platform.ui.model.CardInfo;
import com.bridetra.platform.util.ResourceHelper;

import java.util.ArrayList;

public class CreditCardAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CardInfo> cards;
	
	public CreditCardAdapter(Context context , ArrayList<CardInfo> cards){
		this.cards = cards;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return cards.size();
	}
	@Override
	public Object getItem(int position) {
		return getCard(position);
	}
	
	public CardInfo getCard(int position){
		return cards.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only a view that already carries a holder tag is reused; otherwise a new row is
		// inflated.
		if(convertView==null||convertView.getTag()==null){
			convertView = inflater.inflate( ResourceHelper.getLayoutId(context, "dk_payment_item_credit_bind"),null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.cardText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_item_tv_credit_bind"));
			viewHolder.checkBox = (CheckBox)convertView.findViewById(ResourceHelper.getId(context, "dk_item_ck_credit_bind"));
			convertView.setTag(viewHolder);
		}
		
		CardInfo card = getCard(position);
		// The row id, and below it the checkbox id, are both the card id parsed as an int, so
		// getCardId must hold a numeric string.
		convertView.setId(Integer.valueOf(card.getCardId()));
		
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// For a card named N with number 1234 the row reads "N , 卡尾号(1234)".
		String cardText = card.getCardName()+" , "+"卡尾号("+card.getCardNumber()+")";
		viewHolder.cardText.setText(cardText);
		// The checkbox is set from the model on every bind, so a recycled row never keeps another
		// card's tick; nothing here writes clicks back to isSelected.
		viewHolder.checkBox.setChecked(card.isSelected());
		
		viewHolder.checkBox.setId(Integer.valueOf(card.getCardId()));
		return convertView;
	}
	
	private class ViewHolder {
		TextView  cardText;
		CheckBox  checkBox;
	}

}
