package com.ixrotec.hbcmodulegit;

import autoever.security.secureaccess.secureAccess;
import autoever.security.wbccoreengine.genCoreEngine;

import java.io.File;
import java.util.Arrays;

/*package*/ class hbcCsac {
private String path = null;
private File fileDir = null;

hbcCsac(String _path, File _fileDir) {
    path = _path;
    fileDir = _fileDir;
}

/**
 * Same flow as hbcASK but signs seed with priKey using hashType. Same return codes: 257 bad idx,
 * 258 load failure, 259 signing failure, 260 priKey decryption failure.
 */
private int HBC_entry(int idx, byte[] seed, byte[] priKey, int hashType, byte[] output) {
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
    
    // Every exit after this call passes the written library file to f3, on success and on failure
    // alike.
    status = util.decryptFile(path, "libgitunknown3.so", fileDir, iv, "libwbcsac.so");

    File fileL = new File(fileDir, "libwbcsac.so");
    
    Arrays.fill(iv, (byte) 0xcc);
    if(status == 0) {
        try {
            System.load(fileL.toString());
        } catch (Exception | UnsatisfiedLinkError ex1) {
            genCoreEngine.f3(fileL.toString());
            return 258;
        }
        if(idx == 0) {              //get version information
            status = secureAccess.s1(output);
            genCoreEngine.f3(fileL.toString());
            return status;
        }
        else {                      //sign seed
            // priKey is decrypted into a copy, leaving the caller's array untouched; the copy is
            // filled with 0xcc before returning.
            byte priKeyTmp[] = new byte[priKey.length];
            System.arraycopy(priKey, 0, priKeyTmp, 0, priKey.length);
            status = util.decryptCode(priKeyTmp, priKey.length);
            if(status == 0) {
                status = secureAccess.s2(seed, priKeyTmp, hashType, output);
                if(status != 0) {
                    status = 259;
                }
            }
            else {
                status = 260;
            }
            Arrays.fill(priKeyTmp, (byte) 0xcc);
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
    // hashType is ignored on the version path; 1 only fills the parameter.
    return HBC_entry(0, null, null, 1, versionInfo);
}

/*package*/ int signSeed(byte[] seed, byte[] priKey, int hashType, byte[] signedSeed) {
    return HBC_entry(1, seed, priKey, hashType, signedSeed);
}

}
