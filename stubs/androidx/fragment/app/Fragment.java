/*
 * Stand-in for AndroidX Fragment: a piece of UI with its own lifecycle, hosted by a
 * FragmentActivity (or a parent fragment) through a FragmentManager, which moves it through
 * onAttach/onCreate/onCreateView/onViewCreated/onStart/onResume and back down in step with its host.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    int maxState = RESUMED;
    FragmentActivity host;
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    Fragment parentFragment;
    int containerId;
    String tag;
    boolean added;
    boolean removing;
    boolean hidden;
    boolean detached;
    boolean userVisibleHint = true;
    boolean menuVisible = true;
    View view;
    private Bundle arguments;
    private final int contentLayoutId;
    private LayoutInflater layoutInflater;
    private LifecycleRegistry lifecycleRegistry = LifecycleRegistry.createUnsafe(this);
    private ViewOwner viewLifecycleOwner;
    private final MutableLiveData<LifecycleOwner> viewLifecycleOwnerLiveData = new MutableLiveData<>();
    private ViewModelStore viewModelStore;
    private ViewModelProvider.Factory defaultFactory;

    /** The lifecycle of the fragment's view: from onViewCreated to onDestroyView. */
    static final class ViewOwner implements LifecycleOwner {
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    public Fragment() {
        this(0);
    }

    public Fragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    // ---- state seen by callers ----

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        Context c = getContext();
        if (c == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return c;
    }

    public final Object getHost() {
        return host;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return arguments;
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public final int getId() {
        return containerId;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isRemoving() {
        return removing;
    }

    public final boolean isDetached() {
        return detached;
    }

    public final boolean isResumed() {
        return state >= RESUMED;
    }

    public final boolean isStateSaved() {
        return fragmentManager != null && fragmentManager.isStateSaved();
    }

    public final boolean isVisible() {
        return isAdded() && !hidden && view != null && view.getWindowToken() != null
                && view.getVisibility() == View.VISIBLE;
    }

    public final boolean isInLayout() {
        return false;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void setMenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public final boolean isMenuVisible() {
        return menuVisible;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
    }

    public void setRetainInstance(boolean retain) {
    }

    public final Fragment getParentFragment() {
        return parentFragment;
    }

    public final Fragment requireParentFragment() {
        if (parentFragment == null) {
            throw new IllegalStateException("Fragment " + this + " is not a child Fragment.");
        }
        return parentFragment;
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            if (host == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            childFragmentManager = new FragmentManager(host, this);
            if (state > INITIALIZING) {
                childFragmentManager.dispatchState(state);
            }
        }
        return childFragmentManager;
    }

    public final LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            layoutInflater = onGetLayoutInflater(null);
        }
        return layoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(requireActivity());
    }

    // ---- lifecycle and view models ----

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return viewLifecycleOwner;
    }

    public LiveData<LifecycleOwner> getViewLifecycleOwnerLiveData() {
        return viewLifecycleOwnerLiveData;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (defaultFactory == null) {
            defaultFactory = new ViewModelProvider.AndroidViewModelFactory(application());
        }
        return defaultFactory;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        MutableCreationExtras extras = new MutableCreationExtras();
        Application app = application();
        if (app != null) {
            extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app);
        }
        return extras;
    }

    private Application application() {
        Context c = host != null ? host.getApplicationContext() : null;
        return c instanceof Application ? (Application) c : null;
    }

    // ---- callbacks for subclasses ----

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onAttachFragment(Fragment childFragment) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentLayoutId != 0) {
            return inflater.inflate(contentLayoutId, container, false);
        }
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Deprecated
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    // ---- activities, results and permissions ----

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        requireActivity().startActivityFromFragment(this, intent, requestCode, options);
    }

    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Deprecated
    public final void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    @Deprecated
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Registers a launcher; it may be called before the fragment is attached. Each launch goes
     * through the host activity, whose onActivityResult hands the result to the callback.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        return new ActivityResultLauncher<I>() {
            private ActivityResultLauncher<I> inner;

            @Override
            public void launch(I input) {
                if (inner == null) {
                    ComponentActivity activity = requireActivity();
                    inner = activity.registerForActivityResult(contract, callback);
                }
                inner.launch(input);
            }

            @Override
            public void unregister() {
                if (inner != null) {
                    inner.unregister();
                }
            }

            @Override
            public ActivityResultContract<I, ?> getContract() {
                return contract;
            }
        };
    }

    // ---- driven by FragmentManager ----

    void performAttach(FragmentActivity activity, FragmentManager manager, Fragment parent) {
        host = activity;
        fragmentManager = manager;
        parentFragment = parent;
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = LifecycleRegistry.createUnsafe(this);
        }
        onAttach((Context) activity);
        if (parent != null) {
            parent.onAttachFragment(this);
        }
    }

    void performCreate() {
        onCreate(null);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        state = CREATED;
        if (childFragmentManager != null) {
            childFragmentManager.dispatchState(CREATED);
        }
    }

    void performCreateView(ViewGroup container) {
        layoutInflater = onGetLayoutInflater(null);
        viewLifecycleOwner = new ViewOwner();
        View v = onCreateView(layoutInflater, container, null);
        if (v == null) {
            viewLifecycleOwner = null;
        } else {
            view = v;
            if (container != null && v.getParent() == null) {
                container.addView(v);
            }
            if (hidden) {
                v.setVisibility(View.GONE);
            }
            onViewReady(v);
            onViewCreated(v, null);
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            viewLifecycleOwnerLiveData.setValue(viewLifecycleOwner);
        }
        onActivityCreated(null);
        onViewStateRestored(null);
        state = VIEW_CREATED;
        if (childFragmentManager != null) {
            childFragmentManager.dispatchState(VIEW_CREATED);
        }
    }

    /** Called with the new view before onViewCreated (a DialogFragment puts it into its dialog). */
    void onViewReady(View v) {
    }

    void performStart() {
        onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        state = STARTED;
        if (childFragmentManager != null) {
            childFragmentManager.dispatchState(STARTED);
        }
    }

    void performResume() {
        onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        state = RESUMED;
        if (childFragmentManager != null) {
            childFragmentManager.dispatchState(RESUMED);
        }
    }

    void performPause() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchState(STARTED);
        }
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        state = STARTED;
        onPause();
    }

    void performStop() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchState(VIEW_CREATED);
        }
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        state = VIEW_CREATED;
        onStop();
    }

    void performDestroyView() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchState(CREATED);
        }
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        state = CREATED;
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        viewLifecycleOwner = null;
        viewLifecycleOwnerLiveData.setValue(null);
    }

    void performDestroy(boolean clearViewModels) {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchState(INITIALIZING);
            childFragmentManager = null;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = INITIALIZING;
        onDestroy();
        if (clearViewModels && viewModelStore != null) {
            viewModelStore.clear();
            viewModelStore = null;
        }
    }

    void performDetach() {
        onDetach();
        host = null;
        layoutInflater = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (containerId != 0 ? " id=0x" + Integer.toHexString(containerId) : "")
                + (tag != null ? " tag=" + tag : "") + "}";
    }
}
