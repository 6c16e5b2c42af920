/*
 * Encrypts and decrypts byte arrays with the XXTEA algorithm over 32-bit little-endian words, with
 * overloads that take UTF-8 strings or Base64 (no wrap) text. Encryption packs the data into
 * words, adds a trailing word that holds the original byte length, runs the rounds and unpacks
 * every word. Decryption runs the rounds in reverse and uses that trailing length to trim the
 * output, returning null when the length is out of range, as with a wrong key or damaged data.
 * Keys are cut or zero-padded to 16 bytes.
 */
package com.jalritra.library.util.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class XxteaCipher
{
	private static final int DELTA = -1640531527;

	private XxteaCipher()
	{
	}

	/** The bytes of Base64 text; null reads as no bytes, so it decrypts to nothing. */
	private static byte[] decodeBase64(String text)
	{
		return text == null ? new byte[0] : Base64.decode(text, Base64.NO_WRAP);
	}

	public static final byte[] decryptWithEncodedKey(String encryptedData, String key)
	{
		return decryptWithStringKey(decodeBase64(encryptedData), key);
	}

	public static final byte[] decryptWithEncodedKey(String encryptedData, byte[] key)
	{
		return decrypt(decodeBase64(encryptedData), key);
	}

	public static final byte[] decryptWithStringKey(byte[] data, String key)
	{

		try
		{
			return decrypt(data, key.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	public static final byte[] decrypt(byte[] data, byte[] key)
	{
		// Empty input comes back unchanged, so null Base64 text becomes an empty array rather than
		// an error.
		if (data.length == 0)
		{
			return data;
		} else
		{
			// The ciphertext already carries the length word, so nothing is appended; clipped
			// unpacking then trims the bytes to that stored length.
			return toBytes(decrypt(toInts(data, false), toInts(padKey(key), false)), true);
		}
	}

	private static int[] decrypt(int[] v, int[] k)
	{
		// Input of fewer than two words (1 to 4 bytes here) is returned unchanged with no rounds.
		int n = v.length - 1;
		if (n < 1)
		{
			return v;
		}
		int z = v[n],
				y = v[0],
				mx = 0,
				e = 0,
				p =
						0,
				q = 0,
				sum = 0,
				delta = -1640531527;

		// For example, 3 words (n = 2) give 6 + 17 = 23 rounds and 2 words give 32, matching the
		// count encrypt uses for the same length.
		q = 6 + 52 / (n + 1);           // 每次解密的轮次
		// Multiplication wraps in int. Because delta is odd, subtracting it takes sum back to 0
		// after exactly q rounds and not earlier, which is what ends the loop.
		sum = q * delta;                // 从加密最后一轮的 sum 开始倒推

		while (sum != 0)
		{   // 每次拿出两个字，在字数超过两个字时，需要多次的对其中的一些字进行变换
			e = sum >>> 2 & 3;        // 因为 XXTEA 加解密代码保持一致，所以这里与加密时的意义相同
			for (p = n; p > 0; p--)
			{ // 解密时运算方向与加密相反
				z = v[p - 1];           // 上面拿出的两个数 v[p-1] 和 v[p]
				mx = (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
				y = v[p] - mx;          // 本次解密计算后，得出 v[p]
				v[p] = y;               // 更新 v[p]
			}

			z = v[n];
			// After the inner loop p is 0, so this step uses key word k[e], mirroring encrypt's
			// last step where p equals n.
			mx = (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
			y = v[0] - mx;            // 之前的解密过程中，v[0] 又被更新，所以继续解密时，要从新的v[0]开始
			v[0] = y;

			sum -= delta;               // 更新 sum
		}
		return v;
	}

	public static final byte[] encrypt(String data, String key)
	{

		try
		{
			return encrypt(data.getBytes("UTF-8"), key.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	public static final byte[] encrypt(String data, byte[] key)
	{

		try
		{
			return encrypt(data.getBytes("UTF-8"), key);
		} catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	public static final byte[] encrypt(byte[] data, String key)
	{

		try
		{
			return encrypt(data, key.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	public static final byte[] encrypt(byte[] data, byte[] key)
	{
		if (data.length == 0)
		{
			return data;
		} else
		{
			return toBytes(encrypt(toInts(data, true), toInts(padKey(key), false)), false);
		}
	}

	private static int[] encrypt(int[] v, int[] k)
	{
		int n = v.length - 1;
		if (n < 1)
		{
			return v;
		}
		int z = v[n],
				y = 0,
				mx = 0,
				e = 0,
				p = 0,
				q = 0,
				sum = 0,
				delta = -1640531527;

		// Short inputs get more rounds: 2 words get 32, while 54 or more words get the minimum of
		// 6.
		q = 6 + 52 / (n + 1);

		while (q-- > 0)
		{
			sum = sum + delta;
			e = sum >>> 2 & 3;

			// Each word is mixed with its left neighbour z, which has already been updated, and
			// its right neighbour y; after the loop the last word is mixed with the updated first
			// word.
			for (p = 0; p < n; p++)
			{
				y = v[p + 1];
				mx = (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
				z = v[p] + mx;
				v[p] = z;
			}
			y = v[0];
			mx = (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
			z = v[n] + mx;
			v[n] = z;
		}

		return v;
	}

	public static final String encryptToEncodedString(String data, String key)
	{
		byte[] encryptedData = encrypt(data, key);
		return encryptedData == null ? null : Base64.encodeToString(encryptedData, Base64.NO_WRAP);
	}

	public static final String encryptToEncodedString(String data, byte[] key)
	{
		byte[] encryptedData = encrypt(data, key);
		return encryptedData == null ? null : Base64.encodeToString(encryptedData, Base64.NO_WRAP);
	}

	public static final String encryptToEncodedString(byte[] data, String key)
	{
		byte[] encryptedData = encrypt(data, key);
		return encryptedData == null ? null : Base64.encodeToString(encryptedData, Base64.NO_WRAP);
	}

	public static final String encryptToEncodedString(byte[] data, byte[] key)
	{
		byte[] encryptedData = encrypt(data, key);
		return encryptedData == null ? null : Base64.encodeToString(encryptedData, Base64.NO_WRAP);
	}

	public static final String decryptToString(String encryptedData, String key)
	{
		try
		{
			byte[] data = decryptWithStringKey(decodeBase64(encryptedData), key);
			return data == null ? null : new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	public static final String decryptToString(String encryptedData, byte[] key)
	{
		try
		{
			byte[] data = decrypt(decodeBase64(encryptedData), key);
			return data == null ? null : new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	public static final String decryptToString(byte[] encryptedData, String key)
	{
		try
		{
			byte[] data = decryptWithStringKey(encryptedData, key);
			return data == null ? null : new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	public static final String decryptToString(byte[] encryptedData, byte[] key)
	{
		try
		{
			byte[] data = decrypt(encryptedData, key);
			return data == null ? null : new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			return null;
		}
	}

	private static byte[] padKey(byte[] key)
	{
		// A key of exactly 16 bytes is returned as the caller's own array; any other length is
		// copied into a new array.
		if (key.length == 16)
		{
			return key;
		} else
		{
			// Shorter keys are zero-filled at the end, so "abcde" gets 11 zero bytes; longer keys
			// keep only their first 16 bytes.
			byte[] fixedKey = new byte[16];
			if (key.length < 16)
			{
				System.arraycopy(key, 0, fixedKey, 0, key.length);
			} else
			{
				System.arraycopy(key, 0, fixedKey, 0, 16);
			}

			return fixedKey;
		}
	}

	private static byte[] toBytes(int[] data, boolean clipped)
	{
		int n = (data.length << 2),
				m = 0,
				i = 0;
		if (clipped)
		{
			// The last word must hold a length between n-3 and n, where n is the byte size of the
			// other words. For example, 3 words give n = 8 and accept lengths 5 to 8; any other
			// value gives null.
			m = data[data.length - 1];
			n -= 4;
			if (m < n - 3 || m > n)
			{
				return null;
			}
			n = m;
		}

		byte[] result = new byte[n];

		for (i = 0; i < n; i++)
		{
			// Byte i is taken from word i/4 at bit offset 8*(i%4), so the lowest byte comes first.
			result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
		}
		return result;
	}

	private static int[] toInts(byte[] data, boolean append)
	{
		// The word count rounds up: 5 bytes take 2 words, and appending the length word makes 3.
		int n = ((data.length & 3) == 0)
				? (data.length >>> 2)
				: ((data.length >>> 2) + 1);

		int[] result = null;

		if (append)
		{
			result = new int[n + 1];
			result[n] = data.length;
		} else
		{
			result = new int[n];
		}

		n = data.length;

		for (int i = 0; i < n; i++)
		{
			// The mask keeps negative bytes from sign-extending into the word's higher bytes
			// before they are ORed in.
			result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
		}
		return result;
	}
}
