package com.ixrotec.hbcmodulegit;

import java.io.File;
import java.util.HexFormat;

// Example host: HbcExample DIR SEED ECUCODE PRIKEY HASHTYPE, all hex but the last; DIR as pack.sh filled it.
/*package*/ class HbcExample {
public static void main(String[] args) {
    HexFormat hex = HexFormat.of();
    byte seed[] = hex.parseHex(args[1]);
    File fileDir = new File(args[0]).getAbsoluteFile();
    hbcASK ask = new hbcASK(args[0], fileDir);
    hbcCsac csac = new hbcCsac(args[0], fileDir);
    byte askVersion[] = new byte[64], csacVersion[] = new byte[64], key[] = new byte[16], signature[] = new byte[64];
    System.out.println("ASK getVersion " + ask.getVersion(askVersion) + " " + new String(askVersion).trim());
    System.out.println("genKey " + ask.genKey(seed, hex.parseHex(args[2]), key) + " " + hex.formatHex(key));
    System.out.println("Csac getVersion " + csac.getVersion(csacVersion) + " " + new String(csacVersion).trim());
    System.out.println("signSeed " + csac.signSeed(seed, hex.parseHex(args[3]), Integer.parseInt(args[4]), signature)
        + " " + hex.formatHex(signature));
}
}
