/*
 * Stand-in for the PingStart ads SDK's entry point (obfuscated a_2): the SDK initialisation
 * that the application calls once at start. The stand-in needs no set-up, so it does nothing.
 */
package com.pingstart.adsdk;

import android.content.Context;

public class a_2 {

    public static void a(Context context, String appId) {
    }
}
