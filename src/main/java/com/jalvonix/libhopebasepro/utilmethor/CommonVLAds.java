/*
 * Holds the ad identifiers read by both activities to initialize AdMob and by StartappManager to
 * initialize the StartApp SDK.
 */
package com.jalvonix.libhopebasepro.utilmethor;

public class CommonVLAds {

	public static String ID_ADMOB_APP = "ca-app-pub-0000000000000000~0000000000";
	public static String ADMOB_INSTALL = "ca-app-pub-0000000000000000/0000000000";
	public static String ADMOB_VIDEO = "ca-app-pub-0000000000000000/0000000001";
	public static String ID_FACEBOOK_INTERSTITIAL = "YOUR_FACEBOOK_PLACEMENT_ID";

	public static final String STARTAPP_ID = "YOUR_STARTAPP_APP_ID";
}
