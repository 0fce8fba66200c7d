/*
 * Binds a list of CardInfo entries into dialog rows showing the card name, a formatted card number
 * and a button. Every row button shares the public itemClickListener. Each button carries its row
 * position as its id and the card id as its tag, so that one listener can tell the rows apart.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bridetra.platform.ui.model.CardInfo;
import com.bridetra.platform.util.ResourceHelper;

import java.util.ArrayList;

public class CardDialogAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CardInfo> cards;
	public View.OnClickListener itemClickListener;
	
	public CardDialogAdapter(Context context , ArrayList<CardInfo> cards){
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
	
	/**
	 * Plain index into the list; a position outside it throws IndexOutOfBoundsException.
	 */
	public CardInfo getCard(int position){
		return cards.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled view without a holder tag is replaced by a fresh inflation rather than
		// reused.
		if(convertView==null||convertView.getTag()==null){
			convertView = inflater.inflate( ResourceHelper.getLayoutId(context, "dk_payment_item_dialog_bind"),null);
			DialogViewHolder viewHolder = new DialogViewHolder();
			viewHolder.nameText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_item_dialog_tv_credit_name"));
			viewHolder.numberText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_item_dialog_tv_credit_number"));
			viewHolder.button = (Button)convertView.findViewById(ResourceHelper.getId(context, "dk_item_ck_credit_bind"));
			convertView.setTag(viewHolder);
		}
		
		CardInfo card = getCard(position);
		// getCardId must hold a string that parses as an int; the row view takes it as its id.
		convertView.setId(Integer.valueOf(card.getCardId()));
		
		DialogViewHolder viewHolder = (DialogViewHolder) convertView.getTag();
		String numberText = String.format(context.getString(ResourceHelper.getStringId(context, "dk_dialog_string_card_number")), card.getCardNumber());
		viewHolder.nameText.setText(card.getCardName());
		viewHolder.numberText.setText(numberText);
		
		viewHolder.button.setId(position);
		viewHolder.button.setTag(card.getCardId());
		// The listener is read at bind time, so assigning itemClickListener later only reaches
		// rows bound afterwards.
		viewHolder.button.setOnClickListener(itemClickListener);
		
		return convertView;
	}
	
	private class DialogViewHolder {
		TextView  nameText;
		TextView  numberText;
		Button    button;
	}
}
