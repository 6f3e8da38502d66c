package com.melremex.covertsecuritysystems.entities;

/**
 * A reward voucher: its title and the code the business validates.
 */
public class EnVoucher {
	/**
	 * Set directly by whoever fills the voucher; both are null until then.
	 */
	public String title;
	public String voucher_code;
}
