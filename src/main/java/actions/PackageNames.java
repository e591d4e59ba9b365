package actions;

import android.content.Context;

/** Names scoped to the app: broadcast actions are the package name plus a suffix. */
public final class PackageNames {
    private PackageNames() {
    }

    /** {@code suffix} prefixed with the app's package name, e.g. ".ACTION_X" -> "pkg.ACTION_X". */
    public static String withPackage(Context context, String suffix) {
        return context.getPackageName() + suffix;
    }
}
