/*
 * Builds two string constants once, when the class initialises, from byte arrays filled at
 * runtime. Each is made by an anonymous Object whose toString fills a fixed-length array and is
 * called right away, so the constant holds the result and the object is discarded. Every byte
 * comes from an int literal shifted right with >>>, then cast to byte. The bytes become a String
 * through new String(byte[]), which decodes them with the platform default charset, so the result
 * depends on that charset.
 */
package app.res;

public final class StringConstants {
   /**
    * 25 bytes. Casting (x >>> n) to byte keeps bits n to n+7 of x: for example, (byte)(0x12345678
    * >>> 8) is 0x56. The seed field is assigned but never read in the result.
    */
   public static final String firstString = new Object(){ int seed; public String toString(){seed = -418326169;byte[]bytes = new byte[25];bytes[0] = (byte) (880734654 >>> 23);bytes[1] = (byte) (-1073263195 >>> 12);bytes[2] = (byte) (1300711647 >>> 12);bytes[3] = (byte) (-834637704 >>> 8);bytes[4] = (byte) (1853281008 >>> 21);bytes[5] = (byte) (-1656822312 >>> 23);bytes[6] = (byte) (2067935999 >>> 4);bytes[7] = (byte) (-2008286482 >>> 14);bytes[8] = (byte) (1396324547 >>> 1);bytes[9] = (byte) (1513557532 >>> 12);bytes[10] = (byte) (-1264821934 >>> 23);bytes[11] = (byte) (-482702447 >>> 6);bytes[12] = (byte) (1530343594 >>> 19);bytes[13] = (byte) (618937759 >>> 17);bytes[14] = (byte) (583165248 >>> 8);bytes[15] = (byte) (855025674 >>> 23);bytes[16] = (byte) (627219649 >>> 6);bytes[17] = (byte) (-1519028319 >>> 16);bytes[18] = (byte) (-1813027639 >>> 1);bytes[19] = (byte) (853523155 >>> 17);bytes[20] = (byte) (-2094895747 >>> 5);bytes[21] = (byte) (-1312172550 >>> 10);bytes[22] = (byte) (-879330599 >>> 22);bytes[23] = (byte) (1122612540 >>> 10);bytes[24] = (byte) (-418326169 >>> 6);return new java.lang.String(bytes); } }.toString();
   /**
    * The same construction with 34 bytes; nothing in this class reads it.
    */
   public static final String secondString = new Object(){ int seed; public String toString(){seed = -842750036;byte[]bytes = new byte[34];bytes[0] = (byte) (-1215515557 >>> 7);bytes[1] = (byte) (-1178685808 >>> 5);bytes[2] = (byte) (820605275 >>> 17);bytes[3] = (byte) (-1321987197 >>> 3);bytes[4] = (byte) (1796794256 >>> 9);bytes[5] = (byte) (1733831137 >>> 21);bytes[6] = (byte) (-1973669932 >>> 8);bytes[7] = (byte) (-860084080 >>> 18);bytes[8] = (byte) (-879905134 >>> 7);bytes[9] = (byte) (-2083119330 >>> 12);bytes[10] = (byte) (-429439300 >>> 12);bytes[11] = (byte) (957392825 >>> 23);bytes[12] = (byte) (752042242 >>> 17);bytes[13] = (byte) (2016700636 >>> 24);bytes[14] = (byte) (393675840 >>> 23);bytes[15] = (byte) (1264870627 >>> 16);bytes[16] = (byte) (1639011895 >>> 24);bytes[17] = (byte) (1769889505 >>> 24);bytes[18] = (byte) (651783039 >>> 17);bytes[19] = (byte) (769941105 >>> 6);bytes[20] = (byte) (-1706158660 >>> 22);bytes[21] = (byte) (-842256822 >>> 21);bytes[22] = (byte) (725041423 >>> 15);bytes[23] = (byte) (-689735081 >>> 11);bytes[24] = (byte) (1981174991 >>> 24);bytes[25] = (byte) (1472185103 >>> 3);bytes[26] = (byte) (223197817 >>> 7);bytes[27] = (byte) (1397716513 >>> 19);bytes[28] = (byte) (-1678862876 >>> 22);bytes[29] = (byte) (-2107187878 >>> 9);bytes[30] = (byte) (1583127992 >>> 17);bytes[31] = (byte) (-661992470 >>> 22);bytes[32] = (byte) (-1623141599 >>> 9);bytes[33] = (byte) (-842750036 >>> 4);return new java.lang.String(bytes); } }.toString();
}
