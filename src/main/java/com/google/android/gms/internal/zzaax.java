/*
 * Carries one set of response values, built through the public constructors or, with every value
 * given, through the package-private full constructor. The public constructors delegate with
 * version 19 and fixed defaults, and two of them also record a zzaat that only writeToParcel
 * reads. The body string and a zzabj attachment are kept in step in both directions. The full
 * constructor copies text out of an attachment when the body is null, and writeToParcel can move
 * the body into a new attachment before writing numbered fields through zzbfp.
 */
package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

@zzzv
public final class zzaax extends zzbfm {
    public static final Parcelable.Creator<zzaax> CREATOR = new zzaay();
    /**
     * Private version number; each public constructor passes 19, and it is written as field 1.
     */
    private int O000Oo00;
    public final String O000000o;
    /**
     * Not final, because writeToParcel may set it to null after moving its text into O000Oo0, and
     * the full constructor may fill it from O000Oo0.
     */
    public String O00000Oo;
    public final List<String> O00000o0;
    public final int O00000o;
    public final List<String> O00000oO;
    public final long O00000oo;
    public final boolean O0000O0o;
    public final long O0000OOo;
    public final List<String> O0000Oo0;
    public final long O0000Oo;
    public final int O0000OoO;
    public final String O0000Ooo;
    public final long O0000o00;
    public final String O0000o0;
    public final boolean O0000o0O;
    public final String O0000o0o;
    public final String O0000o;
    public final boolean O0000oO0;
    public final boolean O0000oO;
    public final boolean O0000oOO;
    public final boolean O0000oOo;
    public final boolean O000OOOo;
    public final boolean O0000oo0;
    /**
     * Private and mutable for the same reason as O00000Oo; between them they are the two places
     * the body text can live.
     */
    private zzabj O000Oo0;
    public String O0000oo;
    public final String O0000ooO;
    public final boolean O0000ooo;
    public final boolean O00oOooO;
    @Nullable
    public final zzaeq O00oOooo;
    @Nullable
    public final List<String> O000O00o;
    @Nullable
    public final List<String> O000O0OO;
    public final boolean O000O0Oo;
    @Nullable
    public final zzaaz O00oOoOo;
    public final boolean O000O0o0;
    @Nullable
    public String O000O0o;
    public final List<String> O000O0oO;
    public final boolean O000O0oo;
    @Nullable
    public final String O000OO00;
    @Nullable
    public final zzaey O000OO0o;
    @Nullable
    public final String O000OO;
    public final boolean O000OOo0;
    private Bundle O000Oo0O;
    public final boolean O000OOo;
    public final int O000OOoO;
    /**
     * Set only by the two zzaat-taking constructors and null otherwise; it is not written to the
     * parcel and only decides whether writeToParcel moves the body.
     */
    private zzaat O000OOoo;

    public zzaax(int responseCode) {
        // Only responseCode varies. The timeout, latency, refreshInterval, orientation and expiry
        // slots get -1, the rewardable and hasVideo slots get true, and rotation gets 0.
        this(19, null, null, null, responseCode, null, -1, false, -1, null, -1, -1, null, -1, null, false, null, null, false, false, false, true, false, null, null, null, false, false, null, null, null, false, null, false, null, null, false, null, null, null, true, false, null, false, 0);
    }

    public zzaax(int responseCode, long refreshInterval) {
        // Identical to the one-argument form, except that refreshInterval comes from the caller
        // instead of being -1.
        this(19, null, null, null, responseCode, null, -1, false, -1, null, refreshInterval, -1, null, -1, null, false, null, null, false, false, false, true, false, null, null, null, false, false, null, null, null, false, null, false, null, null, false, null, null, null, true, false, null, false, 0);
    }

