/*
 * Contract for loading battery detail rows and delivering them through DetailLoaderImpl.Callback.
 */
package com.talvivia.android.solo.battery.main.domain;

import com.talvivia.android.solo.battery.main.domain.impl.DetailLoaderImpl;

public interface DetailLoader {

    void loadDetails(DetailLoaderImpl.Callback callback);
}
