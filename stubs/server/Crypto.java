// Stand-in for the app's backend: the encryption that is the server side of unnamed.CryptoUtil.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding keyed by MD5("taltato" + key) (key null before login, the user name after),
 * in standard Base64 without line breaks. decode passes through text that is already JSON.
 */
public final class Crypto {

	private static final String SECRET = "taltato";

	private Crypto() {
	}

	private static Cipher cipher(String key, int mode) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest((SECRET + (key == null ? "" : key)).getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(digest, "AES"));
		return cipher;
	}

	public static String encrypt(String key, String plain) {
		try {
			return Base64.getEncoder().encodeToString(cipher(key, Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The plain text; text that is already JSON, or that doesn't decrypt, comes back as it is. */
	public static String decode(String key, String text) {
		String trimmed = text.trim();
		if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
			return trimmed;
		}
		try {
			return new String(cipher(key, Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(trimmed)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return text;
		}
	}
}
