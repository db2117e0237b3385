/*
 * Static helpers that hand a store link to any app that can view it, and that put text on the
 * clipboard.
 */
package garvilin.com.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketOpener {
    /**
     * Opens this app's page in the store.
     */
    public static void openMarket(Activity activity) {
        openMarket(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void openMarket(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // If no installed app handles the link, the exception is only printed, and the call
            // returns with nothing opened.
            e.printStackTrace();
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
