/*
 * Implements x3.b_2 with an a() that does nothing, for callers that need a callback object but no
 * action.
 */
package app.dallefen;

public final class NoOpCallback implements x3.b_2 {
    @Override
    public final void a() {
    }
}
