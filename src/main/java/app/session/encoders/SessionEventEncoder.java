/*
 * Hands the eventType, sessionData and applicationInfo fields of a SessionEventData, each with a
 * key constant built once from its name, to method e of the context passed as a's second argument.
 */
package app.session.encoders;

public final class SessionEventEncoder implements q8.c_2 {
    /**
     * No field changes per call, so this one shared instance can serve repeated calls.
     */
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final q8.b_2 EVENT_TYPE_KEY = q8.b_2.a("eventType");
    public static final q8.b_2 SESSION_DATA_KEY = q8.b_2.a("sessionData");
    public static final q8.b_2 APPLICATION_INFO_KEY = q8.b_2.a("applicationInfo");

    @Override
    public final void a(Object obj, Object obj2) {
        SessionEventData event = (SessionEventData) obj;
        q8.d_2 encoderContext = (q8.d_2) obj2;
        encoderContext.e(EVENT_TYPE_KEY, event.eventType);
        encoderContext.e(SESSION_DATA_KEY, event.sessionData);
        encoderContext.e(APPLICATION_INFO_KEY, event.applicationInfo);
    }
}
