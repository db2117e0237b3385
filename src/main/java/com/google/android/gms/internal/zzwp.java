/*
 * Accept handler for the calendar confirmation dialog: a click builds the event intent with the
 * zzwo's O00000Oo() and passes it, with that zzwo's context, to zzahn.O000000o.
 */
package com.google.android.gms.internal;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.ads.internal.zzbs;

final class zzwp implements DialogInterface.OnClickListener {
    private zzwo O000000o;

    zzwp(zzwo handler) {
        this.O000000o = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent createCalendarIntent = this.O000000o.O00000Oo();
        zzbs.O00000oO();
        zzahn.O000000o(this.O000000o.O00000Oo, createCalendarIntent);
    }
}
