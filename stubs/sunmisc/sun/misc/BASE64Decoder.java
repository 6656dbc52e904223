/*
 * Stand-in for sun.misc.BASE64Decoder, which the JDK dropped in Java 9 (AESOperatorUtil decodes the
 * server's cipher text with it). Decodes with java.util.Base64's MIME decoder, which skips line
 * breaks and other characters outside the alphabet. See BASE64Encoder for how these classes load.
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
