package com.zaldadex.servicekeeper.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import ralrerio.dumbbellapp.homeworkout.R;

import shared.app.keeper.ServiceKeeper;
import shared.app.keeper.callback.KeeperCallbacks;
import shared.app.keeper.target.ServiceToKeep;
import shared.app.keeper.util.ServiceUtils;
import shared.app.util.ViewUtils;

import java.util.Objects;

/**
 * Keeps a watcher running while ServiceKeeper reports running. A message with what 10 re-arms
 * itself on a background HandlerThread, and each tick re-sends the periodic broadcast. Restart
 * paths exist for destroy, task removal and MathReceiver.
 */
public class WatcherService extends Service {

    /**
     * Restarts the watcher service when a broadcast arrives.
     */
    public static class MathReceiver extends BroadcastReceiver {

        /**
         * A disabled component gets no broadcasts. restartSelf enables this receiver, and
         * onDestroy and onTaskRemoved disable it first.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            ViewUtils.log(context, "WatcherService start from MathReceiver.onReceive");
            // restartService returns early on a null context and starts nothing unless the keeper
            // is running and this service is not.
            restartService(context);
        }
    }

    /**
     * Changes the manifest enabled state of MathReceiver. DONT_KILL_APP keeps the running process
     * alive across the change. Failures are logged, never thrown.
     */
    public static void setMathReceiverEnabled(Context context, boolean enable) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName cn = new ComponentName(context, MathReceiver.class.getName());
            int flag = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            pm.setComponentEnabledSetting(cn, flag, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            ViewUtils.logError(context, e, 43);
        }
    }

    /**
     * Does nothing unless the keeper is running. The receiver is enabled before the start attempt,
     * so a failed or skipped start can still be retried from MathReceiver.
     */
    public static void restartSelf(Context context) {
        if (!ServiceKeeper.isRunning()) {
            return;
        }
        ViewUtils.log(context, "WatcherService restartSelf ServiceKeeper.isRunning");

        setMathReceiverEnabled(context, true);
        try {
            Intent intent = new Intent(context, WatcherService.class);
            // Lets the start reach the package even while it is in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // On API 26 and later a background startService can throw. The catch below logs that
            // case instead of crashing.
            if (Build.VERSION.SDK_INT < 26) {
                context.startService(intent);
            } else {
                // Manufacturer matching is case-sensitive, so a different casing of these names is
                // not skipped.
                String brand = android.os.Build.MANUFACTURER;
                // these manufacturers do not allow starting the service in the background
                if (!brand.equals("vivo") && !brand.equals("OPPO") && !brand.contains("vivo") && !brand.contains("OPPO")
                        && !brand.equals("Nokia") && !brand.contains("Nokia")) {
                    context.startService(intent);
                }
            }
        } catch (Exception e) {
            ViewUtils.logError(context, e, 42);
        }
    }

    /**
     * Callers may pass null; that is a no-op.
     */
    public static void restartService(Context context) {
        if (context == null) {
            return;
        }

        // if service is not running then restart this service
        if (ServiceKeeper.isRunning()) {
            if (!ServiceUtils.isServiceRunning(context, WatcherService.class.getName())) {
                restartSelf(context);
            }
        }

        try {
            ViewUtils.log(context, "ServiceToKeep start from WatcherService.restartService(context)");
            Objects.requireNonNull(ServiceToKeep.instance);
        } catch (Exception e) {
            ViewUtils.logError(context, e, 44);
        }
    }

    /**
     * handler is null until onCreate runs. scheduleCheck and onDestroy assume it has been set.
     */
    public Handler handler;
    public HandlerThread handlerThread;

    public void scheduleCheck() {
        // Dropping any pending check first keeps at most one queued, so repeated onStartCommand
        // calls do not stack timers. sendMessageDelayed takes milliseconds, so 120000 is two
        // minutes.
        handler.removeMessages(10);
        handler.sendMessageDelayed(handler.obtainMessage(10),
                ServiceKeeper.getInterval(this, "sk_watcher_interval", 120000));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ViewUtils.log(this, "WatcherService onCreate");

        try {
            KeeperCallbacks.onWatcherCreate(null);
        } catch (Exception e) {
            ViewUtils.logError(this, e, 45);
        }

        // The second argument is a Process thread priority, not a count.
        handlerThread = new HandlerThread("data_service", 10);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    ViewUtils.log(WatcherService.this, "WatcherService start from WatcherService.onCreate");
                    Objects.requireNonNull(ServiceToKeep.instance);
                } catch (Exception e) {
                    ViewUtils.logError(null, e, 46);
                }

                // Rescheduling happens whether or not the keeper is running, so the loop continues
                // until onDestroy removes message 10.
                scheduleCheck();

                // periodic broadcast to the app while the keeper is running
                if (ServiceKeeper.isRunning()) {
                    try {
                        // The action comes from a string resource. setPackage limits delivery to
                        // this app's own receivers.
                        Intent intent = new Intent(WatcherService.this.getResources().getString(R.string.sk_period_receiver));
                        intent.putExtra("receive", "broadcast");
                        intent.setPackage(WatcherService.this.getPackageName());
                        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        ViewUtils.log(WatcherService.this, "send broadcast from WatcherService.handleMessage");
                        WatcherService.this.sendBroadcast(intent);
                    } catch (Throwable e) {
                        ViewUtils.logError(WatcherService.this, e, 61);
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ViewUtils.log(this, "WatcherService onDestroy");

        try {
            KeeperCallbacks.onWatcherDestroy(null);
        } catch (Exception e) {
            ViewUtils.logError(this, e, 71);
        }

        // Without this, a queued check could fire after destruction.
        handler.removeMessages(10);

        stopForeground(true);

        // The receiver is disabled first; restartSelf re-enables it only when the keeper is still
        // running. The net effect is that the receiver stays off once the keeper has stopped.
        setMathReceiverEnabled(this, false);
        restartSelf(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleCheck();

        ViewUtils.log(this, "WatcherService onStartCommand");
        try {
            // Below API 26 this service goes foreground under notification id 1. InnerService
            // posts under the same id and cancels it, which removes the visible notification. On
            // 26 and later no foreground call is made.
            if (Build.VERSION.SDK_INT >= 26) {
                startService(new Intent(this, InnerService.class));
            } else {
                Notification.Builder builder = new Notification.Builder(this);
                builder.setSmallIcon(R.drawable.sk_icon);
                startForeground(1, builder.build());
                startService(new Intent(this, InnerService.class));
            }
        } catch (Exception e) {
            ViewUtils.logError(this, e, 48);
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Same sequence as onDestroy: disable the receiver, then restart only if the keeper is
        // running.
        setMathReceiverEnabled(this, false);
        restartSelf(this);
    }

    public static class InnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        /**
         * Below API 26 this briefly goes foreground with id 1, then after 100 ms drops foreground,
         * cancels id 1 and stops itself. From API 26 on it only logs and keeps running.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            ViewUtils.log(this, "WatcherService.InnerService onCreate");

            if (Build.VERSION.SDK_INT < 26) {
                Notification.Builder builder = new Notification.Builder(this);
                builder.setSmallIcon(R.drawable.sk_icon);
                startForeground(1, builder.build());
                // onCreate runs on the main thread, so this Handler posts to the main looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InnerService.this.stopForeground(true);
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.cancel(1);
                        InnerService.this.stopSelf();
                    }
                }, 100);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            ViewUtils.log(this, "WatcherService.InnerService onDestroy");
        }
    }
}
