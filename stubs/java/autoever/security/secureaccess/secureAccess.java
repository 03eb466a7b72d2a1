// Stand-in for the vendor's secureAccess: plain Java in place of the native library's methods.
package autoever.security.secureaccess;

import java.math.BigInteger;
import java.security.*;
import java.security.spec.*;

public class secureAccess {
public static int s1(byte[] output) {
    byte text[] = "secureAccess stand-in 1.0".getBytes();
    System.arraycopy(text, 0, output, 0, Math.min(text.length, output.length));
    return 0;
}

// ECDSA on P-256 with the raw private value priKey; hashType 1, 2, 3 is SHA-256, -384, -512.
public static int s2(byte[] seed, byte[] priKey, int hashType, byte[] output) {
    try {
        String hash[] = {"SHA256", "SHA384", "SHA512"};
        AlgorithmParameters curve = AlgorithmParameters.getInstance("EC");
        curve.init(new ECGenParameterSpec("secp256r1"));
        ECPrivateKeySpec spec = new ECPrivateKeySpec(new BigInteger(1, priKey), curve.getParameterSpec(ECParameterSpec.class));
        Signature signer = Signature.getInstance(hash[hashType - 1] + "withECDSAinP1363Format");
        signer.initSign(KeyFactory.getInstance("EC").generatePrivate(spec));
        signer.update(seed);
        byte signature[] = signer.sign();
        System.arraycopy(signature, 0, output, 0, signature.length);
        return 0;
    } catch (Exception ex) {
        return 1;
    }
}
}
