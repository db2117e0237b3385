// Stand-in for the RootTools library (a device's root shell): this device grants no root shell.
package com.stericson.RootTools;

import java.io.IOException;

public class RootTools {
    public static Shell getShell(boolean root) throws IOException {
        throw new IOException("no root shell on this device");
    }
}
