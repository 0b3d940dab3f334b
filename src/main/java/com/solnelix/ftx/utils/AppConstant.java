/*
 * Holds four public static string constants, a key and a secret each for QQ and WEI_XIN.
 */
package com.solnelix.ftx.utils;

public class AppConstant {

	public static final String QQ_KEY = "YOUR_QQ_APP_ID";
	
	public static final String QQ_SECRET = "YOUR_QQ_APP_SECRET";
	
	public static final String WEI_XIN_KEY = "YOUR_WEIXIN_APP_ID";
	
	public static final String WEI_XIN_SECRET = "YOUR_WEIXIN_APP_SECRET";

}
