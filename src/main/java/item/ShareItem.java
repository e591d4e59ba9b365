package item;

import android.content.Intent;

/**
 * One settings page a phone maker offers for keeping the app alive (auto start, battery
 * protection, overlay), with the intent that opens it and how the guide presents it.
 */
public class ShareItem {

    /** Which permission the page is for: 0 overlay, 1 battery protection, 2 auto start. */
    public int guideType;
    /** Key of the guide configuration the page came from. */
    public String configKey;
    /**
     * Name of the page's guide entry, e.g. "huawei_battery" or "battery_common": the guide rule's
     * type, which also names the picture guide downloaded for it (GuideManager reads it).
     */
    public String tag;
    /** How the page is opened (1 a plain settings intent; higher values vendor variants). */
    public int type;
    public Intent intent;
    /** Text shown with the page; 0 for none. */
    public int messageRes;
    public int iconRes;
    /** Whether this is the page the guide shows first. */
    public boolean primary;
    /** Where the guide was started from. */
    public Object source;
    public boolean premium;
    public boolean hasTutorial;
    /** Whether the app may ask the system directly instead of sending the user to the page. */
    public boolean requestDirectly;
    /** Whether the page is the system's battery optimization setting. */
    public boolean batteryOptimization;

    public ShareItem(int guideType, String configKey) {
        this.guideType = guideType;
        this.configKey = configKey;
    }

    @Override
    public String toString() {
        return "ShareItem{guideType=" + guideType + ", tag=" + tag + ", type=" + type + ", intent=" + intent + "}";
    }
}
