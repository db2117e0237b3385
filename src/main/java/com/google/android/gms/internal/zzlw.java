/*
 * Wraps a zzlv holder, and in both overridden callbacks first passes holder.O0000Ooo() to
 * holder.O00000o.O000000o before running the zzkd base behaviour.
 */
package com.google.android.gms.internal;

final class zzlw extends zzkd {
    private zzlv O000000o;

    zzlw(zzlv holder) {
        this.O000000o = holder;
    }

    @Override
    public final void O000000o(int i) {
        this.O000000o.O00000o.O000000o(this.O000000o.O0000Ooo());
        super.O000000o(i);
    }

    @Override
    public final void O00000Oo() {
        this.O000000o.O00000o.O000000o(this.O000000o.O0000Ooo());
        super.O00000Oo();
    }
}
