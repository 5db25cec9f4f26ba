/*
 * Plays one of several roles, chosen by the constructor: a stack of feature panels shown inside a
 * container ViewGroup, or a holder for previous words or a panel controller. The panel methods
 * cast the stack field to Stack and the container to ViewGroup, so they work only on instances
 * built with the ViewGroup constructor. pushView creates or reuses a panel, attaches its view and
 * shows it. popView, popAll and popToRoot pass each removed panel to recycleView, which caches
 * priority-0 panels by class name for pushView to reuse. clearAll calls onDestroy on stacked and
 * cached panels alike.
 */
package app.engine;

import android.content.Intent;
import android.view.ViewGroup;

import app.board.BoardType;
import app.controller.PanelController;
import app.panel.BaseFeaturePanel;

import ngram.PreviousWords;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public final class ViewStack {
    /**
     * Holds a Stack of BaseFeaturePanel, a PreviousWords, a PanelController, or null, depending on
     * the constructor; each method casts it to the type it expects.
     */
    public final Object stack;
    public Object container;
    /**
     * Hidden panels waiting for reuse, keyed by class name; recycleView fills it, pushView takes
     * from it, clearAll empties it.
     */
    public final HashMap cachedViews;

    /**
     * Leaves stack null, so only container and cachedViews carry values.
     */
    public ViewStack(String container) {
        this.cachedViews = new HashMap();
        this.container = container;
        this.stack = null;
    }

    // the words before the cursor a dictionary look-up is made with
    public ViewStack(PreviousWords previousWords) {
        this.cachedViews = new HashMap();
        this.container = null;
        this.stack = previousWords;
    }

    /**
     * Ignores dictType and returns PreviousWords.EMPTY whenever stack is not a PreviousWords,
     * including when it is null.
     */
    public final PreviousWords getPreviousWords(String dictType) {
        return this.stack instanceof PreviousWords ? (PreviousWords) this.stack : PreviousWords.EMPTY;
    }

    public ViewStack(PanelController panelController) {
        this.cachedViews = new HashMap();
        this.container = null;
        this.stack = panelController;
    }

    /**
     * Peeks before popping so each panel is still on the stack during onHide, view removal and
     * onDestroy; cached panels are then destroyed too and the cache is emptied.
     */
    public final void clearAll() {
        BaseFeaturePanel baseFeaturePanel;
        while (((Stack)this.stack).size() > 0) {
            baseFeaturePanel = (BaseFeaturePanel)((Stack)this.stack).peek();
            baseFeaturePanel.onHide();
            ((ViewGroup)this.container).removeView(baseFeaturePanel.rootView);
            baseFeaturePanel.onDestroy();
            ((Stack)this.stack).pop();
        }
        Iterator iterator = this.cachedViews.values().iterator();
        while (iterator.hasNext()) {
            baseFeaturePanel = (BaseFeaturePanel)iterator.next();
            baseFeaturePanel.onDestroy();
        }
        this.cachedViews.clear();
    }

    /**
     * Detaches the panel but does not pop it, so callers pop afterwards; priority-0 panels go to
     * the cache under their class name, and all others get onDestroy.
     */
    public void recycleView(BaseFeaturePanel baseFeaturePanel) {
        baseFeaturePanel.onHide();
        ((ViewGroup)this.container).removeView(baseFeaturePanel.rootView);
        if (baseFeaturePanel.getPriority() == 0) {
            this.cachedViews.put(baseFeaturePanel.getClass().getName(), (Object)baseFeaturePanel);
        } else {
            baseFeaturePanel.onDestroy();
        }
    }

    /**
     * Returns false for an empty stack; otherwise the top panel decides whether it consumed the
     * back press.
     */
    public final boolean isTopHandlingBack() {
        if (!((Stack)this.stack).isEmpty()) {
            return ((BaseFeaturePanel)((Stack)this.stack).peek()).onBackPressed();
        }
        return false;
    }

    /**
     * Scans from the bottom of the stack and returns the first panel whose class name equals the
     * board's class name, or null.
     */
    public final BaseFeaturePanel findView(BoardType boardType) {
        for (BaseFeaturePanel baseFeaturePanel : (Stack<BaseFeaturePanel>) this.stack) {
            if (!baseFeaturePanel.getClass().getName().equals(boardType.getClassName())) continue;
            return baseFeaturePanel;
        }
        return null;
    }

    /**
     * Returns a cached entry for that name if present, otherwise the stack field itself as the
     * controller.
     */
    public final PanelController findController(String className) {
        if (this.cachedViews.containsKey(className)) {
            return (PanelController)this.cachedViews.get(className);
        }
        return (PanelController)this.stack;
    }

    /**
     * Pops only when the top panel's class matches the board; the panel exposed beneath it then
     * gets onShow.
     */
    public final ViewStack popView(BoardType boardType) {
        if (!((Stack)this.stack).isEmpty()) {
            if (((BaseFeaturePanel)((Stack)this.stack).peek()).getClass().getName().equals(boardType.getClassName())) {
                if (((Stack)this.stack).size() > 0) {
                    this.recycleView((BaseFeaturePanel)((Stack)this.stack).peek());
                    ((Stack)this.stack).pop();
                }
                if (((Stack)this.stack).size() > 0) {
                    ((BaseFeaturePanel)((Stack)this.stack).peek()).onShow();
                }
            }
        }
        return this;
    }

    public final void pause() {
        if (!((Stack)this.stack).isEmpty()) {
            ((BaseFeaturePanel)((Stack)this.stack).peek()).onPause();
        }
    }

    public final void resumeTopView() {
        if (!((Stack)this.stack).isEmpty()) {
            ((BaseFeaturePanel)((Stack)this.stack).peek()).onResume();
        }
    }

    /**
     * Recycles every panel from the top down, leaving the stack empty.
     */
    public final ViewStack popAll() {
        while (((Stack)this.stack).size() > 0) {
            this.recycleView((BaseFeaturePanel)((Stack)this.stack).peek());
            ((Stack)this.stack).pop();
        }
        return this;
    }

    /**
     * Mode 0 reuses a cached panel of that class, refreshed through onNewIntent, or creates one;
     * any other mode always creates a new instance.
     */
    public final ViewStack pushView(BoardType boardType, Intent intent) {
        BaseFeaturePanel baseFeaturePanel;
        if (((Stack)this.stack).size() > 0) {
            // Pushing a mode-0 board whose class is already on top returns at once, so two pushes
            // in a row leave one panel.
            if (boardType.mode == 0 && boardType.getClassName().contentEquals(((BaseFeaturePanel)((Stack)this.stack).peek()).getClass().getName())) {
                return this;
            }
            ((BaseFeaturePanel)((Stack)this.stack).peek()).onHide();
        }
        Stack stack = (Stack)this.stack;
        if (boardType.mode == 0) {
            BaseFeaturePanel baseFeaturePanel2 = (BaseFeaturePanel)this.cachedViews.get(boardType.getClassName());
            if (baseFeaturePanel2 != null) {
                baseFeaturePanel2.onNewIntent(intent);
                this.cachedViews.remove(boardType.getClassName());
            } else {
                try {
                    baseFeaturePanel = (BaseFeaturePanel)boardType.targetClass.newInstance();
                }
                catch (Exception exception) {
                    baseFeaturePanel = null;
                }
                baseFeaturePanel.onCreate(intent);
                baseFeaturePanel.rootView = baseFeaturePanel.onCreateView((ViewGroup)this.container);
                baseFeaturePanel2 = baseFeaturePanel;
            }
            baseFeaturePanel = baseFeaturePanel2;
        } else {
            try {
                baseFeaturePanel = (BaseFeaturePanel)boardType.targetClass.newInstance();
            }
            catch (Exception exception) {
                baseFeaturePanel = null;
            }
            baseFeaturePanel.onCreate(intent);
            baseFeaturePanel.rootView = baseFeaturePanel.onCreateView((ViewGroup)this.container);
        }
        // A reused panel's view was detached by recycleView and is re-added here; a view that
        // already has a parent is left in place.
        if (baseFeaturePanel.rootView.getParent() == null) {
            ((ViewGroup)this.container).addView(baseFeaturePanel.rootView);
        }
        baseFeaturePanel.onShow();
        stack.push(baseFeaturePanel);
        return this;
    }

    /**
     * Keeps the bottom panel and, unlike popView, calls no onShow on it.
     */
    public final ViewStack popToRoot() {
        while (((Stack)this.stack).size() > 1) {
            this.recycleView((BaseFeaturePanel)((Stack)this.stack).peek());
            ((Stack)this.stack).pop();
        }
        return this;
    }

    public final BaseFeaturePanel getTopView() {
        if (((Stack)this.stack).size() > 0) {
            return (BaseFeaturePanel)((Stack)this.stack).peek();
        }
        return null;
    }

    /**
     * The only constructor that creates the Stack the panel methods need.
     */
    public ViewStack(ViewGroup viewGroup) {
        this.stack = new Stack();
        this.cachedViews = new HashMap();
        this.container = viewGroup;
    }

}
