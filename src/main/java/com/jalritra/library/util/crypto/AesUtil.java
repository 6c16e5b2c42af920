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
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content))
		{
			byte[] sha256Key = sha256(key);
			byte[] textByteArray = content.getBytes();
			String hex = encrypt(sha256Key, textByteArray);
			return hex;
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
		String encryptedHex = null;
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] key2 = Arrays.copyOfRange(key, 0, 16);
			SecretKeySpec keySpec = new SecretKeySpec(key2, "AES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(key2));
			byte[] encrypted = cipher.doFinal(content);
			encryptedHex = Base64.encodeToString(encrypted, Base64.NO_WRAP);

		} catch (Exception e)
		{
			LogUtils.debug("AESUtils", e.getMessage());
		}
		return encryptedHex;
	}

	public static String decryptText(String key, String text)
	{
		if (!TextUtils.isEmpty(key)
				&& !TextUtils.isEmpty(text))
		{
			byte[] sha256Key = sha256(key);
			byte[] textByteArray = Base64.decode(text, Base64.NO_WRAP);
			String hex = decrypt(sha256Key, textByteArray);
			return hex;
		}
		return null;

	}

	public static String decrypt(byte[] key, byte[] content)
	{
		String encryptedHex = null;
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] key2 = Arrays.copyOfRange(key, 0, 16);
			SecretKeySpec keySpec = new SecretKeySpec(key2, "AES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(key2));
			byte[] decrypted = cipher.doFinal(content);
			encryptedHex = new String(decrypted);

		} catch (Exception e)
		{
			LogUtils.debug("AESUtils", e.getMessage());
		}
		return encryptedHex;
	}
}
