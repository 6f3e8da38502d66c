package com.melremex.covertsecuritysystems.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melremex.covertsecuritysystems.R;
import com.melremex.covertsecuritysystems.entities.EnVoucher;
import com.melremex.covertsecuritysystems.screens.AcVoucherList;

import java.util.List;

/**
 * Rows of the open vouchers, each with its title and a redeem button; it takes up the voucher
 * manager's current list whenever it is notified.
 */
public class VoucherAdapter extends BaseAdapter {
	private final AcVoucherList list;
	/**
	 * Read when the adapter is built, so AcVoucherList.voucherManager must be set before that.
	 */
	private List<EnVoucher> vouchers = AcVoucherList.voucherManager.GetOpenVouchers();

	public VoucherAdapter(AcVoucherList list) {
		this.list = list;
	}

	@Override
	public void notifyDataSetChanged() {
		// Fetched before super so the views redrawn on this notice see the new list.
		vouchers = AcVoucherList.voucherManager.GetOpenVouchers();
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return vouchers.size();
	}

	public Object getItem(int position) {
		return vouchers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View row, ViewGroup parent) {
		// A recycled row keeps its layout; its title is set anew either way.
		if (row == null)
			row = list.getLayoutInflater().inflate(R.layout.voucher_item, parent, false);
		((TextView) row.findViewById(R.id.txv_voucher_title)).setText(vouchers.get(position).title);
		return row;
	}
}
