/*
 * Session operations: open one with name, timestamp and info, find or test one by id, report
 * readiness.
 */
package app.crashlytics.nativebridge;

import session.SessionInfo;

public interface NativeSessionBridge
{
    SessionFileSource findSession(String sessionId);
    void openSession(String sessionId, String sessionName, long timestamp, SessionInfo params);
    boolean isReady();
    boolean hasSession(String sessionId);
}
