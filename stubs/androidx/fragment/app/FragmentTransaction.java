/* Stand-in for AndroidX Fragment: a batch of add/replace/remove/show/hide operations committed to a FragmentManager. */
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_MAX_LIFECYCLE = 6;
    static final int OP_DETACH = 7;
    static final int OP_ATTACH = 8;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        int containerId;
        String tag;
        Lifecycle.State maxState;
        final List<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    final List<Runnable> onCommit = new ArrayList<>();
    boolean addToBackStack;
    String name;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag) {
        Op op = new Op(cmd, fragment);
        op.containerId = containerId;
        op.tag = tag;
        ops.add(op);
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(OP_ADD, fragment, 0, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(OP_ADD, fragment, containerViewId, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, fragment, containerViewId, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(OP_REPLACE, fragment, containerViewId, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(OP_REPLACE, fragment, containerViewId, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(OP_HIDE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(OP_SHOW, fragment, 0, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, fragment, 0, null);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, fragment, 0, null);
    }

    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        Op op = new Op(OP_MAX_LIFECYCLE, fragment);
        op.maxState = state;
        ops.add(op);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        this.name = name;
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean allowed) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    public FragmentTransaction runOnCommit(Runnable runnable) {
        onCommit.add(runnable);
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    public int commit() {
        markCommitted();
        manager.enqueue(this, false);
        return 0;
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        manager.enqueue(this, true);
        return 0;
    }

    public void commitNow() {
        markCommitted();
        manager.executeNow(this);
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }
}
