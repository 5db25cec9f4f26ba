/*
 * Keeps process-wide static download bookkeeping: a map from string keys to Buckets of int-to-int
 * entries, a global int-to-int count table, and a plain int counter starting at 0.
 */
package app.state;

import android.util.SparseIntArray;

import java.util.HashMap;

public final class DownloadCache {
    public static final class Bucket {
        public SparseIntArray values;

        public Bucket() {
            new SparseIntArray();
            values = new SparseIntArray();
        }
    }

    public static HashMap<String, Bucket> pending = new HashMap<>();
    public static SparseIntArray counts;
    public static int counter = 0;

    static {
        new SparseIntArray();
        counts = new SparseIntArray();
    }
}
