/*
 * Produces a version string made of name/version pairs. The constructor joins the injected
 * LibraryInfo set once. getVersionSummary returns that text, and when the registry's
 * registeredVersions set is not empty, it adds a space and those versions joined the same way.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionProvider implements VersionProvider {
    public final String versionSummary;
    public final VersionRegistry registry;

    public LibraryVersionProvider(Set<LibraryInfo> libraryInfos, VersionRegistry registry) {
        this.versionSummary = joinVersions(libraryInfos);
        this.registry = registry;
    }

    /**
     * Entries are written as name/version and separated by single spaces, in the set's iteration
     * order: entries a 1 and b 2 give a/1 b/2, and an empty set gives an empty string.
     */
    public static String joinVersions(Set<LibraryInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo userAgent = it.next();
            sb.append(userAgent.getLibraryName());
            sb.append('/');
            sb.append(userAgent.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getVersionSummary() {
        Set registered;
        synchronized (this.registry.registeredVersions) {
            registered = Collections.unmodifiableSet(this.registry.registeredVersions);
        }
        // With nothing registered, the fixed summary is returned as is, with no trailing space.
        if (registered.isEmpty()) {
            return this.versionSummary;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionSummary);
        sb.append(' ');
        // Take a fresh snapshot of the registered versions for the suffix
        Set currentVersions;
        synchronized (this.registry.registeredVersions) {
            currentVersions = Collections.unmodifiableSet(this.registry.registeredVersions);
        }
        sb.append(joinVersions(currentVersions));
        return sb.toString();
    }
}
