/*
 * Holds the name of one permission that PermissionRequest tracks while it checks and requests
 * permissions.
 */
package app.support;

public final class PermissionItem {

    public String name;

    public PermissionItem() {
    }
}
