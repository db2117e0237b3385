/*
 * Carries out the ad's resize command by moving the ad webview out of its layout into a
 * PopupWindow. O000000o(Map) merges the parameters into fields that persist between calls and
 * validates them with O00000Oo(). On the first resize it leaves a bitmap snapshot in the old
 * parent and records that parent and the old size; later resizes reuse that record and replace
 * only the popup. O000000o(int, int, boolean) moves the popup, or closes it when the new spot
 * fails validation, and O000000o(boolean) puts the webview back. All popup work runs under the
 * O0000Oo lock.
 */
package com.google.android.gms.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.zzbs;

import java.util.Map;
import java.util.Set;

@zzzv
public final class zzwr extends zzxb {
    // Supported close button positions.
    private static Set<String> O000000o = com.google.android.gms.common.util.zze.O000000o(new String[]{"top-left", "top-right", "top-center", "center", "bottom-left", "bottom-right", "bottom-center"});
    /**
     * Null when the webview's O00000o() gives no activity; O000000o(Map) then refuses to resize.
     */
    private final Activity O0000Ooo;
    /**
     * Ad webview, cast to View wherever it is moved between parents.
     */
    private final zzanh O0000OoO;
    // Whether the resized ad may extend past the screen.
    private boolean O00000o0 = true;
    // Close button view.
    private LinearLayout O0000o0O;
    // Close button position.
    private String O00000Oo = "top-right";
    // Requested height.
    private int O00000oo = -1;
    // Snapshot shown in place of the ad while it is resized.
    private ImageView O0000o0;
    /**
     * Lock guarding the popup, layout and position fields across resize, reposition, close and the
     * resized-state query.
     */
    private final Object O0000Oo = new Object();
    // Original parent of the ad view.
    private ViewGroup O0000oO;
    /**
     * Non-null while the ad is shown resized; O000000o() reports this, and close does nothing when
     * it is null.
     */
    private PopupWindow O0000o;
    // Content layout of the popup.
    private RelativeLayout O0000oO0;
    /**
     * Optional listener; it receives the position and size after a resize and O000O0o() on a
     * reported close.
     */
    private zzxc O0000o0o;
    // Requested horizontal offset.
    private int O0000O0o = 0;
    // Requested vertical offset.
    private int O0000OOo = 0;
    // Current x origin of the ad.
    private int O00000o = 0;
    // Current y origin of the ad.
    private int O00000oO = 0;
    // Ad size before the resize.
    private zzapa O0000o00;
    // Requested width.
    private int O0000Oo0 = -1;

    public zzwr(zzanh webView, zzxc listener) {
        super(webView, "resize");
        this.O0000OoO = webView;
        this.O0000Ooo = webView.O00000o();
        this.O0000o0o = listener;
    }

    /**
     * Reports the popup position and requested size through the inherited four-argument O000000o,
     * with y made relative to the top vertical bound; for example, y 100 with a bound of 24 is
     * reported as 76.
     */
    private final void O00000Oo(int i, int i2) {
        O000000o(i, i2 - zzbs.O00000oO().O00000o0(this.O0000Ooo)[0], this.O0000Oo0, this.O00000oo);
    }

