package com.android.inputmethod.keyboard;

/**
 * The keys of a keyboard as the suggestion engine sees them, near which key a touch falls.
 * m is the engine's handle of it; 0 while no native engine holds it.
 */
public final class ProximityInfo {
    public long m;
    public final int gridWidth;
    public final int gridHeight;

    public ProximityInfo(int gridWidth, int gridHeight) {
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
    }
}
