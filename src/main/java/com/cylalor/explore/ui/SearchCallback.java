/*
 * Wraps a DisSearchActivity reference handed to the background search runnable.
 */
package com.cylalor.explore.ui;

public final class SearchCallback {
    public final DisSearchActivity activity;

    public SearchCallback(DisSearchActivity activity) {
        super();
        this.activity = activity;
    }
}
