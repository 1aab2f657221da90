/*
 * Hex-encodes SHA-256 and MD5 digests of strings in lowercase, two digits per byte.
 */
package com.melnovik;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类
 */
public final class HashUtil {

	public static String sha256Hex(String value) {
		try {
			MessageDigest algorithm = MessageDigest.getInstance("SHA-256");
			// The input is hashed as UTF-8; any failure, including a null value, is rethrown
			// wrapped in RuntimeException.
			byte[] digest = algorithm.digest(value.getBytes("UTF-8"));
			StringBuilder hexString = new StringBuilder();
			for (int i = 0; i < digest.length; ++i) {
				int tmp = digest[i] & 0xFF;
				String hex = Integer.toHexString(tmp);
				// Pads single digits: byte 0x0A gives "a", which is written as "0a".
				if (hex.length() == 1) {
					hexString.append('0');
				}
				hexString.append(hex);
			}
			return hexString.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * MD5摘要
	 */
	public static String md5Hex(String string) {
		// This empty string is returned only when MD5 is unavailable.
		String ret = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Encodes with the platform default charset, unlike sha256Hex, which always uses
			// UTF-8.
			md.update(string.getBytes());
			byte b[] = md.digest();

			int i;
			StringBuilder builder = new StringBuilder();
			for (byte value : b) {
				i = value;
				// Maps a signed byte to 0–255: -1 becomes 255 and is written as "ff".
				if (i < 0)
					i += 256;
				if (i < 16)
					builder.append("0");
				builder.append(Integer.toHexString(i));
			} 
			return builder.toString();
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
