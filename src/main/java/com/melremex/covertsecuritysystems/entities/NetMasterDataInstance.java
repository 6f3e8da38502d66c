package com.melremex.covertsecuritysystems.entities;

/**
 * The master data as last received from the backend and kept as XML in the preferences.
 */
public class NetMasterDataInstance extends MasterDataInstance {
	/**
	 * Separate from the shipped copy, so reading backend XML never overwrites it.
	 */
	private static final NetMasterDataInstance instance = new NetMasterDataInstance();

	public static NetMasterDataInstance getMasterDataInstance() {
		return instance;
	}
}
