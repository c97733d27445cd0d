/*
 * Fronts a NativeSessionBridge that arrives later through a DeferredValue. The constructor
 * registers BridgeAvailableHandler with the provider. findSession, isReady and hasSession read
 * bridgeRef, which starts null, and answer with NO_OP or false until it holds a bridge.
 * openSession never reads bridgeRef: each call is queued on the provider through whenAvailable as
 * its own DeferredOpenSession, which keeps that call's arguments.
 */
package app.crashlytics.nativebridge;

import android.util.Log;

import deferred.DeferredValue;

import java.util.concurrent.atomic.AtomicReference;

import providers.LateProvider;

import session.SessionInfo;

import strings.StringConcat;

/** {@link NativeSessionBridge} that no-ops until {@link NativeSessionBridge} is available. */
public final class DeferringNativeBridge implements NativeSessionBridge
{
	public final DeferredValue<NativeSessionBridge> bridgeProvider;
    public final AtomicReference<NativeSessionBridge> bridgeRef;

    public DeferringNativeBridge(DeferredValue<NativeSessionBridge> provider) {
        this.bridgeRef = new AtomicReference<>(null);
        this.bridgeProvider = provider;
        ((LateProvider) provider).whenAvailable(new BridgeAvailableHandler(this));
    }
    /**
     * One shared SessionFileSource with no members of its own, returned by findSession while
     * bridgeRef is null.
     */
    public static final NoOpNativeSession NO_OP;

    static 
	{
        NO_OP = new NoOpNativeSession();
    }

    @Override
    public final SessionFileSource findSession(String str) 
	{
        NativeSessionBridge nativeSessionBridge = this.bridgeRef.get();
        return nativeSessionBridge == null ? NO_OP : nativeSessionBridge.findSession(str);
    }

    @Override
    public final void openSession(String sessionId, String sessionName, long timestamp, SessionInfo sessionInfo) 
	{
		String formatted=StringConcat.join("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE: the message is built on every call but written only when verbose
        // logging is on for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) 
		{
            Log.v("FirebaseCrashlytics", formatted, null);
        }
        ((LateProvider) this.bridgeProvider).whenAvailable(new DeferredOpenSession(sessionId, sessionName, timestamp, sessionInfo));
    }

    @Override
    public final boolean isReady() {
        NativeSessionBridge nativeSessionBridge = this.bridgeRef.get();
        return nativeSessionBridge != null && nativeSessionBridge.isReady();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.bridgeRef.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasSession(sessionId);
    }

    public static final class NoOpNativeSession implements SessionFileSource {
    }
}
