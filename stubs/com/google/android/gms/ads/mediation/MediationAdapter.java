// Stand-in for the ads SDK (not available here): the mediation adapter type that zzlu names.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
