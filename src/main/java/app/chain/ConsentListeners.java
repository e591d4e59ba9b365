/*
 * Collects callbacks waiting on a consent result, forwards that result to each of them, then tears
 * down the ConsentManager singleton. Its static flags are read by ConsentFormHandler: ready
 * decides whether the form is tried at all, pending whether the chain must wait in the listeners
 * queue.
 */
package app.chain;

import app.consent.ConsentCallback;
import app.consent.ConsentManager;

import java.util.concurrent.LinkedBlockingDeque;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户授权结果监听
 * （暂存等待授权结果的回调，结果到达后依次转发）
 */
public final class ConsentListeners implements ConsentCallback {

    @NotNull public static final ConsentListeners INSTANCE = new ConsentListeners();
    /**
     * Callbacks are removed as they are run, so each queued callback receives at most one result.
     */
    @NotNull public static final LinkedBlockingDeque<ConsentCallback> listeners = new LinkedBlockingDeque<>();
    public static boolean pending = false;
    public static boolean ready = false;

    @Override
    public void onFailure(@Nullable String s) {
        // Failure leaves ready set, so a later run of ConsentFormHandler may try the form again;
        // only onFinished clears it.
        pending = false;
        // 依次取出并执行所有等待中的回调
        while (!listeners.isEmpty()) {
            // poll can still return null if another thread emptied the queue after isEmpty, hence
            // the null check.
            ConsentCallback firstListener = listeners.poll();
            if (firstListener != null) firstListener.onFailure(s);
        }
        // 清理授权表单相关对象
        ConsentManager e2 = ConsentManager.getInstance();
        e2.consentInformation = null;
        e2.consentForm = null;
        e2.listener = null;
        // Also drops the static singleton reference after clearing its fields.
        ConsentManager.instance = null;
    }

    @Override
    public void onFinished(int i2) {
        pending = false;
        // Clearing ready here makes later ConsentFormHandler runs skip the form and continue
        // straight away.
        ready = false;
        while (!listeners.isEmpty()) {
            ConsentCallback firstListener = listeners.poll();
            if (firstListener != null) firstListener.onFinished(i2);
        }
        // 然后清除掉回调和引用
        ConsentManager e2 = ConsentManager.getInstance();
        e2.consentInformation = null;
        e2.consentForm = null;
        e2.listener = null;
        ConsentManager.instance = null;
    }
}
