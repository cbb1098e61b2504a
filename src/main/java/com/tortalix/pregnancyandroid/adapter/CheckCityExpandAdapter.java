/*
 * Drives a two-level list of CheckCityFirstInfo provinces, where each province's children are its
 * own second list. No separate child map is kept, so a province's cities appear once its
 * secondList is filled and the view is refreshed. Group rows and child rows show only the area
 * name.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.CheckCityFirstInfo;

import java.util.List;

/**
 * 产检城市选择：一级为省份，二级为该省已加载的城市
 */
public class CheckCityExpandAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<CheckCityFirstInfo> list;

	public CheckCityExpandAdapter(Context context, List<CheckCityFirstInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A province whose second list is still null counts as having no cities.
		return list.get(groupPosition).getSecondList() == null ? 0 : list.get(groupPosition).getSecondList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getSecondList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they shift whenever the list changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_expand_first, null);
		((TextView) convertView.findViewById(R.id.tv_province_name)).setText(list.get(groupPosition).getAreaName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Unlike AreaExpandAdapter, child rows use no holder and look up the text view on every
		// bind.
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_city_expand_second, null);
		((TextView) convertView.findViewById(R.id.tv_city_name)).setText(list.get(groupPosition).getSecondList().get(childPosition).getAreaName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
