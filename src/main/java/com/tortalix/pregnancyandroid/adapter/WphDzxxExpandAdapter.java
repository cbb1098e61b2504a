/*
 * Backs a two-level expandable list of WphDzxx entries. Groups come from the constructor list and
 * show getJdmc, while children are added per group later through setChildList and show getSqmc.
 * Children live in a map keyed by group position, so a group with no entry reports zero children
 * until its list is set; isChildListNull lets a caller check this before loading. Group and child
 * rows reuse their holder from the view's tag.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.WphDzxx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WphDzxxExpandAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<WphDzxx> group;// 一级列表的数据
	/**
	 * Keys are group positions. This class only adds or replaces entries, so children stay tied to
	 * a position rather than to a WphDzxx.
	 */
	private Map<Integer, List<WphDzxx>> child = new HashMap<Integer, List<WphDzxx>>();// 二级列表的数据

	public WphDzxxExpandAdapter(Context context, List<WphDzxx> group) {
		this.context = context;
		this.group = group;
	}

	// 得到一级列表的个数
	@Override
	public int getGroupCount() {
		return group.size();
	}

	// 得到二级列表的个数
	@Override
	public int getChildrenCount(int groupPosition) {
		// A position with no map entry counts as zero children, so a group can be expanded before
		// its children are set.
		return child.get(groupPosition) == null ? 0 : child.get(groupPosition).size();
	}

	// 得到一级列表指定组的数据
	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	// 得到二级列表指定组的指定子项的数据
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Has no null check, so setChildList must have been called for groupPosition first.
		return child.get(groupPosition).get(childPosition);
	}

	// 得到一级列表指定组的id
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	// 得到二级列表指定组的指定子项id
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they follow the position rather than the data and cannot be
		// declared stable.
		return false;
	}

	// 得到外层View
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		ViewGroupHolder viewGroupHolder = null;
		if (convertView == null) {
			viewGroupHolder = new ViewGroupHolder();
			convertView = View.inflate(context, R.layout.item_expand_first, null);
			viewGroupHolder.tv_province_name = (TextView) convertView
					.findViewById(R.id.tv_province_name);
			convertView.setTag(viewGroupHolder);
		}else {
			viewGroupHolder = (ViewGroupHolder)convertView.getTag();
		}
		viewGroupHolder.tv_province_name.setText(group.get(groupPosition).getJdmc());
		return convertView;
	}

	// 得到内层View
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// The child row holder is AreaExpandAdapter.ViewChildHolder, and the cast when the tag is
		// read must name that same type.
		AreaExpandAdapter.ViewChildHolder viewChildHolder = null;
		if (convertView == null) {
			viewChildHolder = new AreaExpandAdapter.ViewChildHolder();
			convertView = View.inflate(context, R.layout.item_city_expand_second, null);
			viewChildHolder.tv_city_name = (TextView) convertView
					.findViewById(R.id.tv_city_name);
			convertView.setTag(viewChildHolder);
		}else {
			viewChildHolder = (AreaExpandAdapter.ViewChildHolder)convertView.getTag();
		}
		// The list asks only for children below getChildrenCount, which is zero without a map
		// entry, so a list exists for groupPosition here.
		viewChildHolder.tv_city_name.setText(child.get(groupPosition).get(childPosition).getSqmc());
		return convertView;
	}

	// 设置当前组的Item是否可以被选中
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Stores or replaces a group's children. The adapter does not notify its list here, so an open
	 * group shows them only after the caller refreshes it.
	 */
	public void setChildList(int position,List<WphDzxx> childList) {
		child.put(position,childList);
	}

	/**
	 * True only when no list is stored for the position; an empty list set through setChildList
	 * counts as set.
	 */
	public boolean isChildListNull(int position) {
		if (child.get(position) == null) {
			return true;
		} else {
			return false;
		}
	}

	// ViewHolder作用：对ListView中的Item优化
	static class ViewGroupHolder {
		/**
		 * Title view of a group row, filled with getJdmc in getGroupView.
		 */
		public TextView tv_province_name;
	}

	// ViewHolder作用：对ListView中的Item优化
	static class ViewChildHolder {
		public TextView tv_city_name;
	}
}
