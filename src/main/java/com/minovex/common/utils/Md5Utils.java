/*
 * Computes the lowercase hexadecimal MD5 of a string's UTF-8 bytes with one cached MessageDigest
 * shared by all callers and guarded by a lock on the class. If hashing fails, md5 returns its
 * input unchanged.
 */
package com.minovex.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

   private static MessageDigest digest;
   private final static String[] HEX_DIGITS = {"0", "1", "2", "3", "4",
         "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };


   /**
    * 返回十六进制字符串
    */
   private static String toHex(byte[] b) {
      StringBuffer resultSb = new StringBuffer();
      for (int i = 0; i < b.length; i++) {
         // Bytes are signed, so negative values get 256 added: -19 becomes 237, which splits into
         // 14 and 13 and yields "ed". Each byte gives two digits, so an MD5 gives 32.
         int n = b[i];
         if (n < 0)
            n = 256 + n;
         int d1 = n / 16;
         int d2 = n % 16;
         resultSb.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
      }
      return resultSb.toString();
   }

   public static String md5(String str) {
      String result = str;
      try {
         synchronized (Md5Utils.class) {
            MessageDigest digest = getDigest();
            if (digest != null) {
               byte[] md = digest.digest(str.getBytes("UTF-8"));
               result = toHex(md);
            }
         }
      } catch (Exception e) {

      }
      return result;
   }

   private static MessageDigest getDigest() {
      if (digest == null) {
         try {
            digest = MessageDigest.getInstance("MD5");
         } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
         }
      }
      return digest;
   }
}
