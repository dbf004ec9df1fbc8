package app.games.version;

import java.util.Iterator;
import java.util.Set;

public final class VersionSet
{
    public final LetterCell cell;
    public final String desc;

    public VersionSet(final Set<LibraryVersion> moin,
                      final LetterCell hmi) {
        this.desc = joinVersions(moin);
        this.cell = hmi;
    }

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
