/*
 * Concrete data binding for the keyboard try-out layout. It maps the view tree into an array,
 * hands the views to the base class and keeps a bit mask of what has changed. Each setter stores
 * its value, sets one dirty bit, notifies observers and requests a rebind. executeBindings later
 * snapshots and clears the mask, then applies only the affected parts. Every read and write of the
 * mask happens inside synchronized(this).
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ikeyboard.theme.zombie.skull.R.ViewIds;
import com.bralerix.plugin.ad.AdContainerView;

public final class KeyboardTryBindingImpl extends KeyboardTryBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    // These ids tell mapBindings which array slot each untagged view gets (4, 5 and 6). The
    // constructor reads slots 0 to 3 for the other views.
    sViewsWithIds.put(ViewIds.view_keyboard_try_edit_background, 4);
    sViewsWithIds.put(ViewIds.et_keyboard_try, 5);
    sViewsWithIds.put(ViewIds.adContainer, 6);
  }

  public KeyboardTryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private KeyboardTryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from the base constructor's parameters: slot 5 is the edit text, 2 the
    // text view, 3 the ad image, 1 the settings image and 4 the background.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.view.View) bindings[4]
        );
    AdContainerView adContainer = (AdContainerView) bindings[6];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.tvKeyboardTry.setTag(null);
    this.ivKeyboardAd.setTag(null);
    this.ivKeyboardSettings.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x4 is the all-dirty bit. It is part of both masks tested in executeBindings (0x5 and
      // 0x6), so one call refreshes both the listeners and the visibility.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 7: click listener, 4: visible
    if (7 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (4 == variableId) {
      setVisible((boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public final void setVisible(boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock. A setter that runs during this pass
      // therefore sets fresh bits that the next pass picks up.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    int visibleViewVISIBLEViewGONE = 0;
    boolean visible = mVisible;

    // 0x6 means visible changed or all dirty. For example, after setVisible(false) the mask is
    // 0x2, so the ad image is set to View.GONE.
    if ((dirtyFlags & 0x6L) != 0) {
      if((dirtyFlags & 0x6L) != 0) {
        if(visible) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


        // read visible ? View.VISIBLE : View.GONE
        visibleViewVISIBLEViewGONE = ((visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0x5 means listener changed or all dirty. The same listener goes to the text view, the ad
    // image and the settings image, and null clears all three.
    if ((dirtyFlags & 0x5L) != 0) {

      this.tvKeyboardTry.setOnClickListener(clickListener);
      this.ivKeyboardAd.setOnClickListener(clickListener);
      this.ivKeyboardSettings.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.ivKeyboardAd.setVisibility(visibleViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
