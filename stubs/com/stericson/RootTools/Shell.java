// Stand-in for the RootTools library (a device's root shell): RootTools hands none out.
package com.stericson.RootTools;

public class Shell {
    private Shell() {
    }

    public CommandCapture add(CommandCapture command) {
        return command;
    }
}
