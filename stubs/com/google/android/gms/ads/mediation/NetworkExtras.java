// Stand-in for the ads SDK (not available here): the network extras type that zzlu names.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
