/*
 * Runnable that, when run, calls zzbs.O00000o0() and then passes the zzwl's O000000o field and the
 * stored AdOverlayInfoParcel to zzl.O000000o, with true as the third argument.
 */
package com.google.android.gms.internal;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzbs;

final class zzwn implements Runnable {
    private zzwl O00000Oo;
    private AdOverlayInfoParcel O000000o;

    zzwn(zzwl adapter, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.O00000Oo = adapter;
        this.O000000o = adOverlayInfoParcel;
    }

    @Override
    public final void run() {
        zzbs.O00000o0();
        com.google.android.gms.ads.internal.overlay.zzl.O000000o(this.O00000Oo.O000000o, this.O000000o, true);
    }
}
