/*
 * Shows the user's submitted questions, each row with a title, time, status and an optional reply
 * block. Time and status are placed into formatted string resources, and the reply block appears
 * only when the reply has text.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.ui.model.QuestionInfo;
import com.bridetra.platform.util.ResourceHelper;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<QuestionInfo> questions;
	
	public QuestionAdapter(Context context , ArrayList<QuestionInfo> questions){
		this.questions = questions;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return questions.size();
	}
	@Override
	public Object getItem(int position) {
		return getQuestion(position);
	}
	
	/**
	 * Called several times per bind; each call is a plain list lookup, and a position out of range
	 * throws.
	 */
	public QuestionInfo getQuestion(int position){
		return questions.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder ; 
		
		// A row is inflated only when no view is passed in; reused views get their five child
		// views back from the holder tag.
		if(convertView==null){
			convertView = inflater.inflate(ResourceHelper.getLayoutId(context, "dk_fragment_private_item_title"),null);
			holder = new QuestionViewHolder();
			holder.titleText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_tv_my_question_title"));
			holder.timeText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_tv_my_question_time"));
			holder.statusText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_tv_question_status"));
			holder.replyText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_tv_my_question_reply"));
			holder.replyLayout = (LinearLayout)convertView.findViewById(ResourceHelper.getId(context, "dk_layout_my_question_reply"));
			convertView.setTag(holder);
		}else{
			holder = (QuestionViewHolder) convertView.getTag();
		}
		
		// An empty list returns the row without filling it.
		if(questions==null||questions.size()==0) return convertView;
		
		
		holder.titleText.setText(getQuestion(position).getTitle());
		// The time value fills the format in dk_customer_question_time; the status line below does
		// the same with dk_customer_question_status.
		holder.timeText.setText(String.format(context.getString(ResourceHelper.getStringId(context, "dk_customer_question_time")), getQuestion(position).getTime()));
		holder.statusText.setText(String.format(context.getString(ResourceHelper.getStringId(context, "dk_customer_question_status")), getQuestion(position).getStatus()));
		// The reply is written before the visibility check, so a null reply clears any text left
		// by a recycled row.
		holder.replyText.setText(getQuestion(position).getReply());
		
		// Null and empty replies both hide the block; any other string, including whitespace,
		// shows it.
		if(getQuestion(position).getReply()==null){
			holder.replyLayout.setVisibility(View.GONE);
		}else{
			if("".equals(getQuestion(position).getReply())){
				holder.replyLayout.setVisibility(View.GONE);
			}else{
				holder.replyLayout.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}
	
	private class QuestionViewHolder {
		TextView  statusText;
		TextView  timeText;
		TextView  replyText;
		TextView  titleText;
		LinearLayout  replyLayout;
	}

}