    // Returns the popup position, or null if the requested size or close button placement is invalid.
    private final int[] O00000Oo() {
        // Width must be 50 to display width and height 50 to display height, but not both at full
        // size. With allowOffscreen, the ad may hang off the screen but its 50-unit close box must
        // not; without it, the position is clamped instead. verticalBounds[0] and [1] are the top
        // and bottom limits used for y.
        int i;
        int[] displaySize = zzbs.O00000oO().O00000Oo(this.O0000Ooo);
        int[] verticalBounds = zzbs.O00000oO().O00000o0(this.O0000Ooo);
        int i2 = displaySize[0];
        int i3 = displaySize[1];
        if (this.O0000Oo0 < 50 || this.O0000Oo0 > i2) {
            zzagf.O00000oO("Width is too small or too large.");
            i = 0;
        } else if (this.O00000oo < 50 || this.O00000oo > i3) {
            zzagf.O00000oO("Height is too small or too large.");
            i = 0;
        } else if (this.O00000oo == i3 && this.O0000Oo0 == i2) {
            zzagf.O00000oO("Cannot resize to a full-screen ad.");
            i = 0;
        } else if (this.O00000o0) {
            int i4;
            int i5;
            // Close button origin; it must stay on screen.
            switch (this.O00000Oo) {
                case "top-left":
                    i4 = this.O0000O0o + this.O00000o;
                    i5 = this.O0000OOo + this.O00000oO;
                    break;
                case "top-center":
                    // Centred variants put the 50-wide button's left edge at half the width minus
                    // 25; for example, width 100 gives an origin 25 in from the ad's left edge.
                    i4 = ((this.O00000o + this.O0000O0o) + (this.O0000Oo0 / 2)) - 25;
                    i5 = this.O0000OOo + this.O00000oO;
                    break;
                case "center":
                    i4 = ((this.O00000o + this.O0000O0o) + (this.O0000Oo0 / 2)) - 25;
                    i5 = ((this.O00000oO + this.O0000OOo) + (this.O00000oo / 2)) - 25;
                    break;
                case "bottom-left":
                    i4 = this.O0000O0o + this.O00000o;
                    i5 = ((this.O00000oO + this.O0000OOo) + this.O00000oo) - 50;
                    break;
                case "bottom-center":
                    i4 = ((this.O00000o + this.O0000O0o) + (this.O0000Oo0 / 2)) - 25;
                    i5 = ((this.O00000oO + this.O0000OOo) + this.O00000oo) - 50;
                    break;
                case "bottom-right":
                    i4 = ((this.O00000o + this.O0000O0o) + this.O0000Oo0) - 50;
                    i5 = ((this.O00000oO + this.O0000OOo) + this.O00000oo) - 50;
                    break;
                // Unknown positions share the top-right formula, matching the default branch of
                // the layout switch in O000000o(Map).
                default:
                    i4 = ((this.O00000o + this.O0000O0o) + this.O0000Oo0) - 50;
                    i5 = this.O0000OOo + this.O00000oO;
                    break;
            }
            // Example with display width 360, origin x 300, offset 0, width 100 and a top-right
            // button: i4 = 300 + 100 - 50 = 350, and 350 + 50 exceeds 360, so null is returned.
            if (i4 < 0 || i4 + 50 > i2 || i5 < verticalBounds[0] || i5 + 50 > verticalBounds[1]) {
                i = 0;
            } else {
                i = 1;
            }
        } else {
            i = 1;
        }
        if (i == 0) {
            return null;
        }
        // Off-screen allowed: the origin plus offset is returned as it is, even if the ad extends
        // past an edge.
        if (this.O00000o0) {
            return new int[]{this.O00000o + this.O0000O0o, this.O00000oO + this.O0000OOo};
        }
        displaySize = zzbs.O00000oO().O00000Oo(this.O0000Ooo);
        verticalBounds = zzbs.O00000oO().O00000o0(this.O0000Ooo);
        int i7 = displaySize[0];
        i = this.O00000o + this.O0000O0o;
        i2 = this.O00000oO + this.O0000OOo;
        // Example: display width 360, x 300 and width 100 give 300 + 100 > 360, so x becomes 260;
        // y is kept between verticalBounds[0] and verticalBounds[1] minus the height in the same
        // way.
        if (i < 0) {
            i = 0;
        } else if (this.O0000Oo0 + i > i7) {
            i = i7 - this.O0000Oo0;
        }
        if (i2 < verticalBounds[0]) {
            i2 = verticalBounds[0];
        } else if (this.O00000oo + i2 > verticalBounds[1]) {
            i2 = verticalBounds[1] - this.O00000oo;
        }
        return new int[]{i, i2};
    }

    /**
     * Stores the ad origin without the lock and without moving any popup; the next O00000Oo() call
     * uses it.
     */
    public final void O000000o(int i, int i2) {
        this.O00000o = i;
        this.O00000oO = i2;
    }

    /**
     * Stores the new origin. Only when z is true and a popup is showing, it recalculates the
     * position and passes the converted coordinates to PopupWindow.update with the current size. A
     * position that no longer validates closes the resize and reports the default state.
     */
    public final void O000000o(int i, int i2, boolean z) {
        synchronized (this.O0000Oo) {
            this.O00000o = i;
            this.O00000oO = i2;
            if (this.O0000o != null && z) {
                int[] calculatePosition = O00000Oo();
                if (calculatePosition != null) {
                    PopupWindow popupWindow = this.O0000o;
                    zzkb.O000000o();
                    int x = zzajr.O000000o(this.O0000Ooo, calculatePosition[0]);
                    zzkb.O000000o();
                    popupWindow.update(x, zzajr.O000000o(this.O0000Ooo, calculatePosition[1]), this.O0000o.getWidth(), this.O0000o.getHeight());
                    O00000Oo(calculatePosition[0], calculatePosition[1]);
                } else {
                    O000000o(true);
                }
            }
        }
    }

