package com.talvivia.android.boostlibrary.model;

/**
 * Reported once per app while a kill runs.
 */
public class BoostItemInfo {
}
