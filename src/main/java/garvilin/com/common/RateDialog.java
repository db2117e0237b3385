/*
 * Decides when to prompt for an app rating and shows that prompt. maybeShowRateDialog keeps a call
 * counter in the default SharedPreferences, keyed by the interval, and calls showRateDialog when
 * the counter reaches it. Pressing OK sets the boolean "isNeedToShowRate" to true, which stops
 * further prompts and makes shouldShowRateUs return false.
 */
package garvilin.com.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

public class RateDialog {
	private static void setRated(Activity activity, boolean rated) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isNeedToShowRate", rated).commit();
	}
	
	// True until the user has accepted the rate dialog.
	public static boolean shouldShowRateUs(Context context) {
		return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isNeedToShowRate", false);
	}

	// Shows the dialog every showEveryXTime calls until the user has accepted it once.
	public static void maybeShowRateDialog(final Activity activity, String appName, int showEveryXTime) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		if (!preferences.getBoolean("isNeedToShowRate", false)) {
			// Default 1 with showEveryXTime 3: calls store 2, then 3, then the third call shows
			// the dialog and stores 1. An interval below 1 is never reached.
			int showDialogRate = preferences.getInt("showRateDilogByDay" + showEveryXTime, 1);
			if (showDialogRate == showEveryXTime) {
				// Reset to 0 so that the +1 below stores 1 and the cycle restarts.
				showDialogRate = 0;

				showRateDialog(activity, appName, true);
			}

            // Runs whether or not the dialog was shown, and even if showing it failed, since that
            // exception is caught.
            preferences.edit().putInt("showRateDilogByDay" + showEveryXTime, showDialogRate + 1).commit();
		}
	}

	private static void showRateDialog(final Activity activity, String appName, final boolean commitPreferences) {
		try {
			new AlertDialog.Builder(activity)
			.setTitle(String.format(activity.getString(CommonResources.StringResources.rate_dialog_title),	appName))
			.setMessage(CommonResources.StringResources.rate_message)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					if (commitPreferences) {
						// Recorded before the market is opened, so the rating counts as done even
						// if the market does not open.
						setRated(activity, true);
                    }

                    MarketOpener.openMarket(activity);
				}
			})
			.setNegativeButton(CommonResources.StringResources.later, null).create().show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
