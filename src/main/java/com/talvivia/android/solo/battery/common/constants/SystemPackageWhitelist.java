/*
 * Fixed list of 11 package names, including com.talvivia.android.solo.battery, the root package of
 * these sources, filled once when the class loads.
 */
package com.talvivia.android.solo.battery.common.constants;

import java.util.ArrayList;
import java.util.List;

public class SystemPackageWhitelist {
    private static final List<String> packages = new ArrayList<>();
    static {
        packages.add("com.android.phone");
        packages.add("com.android.server.telecom");
        packages.add("com.android.incallui");
        packages.add("com.sec.phone");
        packages.add("com.android.bluetooth");
        packages.add("com.android.systemui");
        packages.add("com.android.nfc");
        packages.add("com.android.mms");
        packages.add("com.sec.android.providers.security");
        packages.add("com.android.providers.telephony");
        packages.add("com.talvivia.android.solo.battery");
    }

    public static List<String> getPackages() {
        // Returns the live list itself, so a caller that changes it changes it for every later
        // caller.
        return packages;
    }
}
