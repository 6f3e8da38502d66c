package com.melremex.covertsecuritysystems.loaders;

import com.melremex.covertsecuritysystems.entities.MasterDataInstance;
import com.melremex.covertsecuritysystems.entities.NetMasterDataInstance;

/**
 * Gives the master data that applies: the copy parsed from the stored XML once the app has it
 * (GET_DATA_FROM_XML), else the one that ships with the app.
 */
public class MasterDataLoader {
	public static final MasterDataLoader instance = new MasterDataLoader();

	/**
	 * Both answers are singletons, so this only selects one; nothing is loaded or parsed here.
	 */
	public MasterDataInstance getMasterInstance(boolean loadedFromXml) {
		return loadedFromXml ? NetMasterDataInstance.getMasterDataInstance() : MasterDataInstance.getMasterDataInstance();
	}

	public static MasterDataInstance load(boolean loadedFromXml) {
		return instance.getMasterInstance(loadedFromXml);
	}
}
