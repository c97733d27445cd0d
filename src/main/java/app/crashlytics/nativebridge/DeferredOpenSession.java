/*
 * Records the four arguments of one openSession call and replays them later: handle casts the
 * provided value to NativeSessionBridge and passes sessionId, sessionName, the timestamp and
 * params to it unchanged, in constructor order.
 */
package app.crashlytics.nativebridge;

import deferred.DeferredValue;
import deferred.ValueProvider;

import session.SessionInfo;

/** Opens the native session once the bridge is available. */
public final class DeferredOpenSession implements DeferredValue.Handler
{
    public final String sessionId;
    public final String sessionName;
    public final long datax;
    public final SessionInfo params;

    public DeferredOpenSession(String sessionId, String sessionName, long currentTimeMillis, SessionInfo nativeSessionFileProvider) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        // Stores currentTimeMillis; handle passes it as the third openSession argument.
        this.datax = currentTimeMillis;
        this.params = nativeSessionFileProvider;
    }

    @Override
    public final void handle(ValueProvider provider) 
	{
        ((NativeSessionBridge) provider.get()).openSession(this.sessionId, this.sessionName, this.datax, this.params);
    }
}
