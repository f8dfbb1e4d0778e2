/*
 * Stand-in for the offline recognizer SDK's listener interface (obfuscated name kept): errors,
 * events and results, as AsrManager implements them.
 */
package com.b.b;

public interface d {
    void a(int type, String message);

    void a(int type, int arg);

    void b(int type, String json);
}
