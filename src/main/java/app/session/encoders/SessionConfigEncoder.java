/*
 * Passes a SessionConfig's performance, crashlytics and sessionSamplingRate fields, each paired
 * with a key constant made once from that name, to the context object given as the second argument
 * of a. The sampling rate goes through c rather than e.
 */
package app.session.encoders;

public final class SessionConfigEncoder implements q8.c_2 {
    /**
     * The class keeps no per-call state, so this single instance can be reused.
     */
    public static final SessionConfigEncoder INSTANCE = new SessionConfigEncoder();
    public static final q8.b_2 PERFORMANCE_KEY = q8.b_2.a("performance");
    public static final q8.b_2 CRASHLYTICS_KEY = q8.b_2.a("crashlytics");
    public static final q8.b_2 SESSION_SAMPLING_RATE_KEY = q8.b_2.a("sessionSamplingRate");

    @Override
    public final void a(Object obj, Object obj2) {
        SessionConfig config = (SessionConfig) obj;
        q8.d_2 encoderContext = (q8.d_2) obj2;
        encoderContext.e(PERFORMANCE_KEY, config.performance);
        encoderContext.e(CRASHLYTICS_KEY, config.crashlytics);
        encoderContext.c(SESSION_SAMPLING_RATE_KEY, config.sessionSamplingRate);
    }
}