    zzaax(int version, String requestId, String body, List<String> impressionUrls, int responseCode, List<String> clickUrls, long timeout, boolean useCache, long latency, List<String> trackingUrls, long refreshInterval, int orientation, String mediationId, long expiry, String sessionId, boolean fluid, String mraidVersion, String baseUrl, boolean transparent, boolean allowCaching, boolean testMode, boolean rewardable, boolean cacheable, zzabj attachment, String mediaUrl, String contentType, boolean secure, boolean hasOverlay, zzaeq renderInfo, List<String> waitForUrls, List<String> closeUrls, boolean dismissOnClick, zzaaz rewardInfo, boolean forceRefresh, String customTemplateId, List<String> errorUrls, boolean nonBlocking, String debugDialog, zzaey adPosition, String sourceLabel, boolean hasVideo, boolean bypassDelay, Bundle metadata, boolean preloaded, int rotation) {
        this.O000Oo00 = version;
        this.O000000o = requestId;
        this.O00000Oo = body;
        // Only these three lists are wrapped read-only, and a null list stays null. The wrapper is
        // a view, so edits the caller later makes to the original list still show through.
        this.O00000o0 = impressionUrls != null ? Collections.unmodifiableList(impressionUrls) : null;
        this.O00000o = responseCode;
        this.O00000oO = clickUrls != null ? Collections.unmodifiableList(clickUrls) : null;
        this.O00000oo = timeout;
        this.O0000O0o = useCache;
        this.O0000OOo = latency;
        this.O0000Oo0 = trackingUrls != null ? Collections.unmodifiableList(trackingUrls) : null;
        this.O0000Oo = refreshInterval;
        this.O0000OoO = orientation;
        this.O0000Ooo = mediationId;
        this.O0000o00 = expiry;
        this.O0000o0 = sessionId;
        this.O0000o0O = fluid;
        this.O0000o0o = mraidVersion;
        this.O0000o = baseUrl;
        this.O0000oO0 = transparent;
        this.O0000oO = allowCaching;
        this.O0000oOO = testMode;
        this.O0000oOo = rewardable;
        this.O000OOOo = hasVideo;
        this.O0000oo0 = cacheable;
        this.O000Oo0 = attachment;
        this.O0000oo = mediaUrl;
        this.O0000ooO = contentType;
        // Runs after the attachment is stored and only when no body was passed. A non-empty text
        // from the attachment's zzabx becomes the body, while a null zzabx or empty text leaves it
        // null. Example: a null body and an attachment whose zzabx text is "abc" give O00000Oo =
        // "abc".
        if (this.O00000Oo == null && this.O000Oo0 != null) {
            zzabx responseBody = this.O000Oo0.O000000o(zzabx.CREATOR);
            if (!(responseBody == null || TextUtils.isEmpty(responseBody.O000000o))) {
                this.O00000Oo = responseBody.O000000o;
            }
        }
        this.O0000ooo = secure;
        this.O00oOooO = hasOverlay;
        this.O00oOooo = renderInfo;
        // waitForUrls, closeUrls and errorUrls are stored exactly as passed, without a read-only
        // wrapper.
        this.O000O00o = waitForUrls;
        this.O000O0OO = closeUrls;
        this.O000O0Oo = dismissOnClick;
        this.O00oOoOo = rewardInfo;
        this.O000O0o0 = forceRefresh;
        this.O000O0o = customTemplateId;
        this.O000O0oO = errorUrls;
        this.O000O0oo = nonBlocking;
        this.O000OO00 = debugDialog;
        this.O000OO0o = adPosition;
        this.O000OO = sourceLabel;
        this.O000OOo0 = bypassDelay;
        this.O000Oo0O = metadata;
        this.O000OOo = preloaded;
        this.O000OOoO = rotation;
    }

    public zzaax(zzaat requestInfo, String requestId, String body, List<String> impressionUrls, List<String> clickUrls, long timeout, boolean useCache, long latency, List<String> trackingUrls, long refreshInterval, int orientation, String mediationId, long expiry, String sessionId, String baseUrl, boolean transparent, boolean allowCaching, boolean testMode, boolean rewardable, boolean cacheable, String contentType, boolean secure, boolean hasOverlay, zzaeq renderInfo, List<String> waitForUrls, List<String> closeUrls, boolean dismissOnClick, zzaaz rewardInfo, boolean forceRefresh, String customTemplateId, List<String> errorUrls, boolean nonBlocking, String debugDialog, zzaey adPosition, String sourceLabel, boolean hasVideo, boolean bypassDelay, boolean preloaded, int rotation) {
        // Delegates with version 19, responseCode -2 and no attachment, media URL or metadata
        // Bundle, then stores requestInfo, which Java allows only after this() returns.
        this(19, requestId, body, impressionUrls, -2, clickUrls, timeout, useCache, -1, trackingUrls, refreshInterval, orientation, mediationId, expiry, sessionId, false, null, baseUrl, transparent, allowCaching, testMode, rewardable, false, null, null, contentType, secure, hasOverlay, renderInfo, waitForUrls, closeUrls, dismissOnClick, rewardInfo, forceRefresh, customTemplateId, errorUrls, nonBlocking, debugDialog, adPosition, sourceLabel, hasVideo, bypassDelay, null, preloaded, rotation);
        this.O000OOoo = requestInfo;
    }

