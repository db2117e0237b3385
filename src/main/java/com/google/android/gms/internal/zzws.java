/*
 * Close-button listener: a click calls the zzwr's O000000o(true), which dismisses the popup and
 * reports the default state.
 */
package com.google.android.gms.internal;

import android.view.View;

final class zzws implements View.OnClickListener {
    private zzwr O000000o;

    zzws(zzwr handler) {
        this.O000000o = handler;
    }

    @Override
    public final void onClick(View view) {
        this.O000000o.O000000o(true);
    }
}
