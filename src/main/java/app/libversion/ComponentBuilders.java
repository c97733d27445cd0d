/*
 * Both static methods start a z7.b_2 builder for LibraryInfo, set its e field to 1 and its f field
 * to a factory, and return b(). The first method's factory holds a fixed LibraryVersion. The
 * second also passes m_2.a(Context.class) to a(...) and defers to ContextVersionFactory, which
 * reads the version from a Context.
 */
package app.libversion;

import android.content.Context;

import z7.m_2;

public final class ComponentBuilders {
    public static z7.b_2<?> createVersionComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        z7.b_2.a_2 b = z7.b_2.a(LibraryInfo.class);
        b.e = 1;
        b.f = new z7.a_2(libraryVersion);
        return b.b();
    }
    public static z7.b_2<?> createContextVersionComponent(String libraryName, ComponentBuilders.ContextNameProvider<Context> nameProvider) {
        z7.b_2.a_2 b = z7.b_2.a(LibraryInfo.class);
        b.e = 1;
        b.a(m_2.a(Context.class));
        b.f = new ContextVersionFactory(libraryName, nameProvider);
        return b.b();
    }
    public interface ContextNameProvider<T> {
        String provideName(Context context);
    }

}
