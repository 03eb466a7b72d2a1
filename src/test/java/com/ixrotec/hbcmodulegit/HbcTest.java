package com.ixrotec.hbcmodulegit;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.*;
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.*;

public class HbcTest {
static final HexFormat hex = HexFormat.of();
static final String ecuCode = "20cbf671e3c717095be959934871c44a";
static final byte seed[] = hex.parseHex("0123456789abcdef");
static final File dir = new File("target/packed").getAbsoluteFile();
static final hbcASK ask = new hbcASK(dir.toString(), dir);
static final hbcCsac csac = new hbcCsac(dir.toString(), dir);
static KeyPair pair;
static String packed[];

@BeforeClass
public static void pack() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
    generator.initialize(256);
    pair = generator.generateKeyPair();
    String priKey = String.format("%064x", ((java.security.interfaces.ECPrivateKey) pair.getPrivate()).getS());
    Process p = new ProcessBuilder("bash", "stubs/pack.sh", dir.toString(), ecuCode, priKey, "10".repeat(16)).start();
    packed = new String(p.getInputStream().readAllBytes()).split("\n");
    assertEquals(0, p.waitFor());
}

@Test
public void askGetVersion() {
    byte version[] = new byte[64];
    assertEquals(0, ask.getVersion(version));
    assertTrue(new String(version).startsWith("askMaster"));
    assertFalse(new File(dir, "libwbaskmaster.so").exists());
}

@Test
public void csacGetVersion() {
    byte version[] = new byte[64];
    assertEquals(0, csac.getVersion(version));
    assertTrue(new String(version).startsWith("secureAccess"));
    assertFalse(new File(dir, "libwbcsac.so").exists());
}

@Test
public void genKey() throws Exception {
    byte code[] = hex.parseHex(packed[0]), key[] = new byte[16];
    assertEquals(0, ask.genKey(seed, code, key));
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(hex.parseHex(ecuCode), "HmacSHA256"));
    assertEquals(hex.formatHex(mac.doFinal(seed)).substring(0, 32), hex.formatHex(key));
    assertEquals(packed[0], hex.formatHex(code));
}

@Test
public void signSeed() throws Exception {
    byte signature[] = new byte[64];
    assertEquals(0, csac.signSeed(seed, hex.parseHex(packed[1]), 1, signature));
    Signature verifier = Signature.getInstance("SHA256withECDSAinP1363Format");
    verifier.initVerify(pair.getPublic());
    verifier.update(seed);
    assertTrue(verifier.verify(signature));
}

@Test
public void errorPaths() throws Exception {
    byte output[] = new byte[64];
    assertEquals(260, ask.genKey(seed, new byte[15], output));
    assertEquals(260, csac.signSeed(seed, new byte[15], 1, output));
    assertEquals(259, ask.genKey(seed, new byte[0], output));
    assertEquals(259, csac.signSeed(seed, hex.parseHex(packed[1]), 9, output));
    assertEquals(261, new hbcASK("target/none", dir).getVersion(output));
    // pure padding: decrypts to an empty file, no library
    File bad = new File("target/bad").getAbsoluteFile();
    bad.mkdirs();
    Files.write(new File(bad, "libgitunknown1.so").toPath(), hex.parseHex(packed[2]));
    assertEquals(258, new hbcASK(bad.toString(), bad).getVersion(output));
}
}
