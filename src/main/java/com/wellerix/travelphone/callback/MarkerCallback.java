/*
 * Marker interface with no methods; PhoneCallManager stores listeners of this type.
 */
package com.wellerix.travelphone.callback;

public interface MarkerCallback {
}
