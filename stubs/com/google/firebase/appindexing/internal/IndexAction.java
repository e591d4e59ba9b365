// Stand-in for Firebase App Indexing's internal Action implementation (not served): holds what it is given.
package com.google.firebase.appindexing.internal;

import android.os.Bundle;
import com.google.firebase.appindexing.Action;

public class IndexAction implements Action {
    public final String type;
    public final String name;
    public final String url;
    public final String text;
    public final ActionMetadata metadata;
    public final String actionStatus;
    public final Bundle properties;

    public IndexAction(String type, String name, String url, String text, ActionMetadata metadata,
                       String actionStatus, Bundle properties) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.text = text;
        this.metadata = metadata;
        this.actionStatus = actionStatus;
        this.properties = properties;
    }
}
