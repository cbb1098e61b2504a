/*
 * Drives a two-level expandable list of BusInfoArea items. The groups come from the list given at
 * construction. Each group's children are added later by setChildList and stored under that
 * group's position. Until a group's children are set, getChildrenCount reports zero for it, and
 * isChildListNull tells callers whether that group still needs loading. Group rows and child rows
 * both show only the area name.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.BusInfoArea;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 两级地区列表：一级为城市组，二级按组位置在加载后由setChildList放入
 */
public class AreaExpandAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<BusInfoArea> group;
	/**
	 * Child lists keyed by group position; a key stays absent until setChildList is called for
	 * that position.
	 */
	private Map<Integer, List<BusInfoArea>> child = new HashMap<Integer, List<BusInfoArea>>();

	public AreaExpandAdapter(Context context, List<BusInfoArea> group) {
		this.context = context;
		this.group = group;
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose children have not been set reports zero, so expanding it shows nothing
		// instead of failing on a null list.
		return child.get(groupPosition) == null ? 0 : child.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition).get(childPosition);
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
		// Ids are plain positions, which shift when the lists change, so they are not stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_expand_first, null);
		((TextView) convertView.findViewById(R.id.tv_province_name)).setText(group.get(groupPosition).getAreaName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewChildHolder viewChildHolder;
		// Child rows keep their text view in a holder stored as the view's tag, so a recycled row
		// skips findViewById.
		if (convertView == null) {
			viewChildHolder = new ViewChildHolder();
			convertView = View.inflate(context, R.layout.item_city_expand_second, null);
			viewChildHolder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
			convertView.setTag(viewChildHolder);
		} else {
			viewChildHolder = (ViewChildHolder) convertView.getTag();
		}
		viewChildHolder.tv_city_name.setText(child.get(groupPosition).get(childPosition).getAreaName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setChildList(int position, List<BusInfoArea> childList) {
		// Replaces any list already stored for that position and does not call
		// notifyDataSetChanged, so a visible list refreshes only when the caller asks it to.
		child.put(position, childList);
	}

	public boolean isChildListNull(int position) {
		return child.get(position) == null;
	}

	static class ViewChildHolder {
		public TextView tv_city_name;
	}
}
