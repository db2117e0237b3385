/*
 * Forwards each O000000o(zzaax) callback to a zzaal held only through a WeakReference; once that
 * handler has been garbage-collected, the callback is dropped without error.
 */
package com.google.android.gms.internal;

import java.lang.ref.WeakReference;

@zzzv
public final class zzaaw extends zzabf {
    private final WeakReference<zzaal> O000000o;

    public zzaaw(zzaal adResponseHandler) {
        this.O000000o = new WeakReference<>(adResponseHandler);
    }

    @Override
    public final void O000000o(zzaax adResponseParcel) {
        zzaal adResponseHandler = this.O000000o.get();
        if (adResponseHandler != null) {
            adResponseHandler.O000000o(adResponseParcel);
        }
    }
}
