/*
 * Stand-in for sun.misc.BASE64Encoder, which the JDK dropped in Java 9 (AESOperatorUtil encodes its
 * cipher text with it). Encodes with java.util.Base64's MIME encoder: standard alphabet, '=' padding,
 * lines of 76 characters ended by a line feed.
 *
 * On Java 9+ the package sun.misc belongs to the JDK's module jdk.unsupported, and the JVM never
 * loads a class of that package from the class path (Robolectric's sandbox also hands "sun." classes
 * to the JVM's loader). build/prepare.sh compiles these two classes into target/sun-misc, and the
 * tests' JVM adds them to the module with --patch-module jdk.unsupported=target/sun-misc (Surefire's
 * argLine). javac -source 8 compiles them as part of the main build like any other stub.
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(data);
    }
}
