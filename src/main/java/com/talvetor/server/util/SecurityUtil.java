package com.talvetor.server.util;

import android.content.Context;

/**
 * Gives the key the request signature (com.talvetor.guahao.Security.Security) is made with:
 * the app's package name.
 */
public class SecurityUtil {

	private SecurityUtil() {
	}

	public static String getSecurityParam(Context context) {
		return context.getPackageName();
	}
}
