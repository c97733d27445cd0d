/*
 * Creates a LibraryVersion when called, pairing the fixed libraryName with the string nameProvider
 * derives from container.a(Context.class).
 */
package app.libversion;

import android.content.Context;

import z7.u;

public final class ContextVersionFactory implements z7.e_2 {
    public final String libraryName;
    public final ComponentBuilders.ContextNameProvider nameProvider;

    public ContextVersionFactory(String libraryName, ComponentBuilders.ContextNameProvider nameProvider) {
        this.libraryName = libraryName;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object c(u container) {
        String libraryName = this.libraryName;
        // A null from the provider makes the LibraryVersion constructor throw
        // NullPointerException.
        String provideName = this.nameProvider.provideName(container.a(Context.class));
        return new LibraryVersion(libraryName, provideName);
    }
}
