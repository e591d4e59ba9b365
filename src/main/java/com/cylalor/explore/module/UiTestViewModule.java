/*
 * Builds a development test view whose two text fields are filled through a Handler message rather
 * than set directly. onCreateView inflates the layout, creates the Handler and posts one update
 * message to it; onPause and onDistory drop any pending messages so the handler stops touching
 * those views. The nested data class accepts any configuration and carries no fields.
 */
package com.cylalor.explore.module;

import app.workout.ModuleBase;

import app.hashing.HashCombiner;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ralrerio.dumbbellapp.homeworkout.R;

import org.json.JSONObject;

import app.steps.CrashLogger;

import exploreconfig.ReplaceSettings;

public final class UiTestViewModule extends
        ExploreModuleBase<UiTestViewModule.UiTestViewVo> {

    /**
     * Returned by both the module and its data class, so the two always report the same module
     * type.
     */
    public static final int TYPE = 99999;

    public UiTestViewModule(Activity context) {
        super(context);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public void initData(UiTestViewVo t) {

    }

    @Override
    public View onCreateView(ViewGroup container) {
        View rootView = HashCombiner.inflate(container, R.layout.layout_dev_ui_test, container, false);
        final TextView explore_statue_tv = (TextView) rootView.findViewById(R.id.explore_statue_tv);
        final TextView explore_message_tv = (TextView) rootView.findViewById(R.id.explore_message_tv);

        // The no-argument Handler binds to the looper of the thread calling onCreateView, so the
        // text update runs on that thread once the current work returns; it captures the TextViews
        // of this inflation only.
        mHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANLDER_UPDATE) {
                    if (CrashLogger.instance == null) {
                        CrashLogger.instance = new CrashLogger();
                    }
                    explore_statue_tv.setText("正在加载");
                    if (CrashLogger.instance == null) {
                        CrashLogger.instance = new CrashLogger();
                    }
                    // Passing null to setText leaves the message field showing empty text.
                    explore_message_tv.setText(null);
                }
            }
        };
        mHanlder.sendEmptyMessage(HANLDER_UPDATE);
        return rootView;
    }

    @Override
    public void onResume() {
        if (CrashLogger.instance == null) {
            CrashLogger.instance = new CrashLogger();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // A null token removes every pending message and callback of this handler; the field is
        // still null if onCreateView never ran, hence the check.
        if (mHanlder != null) mHanlder.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private static final int HANLDER_UPDATE = 1;

    private Handler mHanlder;

    public static class UiTestViewVo extends
            ModuleBase {

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int key, JSONObject jsonObj,
                            ReplaceSettings replaceSettings,
                            Object servePrefetchJsonDataVo) {
            // Accepts every input without reading it, so this module needs no configuration data.
            return true;
        }
    }

    @Override
    public void onDistory() {
        if (mHanlder != null) mHanlder.removeCallbacksAndMessages(null);
        super.onDistory();
    }
}
