/*
 * Switches status-bar icons between dark and light for the activity, trying three routes in order.
 * The first route sets a vendor window flag by reflection when Build has a hasSmartBar method. The
 * second calls a vendor setExtraFlags method when MIUI system properties are present. Otherwise it
 * applies the standard system UI visibility flags. The reflective routes print and swallow their
 * exceptions, leaving the window unchanged.
 */
package app.speaker;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import app.settings.SystemPropertyReader;
import app.base.ThemedActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public final class StatusBarStyler {
    public static void setStatusBarDarkIcons(boolean darkIcons, ThemedActivity activity) {
        // Meizu devices expose Build.hasSmartBar()
        boolean hasSmartBar;
        try {
            // getMethod throws NoSuchMethodException rather than returning null when the method is
            // missing, so the catch is what yields false.
            hasSmartBar = Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception ex) {
            hasSmartBar = false;
        }
        if (hasSmartBar) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            try {
                Class cls = Class.forName("android.view.WindowManager$LayoutParams");
                // The flag's value is read from the LayoutParams field, then ORed into or masked
                // out of meizuFlags, so other bits in that field are kept.
                int darkFlag = cls.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(attributes);
                Field declaredField = cls.getDeclaredField("meizuFlags");
                declaredField.setAccessible(true);
                int meizuFlags = declaredField.getInt(attributes);
                if (darkIcons) {
                    declaredField.set(attributes, meizuFlags | darkFlag);
                    activity.getWindow().setAttributes(attributes);
                    return;
                } else {
                    declaredField.set(attributes, (~darkFlag) & meizuFlags);
                    activity.getWindow().setAttributes(attributes);
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        boolean isMiui = false;
        try {
            // Any one of the three properties is enough. If reading the properties throws
            // IOException, the device is treated as non-MIUI.
            Properties props = new SystemPropertyReader().properties;
            isMiui = props.getProperty("ro.miui.ui.version.code", null) != null
                    || props.getProperty("ro.miui.ui.version.name", null) != null
                    || props.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
        }
        if (!isMiui) {
            if (darkIcons) {
                // Each branch writes one fixed visibility value, which replaces rather than adds
                // to flags set before. The content view's padding is then reset to zero.
                activity.getWindow().getDecorView().setSystemUiVisibility(9216);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(1280);
            }
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
            return;
        }
        Class windowClass = activity.getWindow().getClass();
        try {
            Class miuiParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The class is passed to getInt because the field is static, so the receiver argument
            // is ignored.
            int darkModeFlag = miuiParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(miuiParams);
            Class[] paramTypes = new Class[2];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            Method method = windowClass.getMethod("setExtraFlags", paramTypes);
            Window window = activity.getWindow();
            Object[] args = new Object[2];
            args[0] = darkIcons ? darkModeFlag : 0;
            args[1] = darkModeFlag;
            method.invoke(window, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
