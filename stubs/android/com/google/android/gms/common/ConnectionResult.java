// Stand-in for Google Play services' ConnectionResult (sign-in service); the stand-in client never fails to connect.
package com.google.android.gms.common;

public final class ConnectionResult {
}
