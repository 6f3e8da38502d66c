package com.melremex.covertsecuritysystems.loaders;

import com.melremex.covertsecuritysystems.entities.NetMasterDataInstance;

/**
 * Parses master data XML, as the backend sends it, into NetMasterDataInstance.
 */
public class XmlDataStore {
	public static final XmlDataStore instance = new XmlDataStore();

	public void parse(String xml) throws Exception {
		// Throws on malformed XML, leaving the previous network copy as it was.
		NetMasterDataInstance.getMasterDataInstance().read(xml);
	}
}
