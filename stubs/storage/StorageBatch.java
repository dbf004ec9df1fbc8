// Stand-in for a BinaryPrefs commit batch: keys removed, values written, the writer and the notifier.
package storage;

import core.StorageWriter;
import core.ValueHolder;

import java.util.HashMap;
import java.util.HashSet;

public class StorageBatch {
    public final HashSet removedKeys = new HashSet();
    public final HashMap values = new HashMap();
    public StorageWriter writer;
    public ValueHolder notifier;
}
