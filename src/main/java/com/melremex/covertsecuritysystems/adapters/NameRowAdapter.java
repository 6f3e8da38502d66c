/*
 * Base for adapters that show entries of type T as one-line rows: ArrayAdapter inflates menu_row,
 * whose root must be a TextView, and subclasses supply the shown text through nameOf. One click
 * listener, set with setOnItemClickListener, is shared by every row.
 */
package com.melremex.covertsecuritysystems.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;

import java.util.List;

/**
 * Lists entries by name, one txv_header_name row each; a tapped row goes to the click listener.
 */
abstract class NameRowAdapter<T> extends ArrayAdapter<T> {
	private View.OnClickListener itemClickListener;

	NameRowAdapter(Activity activity, List<T> list) {
		super(activity, R.layout.menu_row, list);
	}

	abstract String nameOf(T entry);

	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter first fills the row with the entry's toString, and nameOf then overwrites
		// that text.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(nameOf(getItem(position)));
		row.setOnClickListener(itemClickListener);
		return row;
	}
}