    public zzaax(zzaat requestInfo, String requestId, String body, List<String> impressionUrls, List<String> clickUrls, long timeout, boolean useCache, long latency, List<String> trackingUrls, long refreshInterval, int orientation, String mediationId, long expiry, String sessionId, boolean fluid, String mraidVersion, String baseUrl, boolean transparent, boolean allowCaching, boolean testMode, boolean rewardable, boolean cacheable, String contentType, boolean secure, boolean hasOverlay, zzaeq renderInfo, List<String> waitForUrls, List<String> closeUrls, boolean dismissOnClick, zzaaz rewardInfo, boolean forceRefresh, String customTemplateId, List<String> errorUrls, boolean nonBlocking, String debugDialog, zzaey adPosition, String sourceLabel, boolean hasVideo, boolean bypassDelay, boolean preloaded, int rotation) {
        // Delegates like the other zzaat-taking constructor, with version 19, responseCode -2 and
        // no attachment, media URL or metadata. Here fluid, mraidVersion, latency and cacheable
        // come from the caller.
        this(19, requestId, body, impressionUrls, -2, clickUrls, timeout, useCache, latency, trackingUrls, refreshInterval, orientation, mediationId, expiry, sessionId, fluid, mraidVersion, baseUrl, transparent, allowCaching, testMode, rewardable, cacheable, null, null, contentType, secure, hasOverlay, renderInfo, waitForUrls, closeUrls, dismissOnClick, rewardInfo, forceRefresh, customTemplateId, errorUrls, nonBlocking, debugDialog, adPosition, sourceLabel, hasVideo, bypassDelay, null, preloaded, 0);
        this.O000OOoo = requestInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The body moves into an attachment only when requestInfo exists, its O000000o is at least
        // 9 and the body is non-empty. The object itself changes, so afterwards O00000Oo is null,
        // field 3 is written as null and field 28 carries the text, and a second call leaves the
        // attachment as it is. Example: O000000o = 9 and body "abc" give a null field 3 and a
        // zzabj wrapping zzabx("abc"); with 8 the body is written as field 3.
        if (this.O000OOoo != null && this.O000OOoo.O000000o >= 9 && !TextUtils.isEmpty(this.O00000Oo)) {
            this.O000Oo0 = new zzabj(new zzabx(this.O00000Oo));
            this.O00000Oo = null;
        }
        // The returned value is handed back to zzbfp after the last field, so every field write
        // must stay between these two calls.
        int start = zzbfp.O000000o(parcel);
        // Each value keeps a fixed field number; numbers 16, 17, 20, 27 and 41 are not used here.
        zzbfp.O000000o(parcel, 1, this.O000Oo00);
        zzbfp.O000000o(parcel, 2, this.O000000o, false);
        zzbfp.O000000o(parcel, 3, this.O00000Oo, false);
        // String lists go through zzbfp.O00000Oo, while other values use the O000000o overloads.
        zzbfp.O00000Oo(parcel, 4, this.O00000o0, false);
        zzbfp.O000000o(parcel, 5, this.O00000o);
        zzbfp.O00000Oo(parcel, 6, this.O00000oO, false);
        zzbfp.O000000o(parcel, 7, this.O00000oo);
        zzbfp.O000000o(parcel, 8, this.O0000O0o);
        zzbfp.O000000o(parcel, 9, this.O0000OOo);
        zzbfp.O00000Oo(parcel, 10, this.O0000Oo0, false);
        zzbfp.O000000o(parcel, 11, this.O0000Oo);
        zzbfp.O000000o(parcel, 12, this.O0000OoO);
        zzbfp.O000000o(parcel, 13, this.O0000Ooo, false);
        zzbfp.O000000o(parcel, 14, this.O0000o00);
        zzbfp.O000000o(parcel, 15, this.O0000o0, false);
        zzbfp.O000000o(parcel, 18, this.O0000o0O);
        zzbfp.O000000o(parcel, 19, this.O0000o0o, false);
        zzbfp.O000000o(parcel, 21, this.O0000o, false);
        zzbfp.O000000o(parcel, 22, this.O0000oO0);
        zzbfp.O000000o(parcel, 23, this.O0000oO);
        zzbfp.O000000o(parcel, 24, this.O0000oOO);
        zzbfp.O000000o(parcel, 25, this.O0000oOo);
        zzbfp.O000000o(parcel, 26, this.O0000oo0);
        // Written after the body move above, so this can be the newly built attachment; i is
        // passed on to each nested parcelable write.
        zzbfp.O000000o(parcel, 28, this.O000Oo0, i, false);
        zzbfp.O000000o(parcel, 29, this.O0000oo, false);
        zzbfp.O000000o(parcel, 30, this.O0000ooO, false);
        zzbfp.O000000o(parcel, 31, this.O0000ooo);
        zzbfp.O000000o(parcel, 32, this.O00oOooO);
        zzbfp.O000000o(parcel, 33, this.O00oOooo, i, false);
        zzbfp.O00000Oo(parcel, 34, this.O000O00o, false);
        zzbfp.O00000Oo(parcel, 35, this.O000O0OO, false);
        zzbfp.O000000o(parcel, 36, this.O000O0Oo);
        zzbfp.O000000o(parcel, 37, this.O00oOoOo, i, false);
        zzbfp.O000000o(parcel, 38, this.O000O0o0);
        zzbfp.O000000o(parcel, 39, this.O000O0o, false);
        zzbfp.O00000Oo(parcel, 40, this.O000O0oO, false);
        zzbfp.O000000o(parcel, 42, this.O000O0oo);
        zzbfp.O000000o(parcel, 43, this.O000OO00, false);
        zzbfp.O000000o(parcel, 44, this.O000OO0o, i, false);
        zzbfp.O000000o(parcel, 45, this.O000OO, false);
        zzbfp.O000000o(parcel, 46, this.O000OOOo);
        zzbfp.O000000o(parcel, 47, this.O000OOo0);
        // The metadata Bundle is private and has no accessor here; this write is its only use in
        // the class.
        zzbfp.O000000o(parcel, 48, this.O000Oo0O, false);
        zzbfp.O000000o(parcel, 49, this.O000OOo);
        zzbfp.O000000o(parcel, 50, this.O000OOoO);
        zzbfp.O000000o(parcel, start);
    }
}
