/*
 * Relays each sync callback to the app-wide EventManager: start, error and success all post
 * "sync_data_event", and success then also posts "sync_data_success_event", so listeners of the
 * generic event hear every state change.
 */
package com.zaldadex.workout.framework.listener;

import androidx.appcompat.ui.base.event.EventManager;
import androidx.core.lg.sync.SyncManager;

import timber.log.Timber;

/**
 * 监控同步操作，并调用通用的通知事件
 */
public final class SyncDataEventListener implements SyncManager.SyncDataListener {
  @Override
  public void onStart() {
    Timber.d("sync start");
    EventManager.Companion.getInstance()
            .notify("sync_data_event");
  }

  @Override
  public void onError(Exception e) {
    Timber.e(e);
    EventManager.Companion.getInstance()
            .notify("sync_data_event");
  }

  @Override
  public void onSuccess() {
    Timber.d("sync success");
    EventManager.Companion.getInstance()
            .notify("sync_data_event");
    //同步成功的时候，需要返回一个同步成功的通知
    EventManager.Companion.getInstance()
            .notify("sync_data_success_event");
  }
}
