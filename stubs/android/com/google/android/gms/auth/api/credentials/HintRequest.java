// Stand-in for Google's HintRequest (sign-in service).
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {
    private HintRequest() {}

    public static final class Builder {
        /**
         * Ignores the flag; the real builder keeps it.
         */
        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            return this;
        }

        public HintRequest build() {
            return new HintRequest();
        }
    }
}
