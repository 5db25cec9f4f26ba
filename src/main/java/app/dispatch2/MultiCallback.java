/*
 * Lets one object serve as the callback for several interfaces. The constructor stores a target
 * and an argument, and whichever interface method is called casts both to the types it expects and
 * forwards them along with any value it receives. Only invoke(Object) reads kind. Every other
 * method assumes target and argument already match its own casts.
 */
package app.dispatch2;

import a4.j_2;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.zalrara.modulesystem.workman.WorkMan;
import com.bralerix.ui.britenix.data.BritenixProfile;

import g5.s_2;

import g6.r_2;

import h6.n_2;

import java.io.File;

import britenix.BritenixProfileAdapter;

import u3.q_2;

import y8.v_2;

/**
 * Forwards a captured target and argument to the callback selected by {@code kind}.
 */
public final class MultiCallback implements
        Continuation,
        Config.OptionMatcher,
        r_2.a_2,
        l2.e_2.a_2,
        com.applovin.impl.privacy.a.c.a_2,
        c4.b_2.a_2,
        WorkMan.WorkSubmitCallback,
        p_2.a_2 {

    public final int kind;

    public final Object target;

    public final Object argument;

    @Override
    public void a(File file) {
        m2.c.b_2 task = (m2.c.b_2) target;
        m2.b_2 model = (m2.b_2) argument;
        // Both fields are set before h runs, so the runnable sees the new model and file. When h
        // is null they are simply left stored.
        task.g = model;
        task.f = file;
        Runnable onDownloaded = task.h;
        if (onDownloaded != null) {
            onDownloaded.run();
        }
    }

    @Override
    public void done(Object result) {
        BritenixProfileAdapter adapter = (BritenixProfileAdapter) target;
        BritenixProfile profile = (BritenixProfile) argument;
        adapter.profiles.remove(profile);
        // Example: removing the only profile leaves the list empty, so the listener gets 0. With
        // two profiles, one remains and it gets 8.
        boolean empty = adapter.profiles.isEmpty();
        int visibility = 0;
        if (!empty) {
            if (adapter.profiles.size() == 0) {
                adapter.profiles.clear();
            } else {
                visibility = 8;
            }
        }
        BritenixProfileAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onEmptyVisibility(visibility);
        }
        // The adapter is refreshed even when no listener is set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void invoke(Object value) {
        // Kinds 1, 2, 6, 7 and 8 have their own branches. Every other kind, including 0 and 3 to
        // 5, falls to default, which expects argument to be an n_2 and value a g4.b_2.
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) target, (ak_2) argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2) target, (Exception) argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 6:
                ((g4.b_2) value).I();
                return;
            case 7: {
                g4.b_2.a_2 source = (g4.b_2.a_2) target;
                s_2 info = (s_2) argument;
                ((g4.b_2) value).v0(source, info);
                return;
            }
            case 8: {
                g4.b_2 player = (g4.b_2) value;
                player.q();
                player.s();
                return;
            }
            default: {
                n_2 size = (n_2) argument;
                g4.b_2 listener = (g4.b_2) value;
                listener.onVideoSizeChanged(size);
                int dimension = size.a;
                listener.x0();
                return;
            }
        }
    }

    @Override
    public Object execute() {
        j_2 scheduler = (j_2) target;
        q_2 transportContext = (q_2) argument;
        return scheduler.c.y(transportContext);
    }

    @Override
    public boolean onOptionMatched(Config.Option<?> option) {
        // The match result is whatever the builder's static helper returns for this option checked
        // against the stored config.
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) target, (Config) argument, option);
    }

    @Override
    public void onFlowCompleted(com.applovin.impl.privacy.a.a_2 flow) {
        com.applovin.impl.privacy.a.c.e((com.applovin.impl.privacy.a.c) target,
                (com.applovin.impl.privacy.a.c.a_2) argument, flow);
    }

    @Override
    public Object then(Task task) {
        v_2 deduplicator = (v_2) target;
        String key = (String) argument;
        // The removal runs while holding target's monitor, so it is serialized with any other
        // block that locks the same object. The incoming task is returned unchanged, failed or
        // not, so the continuation's result is that task itself.
        synchronized (deduplicator) {
            deduplicator.b.remove(key);
            return task;
        }
    }

    public MultiCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
