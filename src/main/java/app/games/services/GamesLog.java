/*
 * Holds a shared logger tagged "Games" and wraps a tag as "PlayGamesServices[tag]"; for example,
 * "Auth" gives "PlayGamesServices[Auth]".
 */
package app.games.services;

import common.TaggedLogger;

import app.ads.util.AdHelpers;

/**
 * Services logger
 *
 */

public abstract class GamesLog
{
    public static final TaggedLogger LOGGER;

    static {
        final TaggedLogger logger = new TaggedLogger();
        logger.tag = "Games";
        // LOGGER is assigned only after its tag is set, so readers never see an untagged logger.
        LOGGER = logger;
    }

    public static String formatTag(final String tag)
    {
        return AdHelpers.joinStrings(
            "PlayGamesServices[", tag, "]");
    }

    // end class
}
