package com.ixrotec.hbcmodulegit;

import autoever.security.askmaster.askMaster;
import autoever.security.wbccoreengine.genCoreEngine;

import java.io.File;
import java.util.Arrays;

/*package*/ class hbcASK {
private String path = null;
private File fileDir = null;

hbcASK(String _path, File _fileDir) {
    path = _path;
    fileDir = _fileDir;
}

/**
 * Single path for both operations: idx 0 reads version into output, idx 1 derives a key from seed
 * and ecuCode. Returns 0 on success, 257 bad idx, 258 load failure, 259 key generation failure,
 * 260 ecuCode decryption failure, else decryptFile's status.
 */
private int HBC_entry(int idx, byte[] seed, byte[] ecuCode, byte[] output) {
    int status = -1;
    // IV for decrypting the packaged native library
    byte iv[]={
        0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,
        0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};

    if((idx != 0) && (idx != 1)){
        Arrays.fill(iv, (byte) 0xcc);
        return 257;
    }
    
    hbcUtility util = new hbcUtility();
    
    // The library is written to fileDir and loaded from there, so every exit below calls f3 on
    // that file.
    status = util.decryptFile(path, "libgitunknown1.so", fileDir, iv, "libwbaskmaster.so");

    File fileL = new File(fileDir, "libwbaskmaster.so");
    
    // The IV is overwritten with 0xcc as soon as decryptFile no longer needs it.
    Arrays.fill(iv, (byte) 0xcc);
    if(status == 0) {
        try {
            System.load(fileL.toString());
        } catch (Exception | UnsatisfiedLinkError ex1) {
            genCoreEngine.f3(fileL.toString());
            return 258;
        }
        if(idx == 0) {              //get version information
            status = askMaster.a1(output);
            genCoreEngine.f3(fileL.toString());
            return status;
        }
        else {                      //gen key
            // ecuCode is decrypted into a copy so the caller's array keeps its original bytes; the
            // copy is wiped with 0xcc afterwards.
            byte ecuCodeTmp[] = new byte[ecuCode.length];
            System.arraycopy(ecuCode, 0, ecuCodeTmp, 0, ecuCode.length);
            status = util.decryptCode(ecuCodeTmp, ecuCode.length);
            if(status == 0) {
                status = askMaster.a2(seed, output, ecuCodeTmp);
                // Any nonzero native status is collapsed to 259, so the library's own code is not
                // returned.
                if(status != 0) {
                    status = 259;
                }
            }
            else {
                status = 260;
            }
            Arrays.fill(ecuCodeTmp, (byte) 0xcc);
            genCoreEngine.f3(fileL.toString());
            return status;
        }
    }
    else {
        genCoreEngine.f3(fileL.toString());
        return status;
    }
}

/*package*/ int getVersion(byte[] versionInfo) {
    return HBC_entry(0, null, null, versionInfo);
}

/*package*/ int genKey(byte[] seed, byte[] ecuCode, byte[] askKey) {
    return HBC_entry(1, seed, ecuCode, askKey);
}

}
