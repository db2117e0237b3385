/*
 * Collects ad-request values in mutable, package-private fields that zzlt's constructor reads
 * directly; there is no build method here.
 */
package com.google.android.gms.internal;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class zzlu {
    Date O0000O0o;
    String O0000OOo;
    boolean O0000o0O;
    Location O0000Oo;
    String O0000Ooo;
    String O0000o00;
    final HashSet<String> O000000o = new HashSet<>();
    final Bundle O00000Oo = new Bundle();
    final HashMap<Class<? extends NetworkExtras>, NetworkExtras> O00000o0 = new HashMap<>();
    final HashSet<String> O00000o = new HashSet<>();
    final Bundle O00000oO = new Bundle();
    final HashSet<String> O00000oo = new HashSet<>();
    /**
     * -1 marks this value as never set; O000000o(int) overwrites it with any value.
     */
    int O0000Oo0 = -1;
    boolean O0000OoO = false;
    /**
     * Tri-state: stays -1 until O000000o(boolean) stores 1 or 0.
     */
    int O0000o0 = -1;

    public final void O000000o(int value) {
        this.O0000Oo0 = value;
    }

    public final void setLocation(Location location) {
        this.O0000Oo = location;
    }

    /**
     * Keyed by the adapter's fully qualified class name, so a second call for the same class
     * replaces the earlier bundle.
     */
    public final void addNetworkExtrasBundle(Class<? extends MediationAdapter> adapterClass, Bundle extras) {
        this.O00000Oo.putBundle(adapterClass.getName(), extras);
    }

    public final void addKeyword(String keyword) {
        this.O000000o.add(keyword);
    }

    public final void O000000o(Date date) {
        this.O0000O0o = date;
    }

    public final void O000000o(boolean enabled) {
        this.O0000o0 = enabled ? 1 : 0;
    }

    /**
     * A HashSet keeps one copy of a repeated id, and removeTestDevice of an absent id does
     * nothing.
     */
    public final void addTestDevice(String deviceId) {
        this.O00000o.add(deviceId);
    }

    public final void O00000Oo(boolean enabled) {
        this.O0000o0O = enabled;
    }

    public final void removeTestDevice(String deviceId) {
        this.O00000o.remove(deviceId);
    }
}
