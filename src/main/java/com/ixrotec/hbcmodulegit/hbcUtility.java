package com.ixrotec.hbcmodulegit;

import java.io.File;
import java.nio.file.Files;
import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Decrypts the packaged native libraries and the encrypted ecuCode and priKey.
/*package*/ class hbcUtility {
// AES-128 key of this project's own; stubs/pack.sh encrypts with the same key
private static final byte key[] = HexFormat.of().parseHex("6b926921315034acb70ec6faab100808");

private byte[] decrypt(String padding, byte[] iv, byte[] data, int len) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/CBC/" + padding);
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    return cipher.doFinal(data, 0, len);
}

// Writes path/name, decrypted, as fileDir/outName; 261 when that fails.
/*package*/ int decryptFile(String path, String name, File fileDir, byte[] iv, String outName) {
    try {
        byte data[] = Files.readAllBytes(new File(path, name).toPath());
        Files.write(new File(fileDir, outName).toPath(), decrypt("PKCS5Padding", iv, data, data.length));
        return 0;
    } catch (Exception ex) {
        return 261;
    }
}

// Decrypts the first len bytes of code in place under an all-zero IV.
/*package*/ int decryptCode(byte[] code, int len) {
    try {
        System.arraycopy(decrypt("NoPadding", new byte[16], code, len), 0, code, 0, len);
        return 0;
    } catch (Exception ex) {
        return 1;
    }
}

}
