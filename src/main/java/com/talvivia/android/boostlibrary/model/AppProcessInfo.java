/*
 * A mutable holder filled step by step: scanProcesses sets the package name and toAppUseages sets
 * the usage count.
 */
package com.talvivia.android.boostlibrary.model;

/**
 * One running app found by a scan: its package, whether it is picked for a boost, and how often it
 * came to the foreground lately (filled by BoostService.toAppUseages).
 */
public class AppProcessInfo {

    private String packageName;
    /**
     * False unless setChecked is called.
     */
    private boolean checked;
    /**
     * 0 until toAppUseages runs.
     */
    private int usageCount;

    public AppProcessInfo() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }
}
