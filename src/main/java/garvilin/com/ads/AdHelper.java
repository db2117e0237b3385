/*
 * Requests AdMob banner and interstitial ads, registering two test devices on each request when
 * testMode is set. Interstitial loading is gated by a per-key counter in the default
 * SharedPreferences under "sp_show_full_screen" plus the key, and resetInterstitial puts that
 * counter back to 1. loadBanner finds the AdView inside a given root and hides it if loading
 * fails.
 */
package garvilin.com.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper
{
    /**
     * While false, addTestDevices adds nothing and requests go out as normal ads.
     */
    private static boolean testMode = false;

    private static void addTestDevices(AdRequest.Builder builder) {
        if (testMode) {
            builder.addTestDevice("9968AD17515F385285A41F57652F7093");
            builder.addTestDevice("B1BB52E7EC8E5E879CB6DB5C45C0EDE2");
        }
    }

	// Counts calls per key; once the count reaches the key, an ad is loaded on every call until resetInterstitial is called.
	public static void showInterstitial(Context context, InterstitialAd mInterstitialAd, int key)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Starts at 1, so with key 3 the first call stores 2, the second stores 3 and the third
		// loads; a key below 1 is never reached.
		int showCount = preferences.getInt("sp_show_full_screen" + key, 1);
		if (showCount == key) {
			AdRequest.Builder builder = new AdRequest.Builder();
			addTestDevices(builder);
			// This only requests the ad; it does not display it.
			mInterstitialAd.loadAd(builder.build());
		}
		else {
			showCount++;
		}
        // commit writes synchronously, so the next call reads the updated count.
        preferences.edit().putInt("sp_show_full_screen" + key, showCount).commit();
	}

	public static void resetInterstitial(Context context, int key)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt("sp_show_full_screen" + key, 1).commit();
	}

    public static void loadBanner(final View root) {
        try {
            final AdView adView = (AdView) root.findViewById(AppResources.ViewId.adView);
            adView.setAdListener(new AdListener(){

                // GONE frees the layout space an empty banner would otherwise take.
                @Override public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adView.setVisibility(View.GONE);
                }

            });
            AdRequest.Builder builder = new AdRequest.Builder();
            addTestDevices(builder);
            adView.loadAd(builder.build());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
