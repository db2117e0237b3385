/*
 * Handles the ad's createCalendarEvent command. The constructor copies the description, summary,
 * location and start and end tick parameters out of the map once. O000000o() checks for a context
 * and device support before asking the user in a dialog. The dialog's Accept listener zzwp calls
 * O00000Oo() to build a calendar edit intent from the stored values, and Decline goes to zzwq.
 * Each failure path passes a message to the inherited O000000o(String) and returns without showing
 * a dialog.
 */
package com.google.android.gms.internal;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.google.android.gms.R;
import com.google.android.gms.ads.internal.zzbs;

import java.util.Map;

@zzzv
public final class zzwo extends zzxb {
    // Event parameters passed by the ad.
    private final Map<String, String> O000000o;
    final Context O00000Oo;
    // "description" parameter.
    private String O00000o0;
    // "end_ticks" parameter, -1 if absent or invalid.
    private long O00000oO;
    // "location" parameter.
    private String O0000O0o;
    // "start_ticks" parameter, -1 if absent or invalid.
    private long O00000o;
    // "summary" parameter.
    private String O00000oo;

    public zzwo(zzanh webView, Map<String, String> map) {
        super(webView, "createCalendarEvent");
        this.O000000o = map;
        this.O00000Oo = webView.O00000o();
        this.O00000o0 = O00000o("description");
        this.O00000oo = O00000o("summary");
        this.O00000o = O00000oO("start_ticks");
        this.O00000oO = O00000oO("end_ticks");
        this.O0000O0o = O00000o("location");
    }

    /**
     * Missing and empty parameters both become "", so the text extras put on the intent are never
     * null.
     */
    private final String O00000o(String str) {
        return TextUtils.isEmpty(this.O000000o.get(str)) ? "" : this.O000000o.get(str);
    }

    /**
     * Missing or non-numeric values give -1; a value such as "-5" parses to -5 and, like -1, is
     * then left out of the intent by the > -1 checks.
     */
    private final long O00000oO(String str) {
        String str2 = this.O000000o.get(str);
        if (str2 == null) {
            return -1;
        }
        try {
            return Long.parseLong(str2);
        } catch (NumberFormatException unused) {
            return -1;
        }
    }

    public final void O000000o() {
        if (this.O00000Oo == null) {
            O000000o("Activity context is not available.");
            return;
        }
        zzbs.O00000oO();
        if (!zzahn.O00000oo(this.O00000Oo).O00000o()) {
            O000000o("This feature is not available on the device.");
            return;
        }
        zzbs.O00000oO();
        AlertDialog.Builder builder = zzahn.O00000oO(this.O00000Oo);
        Resources resources = zzbs.O0000Oo0().O0000oo0();
        // Each label falls back to an English string when the shared Resources are null.
        builder.setTitle(resources != null ? resources.getString(R.string.s5) : "Create calendar event");
        builder.setMessage(resources != null ? resources.getString(R.string.s6) : "Allow Ad to create a calendar event?");
        builder.setPositiveButton(resources != null ? resources.getString(R.string.s3) : "Accept", new zzwp(this));
        builder.setNegativeButton(resources != null ? resources.getString(R.string.s4) : "Decline", new zzwq(this));
        builder.create().show();
    }

    /**
     * CalendarContract was added to the platform in API level 14, which the annotation reflects.
     */
    @TargetApi(14)
    final Intent O00000Oo() {
        Intent data = new Intent("android.intent.action.EDIT").setData(CalendarContract.Events.CONTENT_URI);
        data.putExtra("title", this.O00000o0);
        data.putExtra("eventLocation", this.O0000O0o);
        data.putExtra("description", this.O00000oo);
        // Times are attached only when non-negative, so 0 is sent, while absent or invalid ticks
        // add no extra.
        if (this.O00000o > -1) {
            data.putExtra("beginTime", this.O00000o);
        }
        if (this.O00000oO > -1) {
            data.putExtra("endTime", this.O00000oO);
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the editor starts in its own task.
        data.setFlags(268435456);
        return data;
    }
}
