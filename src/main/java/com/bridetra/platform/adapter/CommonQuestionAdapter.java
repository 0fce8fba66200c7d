/*
 * Shows QuestionItem titles as a numbered list, reusing each row's two text views through a holder
 * stored in the view tag.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridetra.platform.ui.model.QuestionItem;
import com.bridetra.platform.util.ResourceHelper;

import java.util.ArrayList;

public class CommonQuestionAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<QuestionItem> items;
	
	public CommonQuestionAdapter(Context context , ArrayList<QuestionItem> items){
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return getQuestionItem(position);
	}
	
	/**
	 * Plain index into the list; a position out of range throws.
	 */
	public QuestionItem getQuestionItem(int position){
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when the list is reordered.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionItemViewHolder holder;
		
		// Rows are built once and later reused from convertView, whose tag is taken to be this
		// holder.
		if(convertView==null){
			convertView = inflater.inflate(ResourceHelper.getLayoutId(context, "dk_fragment_common_item_title"),null);
			holder = new QuestionItemViewHolder();
			holder.numberText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_tv_question_number"));
			holder.titleText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "dk_tv_question_title"));
			convertView.setTag(holder);
		}else{
			holder = (QuestionItemViewHolder) convertView.getTag();
		}
		
		// With an empty list the row is returned without any text set.
		if(items==null||items.size()==0)return convertView;
		
		// Numbering is one-based: position 0 shows "1" and position 4 shows "5".
		holder.numberText.setText(String.valueOf(position+1));
		holder.titleText.setText(getQuestionItem(position).getTitle());
		
		return convertView;
	}
	
	private class QuestionItemViewHolder {
		TextView  numberText;
		TextView  titleText;
	}
}