    public final void O000000o(Map<String, String> map) {
        synchronized (this.O0000Oo) {
            // Each guard reports its message through the inherited O000000o(String) and returns
            // before any view is moved, so a current popup stays as it is.
            if (this.O0000Ooo == null) {
                O000000o("Not an activity context. Cannot resize.");
            } else if (this.O0000OoO.O0000oOo() == null) {
                O000000o("Webview is not yet available, size is not set.");
            } else if (this.O0000OoO.O0000oOo().O00000o()) {
                O000000o("Is interstitial. Cannot resize an interstitial.");
            } else if (this.O0000OoO.O00oOooO()) {
                O000000o("Cannot resize an expanded banner.");
            } else {
                // Only non-empty parameters overwrite the fields, so a value left out keeps what
                // an earlier command set; width and height start at -1.
                if (!TextUtils.isEmpty(map.get("width"))) {
                    zzbs.O00000oO();
                    this.O0000Oo0 = zzahn.O00000Oo(map.get("width"));
                }
                if (!TextUtils.isEmpty(map.get("height"))) {
                    zzbs.O00000oO();
                    this.O00000oo = zzahn.O00000Oo(map.get("height"));
                }
                if (!TextUtils.isEmpty(map.get("offsetX"))) {
                    zzbs.O00000oO();
                    this.O0000O0o = zzahn.O00000Oo(map.get("offsetX"));
                }
                if (!TextUtils.isEmpty(map.get("offsetY"))) {
                    zzbs.O00000oO();
                    this.O0000OOo = zzahn.O00000Oo(map.get("offsetY"));
                }
                if (!TextUtils.isEmpty(map.get("allowOffscreen"))) {
                    // Any value other than a case-insensitive "true" turns allowOffscreen off.
                    this.O00000o0 = Boolean.parseBoolean(map.get("allowOffscreen"));
                }
                String str = map.get("customClosePosition");
                if (!TextUtils.isEmpty(str)) {
                    this.O00000Oo = str;
                }
                // Both dimensions must have been given at some point; the stricter 50-unit minimum
                // is applied in O00000Oo().
                boolean z = this.O0000Oo0 >= 0 && this.O00000oo >= 0;
                if (!z) {
                    O000000o("Invalid width and height options. Cannot resize.");
                    return;
                }
                Window window = this.O0000Ooo.getWindow();
                if (window == null || window.getDecorView() == null) {
                    O000000o("Activity context is not ready, cannot get window or decor view.");
                    return;
                }
                int[] calculatePosition = O00000Oo();
                if (calculatePosition == null) {
                    O000000o("Resize location out of screen or close button is not visible.");
                    return;
                }
                // Width and height pass through zzajr.O000000o with the activity before they size
                // the popup, while validation used the unconverted values.
                zzkb.O000000o();
                int widthPx = zzajr.O000000o(this.O0000Ooo, this.O0000Oo0);
                zzkb.O000000o();
                int heightPx = zzajr.O000000o(this.O0000Ooo, this.O00000oo);
                // A View can have only one parent, so the webview is removed from its current
                // parent before it joins the popup layout; on a repeat resize that parent is
                // normally the previous popup's layout.
                ViewParent parent = ((View) this.O0000OoO).getParent();
                if (parent == null || !(parent instanceof ViewGroup)) {
                    O000000o("Webview is detached, probably in the middle of a resize or expand.");
                    return;
                }
                ((ViewGroup) parent).removeView((View) this.O0000OoO);
                // First resize only: keep the original parent, show a bitmap snapshot of the ad
                // there in its place, and remember the ad's original size so close can restore it.
                // A repeat resize instead dismisses the old popup and keeps the first record.
                if (this.O0000o == null) {
                    this.O0000oO = (ViewGroup) parent;
                    zzbs.O00000oO();
                    Bitmap snapshot = zzahn.O000000o((View) this.O0000OoO);
                    this.O0000o0 = new ImageView(this.O0000Ooo);
                    this.O0000o0.setImageBitmap(snapshot);
                    this.O0000o00 = this.O0000OoO.O0000oOo();
                    this.O0000oO.addView(this.O0000o0);
                } else {
                    this.O0000o.dismiss();
                }
                this.O0000oO0 = new RelativeLayout(this.O0000Ooo);
                // Transparent background; the webview then fills the layout, since -1 is
                // MATCH_PARENT.
                this.O0000oO0.setBackgroundColor(0);
                this.O0000oO0.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
                zzbs.O00000oO();
                this.O0000o = zzahn.O000000o(this.O0000oO0, widthPx, heightPx, false);
                this.O0000o.setOutsideTouchable(true);
                this.O0000o.setTouchable(true);
                // Clipping is on only when the ad must stay on screen, consistent with the
                // clamping in O00000Oo().
                this.O0000o.setClippingEnabled(!this.O00000o0);
                RelativeLayout relativeLayout = this.O0000oO0;
                relativeLayout.addView((View) this.O0000OoO, -1, -1);
                this.O0000o0O = new LinearLayout(this.O0000Ooo);
                zzkb.O000000o();
                // The close target is 50 by 50 converted units. The rule numbers are
                // RelativeLayout constants (9 left, 10 top, 11 right, 12 bottom, 13 centre in
                // parent, 14 centre horizontally), so the button lands where O00000Oo() checked
                // its box.
                int buttonWidth = zzajr.O000000o(this.O0000Ooo, 50);
                zzkb.O000000o();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, zzajr.O000000o(this.O0000Ooo, 50));
                // Anchor the close button inside the popup.
                switch (this.O00000Oo) {
                    case "top-left":
                        layoutParams.addRule(10);
                        layoutParams.addRule(9);
                        break;
                    case "top-center":
                        layoutParams.addRule(10);
                        layoutParams.addRule(14);
                        break;
                    case "center":
                        layoutParams.addRule(13);
                        break;
                    case "bottom-left":
                        layoutParams.addRule(12);
                        layoutParams.addRule(9);
                        break;
                    case "bottom-center":
                        layoutParams.addRule(12);
                        layoutParams.addRule(14);
                        break;
                    case "bottom-right":
                        layoutParams.addRule(12);
                        layoutParams.addRule(11);
                        break;
                    default:
                        layoutParams.addRule(10);
                        layoutParams.addRule(11);
                        break;
                }
                // The close view is an empty LinearLayout with a content description; clicking it
                // closes the resize through zzws.
                this.O0000o0O.setOnClickListener(new zzws(this));
                this.O0000o0O.setContentDescription("Close button");
                this.O0000oO0.addView(this.O0000o0O, layoutParams);
                try {
                    PopupWindow popupWindow = this.O0000o;
                    View decorView = window.getDecorView();
                    zzkb.O000000o();
                    int x = zzajr.O000000o(this.O0000Ooo, calculatePosition[0]);
                    zzkb.O000000o();
                    int y = zzajr.O000000o(this.O0000Ooo, calculatePosition[1]);
                    // Gravity 0 with the converted coordinates places the popup over the
                    // activity's decor view.
                    popupWindow.showAtLocation(decorView, 0, x, y);
                } catch (RuntimeException e) {
                    String valueOf = String.valueOf(e.getMessage());
                    O000000o(new StringBuilder(valueOf.length() + 33).append("Cannot show popup window: ").append(valueOf).toString());
                    this.O0000oO0.removeView((View) this.O0000OoO);
                    if (this.O0000oO != null) {
                        this.O0000oO.removeView(this.O0000o0);
                        this.O0000oO.addView((View) this.O0000OoO);
                        this.O0000OoO.O000000o(this.O0000o00);
                    }
                    // Cleared, so the ad is not reported resized and a later close or position
                    // update leaves the restored view alone.
                    this.O0000o = null;
                    return;
                }
                int i2 = calculatePosition[0];
                int i3 = calculatePosition[1];
                // After a successful show, the listener gets the position and requested size, the
                // webview gets its new size, the position is reported, and then the "resized"
                // state is reported.
                if (this.O0000o0o != null) {
                    this.O0000o0o.O000000o(i2, i3, this.O0000Oo0, this.O00000oo);
                }
                this.O0000OoO.O000000o(zzapa.O000000o(widthPx, heightPx));
                O00000Oo(calculatePosition[0], calculatePosition[1]);
                O00000o0("resized");
            }
        }
    }

    /**
     * Undoes a resize: dismiss the popup, move the webview from the popup layout back to its
     * original parent in place of the snapshot, and restore its size. z chooses whether the
     * default state and the listener's O000O0o() are reported. The references are cleared, so a
     * second call does nothing.
     */
    public final void O000000o(boolean z) {
        synchronized (this.O0000Oo) {
            if (this.O0000o != null) {
                this.O0000o.dismiss();
                this.O0000oO0.removeView((View) this.O0000OoO);
                if (this.O0000oO != null) {
                    this.O0000oO.removeView(this.O0000o0);
                    this.O0000oO.addView((View) this.O0000OoO);
                    this.O0000OoO.O000000o(this.O0000o00);
                }
                if (z) {
                    O00000o0("default");
                    if (this.O0000o0o != null) {
                        this.O0000o0o.O000O0o();
                    }
                }
                this.O0000o = null;
                this.O0000oO0 = null;
                this.O0000oO = null;
                this.O0000o0O = null;
            }
        }
    }

    /**
     * Reads the popup reference under the lock, so the answer cannot interleave with a resize or
     * close in progress.
     */
    public final boolean O000000o() {
        boolean z;
        synchronized (this.O0000Oo) {
            z = this.O0000o != null;
        }
        return z;
    }
}
