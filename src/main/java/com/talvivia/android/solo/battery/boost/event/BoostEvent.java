package com.talvivia.android.solo.battery.boost.event;

/**
 * BoostActivity creates this with its saved-minutes estimate.
 */
public class BoostEvent {
    public int savedMinutes;

    public BoostEvent(int savedMinutes) {
        this.savedMinutes = savedMinutes;
    }
}
