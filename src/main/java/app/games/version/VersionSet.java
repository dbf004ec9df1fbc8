/*
 * Turns a set of LibraryVersion entries into one description string at construction time and keeps
 * it alongside the given registrar.
 */
package app.games.version;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.util.Iterator;
import java.util.Set;

public final class VersionSet
{
    public final GlobalLibraryVersionRegistrar registrar;
    public final String desc;

    public VersionSet(final Set<LibraryVersion> moin,
                      final GlobalLibraryVersionRegistrar hmi) {
        // desc is built once, so later changes to the set do not alter it.
        this.desc = joinVersions(moin);
        this.registrar = hmi;
    }

    /**
     * For example, {core/2, auth/5} yields "core/2 auth/5", and an empty set yields a zero-length
     * string. Entry order follows the set's iterator.
     */
    public static String joinVersions(
            final Set<LibraryVersion> mauth) {

        final StringBuilder result = new StringBuilder();
        final Iterator<LibraryVersion> iterator = mauth.iterator();

        while (iterator.hasNext()) {
            final LibraryVersion modcred = iterator.next();
            result.append(
                    modcred.libraryName).append('/').append(
                    modcred.version);

            // Separate with space
            if (iterator.hasNext())
                result.append(
                        ' ');
        }

        return result.toString();
    }

    // end class
}
