/*
 * Decline handler for the calendar confirmation dialog; a click reports "Operation denied by
 * user." through the zzwo's O000000o(String).
 */
package com.google.android.gms.internal;

import android.content.DialogInterface;

final class zzwq implements DialogInterface.OnClickListener {
    private zzwo O000000o;

    zzwq(zzwo handler) {
        this.O000000o = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.O000000o.O000000o("Operation denied by user.");
    }
}
