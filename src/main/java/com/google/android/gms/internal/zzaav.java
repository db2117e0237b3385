/*
 * Rebuilds a zzaat from a Parcel by reading tagged fields until the parcel position reaches an end
 * bound obtained from the parcel itself. Each field starts with a header int whose low 16 bits
 * select a case, and the zzbfn reader used there is handed that same header and returns a value of
 * the local's type. Fields may arrive in any order and any may be absent, in which case its local
 * keeps the default set before the loop. After the loop every local is passed positionally to the
 * zzaat constructor, so the locals and that argument list must stay aligned.
 */
package com.google.android.gms.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class zzaav implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Obtained once before any header is read; the loop compares it with dataPosition() as a
        // position bound, and it is handed to zzbfn.O0000o0 afterwards.
        int end = zzbfn.O000000o(parcel);
        // These defaults are what zzaat receives for any field number that never appears. For
        // example, a parcel without field 13 yields listSize 0, and one without field 14 yields a
        // null listUrls.
        int version = 0;
        Bundle extras = null;
        zzjj adSize = null;
        zzjn adRequest = null;
        String adUnit = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        String appVersion = null;
        String hostName = null;
        String extraString = null;
        zzakd versionInfo = null;
        Bundle serviceExtras = null;
        int listSize = 0;
        ArrayList<String> listUrls = null;
        Bundle deviceExtras = null;
        boolean isTestDevice = false;
        int screenWidth = 0;
        int screenHeight = 0;
        float density = 0.0f;
        String locale = null;
        long timestamp = 0;
        String userAgent = null;
        ArrayList<String> keywords = null;
        String contentUrl = null;
        zzpe videoOptions = null;
        ArrayList<String> listNames = null;
        long extraTimestamp = 0;
        String mediationConfig = null;
        float refreshRate = 0.0f;
        boolean hasConsent = false;
        int connectivity = 0;
        int batteryLevel = 0;
        boolean isLowEnd = false;
        boolean allowCache = false;
        String uaValue = null;
        String cookie = null;
        boolean isFirstRun = false;
        int retryCount = 0;
        Bundle sdkExtras = null;
        String pubId = null;
        zzlr nativeConfig = null;
        boolean isDebug = false;
        Bundle experimentExtras = null;
        String tokenValue = null;
        String auxString = null;
        String miscString = null;
        boolean isAudioEnabled = false;
        ArrayList<Integer> experimentIds = null;
        String requestToken = null;
        ArrayList<String> blockedUrls = null;
        int requestType = 0;
        boolean supportsNative = false;
        boolean supportsVideo = false;
        boolean isSecureRequest = false;
        // Reading stops once dataPosition() reaches end, so nothing past that bound is visited by
        // this loop.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the case; the high bits do not affect dispatch but stay in
            // readInt, which every reader receives. Example: a header of 0x00100005 masks to 5, so
            // the value is read into adUnit.
            switch (65535 & readInt) {
                case 1:
                    // Field 1 lands in version, which is only passed on to zzaat; nothing here
                    // branches on it.
                    version = zzbfn.O00000o(parcel, readInt);
                    break;
                case 2:
                    extras = zzbfn.O0000Oo0(parcel, readInt);
                    break;
                case 3:
                    // Parcelable fields are read with a CREATOR, so each such case must pass the
                    // CREATOR of the type of the local it fills.
                    adSize = zzbfn.O000000o(parcel, readInt, zzjj.CREATOR);
                    break;
                case 4:
                    adRequest = zzbfn.O000000o(parcel, readInt, zzjn.CREATOR);
                    break;
                case 5:
                    adUnit = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 6:
                    applicationInfo = zzbfn.O000000o(parcel, readInt, ApplicationInfo.CREATOR);
                    break;
                case 7:
                    packageInfo = zzbfn.O000000o(parcel, readInt, PackageInfo.CREATOR);
                    break;
                case 8:
                    appVersion = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 9:
                    hostName = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 10:
                    extraString = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 11:
                    versionInfo = zzbfn.O000000o(parcel, readInt, zzakd.CREATOR);
                    break;
                case 12:
                    serviceExtras = zzbfn.O0000Oo0(parcel, readInt);
                    break;
                case 13:
                    // listSize is read as a separate field and is not checked against the length
                    // of the list from field 14.
                    listSize = zzbfn.O00000o(parcel, readInt);
                    break;
                case 14:
                    listUrls = zzbfn.O0000o00(parcel, readInt);
                    break;
                case 15:
                    deviceExtras = zzbfn.O0000Oo0(parcel, readInt);
                    break;
                case 16:
                    isTestDevice = zzbfn.O00000o0(parcel, readInt);
                    break;
                // Number 17 has no case, so such a header reaches the default branch.
                case 18:
                    screenWidth = zzbfn.O00000o(parcel, readInt);
                    break;
                case 19:
                    screenHeight = zzbfn.O00000o(parcel, readInt);
                    break;
                case 20:
                    density = zzbfn.O00000oo(parcel, readInt);
                    break;
                case 21:
                    locale = zzbfn.O0000O0o(parcel, readInt);
                    break;
                // Numbers 22 to 24 also have no case and fall to default.
                case 25:
                    timestamp = zzbfn.O00000oO(parcel, readInt);
                    break;
                case 26:
                    userAgent = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 27:
                    keywords = zzbfn.O0000o00(parcel, readInt);
                    break;
                case 28:
                    contentUrl = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 29:
                    videoOptions = zzbfn.O000000o(parcel, readInt, zzpe.CREATOR);
                    break;
                case 30:
                    listNames = zzbfn.O0000o00(parcel, readInt);
                    break;
                case 31:
                    extraTimestamp = zzbfn.O00000oO(parcel, readInt);
                    break;
                // Number 32 has no case either.
                case 33:
                    mediationConfig = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 34:
                    refreshRate = zzbfn.O00000oo(parcel, readInt);
                    break;
                case 35:
                    connectivity = zzbfn.O00000o(parcel, readInt);
                    break;
                case 36:
                    batteryLevel = zzbfn.O00000o(parcel, readInt);
                    break;
                case 37:
                    isLowEnd = zzbfn.O00000o0(parcel, readInt);
                    break;
                case 38:
                    allowCache = zzbfn.O00000o0(parcel, readInt);
                    break;
                case 39:
                    uaValue = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 40:
                    // Case labels run in field-number order, not argument order: hasConsent comes
                    // from field 40 although it precedes connectivity in the zzaat argument list.
                    hasConsent = zzbfn.O00000o0(parcel, readInt);
                    break;
                case 41:
                    cookie = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 42:
                    isFirstRun = zzbfn.O00000o0(parcel, readInt);
                    break;
                case 43:
                    retryCount = zzbfn.O00000o(parcel, readInt);
                    break;
                case 44:
                    sdkExtras = zzbfn.O0000Oo0(parcel, readInt);
                    break;
                case 45:
                    pubId = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 46:
                    nativeConfig = zzbfn.O000000o(parcel, readInt, zzlr.CREATOR);
                    break;
                case 47:
                    isDebug = zzbfn.O00000o0(parcel, readInt);
                    break;
                case 48:
                    experimentExtras = zzbfn.O0000Oo0(parcel, readInt);
                    break;
                case 49:
                    // Fields 49 to 51 are plain strings, passed to zzaat at the positions of
                    // tokenValue, auxString and miscString.
                    tokenValue = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 50:
                    auxString = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 51:
                    miscString = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 52:
                    isAudioEnabled = zzbfn.O00000o0(parcel, readInt);
                    break;
                case 53:
                    // This is the only Integer list; the other list fields use zzbfn.O0000o00 and
                    // hold strings.
                    experimentIds = zzbfn.O0000Ooo(parcel, readInt);
                    break;
                case 54:
                    requestToken = zzbfn.O0000O0o(parcel, readInt);
                    break;
                case 55:
                    blockedUrls = zzbfn.O0000o00(parcel, readInt);
                    break;
                case 56:
                    requestType = zzbfn.O00000o(parcel, readInt);
                    break;
                case 57:
                    supportsNative = zzbfn.O00000o0(parcel, readInt);
                    break;
                case 58:
                    supportsVideo = zzbfn.O00000o0(parcel, readInt);
                    break;
                case 59:
                    isSecureRequest = zzbfn.O00000o0(parcel, readInt);
                    break;
                // Any number without a case, such as 17, 22 to 24, 32 or anything above 59, goes
                // to zzbfn.O00000Oo with the full header instead of into a local. A known number
                // that repeats simply overwrites the earlier value.
                default:
                    zzbfn.O00000Oo(parcel, readInt);
                    break;
            }
        }
        // Runs once after the loop, with the same end bound, before the object is built.
        zzbfn.O0000o0(parcel, end);
        // The arguments are positional, and runs of the same type, such as screenWidth and
        // screenHeight or isLowEnd and allowCache, mean a reordering here would still compile and
        // silently swap values.
        return new zzaat(version, extras, adSize, adRequest, adUnit, applicationInfo, packageInfo, appVersion, hostName, extraString, versionInfo, serviceExtras, listSize, listUrls, deviceExtras, isTestDevice, screenWidth, screenHeight, density, locale, timestamp, userAgent, keywords, contentUrl, videoOptions, listNames, extraTimestamp, mediationConfig, refreshRate, hasConsent, connectivity, batteryLevel, isLowEnd, allowCache, uaValue, cookie, isFirstRun, retryCount, sdkExtras, pubId, nativeConfig, isDebug, experimentExtras, tokenValue, auxString, miscString, isAudioEnabled, experimentIds, requestToken, blockedUrls, requestType, supportsNative, supportsVideo, isSecureRequest);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaat[size];
    }
}
