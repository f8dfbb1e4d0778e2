/*
 * Stand-in for an obfuscated library helper that BusEvent calls: a null check on its first argument,
 * the second being the message. Written from its callers.
 */
package com.a.a.a;

public final class j {
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T a(T reference) {
        return a(reference, "null");
    }
}
