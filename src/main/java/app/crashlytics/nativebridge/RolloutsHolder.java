package app.crashlytics.nativebridge;

import deferred.DeferredValue;

import rollouts.RolloutsRegistry;

/** A holder class for the rollouts subscription. */
public final class RolloutsHolder 
{
    /**
     * Deferred source of the registry. It may not hold a value yet.
     */
    public final DeferredValue<RolloutsRegistry> rolloutsProvider;

    public RolloutsHolder(DeferredValue<RolloutsRegistry> provider) {
        this.rolloutsProvider = provider;
    }
}
