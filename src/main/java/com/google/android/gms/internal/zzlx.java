/*
 * Drives one interstitial ad: listeners, the ad unit id and the immersive flag are stored in
 * fields, but the remote ad manager O00000oo is only created on the first load. Setters push their
 * value straight to the manager once it exists, and the first load attaches the listeners,
 * correlator and immersive flag stored before it. Remote failures are caught as RemoteException,
 * logged through zzakb and swallowed. A missing ad unit id instead raises IllegalStateException to
 * the caller.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.Correlator;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

@zzzv
public final class zzlx {
    private AdListener O00000o;
    private zzje O00000oO;
    private zzks O00000oo;
    private String O0000O0o;
    private AppEventListener O0000OOo;
    private OnCustomRenderedAdLoadedListener O0000Oo;
    private Correlator O0000OoO;
    private RewardedVideoAdListener O0000Ooo;
    private boolean O0000o0;
    private boolean O0000o00;
    private final zzuw O000000o = new zzuw();
    private final Context O00000Oo;
    private final zzjm O00000o0;
    private PublisherInterstitialAd O0000Oo0;

    public zzlx(Context context) {
        this(context, zzjm.O000000o, null);
    }

    private zzlx(Context context, zzjm converter, PublisherInterstitialAd ad) {
        this.O00000Oo = context;
        this.O00000o0 = converter;
        this.O0000Oo0 = ad;
    }

    private final void O00000Oo(String action) {
        // Throws only while no manager exists; once a load has created one, the ad unit id is not
        // checked again.
        if (this.O00000oo == null) {
            // 63 is the length of the fixed text around the action, so for "loadAd" the builder is
            // sized to exactly 69 chars; String.valueOf turns a null action into "null".
            int capacity = String.valueOf(action).length() + 63;
            String message = new StringBuilder(capacity).append("The ad unit ID must be set on InterstitialAd before ").append(action)
                    .append(" is called.").toString();
            throw new IllegalStateException(message);
        }
    }

    public final void O000000o(AdListener listener) {
        try {
            // keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            this.O00000o = listener;
            if (this.O00000oo != null) {
                // A null listener is forwarded as null rather than wrapped, which clears the
                // manager's listener.
                this.O00000oo.O000000o(listener != null ? new zzjg(listener) : null);
            }
        } catch (RemoteException e) {
            zzakb.O00000o0("Failed to set the AdListener.", e);
        }
    }

    public final void O000000o(RewardedVideoAdListener listener) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            this.O0000Ooo = listener;
            if (this.O00000oo != null) {
                this.O00000oo.O000000o(listener != null ? new zzadu(listener) : null);
            }
        } catch (RemoteException e) {
            zzakb.O00000o0("Failed to set the AdListener.", e);
        }
    }

    public final void O000000o(zzje clickListener) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            this.O00000oO = clickListener;
            if (this.O00000oo != null) {
                this.O00000oo.O000000o(clickListener != null ? new zzjf(clickListener) : null);
            }
        } catch (RemoteException e) {
            zzakb.O00000o0("Failed to set the AdClickListener.", e);
        }
    }

    public final void O000000o(zzlt request) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Later loads reuse the existing manager, so the size and listeners chosen here are
            // not rebuilt.
            if (this.O00000oo == null) {
                if (this.O0000O0o == null) {
                    // With the manager still null, this call always throws before any remote call
                    // is made. IllegalStateException is not caught below, so it reaches the
                    // caller.
                    O00000Oo("loadAd");
                }
                // Uses zzjn.O000000o() once O000000o(boolean) has been called, otherwise a default
                // zzjn.
                zzjn adSize = this.O0000o00 ? zzjn.O000000o() : new zzjn();
                zzjr creator = zzkb.O00000Oo();
                Context context = this.O00000Oo;
                String adUnitId = this.O0000O0o;
                zzuw loadTracker = this.O000000o;
                this.O00000oo =
                        zzjr.O000000o(context, false, new zzju(creator, context, adSize, adUnitId, loadTracker));
                // Listeners set before this first load were only stored, so they are attached now
                // to the new manager.
                if (this.O00000o != null) {
                    this.O00000oo.O000000o(new zzjg(this.O00000o));
                }
                if (this.O00000oO != null) {
                    this.O00000oo.O000000o(new zzjf(this.O00000oO));
                }
                if (this.O0000OOo != null) {
                    this.O00000oo.O000000o(new zzjp(this.O0000OOo));
                }
                if (this.O0000Oo != null) {
                    this.O00000oo.O000000o(new zzod(this.O0000Oo));
                }
                if (this.O0000OoO != null) {
                    this.O00000oo.O000000o(this.O0000OoO.O000000o());
                }
                if (this.O0000Ooo != null) {
                    this.O00000oo.O000000o(new zzadu(this.O0000Ooo));
                }
                this.O00000oo.O00000o0(this.O0000o0);
            }
            // The request is converted with the context before sending. Only when the manager's
            // O00000Oo returns true are its network extras passed to the same zzuw tracker that
            // was handed to the manager.
            if (this.O00000oo.O00000Oo(zzjm.O000000o(this.O00000Oo, request))) {
                this.O000000o.O000000o(request.O0000Oo());
            }
        } catch (RemoteException e) {
            zzakb.O00000o0("Failed to load ad.", e);
        }
    }

    /**
     * Not inside a try: a second call throws even when the same id is passed again.
     */
    public final void O000000o(String adUnitId) {
        if (this.O0000O0o != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        this.O0000O0o = adUnitId;
    }

    // the argument is ignored; the flag is always switched on
    public final void O000000o(boolean enabled) {
        this.O0000o00 = true;
    }

    /**
     * Returns false when nothing has been loaded yet or the remote check fails.
     */
    public final boolean O000000o() {
        boolean ready = false;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            if (this.O00000oo != null) {
                ready = this.O00000oo.O0000Ooo();
            }
        } catch (RemoteException e) {
            zzakb.O00000o0("Failed to check if ad is ready.", e);
        }
        return ready;
    }

    public final void O00000Oo() {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Throws IllegalStateException if no load has created the manager yet, which keeps the
            // next line from dereferencing null.
            O00000Oo("show");
            this.O00000oo.O000O0Oo();
        } catch (RemoteException e) {
            zzakb.O00000o0("Failed to show interstitial.", e);
        }
    }

    public final void O00000Oo(boolean immersiveMode) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Stored first, so a manager created by a later load also receives this value when it
            // is created.
            this.O0000o0 = immersiveMode;
            if (this.O00000oo != null) {
                this.O00000oo.O00000o0(immersiveMode);
            }
        } catch (RemoteException e) {
            zzakb.O00000o0("Failed to set immersive mode", e);
        }
    }
}
