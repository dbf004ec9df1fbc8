// Stand-in for Play Games PlayerEntity: the player's id and display name, copied out of its row.
package com.google.android.gms.games;

import games.PlayerRecord;

public final class PlayerEntity {
    public final String playerId;
    public final String displayName;

    public PlayerEntity(PlayerRecord record) {
        playerId = record.getString("player_id");
        displayName = record.getString("display_name");
    }
}
