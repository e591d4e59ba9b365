/*
 * Application base class that performs process-wide start-up. attachBaseContext installs MultiDex
 * and calls the onBaseContextAttached hook. onCreate publishes the application context and then,
 * in the default process only and when AppState allows, starts Firebase, the greenDAO session kept
 * in ViewUtils.daoSession, config and analytics, the data fetcher and the region mode. Subclasses
 * supply their own data source by overriding createDataFetcher.
 */
package com.zaldadex.workout.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.ui.base.BaseApp;
import androidx.core.lg.sync.SyncLog;
import androidx.multidex.MultiDex;

import com.zaldadex.workout.db.RecentWorkoutDao;
import com.zaldadex.workout.db.WorkoutDao;
import com.google.firebase.FirebaseApp;

import lib.framework.main.common.locale.LocaleUtils;
import lib.framework.main.common.state.AppSettings;
import lib.framework.main.common.state.AppState;
import lib.framework.main.dao.WorkoutDaoSession;
import lib.framework.main.db.WorkoutDbHelper;
import lib.framework.main.feature.AppAnalytics;
import lib.framework.main.feature.fetcher.WorkoutDataFetcher;
import lib.framework.main.region.RegionConfig;
import lib.framework.ui.ViewUtils;
import lib.sdk.analytics.AnalyticsHolder;
import lib.sdk.config.ConfigHolder;
import lib.sdk.config.remote.ConfigFactory;
import lib.sdk.config.remote.ConfigManager;
import appcontext.AppContextHolder;
import lib.workout.data.DataFetcher;
import lib.workout.data.DataFetcherProvider;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public abstract class FrameworkBaseApp extends BaseApp {

    /**
     * Called once from onCreate; the result is published through DataFetcherProvider.
     */
    public DataFetcher createDataFetcher() {
        return new WorkoutDataFetcher();
    }

    public void onBaseContextAttached(Context context) {
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary processes skip MultiDex and the hook.
        if (!isDefaultProcess()) {
            return;
        }
        MultiDex.install(base);
        onBaseContextAttached(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // Set before the process check so that every process, not just the default one, gets the
        // application context.
        AppContextHolder.appContext = applicationContext.getApplicationContext();
        // 判断是否不是默认进程
        if (!isDefaultProcess()) {
            return;
        }
        // Start-up stops here when AppState.isAllowed returns false, leaving the database, config
        // and analytics below uninitialised.
        if (!AppState.isAllowed(this, null, 2)) {
            return;
        }

        AppState.debugMode = false;

        u0.a.a.a("Application onCreate");

        try {
            // If FirebaseApp.c throws IllegalStateException, FirebaseApp.g is tried with the
            // application context; any failure there is swallowed so that start-up continues.
            FirebaseApp.c();
        } catch (IllegalStateException e) {
            try {
                FirebaseApp.g(getApplicationContext());
            } catch (Throwable ignored) {

            }
        }

        // Builds one greenDAO session over workout.db with a DaoConfig for each of the two DAO
        // classes. If anything throws, the trace is printed and ViewUtils.daoSession is not
        // assigned here, so code that reads it checks for null.
        try {
            // 获取数据库的帮助类对象
            WorkoutDbHelper helper = new WorkoutDbHelper(this, "workout.db");
            // 获取数据库
            SQLiteDatabase db = helper.getWritableDatabase();
            StandardDatabase database = new StandardDatabase(db);
            HashMap map = new HashMap<>();
            map.put(WorkoutDao.class, new DaoConfig(database, WorkoutDao.class));
            map.put(RecentWorkoutDao.class, new DaoConfig(database, RecentWorkoutDao.class));
            // 获取GreenDao的操作对象
            WorkoutDaoSession daoSession = new WorkoutDaoSession(database, IdentityScopeType.Session, map);
            // 保存给ui层使用
            ViewUtils.daoSession = daoSession;
        } catch (Exception e) {

            e.printStackTrace();
        }

        ConfigHolder.enabled = false;
        ConfigManager.getInstance().ready = true;
        ConfigHolder.config = ConfigFactory.create(null);
        try {
            // Errors as well as exceptions are caught, so a failing analytics setup cannot abort
            // onCreate.
            boolean notConfigured = !ConfigHolder.isConfigured(this);
            AnalyticsHolder.tracker = new AppAnalytics(notConfigured);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        SyncLog.INSTANCE.setEnableLog(false);

        AppSettings settings = AppSettings.INSTANCE;
        ReadWriteProperty needsLocaleDelegate = AppSettings.needsLocaleDelegate;
        KProperty[] properties = AppSettings.delegatedProperties;
        // This flag fires once: when the stored value is true, it is copied into
        // AppState.needsLocale and the stored value is reset to false, so later launches skip this
        // step unless the value is set again.
        if ((Boolean) needsLocaleDelegate.getValue(settings, properties[0])) {
            AppState.needsLocale = true;
            needsLocaleDelegate.setValue(settings, properties[0], Boolean.FALSE);
        }

        DataFetcher fetcher = createDataFetcher();
        DataFetcherProvider.dataFetcher = fetcher;

        //set regionMode
        if (AppState.needsLocale) {
            // Region mode is only set when needsLocale is on. It is derived from the lower-cased
            // country of LocaleUtils.currentLocale: 1 when that country passes every comparison
            // below, and 0 otherwise.
            String countryCode = LocaleUtils.currentLocale.getCountry();
            String countryLower = countryCode.toLowerCase();
            if (!Intrinsics.areEqual(countryLower, "") && !Intrinsics.areEqual(countryLower, "")
                    && !Intrinsics.areEqual(countryLower, "") &&
                    !Intrinsics.areEqual(countryLower, "") && !Intrinsics.areEqual(countryLower, "")
                    && !Intrinsics.areEqual(countryLower, "") &&
                    !Intrinsics.areEqual(countryLower, "") && !Intrinsics.areEqual(countryLower, "")
                    && !Intrinsics.areEqual(countryLower, "") &&
                    !Intrinsics.areEqual(countryLower, "")) {
                RegionConfig.setRegionMode(1);
            } else {
                RegionConfig.setRegionMode(0);
            }
        }
    }
}
