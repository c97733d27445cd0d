/*
 * Holds a name string in an object that a shared static field can reference.
 */
package app.dallefen;

public final class Session {

    public static Session instance;

    public String name;
}
