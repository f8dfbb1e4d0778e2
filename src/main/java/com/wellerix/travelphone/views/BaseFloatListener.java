/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.wellerix.travelphone.views;

public interface BaseFloatListener {

}
