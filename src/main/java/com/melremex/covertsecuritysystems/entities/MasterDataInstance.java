/*
 * Parses a master data XML document with the JDK DOM parser and keeps its settings, info, referral
 * texts, locations and menu in one shared instance reached through getMasterDataInstance. Nothing
 * is filled until read runs; afterwards the getters return what that call parsed, and a later read
 * replaces it. NetMasterDataInstance extends this class with a separate instance of its own, so
 * the shipped data and the backend's data are held apart.
 */
package com.melremex.covertsecuritysystems.entities;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The app's master data: its settings, locations, business info, menu and referral texts, as
 * read from the master data XML (root element "masterdata", settings as its attributes).
 */
public class MasterDataInstance {
	private static final MasterDataInstance instance = new MasterDataInstance();

	/**
	 * Every setting starts as an empty string, and a missing attribute also reads as one, so these
	 * getters never return null.
	 */
	private String appID = "", appName = "", appVersion = "", recommend = "", qrScannerStatus = "", qrTab = "",
			galleryTabStatus = "", bookingTabStatus = "", bookingLabel = "", webTabLabel = "",
			overrideMenuLabel = "", overrideoffers = "", alwaysshowlocation = "";
	private List<EnLocation> listMultiLocations = new ArrayList<EnLocation>();
	private List<EnMenuHeader> listMenu = new ArrayList<EnMenuHeader>();
	/**
	 * Both stay null until the first read, so screens that use them must run after master data has
	 * been loaded.
	 */
	private EnInfo objInfo;
	private EnReferral objReferral;

	public static MasterDataInstance getMasterDataInstance() {
		return instance;
	}

	/**
	 * Returns the first descendant named tag, or, when there is none, a new element never attached
	 * to the document; all its getAttribute calls return "", so EnInfo and EnReferral are still
	 * built.
	 */
	static Element child(Element e, String tag) {
		NodeList list = e.getElementsByTagName(tag);
		return list.getLength() > 0 ? (Element) list.item(0) : e.getOwnerDocument().createElement(tag);
	}

	/**
	 * Replaces all of this master data with what the XML holds.
	 */
	public void read(String xml) throws Exception {
		// Parsing happens before any field is touched, so malformed XML throws and leaves the
		// previous data as it was.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		appID = root.getAttribute("appid");
		appName = root.getAttribute("appname");
		appVersion = root.getAttribute("appversion");
		recommend = root.getAttribute("recommend");
		qrScannerStatus = root.getAttribute("qrscanner");
		qrTab = root.getAttribute("qrtab");
		galleryTabStatus = root.getAttribute("gallerytab");
		bookingTabStatus = root.getAttribute("bookingtab");
		bookingLabel = root.getAttribute("bookinglabel");
		webTabLabel = root.getAttribute("webtablabel");
		overrideMenuLabel = root.getAttribute("menulabel");
		overrideoffers = root.getAttribute("overrideoffers");
		alwaysshowlocation = root.getAttribute("alwaysshowlocation");
		objInfo = new EnInfo(child(root, "info"));
		objReferral = new EnReferral(child(root, "referral"));
		// New lists rather than cleared ones: a caller still holding an old list keeps the old
		// entries.
		listMultiLocations = new ArrayList<EnLocation>();
		NodeList nodes = root.getElementsByTagName("location");
		for (int i = 0; i < nodes.getLength(); i++)
			listMultiLocations.add(new EnLocation((Element) nodes.item(i)));
		listMenu = new ArrayList<EnMenuHeader>();
		// Every menu element anywhere in the document becomes a header, in document order.
		nodes = root.getElementsByTagName("menu");
		for (int i = 0; i < nodes.getLength(); i++)
			listMenu.add(new EnMenuHeader((Element) nodes.item(i)));
	}

	public String getAppID() {
		return appID;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getRecommend() {
		return recommend;
	}

	public String getQrScannerStatus() {
		return qrScannerStatus;
	}

	public String getQrTab() {
		return qrTab;
	}

	public String getGalleryTabStatus() {
		return galleryTabStatus;
	}

	public String getBookingTabStatus() {
		return bookingTabStatus;
	}

	public String getBookingLabel() {
		return bookingLabel;
	}

	public String getWebTabLabel() {
		return webTabLabel;
	}

	public String getOverrideMenuLabel() {
		return overrideMenuLabel;
	}

	public String getOverrideoffers() {
		return overrideoffers;
	}

	public String getAlwaysshowlocation() {
		return alwaysshowlocation;
	}

	public List<EnLocation> getListMultiLocations() {
		return listMultiLocations;
	}

	public EnInfo getObjInfo() {
		return objInfo;
	}

	public List<EnMenuHeader> getListMenu() {
		return listMenu;
	}

	public EnReferral getObjReferral() {
		return objReferral;
	}
}
