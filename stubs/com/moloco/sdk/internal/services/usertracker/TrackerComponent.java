// Stand-in for the component that the unserved Moloco SDK hands to its user tracker service
// (referenced by the merged dispatch code under this name); it does nothing.
package com.moloco.sdk.internal.services.usertracker;

public class TrackerComponent {
    public TrackerComponent() { }
}
