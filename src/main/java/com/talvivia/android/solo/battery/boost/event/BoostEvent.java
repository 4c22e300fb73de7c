package com.talvivia.android.solo.battery.boost.event;

/**
 * BoostActivity creates this with its saved-minutes estimate as progress.
 */
public class BoostEvent {
    public int progress;

    public BoostEvent(int progress) {
        this.progress = progress;
    }
}
