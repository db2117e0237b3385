/*
 * Checks, with a fresh InterstitialAd on each call, that AdHelper.showInterstitial loads an ad for
 * key 3 only from the third call on. It also checks that each key is counted on its own and that
 * resetInterstitial starts the count over.
 */
package garvilin.com.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void interstitialLoadsFromTheKeythCallUntilReset() {
        assertFalse(shown(3));
        assertFalse(shown(3));
        assertTrue(shown(3));
        assertTrue(shown(3));
        // each key counts on its own
        assertTrue(shown(1));

        AdHelper.resetInterstitial(context, 3);
        assertFalse(shown(3));
        assertFalse(shown(3));
        assertTrue(shown(3));
    }

    /**
     * A new ad on every call means isLoaded reflects this one call only.
     */
    private boolean shown(int key) {
        InterstitialAd ad = new InterstitialAd(context);
        AdHelper.showInterstitial(context, ad, key);
        return ad.isLoaded();
    }
}
