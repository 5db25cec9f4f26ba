package androidx.constraintlayout.core.state;

import com.zalrara.modulesystem.workman.WorkMan;

import java.util.ArrayList;

/**
 * Shared work steps; {@link #r} gathers (on a worker) the online themes of the keyboard's theme menu.
 * The menu keeps no online themes of its own, so it answers none and the row shows its store entry.
 */
public final class a_2 implements WorkMan.WorkNextCallback<Object> {

    public static final a_2 r = new a_2();

    @Override
    public Object work(Object input) {
        return new ArrayList<>();
    }
}
