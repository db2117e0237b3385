package garvilin.com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CommonUtil {
    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void shareText(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The subject also serves as the chooser title. The chooser lists every app that accepts
        // text/plain.
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * The store's web page of this app, the same package id that MarketOpener.openMarket opens.
     */
    public static String getAppUrl(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }
}
