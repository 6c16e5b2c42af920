/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using a key derived from a
 * passphrase. encryptText hashes the passphrase with SHA-256, encrypts the text's bytes with the
 * first 16 bytes of that hash and returns Base64 without line breaks; decryptText reverses these
 * steps. Cipher failures are logged and returned as null instead of being thrown.
 */
package com.jalritra.library.util.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.vellalio.base.util.LogUtils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil
{

	public static String encryptText(String key, String content)
	{
		// A null or empty key or content returns null and encrypts nothing.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content))
		{
			byte[] sha256Key = sha256(key);
			// getBytes uses the platform default charset, and decrypt rebuilds the string with the
			// same default, so a round trip assumes both ends share it.
			byte[] textByteArray = content.getBytes();
			// If sha256 returned null, copying the key range inside encrypt throws, and that
			// failure is caught there and returned as null.
			return encrypt(sha256Key, textByteArray);
		}
		return null;

	}

	public static byte[] sha256(String key)
	{
		MessageDigest digest = null;
		try
		{
			digest = MessageDigest.getInstance("SHA-256");
		} catch (Exception e)
		{
			LogUtils.debug("AESUtils", e.getMessage());
		}
		if (digest != null)
		{
			digest.update(key.getBytes());
			return digest.digest();
		}
		return null;

	}

	public static String encrypt(byte[] key, byte[] content)
	{
		String encryptedText = null;
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// Only the first 16 bytes of the 32-byte digest are used, which gives AES-128. The
			// same bytes also serve as the IV, so decrypt must derive both in exactly this way.
			byte[] aesKey = Arrays.copyOfRange(key, 0, 16);
			SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(aesKey));
			byte[] encrypted = cipher.doFinal(content);
			encryptedText = Base64.encodeToString(encrypted, Base64.NO_WRAP);

		} catch (Exception e)
		{
			LogUtils.debug("AESUtils", e.getMessage());
		}
		return encryptedText;
	}

	public static String decryptText(String key, String text)
	{
		if (!TextUtils.isEmpty(key)
				&& !TextUtils.isEmpty(text))
		{
			byte[] sha256Key = sha256(key);
			// Malformed Base64 throws here, outside decrypt's catch, so decryptText throws rather
			// than returning null.
			byte[] textByteArray = Base64.decode(text, Base64.NO_WRAP);
			return decrypt(sha256Key, textByteArray);
		}
		return null;

	}

	public static String decrypt(byte[] key, byte[] content)
	{
		String decryptedText = null;
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] aesKey = Arrays.copyOfRange(key, 0, 16);
			SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(aesKey));
			byte[] decrypted = cipher.doFinal(content);
			decryptedText = new String(decrypted);

		} catch (Exception e)
		{
			LogUtils.debug("AESUtils", e.getMessage());
		}
		return decryptedText;
	}
}
