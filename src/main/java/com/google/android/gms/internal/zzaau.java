/*
 * Holds one immutable set of values handed to its constructor: every field is public and final and
 * is assigned once, with no copying or validation. The only logic gates the two string lists. When
 * listUrls is non-empty, both lists are stored and O0000OoO becomes 3; otherwise both are dropped
 * and O0000OoO is 0. Reference-typed parameters, including the Bundles, lists and both Future
 * values, are kept as the caller's own objects, so later changes to them show through these
 * fields.
 */
package com.google.android.gms.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Future;

@zzzv
public final class zzaau {
    @Nullable
    public final Bundle O000000o;
    public final zzjj O00000Oo;
    public final zzjn O00000o0;
    public final String O00000o;
    public final ApplicationInfo O00000oO;
    @Nullable
    public final PackageInfo O00000oo;
    public final String O0000O0o;
    public final String O0000OOo;
    public final zzakd O0000Oo;
    public final Bundle O0000Oo0;
    public final boolean O0000o0o;
    public final int O0000o;
    public final int O0000oO0;
    public final float O0000oO;
    /**
     * Only ever 0 or 3: it is 3 exactly when O0000Ooo holds a non-empty list, and 0 when O0000Ooo
     * is null.
     */
    public final int O0000OoO;
    public final List<String> O0000Ooo;
    public final List<String> O0000o00;
    public final Bundle O0000o0O;
    public final String O0000oOO;
    public final long O0000oOo;
    public final String O0000oo0;
    @Nullable
    public final List<String> O0000oo;
    public final String O0000ooO;
    public final zzpe O0000ooo;
    public final String O00oOooO;
    public final float O00oOooo;
    public final boolean O000O00o;
    public final int O000O0OO;
    public final int O000O0Oo;
    public final boolean O00oOoOo;
    public final boolean O000O0o0;
    /**
     * Kept unresolved; reading the value means calling get(), which can block until the Future
     * completes or throw if it failed.
     */
    public final Future<String> O000O0o;
    public final String O000O0oO;
    public final boolean O000O0oo;
    public final int O000OO00;
    public final Bundle O000OO0o;
    public final String O000OO;
    @Nullable
    public final zzlr O000OOOo;
    public final boolean O000OOo0;
    @Nullable
    public final Bundle O000OOo;
    public final boolean O000OOoO;
    /**
     * Like O000O0o, an unresolved Future whose get() may block or throw.
     */
    public final Future<String> O000OOoo;
    public final List<Integer> O000Oo00;
    public final String O000Oo0;
    public final List<String> O0000o0;
    public final int O000Oo0O;
    public final boolean O000Oo0o;
    public final boolean O000OoO0;
    public final boolean O00O0Oo;

    /**
     * Takes 48 positional parameters, and many neighbours share a type, such as screenWidth and
     * screenHeight or isLowEnd and allowCache, so swapped arguments at a call site still compile.
     */
    public zzaau(@Nullable Bundle extras, zzjj adSize, zzjn adRequest, String adUnit, ApplicationInfo applicationInfo, @Nullable PackageInfo packageInfo, String appVersion, String hostName, zzakd versionInfo, Bundle serviceExtras, List<String> listUrls, List<String> listNames, Bundle deviceExtras, boolean isTestDevice, int screenWidth, int screenHeight, float density, String locale, long timestamp, String userAgent, @Nullable List<String> keywords, String contentUrl, zzpe videoOptions, String mediationConfig, float refreshRate, boolean hasConsent, int connectivity, int batteryLevel, boolean isLowEnd, boolean allowCache, Future<String> uaFuture, String cookie, boolean isFirstRun, int retryCount, Bundle sdkExtras, String pubId, @Nullable zzlr nativeConfig, boolean isDebug, @Nullable Bundle experimentExtras, boolean isAudioEnabled, Future<String> tokenFuture, List<Integer> experimentIds, String requestToken, List<String> blockedUrls, int requestType, boolean supportsNative, boolean supportsVideo, boolean isSecureRequest) {
        this.O000000o = extras;
        this.O00000Oo = adSize;
        this.O00000o0 = adRequest;
        this.O00000o = adUnit;
        this.O00000oO = applicationInfo;
        this.O00000oo = packageInfo;
        this.O0000O0o = appVersion;
        this.O0000OOo = hostName;
        this.O0000Oo = versionInfo;
        this.O0000Oo0 = serviceExtras;
        // A null listUrls and an empty one are treated alike, and listNames is then discarded even
        // if it has entries, so O0000o00 is never set without O0000Ooo. Example: listUrls = [] and
        // listNames = ["x"] give 0, null and null.
        if (listUrls == null || listUrls.size() <= 0) {
            this.O0000OoO = 0;
            this.O0000Ooo = null;
            this.O0000o00 = null;
        } else {
            // Example: listUrls = ["a"] with listNames = null gives O0000OoO = 3, O0000Ooo = ["a"]
            // and O0000o00 = null; the two lists are not checked against each other's length.
            this.O0000OoO = 3;
            this.O0000Ooo = listUrls;
            this.O0000o00 = listNames;
        }
        this.O0000o0O = deviceExtras;
        this.O0000o0o = isTestDevice;
        this.O0000o = screenWidth;
        this.O0000oO0 = screenHeight;
        this.O0000oO = density;
        this.O0000oOO = locale;
        this.O0000oOo = timestamp;
        this.O0000oo0 = userAgent;
        this.O0000oo = keywords;
        this.O0000ooO = contentUrl;
        this.O0000ooo = videoOptions;
        this.O00oOooO = mediationConfig;
        this.O00oOooo = refreshRate;
        this.O000O00o = hasConsent;
        this.O000O0OO = connectivity;
        this.O000O0Oo = batteryLevel;
        this.O00oOoOo = isLowEnd;
        this.O000O0o0 = allowCache;
        this.O000O0o = uaFuture;
        this.O000O0oO = cookie;
        this.O000O0oo = isFirstRun;
        this.O000OO00 = retryCount;
        this.O000OO0o = sdkExtras;
        this.O000OO = pubId;
        this.O000OOOo = nativeConfig;
        this.O000OOo0 = isDebug;
        this.O000OOo = experimentExtras;
        this.O000OOoO = isAudioEnabled;
        this.O000OOoo = tokenFuture;
        this.O000Oo00 = experimentIds;
        this.O000Oo0 = requestToken;
        this.O0000o0 = blockedUrls;
        this.O000Oo0O = requestType;
        this.O000Oo0o = supportsNative;
        this.O000OoO0 = supportsVideo;
        this.O00O0Oo = isSecureRequest;
    }
}
