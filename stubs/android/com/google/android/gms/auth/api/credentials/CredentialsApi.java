// Stand-in for Google's Credentials API (sign-in service): the hint picker is an Activity that the test answers.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class CredentialsApi {
    public static final String ACTION_HINT_PICKER = "com.google.android.gms.auth.api.credentials.HINT_PICKER";

    public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
        return PendingIntent.getActivity(client.getContext(), 0, new Intent(ACTION_HINT_PICKER),
                PendingIntent.FLAG_IMMUTABLE);
    }
}
