// Stand-in for the ads SDK (not available here): a request that only carries its test devices.
package com.google.android.gms.ads;

import com.google.android.gms.internal.zzlu;

public final class AdRequest {
    final zzlu state;

    AdRequest(Builder builder) {
        state = builder.state;
    }

    public static final class Builder {
        final zzlu state = new zzlu();

        public Builder addTestDevice(String deviceId) {
            state.addTestDevice(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
