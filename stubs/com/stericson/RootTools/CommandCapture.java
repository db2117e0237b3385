// Stand-in for the RootTools library (a device's root shell): a command for a shell.
package com.stericson.RootTools;

public class CommandCapture {
    public CommandCapture(int id, String... command) {
    }

    public void waitForFinish(int timeout) {
    }
}
