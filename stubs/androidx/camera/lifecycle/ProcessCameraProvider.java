// Stand-in for AndroidX CameraX (androidx.camera:camera-lifecycle): the process-wide provider that binds use
// cases to a lifecycle owner. There is no camera device here: bindings are kept (and dropped when the owner is
// destroyed) and no frames are produced.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            completer.set(INSTANCE);
            return "ProcessCameraProvider-initialize";
        });
    }

    public Camera bindToLifecycle(final LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        synchronized (bound) {
            for (UseCase useCase : useCases) {
                LifecycleOwner other = bound.get(useCase);
                if (other != null && other != owner) {
                    throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
                }
                bound.put(useCase, owner);
            }
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbindOwner(source);
            }
        });
        return new Camera() {
        };
    }

    private void unbindOwner(LifecycleOwner owner) {
        synchronized (bound) {
            List<UseCase> gone = new ArrayList<>();
            for (Map.Entry<UseCase, LifecycleOwner> e : bound.entrySet()) {
                if (e.getValue() == owner) {
                    gone.add(e.getKey());
                }
            }
            for (UseCase useCase : gone) {
                bound.remove(useCase);
            }
        }
    }

    public boolean isBound(UseCase useCase) {
        synchronized (bound) {
            return bound.containsKey(useCase);
        }
    }

    public void unbindAll() {
        synchronized (bound) {
            bound.clear();
        }
    }
}
