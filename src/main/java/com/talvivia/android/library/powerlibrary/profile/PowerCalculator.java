/*
 * Loads the framework's power_profile XML from the system resources once, in the constructor, into
 * a map of name to number. getAveragePower and getBatteryCapacity then only look keys up. A device
 * without the resource leaves the map empty, so every key gives 0. Reading stops at the first
 * parse error, keeping whatever was stored before it.
 */
package com.talvivia.android.library.powerlibrary.profile;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the device's power profile (the framework's power_profile XML): the battery capacity in
 * mAh and the average current in mA of a named component. A key the profile lacks gives 0; an
 * array (per-level values) gives its first value.
 */
public class PowerCalculator {
    /**
     * Filled only by put, which keeps the first number stored for each name.
     */
    private final Map<String, Double> values = new HashMap<>();

    public PowerCalculator(Context context) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("power_profile", "xml", "android");
        // getIdentifier returns 0 when the resource does not exist.
        if (id == 0) {
            return;
        }
        XmlResourceParser parser = res.getXml(id);
        try {
            String arrayName = null;
            // The pull loop walks the document once. arrayName tracks the open array, so that
            // value tags are filed under that array's name.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("array".equals(tag)) {
                        arrayName = parser.getAttributeValue(null, "name");
                    } else if ("item".equals(tag)) {
                        // nextText moves the parser to the item's end tag, so the following next()
                        // goes on past it.
                        put(parser.getAttributeValue(null, "name"), parser.nextText());
                    } else if ("value".equals(tag) && arrayName != null) {
                        // Every value of an array is offered under the same name, but put keeps
                        // only the first, so values 300000 then 600000 store 300000.
                        put(arrayName, parser.nextText());
                    }
                } else if (type == XmlPullParser.END_TAG && "array".equals(parser.getName())) {
                    // Clearing the name at the array's end keeps later stray value tags from being
                    // filed under it.
                    arrayName = null;
                }
            }
        } catch (Exception e) {
            // A profile that cannot be read leaves the values read so far.
        } finally {
            parser.close();
        }
    }

    private void put(String name, String text) {
        // A null name is skipped, and a repeated name keeps its first value. Text that is not a
        // number is dropped, and the key then reads as 0.
        if (name != null && !values.containsKey(name)) {
            try {
                values.put(name, Double.valueOf(text.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public Double getBatteryCapacity() {
        return getAveragePower("battery.capacity");
    }

    public Double getAveragePower(String key) {
        Double value = values.get(key);
        return value == null ? 0d : value;
    }
}
