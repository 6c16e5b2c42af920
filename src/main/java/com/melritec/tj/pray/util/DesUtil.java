/*
 * Encrypts strings to uppercase hex and back with DES in CBC mode and PKCS5 padding, taking the
 * key and IV as strings. encrypt runs encryptBytes then toHex; decrypt runs fromHex then
 * decryptBytes. Failures such as a bad key or IV length, malformed hex or bad padding are printed
 * and returned as null rather than thrown.
 */
package com.melritec.tj.pray.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * Writes two uppercase hex digits per byte. Masking with 0xFF turns a negative byte such as -1
     * into 255, giving FF, and a single digit such as a for 10 gets a leading zero, giving 0A.
     */
    private static String toHex(byte[] buf) {
        StringBuilder result = new StringBuilder();

        for (int i = 0;buf!= null && i < buf.length; ++i) {
            String byteStr = Integer.toHexString(0xFF & buf[i]);
            if (byteStr.length() == 1) result.append('0');
            result.append(byteStr);
        }
        return result.toString().toUpperCase();
    }

    /**
     * A null input or IV returns null. Odd-length or non-hex input throws inside fromHex and is
     * caught here, which also gives null.
     */
    public static String decrypt(String strInput, String encryptKey, String iv){
        if(strInput == null || iv == null){
            return null;
        }
        String result = null;
        try {
            result = decryptBytes(fromHex(strInput.getBytes()), encryptKey, iv);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return result;
    }

    private static String decryptBytes(byte[] input, String encryptKey, String iv) {
        if(input == null || iv == null){
            return null;
        }
        String result = null;
        try {
            // DESKeySpec uses the first 8 bytes of the key and throws if there are fewer. DES in
            // CBC mode also needs an 8-byte IV; either failure is caught and gives null.
            DESKeySpec keySpec = new DESKeySpec(encryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, ips);
            byte[] resultBytes = cipher.doFinal(input);
            // Bytes are decoded with the platform default charset, as encryptBytes encodes them,
            // so both directions must run with the same charset.
            result = new String(resultBytes);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null when encryptBytes fails, so callers such as AccountManager must handle a null
     * result.
     */
    public static String encrypt(String strInput, String encryptKey, String iv){
        byte[] encryptedBytes = encryptBytes(strInput, encryptKey, iv);
        return encryptedBytes == null ? null : toHex(encryptedBytes);
    }

    /**
     * Parses each pair of characters as one base-16 byte, so 0AFF becomes 10 and -1 (255 cast to
     * byte). An odd length is rejected before any parsing.
     */
    private static byte[] fromHex(byte[] bytes) {
        if (bytes.length % 2 != 0) throw new IllegalArgumentException();
        byte[] result = new byte[bytes.length / 2];

        for (int i = 0; i < bytes.length; i += 2) {
            String str = new String(bytes, i, 2);
            result[i / 2] = (byte) Integer.parseInt(str, 16);
        }
        return result;
    }

    /**
     * A null input or IV returns null before any cipher work; exceptions from key, IV or cipher
     * setup are caught and also leave the result null.
     */
    private static byte[] encryptBytes(String strInput, String encryptKey, String iv) {
        if(strInput == null || iv == null){
            return null;
        }
        byte[] resultBytes = null;
        try {
            DESKeySpec keySpec = new DESKeySpec(encryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, ips);
            resultBytes = cipher.doFinal(strInput.getBytes());
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultBytes;
    }
}
