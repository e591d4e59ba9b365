/*
 * Offers only protection guidance. It walks protect keys 1 to 4 in order and returns the first
 * intent that resolves, each with a fixed message resource and tag. When none resolve, key 5 is
 * used only after two more gates pass: the device code must be listed in the config's
 * protect.S4.model array, and the system CSC file must hold the local security policy value
 * "ChinaNalSecurity". Auto-start and overlay guidance are not offered, and the launcher check
 * compares the home package with one fixed name.
 */
package app.guide.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import item.ShareItem;

import app.guide.GuideUtils;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SamsungGuide extends GuideConfig implements GuideStrategy {
    public SamsungGuide(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    public final ShareItem getProtectIntent(Context context) {

        // One item is shared by every branch; each branch sets its own type, message and tag
        // before returning it.
        ShareItem item = new ShareItem(1, configKey);
        Intent protectIntent = (Intent) protectIntents.get(1);
        if (GuideConfig.isIntentAvailable(context, protectIntent)) {
            item.type = 1;
            item.messageRes = 2131559083;
            item.tag = "samsung_s8";
            protectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = protectIntent;
            return item;
        }
        Intent protectIntent2 = (Intent) protectIntents.get(2);
        if (GuideConfig.isIntentAvailable(context, protectIntent2)) {
            item.type = 2;
            item.messageRes = 2131559083;
            item.tag = "samsung_s8";
            protectIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = protectIntent2;
            return item;
        }
        Intent protectIntent3 = (Intent) protectIntents.get(3);
        if (GuideConfig.isIntentAvailable(context, protectIntent3)) {
            item.type = 3;
            item.messageRes = 2131559083;
            item.tag = "samsung_j5";
            protectIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = protectIntent3;
            return item;
        }
        Intent protectIntent4 = (Intent) protectIntents.get(4);
        if (GuideConfig.isIntentAvailable(context, protectIntent4)) {
            // isClassExit becomes true only when the package named by key 4's component has no
            // launch intent; that case gets the first tag. A null component or a thrown lookup
            // leaves it false, which gives the second tag.
            boolean isClassExit = false;
            if (protectIntent4 != null) {
                ComponentName newComponent = protectIntent4.getComponent();
                if (newComponent != null) {
                    try {
                        String appPackageName = newComponent.getPackageName();
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
                        Log.d(configKey, "launchIntent " + launchIntent);
                        isClassExit = launchIntent == null;

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            item.type = 4;
            item.messageRes = 2131559083;
            if (isClassExit) {
                item.tag = "samsung_s8";
            } else {
                item.tag = "samsung_j5";
            }
            protectIntent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.intent = protectIntent4;
            return item;
        }
        // From here on, key 5 is the last resort. It is guarded by two checks, and each one
        // returns null when it fails.
        String deviceMode = android.os.Build.DEVICE;
        try {
            boolean devicemode = false;
            // The config is loaded again under a fixed vendor name rather than configKey, so this
            // gate does not depend on the key given to the constructor.
            JSONObject cContent = GuideConfig.loadVendorJson(context, "Samsung");
            if ((cContent != null && cContent.has("protect"))) {
                JSONObject Samsung = cContent.getJSONObject("protect");
                if ((Samsung != null && Samsung.has("S4"))) {
                    JSONObject s4 = Samsung.getJSONObject("S4");
                    if ((s4 != null && s4.has("model"))) {
                        JSONArray deviceModelArray = s4.getJSONArray("model");
                        if (deviceModelArray == null) {
                            return null;
                        } else {
                            // The loop stops at the first model string that equals Build.DEVICE.
                            // Example: with models [a, b] and device b, the first pass sets false,
                            // the second sets true and breaks.
                            for (int i = 0; i < deviceModelArray.length(); i++) {
                                devicemode = deviceModelArray.getString(i).equals(deviceMode);
                                if (devicemode) {
                                    break;
                                }
                            }
                            if (!devicemode) {
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

            } else {
                return null;
            }

        } catch (JSONException e) {
            // A value of the wrong type anywhere along the protect.S4.model path ends here and
            // yields null.
            e.printStackTrace();
            return null;
        }

        try {
            boolean xmlList = false;
            // If no file exists at this fixed path, the policy gate fails and null is returned.
            File file = new File("/system/csc/others.xml");
            if (file.exists()) {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(file);
                Element rootElement = doc.getDocumentElement();
                NodeList nodeList = rootElement.getElementsByTagName("CscFeature_Common_ConfigLocalSecurityPolicy");
                if (nodeList != null) {
                    // The first child of each matching element is read as its text value. Elements
                    // with no child are skipped, and only an exact match on the policy value
                    // passes.
                    for (int iNodeList = 0; iNodeList < nodeList.getLength(); iNodeList++) {
                        Node node = nodeList.item(iNodeList);
                        Node nodeChild = node.getFirstChild();
                        if (nodeChild != null) {
                            String nodeValue = nodeChild.getNodeValue();
                            if ("ChinaNalSecurity".equals(nodeValue)) {
                                xmlList = true;
                                break;
                            }
                        }
                    }
                    if (!xmlList) {
                        return null;
                    }

                } else {
                    return null;
                }

            } else {
                return null;
            }
        } catch (Exception e) {
            // Any error while building the parser, reading the file or parsing it counts as a
            // failed gate.
            e.printStackTrace();
            return null;
        }
        // Key 5 is reached only when keys 1 to 4 all failed and both gates passed. A missing or
        // unresolvable key 5 still yields null.
        Intent protectIntent5 = (Intent) protectIntents.get(5);
        if (!GuideConfig.isIntentAvailable(context, protectIntent5)) {
            return null;
        }
        protectIntent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Two extras name a settings fragment and pass a one-entry Bundle holding this app's
        // package as that fragment's arguments. Only the key 5 intent gets these extras.
        protectIntent5.putExtra(":settings:show_fragment", "SecuritySettings");
        Bundle bundle = new Bundle(1);
        bundle.putString("package", context.getPackageName());
        protectIntent5.putExtra(":settings:show_fragment_args", bundle);
        item.type = 5;
        item.intent = protectIntent5;
        return item;
    }

    @Override
    public final ShareItem getAutoIntent(Context context) {
        return null;
    }

    // 用户使用的launcher是否为厂商launcher
    @Override
    public final boolean isVendorLauncher(Context context) {
        // Only one home package name counts as the vendor launcher; the result must be non-null.
        String homePkgName = GuideUtils.getHomePackageName(context);
        if (homePkgName.equals("com.sec.android.app.launcher")) {
            return true;
        }
        return false;
    }


    @Override
    public final ShareItem getOverlayIntent(Context context) {
        return null;
    }

}
