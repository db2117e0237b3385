/*
 * Listens to overlay lifecycle events for the zzwl it was built with: opening and closing each log
 * a line and then pass that same zzwl to its O00000Oo field's O00000Oo or O00000o0 method, while
 * pause and resume only log.
 */
package com.google.android.gms.internal;

import com.google.android.gms.ads.internal.overlay.zzn;

final class zzwm implements zzn {
    private zzwl O000000o;

    zzwm(zzwl adapter) {
        this.O000000o = adapter;
    }

    @Override
    public final void O00000Oo() {
        zzakb.O00000Oo("AdMobCustomTabsAdapter overlay is closed.");
        this.O000000o.O00000Oo.O00000o0(this.O000000o);
    }

    @Override
    public final void O00000o() {
        zzakb.O00000Oo("AdMobCustomTabsAdapter overlay is resumed.");
    }

    @Override
    public final void O00000o0() {
        zzakb.O00000Oo("AdMobCustomTabsAdapter overlay is paused.");
    }

    @Override
    public final void O00000oo() {
        zzakb.O00000Oo("Opening AdMobCustomTabsAdapter overlay.");
        this.O000000o.O00000Oo.O00000Oo(this.O000000o);
    }
}
