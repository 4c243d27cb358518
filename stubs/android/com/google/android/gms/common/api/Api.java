// Stand-in for a Google Play services API handle (sign-in service).
package com.google.android.gms.common.api;

public final class Api {
}
