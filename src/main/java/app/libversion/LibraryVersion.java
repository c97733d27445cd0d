/*
 * An immutable name and version pair that implements LibraryInfo. The constructor rejects null for
 * either string, so the getters, equals and hashCode use both fields without null checks. Equality
 * compares against any LibraryInfo through its getters, and hashCode mixes the hashes of the two
 * strings.
 */
package app.libversion;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // The name is checked first, so when both are null the message is Null libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Accepts any LibraryInfo, so a different subclass with the same name and version compares
        // equal.
        if (obj instanceof LibraryInfo) {
            LibraryInfo userAgent = (LibraryInfo) obj;
            if (!this.libraryName.equals(userAgent.getLibraryName()) || !this.version.equals(userAgent.getVersion())) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = android.support.v4.media.b_2.c("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return androidx.activity.e_2.c(sb, this.version, "}");
    }
}
