// Stand-in for the vendor's askMaster: plain Java in place of the native library's methods.
package autoever.security.askmaster;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class askMaster {
public static int a1(byte[] output) {
    byte text[] = "askMaster stand-in 1.0".getBytes();
    System.arraycopy(text, 0, output, 0, Math.min(text.length, output.length));
    return 0;
}

// The key is HMAC-SHA256 of seed under ecuCode, cut to output's length.
public static int a2(byte[] seed, byte[] output, byte[] ecuCode) {
    try {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(ecuCode, "HmacSHA256"));
        byte hash[] = mac.doFinal(seed);
        System.arraycopy(hash, 0, output, 0, Math.min(hash.length, output.length));
        return 0;
    } catch (Exception ex) {
        return 1;
    }
}
}
