/*
 * Hands each of a ProcessInfo's four fields, paired with a key constant created once from the
 * field's name, to the object passed as the second argument of a. processName, pid with
 * importance, and defaultProcess each go through a different method of that object.
 */
package app.session.encoders;

public final class ProcessInfoEncoder implements q8.c_2 {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final q8.b_2 PROCESS_NAME_KEY = q8.b_2.a("processName");
    public static final q8.b_2 PID_KEY = q8.b_2.a("pid");
    public static final q8.b_2 IMPORTANCE_KEY = q8.b_2.a("importance");
    public static final q8.b_2 DEFAULT_PROCESS_KEY = q8.b_2.a("defaultProcess");

    @Override
    public final void a(Object obj, Object obj2) {
        // Both casts throw ClassCastException when a is given other types.
        ProcessInfo processInfo = (ProcessInfo) obj;
        q8.d_2 encoderContext = (q8.d_2) obj2;
        encoderContext.e(PROCESS_NAME_KEY, processInfo.processName);
        encoderContext.a(PID_KEY, processInfo.pid);
        encoderContext.a(IMPORTANCE_KEY, processInfo.importance);
        encoderContext.g(DEFAULT_PROCESS_KEY, processInfo.defaultProcess);
    }
}
