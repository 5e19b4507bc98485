package com.talvetor.guahao.Security;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request bodies: the "sign" header is Base64(HmacMD5(key, token + body)), the key being
 * the param given at start-up (SecurityUtil.getSecurityParam). Before init has run there is no
 * key and sign gives null, so no header is sent.
 */
public class Security {

	private static final Security instance = new Security();

	private String key;

	private Security() {
	}

	public static Security getInstance() {
		return instance;
	}

	/**
	 * Initialises the signature with its key; called once by the application.
	 */
	public static void init(Context context, String param) {
		instance.key = param;
	}

	/**
	 * @param token the session token, null when not logged in
	 * @param body  the request body exactly as sent
	 */
	public String sign(String token, String body) {
		if (key == null) {
			return null;
		}
		try {
			Charset utf8 = Charset.forName("UTF-8");
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacMD5"));
			byte[] digest = mac.doFinal(((token == null ? "" : token) + body).getBytes(utf8));
			return Base64.encodeToString(digest, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
