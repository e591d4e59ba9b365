/*
 * Builds runtime permission requests for an activity. newBuilder ties a builder to the activity,
 * and withPermission makes a request for one permission. requestPermissions drops the permissions
 * already granted and asks the system only for the rest, passing the caller's request code back in
 * the permission result.
 */
package app.support;

import app.params.PushMessageUtilsKt;

import android.util.Log;

import java.util.ArrayList;

public final class PermissionHelper {

    public static PermissionRequestBuilder newBuilder(androidx.appcompat.app.AppCompatActivity activity){
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.activity = activity;
        return builder;
    }

    /** The same as newBuilder. */
    public static PermissionRequestBuilder create(androidx.appcompat.app.AppCompatActivity activity) {
        return newBuilder(activity);
    }

    public static final class PermissionRequestBuilder {

        public androidx.appcompat.app.AppCompatActivity activity;

        /**
         * The activity is copied only when it is set. Otherwise the request's activity stays null,
         * and requestPermissions fails on it later.
         */
        public final PermissionRequest withPermission(String permission) {
            androidx.appcompat.app.AppCompatActivity activity = this.activity;
            if (activity != null) {
                String[] permissions = {permission};
                PermissionRequest request = new PermissionRequest();
                request.activity = activity;
                request.permissions = permissions;
                return request;
            } else {
                String[] permissions = {permission};
                PermissionRequest request = new PermissionRequest();
                request.permissions = permissions;
                return request;
            }
        }
    }

    public static final class PermissionRequest {

        /**
         * The tag is the builder's simple class name, "PermissionRequestBuilder".
         */
        public static final String tag = PermissionRequestBuilder.class.getSimpleName();

        public androidx.appcompat.app.AppCompatActivity activity;
        public String[] permissions;
        /**
         * Stays null until requestPermissions runs, and afterwards holds only the permissions not
         * yet granted.
         */
        public ArrayList<PermissionItem> pendingItems;

        /** The same as requestPermissions, under the name other callers use. */
        public final void cancel(int requestId) {
            requestPermissions(requestId);
        }

        /**
         * For example, a request for camera and microphone where camera is already granted asks
         * only for the microphone.
         */
        public final void requestPermissions(int requestId) {
            int i = 0;
            int count = permissions.length;
            // The list is sized to the number of permissions, one item for each.
            this.pendingItems = new ArrayList<>( count );
            for (String perm : this.permissions) {
                PermissionItem item = new PermissionItem();
                item.name = perm;
                this.pendingItems.add( item );
            }

            // Removals go to a copy, so the indexed loop over pendingItems does not skip an entry
            // when one is removed.
            ArrayList copyItems = new ArrayList<>( this.pendingItems );
            for (int index = 0; index < pendingItems.size(); index++) {
                PermissionItem item = pendingItems.get( index );
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (androidx.core.content.ContextCompat.checkSelfPermission( activity, item.name ) == 0) {
                    copyItems.remove( item );
                } else {
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale( activity, item.name )) {
                    }
                }
            }

            this.pendingItems = copyItems;
            // permissions is replaced by the remaining names, so calling this again checks only
            // those.
            this.permissions = new String[ copyItems.size() ];
            while (i < pendingItems.size()) {
                this.permissions[i] = pendingItems.get( i ).name;
                i++;
            }
            if ( this.pendingItems.size() != 0) {
                Log.i( tag, PushMessageUtilsKt.decodeString("", "") );
                // Throws NullPointerException when there is no activity, before the system request
                // is made.
                activity.getClass();
                Log.i( tag, PushMessageUtilsKt.decodeString("", "") );
                // The system reports the result with requestId to the activity's
                // onRequestPermissionsResult.
                androidx.core.app.ActivityCompat.requestPermissions( activity, this.permissions, requestId );
            } else {
                Log.i( tag, PushMessageUtilsKt.decodeString("", "") );
            }
        }
    }

}
