/*
 * Empty final holder class with no members or constructors declared.
 */
package com.wellerix.travelphone;

public final class Constants {
}
