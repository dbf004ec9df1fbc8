/*
 * Immutable pair of a library name and a version string, with value-based equality, hashing and
 * text form. VersionSet reads both fields to build its description.
 */
package app.games.version;

import app.ads.util.AdHelpers;

public final class LibraryVersion
{
    public final String libraryName;
    public final String version;

    public LibraryVersion(final String libraryName,
                          final String version) {
        this.libraryName = libraryName;

        // A null version fails construction with NullPointerException "Null version"; libraryName
        // is not checked.
        if (version == null) {
            throw new NullPointerException(
                    "Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(final Object other) {
        boolean equal = false;

        if (other == this)
            return true;

        if (other instanceof LibraryVersion version1) {
            boolean o1 = this
                    .libraryName.equals(
                    version1.libraryName);
            boolean o2 = this
                    .version.equals(version1.version);

            // Two versions are equal only when both name and version match; the same name with
            // different versions gives false.
            equal = (!o1 || !o2)
                    ? false
                    : true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields, so equal objects produce the same hash and set membership stays
        // consistent with equals.
        return (libraryName.hashCode() ^ 1000003) *
                1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        // For example, name "core" and version "2" give "LibraryVersion{libraryName=core,
        // version=2}".
        return AdHelpers.appendAndBuild((new StringBuilder(
                "LibraryVersion{libraryName=")).append(
                        libraryName).append(
                ", version="), version, "}");
    }

    // end class
}
