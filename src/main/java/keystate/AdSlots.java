package keystate;

import java.util.ArrayList;

/** Key-press feedback takers: while one of them is ready, a key makes no click sound or vibration. */
public final class AdSlots {
    public final ArrayList<Slot> slots = new ArrayList<>();
    public int count;

    public void add(Slot slot) {
        synchronized (slots) {
            slots.add(slot);
            count = slots.size();
        }
    }

    public void remove(Slot slot) {
        synchronized (slots) {
            slots.remove(slot);
            count = slots.size();
        }
    }

    public interface Slot {
        boolean isReady();
    }
}
