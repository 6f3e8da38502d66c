/*
 * Shows a list of EnLocation entries as single TextView rows inflated from row_location, each
 * showing the location's name. The caller passes the list and, through setItemClickListener, one
 * click listener that every row shares, so the listener must tell rows apart by the clicked view
 * itself.
 */
package com.melremex.covertsecuritysystems.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.entities.EnLocation;

import java.util.List;

/**
 * The business's locations as rows showing each name; a tapped row goes to the item click listener.
 */
public class LocationListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<EnLocation> locations;
	/**
	 * Null until setItemClickListener is called; rows drawn before then get a null listener until
	 * they are drawn again.
	 */
	private View.OnClickListener itemClickListener;

	public LocationListAdapter(Activity activity, List<EnLocation> locations) {
		this.activity = activity;
		this.locations = locations;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getCount() {
		return locations.size();
	}

	@Override
	public Object getItem(int position) {
		return locations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and row_location's root must be a TextView or this
		// cast fails.
		TextView row = (TextView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.row_location, parent, false));
		row.setText(locations.get(position).getName());
		row.setOnClickListener(itemClickListener);
		return row;
	}
}
