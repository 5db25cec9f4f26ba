/*
 * Holds screen state in one shared static instance: orientation, last change time and last text.
 */
package app.inputstate;

public final class ScreenState {

    public static ScreenState instance = new ScreenState();

    public int orientation;
    public long lastChangeTime = 0;
    public String lastText = "";
}
