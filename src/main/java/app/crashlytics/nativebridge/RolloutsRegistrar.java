/*
 * Plays two callback roles over one untyped holder. As a deferred handler it subscribes the
 * provided RolloutsRegistry, then logs at debug level (3). As a result continuation it treats
 * holder as an AdsManager, reads its fetched and activated caches, and once both reads finish runs
 * ActivateContinuation with both tasks on the manager's executor.
 */
package app.crashlytics.nativebridge;

import android.util.Log;

import config.ActivateContinuation;
import config.AdsManager;

import configdata.ConfigSnapshot;

import deferred.DeferredValue;
import deferred.ValueProvider;

import rollouts.RolloutsRegistry;

import tasks.PendingResult;
import tasks.ResultContinuation;
import tasks.TaskExecutor;

public final class RolloutsRegistrar implements DeferredValue.Handler, ResultContinuation 
{
    /**
     * Only apply uses it, casting it to AdsManager.
     */
    public final Object holder;

    public RolloutsRegistrar(Object holder) {
        this.holder = holder;
    }

    @Override
    public final void handle(ValueProvider provider) {
        ((RolloutsRegistry) provider.get()).subscribe();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public final PendingResult apply(Object obj) 
	{
        AdsManager adManager = (AdsManager) this.holder;
        Void voidObj = (Void) obj;
        PendingResult<ConfigSnapshot> task1 = adManager.fetchedCache.read();
        PendingResult<ConfigSnapshot> task2 = adManager.activatedCache.read();
        return TaskExecutor.whenAllDone(task1, task2).continueOn(adManager.executor, new ActivateContinuation(adManager, task1, task2));
    }
}
