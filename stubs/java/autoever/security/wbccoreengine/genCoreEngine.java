// Stand-in for the vendor's genCoreEngine, whose native f3 the loaded library serves.
package autoever.security.wbccoreengine;

import java.io.File;

public class genCoreEngine {
// Deletes the decrypted library; a missing file is no error.
public static void f3(String path) {
    new File(path).delete();
}
}
