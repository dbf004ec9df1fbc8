// Stand-in for Play Games PlayerRef: one row of a DataHolder read as a player.
package games;

import com.google.android.gms.common.data.DataHolder;

public final class PlayerRecord {
    public final DataHolder holder;
    public final int row;

    public PlayerRecord(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    public String getString(String column) {
        return holder.rows[row].getString(column);
    }
}
