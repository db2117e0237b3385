// Stand-in for the pro-version purchase (a billing service, not available here): unpaid.
package garvilin.com.common;

public class CommonHelper {
    public static boolean isProVersion() {
        return false;
    }
}
