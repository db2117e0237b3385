/*
 * Hides the soft keyboard for the window named by the given token, using the activity's
 * InputMethodManager.
 */
package garvilin.com.common;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 sets no restriction on hiding.
		inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
	}
}
