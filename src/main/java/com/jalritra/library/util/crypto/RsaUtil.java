/*
 * Recovers text that was encrypted with an RSA private key by decrypting it with the matching
 * public key. The key is Base64 of an X.509 encoding, the data is Base64 of the cipher bytes, and
 * empty inputs or any failure give null.
 */
package com.jalritra.library.util.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil
{

	public static String decryptByPublicKey(String data, String publicKey)
	{
		if (TextUtils.isEmpty(publicKey))
		{
			return null;
		}
		if (TextUtils.isEmpty(data))
		{
			return null;
		}
		try
		{

			//base64编码的公钥
			PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			if (pubKey == null)
			{
				return null;
			}
			// Needs the "BC" provider to be registered; if it is missing, this call throws and the
			// method returns null.
			Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC");
			cipher.init(Cipher.DECRYPT_MODE, pubKey);
			byte[] result = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));

			return new String(result);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
