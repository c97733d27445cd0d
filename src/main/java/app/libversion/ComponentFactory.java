/*
 * Builds one of two objects from a container, chosen by the componentType fixed at construction.
 * Type 0 takes the Set from container.h(LibraryInfo.class) and pairs it with the shared
 * VersionRegistry in a new LibraryVersionProvider. Every other type returns
 * FirebaseSessionsRegistrar.a(container).
 */
package app.libversion;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.Set;

import z7.u;

public final class ComponentFactory implements z7.e_2 {

    public final int componentType;

    public ComponentFactory(int componentType) {
        this.componentType = componentType;
    }

    @Override
    public final Object c(u container) {
        switch (componentType) {
            case 0:
                Set libraryInfos = container.h(LibraryInfo.class);
                // Shared registry, created once under double-checked locking
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        // Read again inside the lock, so threads that both saw null do not each
                        // install a registry.
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry();
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new LibraryVersionProvider(libraryInfos, registry);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

}
