/*
 * Holds a fixed snapshot of an ad request: the constructor copies each value from a zzlu builder,
 * plus an optional SearchAdRequest, into final fields that the getters return as they are. The
 * three string sets and the extras map are wrapped as unmodifiable views over the builder's own
 * collections. The two Bundles are kept as the same references.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.search.SearchAdRequest;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

@zzzv
public final class zzlt {
    private final Date O000000o;
    private final String O00000Oo;
    private final int O00000o0;
    private final Set<String> O00000o;
    private final Location O00000oO;
    private final boolean O00000oo;
    private final Bundle O0000O0o;
    private final Map<Class<? extends NetworkExtras>, NetworkExtras> O0000OOo;
    private final String O0000Oo0;
    private final String O0000Oo;
    private final SearchAdRequest O0000OoO;
    private final int O0000Ooo;
    private final Set<String> O0000o00;
    private final Bundle O0000o0;
    private final Set<String> O0000o0O;
    private final boolean O0000o0o;

    /**
     * Delegates with a null SearchAdRequest, so O0000Oo0() returns null for requests built this
     * way.
     */
    public zzlt(zzlu builder) {
        this(builder, null);
    }

    /**
     * Field names do not match the builder's: for example, the builder's keyword set O000000o
     * lands in O00000o, and its test-device set O00000o lands in O0000o00. The unmodifiable
     * wrappers are views rather than copies, so later changes to that builder still show through
     * here.
     */
    public zzlt(zzlu builder, SearchAdRequest request) {
        this.O000000o = builder.O0000O0o;
        this.O00000Oo = builder.O0000OOo;
        this.O00000o0 = builder.O0000Oo0;
        this.O00000o = Collections.unmodifiableSet(builder.O000000o);
        this.O00000oO = builder.O0000Oo;
        this.O00000oo = builder.O0000OoO;
        this.O0000O0o = builder.O00000Oo;
        this.O0000OOo = Collections.unmodifiableMap(builder.O00000o0);
        this.O0000Oo0 = builder.O0000Ooo;
        this.O0000Oo = builder.O0000o00;
        this.O0000OoO = request;
        this.O0000Ooo = builder.O0000o0;
        this.O0000o00 = Collections.unmodifiableSet(builder.O00000o);
        this.O0000o0 = builder.O00000oO;
        this.O0000o0O = Collections.unmodifiableSet(builder.O00000oo);
        this.O0000o0o = builder.O0000o0O;
    }

    /**
     * Uses the adapter's class name as the key, the same key zzlu.addNetworkExtrasBundle writes;
     * Bundle.getBundle returns null when no extras were added for that class.
     */
    public final Bundle O000000o(Class<? extends MediationAdapter> c) {
        return this.O0000O0o.getBundle(c.getName());
    }

    public final Date O000000o() {
        return this.O000000o;
    }

    /**
     * True when the id that zzajr.O000000o derives from the context is among the builder's test
     * devices; an empty set always gives false.
     */
    public final boolean O000000o(Context context) {
        Set<String> set = this.O0000o00;
        zzkb.O000000o();
        return set.contains(zzajr.O000000o(context));
    }

    public final String O00000Oo() {
        return this.O00000Oo;
    }

    public final Set<String> O00000o() {
        return this.O00000o;
    }

    public final int O00000o0() {
        return this.O00000o0;
    }

    public final Location O00000oO() {
        return this.O00000oO;
    }

    public final boolean O00000oo() {
        return this.O00000oo;
    }

    public final String O0000O0o() {
        return this.O0000Oo0;
    }

    public final String O0000OOo() {
        return this.O0000Oo;
    }

    public final Map<Class<? extends NetworkExtras>, NetworkExtras> O0000Oo() {
        return this.O0000OOo;
    }

    public final SearchAdRequest O0000Oo0() {
        return this.O0000OoO;
    }

    public final Bundle O0000OoO() {
        return this.O0000O0o;
    }

    /**
     * -1 when the builder's O000000o(boolean) was never called, otherwise 1 for true and 0 for
     * false.
     */
    public final int O0000Ooo() {
        return this.O0000Ooo;
    }

    public final Set<String> O0000o0() {
        return this.O0000o0O;
    }

    public final Bundle O0000o00() {
        return this.O0000o0;
    }

    public final boolean O0000o0O() {
        return this.O0000o0o;
    }
}
