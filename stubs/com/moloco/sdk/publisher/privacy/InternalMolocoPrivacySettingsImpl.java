// Stand-in for a class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.publisher.privacy;

public class InternalMolocoPrivacySettingsImpl {
    public InternalMolocoPrivacySettingsImpl(Object p0) { }
    public InternalMolocoPrivacySettingsImpl() { }
}
