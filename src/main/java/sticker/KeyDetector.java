package sticker;

/** Finds the key under a touch on a keyboard; touches are moved by the offset first (a view drawn shifted). */
public final class KeyDetector {
    public KeyRenderArgs keyboard;
    public int offsetX;
    public int offsetY;

    public void setKeyboard(KeyRenderArgs keyboard, int offsetX, int offsetY) {
        this.keyboard = keyboard;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    // the key at x, y (view coordinates); the nearest key of the row when none is hit and nearest is asked
    public EmojiItem findKey(int x, int y, boolean nearest) {
        if (keyboard == null) {
            return null;
        }
        int kx = x + offsetX;
        int ky = y + offsetY;
        EmojiItem hit = keyboard.getKeyAt(kx, ky);
        if (hit != null || !nearest) {
            return hit;
        }
        EmojiItem best = null;
        long bestDistance = Long.MAX_VALUE;
        for (EmojiItem key : keyboard.keys) {
            long dx = Math.max(0, Math.max(key.x - kx, kx - (key.x + key.width)));
            long dy = Math.max(0, Math.max(key.y - ky, ky - (key.y + key.height)));
            long distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = key;
            }
        }
        return best;
    }
}
