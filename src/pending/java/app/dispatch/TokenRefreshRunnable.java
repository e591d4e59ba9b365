/*
 * Runs one of four background tasks by kind: kind 0 calls la_2.e, kind 1 refreshes a stored
 * installation entry, kind 2 marks one active unit of work done, and the default starts a
 * coroutine for an ExerciseActivity. The refresh reads the entry under both locks, registers or
 * fetches outside them, then writes the result back under the same locks before notifying
 * listeners and waiters.
 */
package app.dispatch;

import android.text.TextUtils;

import com.inmobi.media.la_2;

import coroutines.CoroutineLauncher;
import coroutines.DetachedScope;

import counters.ActiveCounter;

import dispatchers.MainDispatcherHolder;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity;

import installations.InstallationException;
import installations.InstallationManager;
import installations.ProcessLock;

import listeners.IdListener;

import persistence.InstallationEntry;
import persistence.InstallationStore;

import platform.DebugTools;

import java.io.IOException;
import java.util.Iterator;

public final class TokenRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TokenRefreshRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                la_2.e((la_2) this.target);
                return;
            case 1:
                InstallationManager manager = (InstallationManager) this.target;
                InstallationEntry entry;
                // ProcessLock is taken on top of the static lock and released in finally even if
                // the read throws; when acquire returns null, the read goes ahead without it.
                synchronized (InstallationManager.lock) {
                    DebugTools debugTools = manager.app;
                    debugTools.checkNotDeleted();

                    ProcessLock processLock = ProcessLock.acquire(debugTools.context);
                    try {
                        entry = manager.store.read();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                InstallationEntry updated;
                try {
                    // Errored or unregistered entries are registered again; others only refresh an expired token.
                    if (entry.getStatus() != InstallationStore.Status.REGISTER_ERROR
                            && entry.getStatus() != InstallationStore.Status.UNREGISTERED) {
                        // A registered entry with a valid token needs no work, so the task ends
                        // without writing or notifying anything.
                        if (!manager.validator.isExpired(entry)) {
                            return;
                        }
                        updated = manager.fetchToken(entry);
                    } else {
                        updated = manager.register(entry);
                    }
                } catch (InstallationException e) {
                    // A failed register or fetch leaves the stored entry as it was and reports the
                    // error instead of writing.
                    manager.notifyFailure(e);
                    return;
                }
                // Both locks are taken again for the write because they were released during the
                // register or fetch step, so neither is held across that call.
                synchronized (InstallationManager.lock) {
                    DebugTools debugTools2 = manager.app;
                    debugTools2.checkNotDeleted();
                    ProcessLock processLock2 = ProcessLock.acquire(debugTools2.context);
                    try {
                        manager.store.write(updated);
                    } finally {
                        if (processLock2 != null) {
                            processLock2.release();
                        }
                    }
                }
                synchronized (manager) {
                    // Listeners hear only about a change of id, not about a token refresh; old and
                    // new id both a1 notifies no one.
                    if (manager.listeners.size() != 0 && !TextUtils.equals(entry.id, updated.id)) {
                        Iterator<IdListener> it = manager.listeners.iterator();
                        while (it.hasNext()) {
                            it.next().onChanged();
                        }
                    }
                }
                // Only a registered result's id is cached.
                if (updated.getStatus() == InstallationStore.Status.REGISTERED) {
                    String fid = updated.id;
                    synchronized (manager) {
                        manager.cachedId = fid;
                    }
                }
                // A register error fails as an InstallationException, NOT_GENERATED or
                // ATTEMPT_MIGRATION fails as an IOException asking for a retry, and any other
                // status is delivered as success.
                if (updated.getStatus() == InstallationStore.Status.REGISTER_ERROR) {
                    manager.notifyFailure(new InstallationException());
                } else if (updated.status == InstallationStore.Status.NOT_GENERATED || updated.status == InstallationStore.Status.ATTEMPT_MIGRATION) {
                    manager.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    manager.notifySuccess(updated);
                }
                return;
            case 2:
                ActiveCounter counter = (ActiveCounter) this.target;
                // Each run accounts for one finished unit. An activeCount of 1 drops to 0 and
                // fires onIdle, while 3 drops to 2 with no callback.
                int remaining = counter.activeCount - 1;
                counter.activeCount = remaining;
                if (remaining <= 0) {
                    // Going below zero means more completions than starts, so it throws with the
                    // negative count.
                    if (remaining < 0) {
                        throw new IllegalStateException(String.valueOf(counter.activeCount));
                    }
                    counter.listener.onIdle();
                    return;
                }
                return;
            default:
                ExerciseActivity exerciseActivity = (ExerciseActivity) this.target;
                int defaultProgress = ExerciseActivity.DEFAULT_PROGRESS;
                try {
                    // Exceptions thrown while starting LaunchBlock on the main dispatcher are
                    // printed and swallowed.
                    CoroutineLauncher.launch(DetachedScope.INSTANCE, MainDispatcherHolder.dispatcher, new ExerciseActivity.LaunchBlock(exerciseActivity, null), 2);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
