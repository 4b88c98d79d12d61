/*
 * Computes a SHA-1 digest of a string's ISO-8859-1 bytes and writes it out as lowercase hex, two
 * characters per byte, high nibble first.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; ++i) {
            byte aByte = bytes[i];
            // The shift acts on the sign-extended int, and & 15 keeps only the high nibble. For
            // example, byte -1 gives 15, which prints as 'f'; the loop's second pass then uses the
            // low nibble.
            int halfByte = aByte >>> 4 & 15;
            int twoHalves = 0;

            do {
                char c = (char) (halfByte >= 0 && halfByte <= 9 ? '0' + halfByte : 'a' + (halfByte - 10));
                sb.append(c);
                halfByte = aByte & 15;
            } while (twoHalves++ < 1);
        }

        return sb.toString();
    }

    public static String sha1(String paramValue) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        // Passing length() as the byte count works because ISO-8859-1 writes each char as exactly
        // one byte.
        md.update(paramValue.getBytes("iso-8859-1"), 0, paramValue.length());
        return toHex(md.digest());
    }
}
