/*
 * Implements the emoticon detail binding by mapping the inflated layout into a 20-slot array, then
 * applying the four bound values to views in executeBindings. Each setter stores its value, ORs
 * its bit into mDirtyFlags under the object lock, notifies listeners and requests a rebind.
 * executeBindings takes and clears the flags under the same lock and updates only the views whose
 * inputs changed. The constructor calls invalidateAll, so the first pass applies every value.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ikeyboard.theme.zombie.skull.R;

public final class EmoticonDetailBindingImpl extends EmoticonDetailBinding {
  /**
   * Maps view ids that carry no binding tag to slots 9 to 19 of the mapped array; slots 0 to 8
   * come from the layout's own binding tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_action_divider, 9);
    sViewsWithIds.put(R.id.tv_emoticon_added, 10);
    sViewsWithIds.put(R.id.sv_content_container, 11);
    sViewsWithIds.put(R.id.iv_download_complete, 12);
    sViewsWithIds.put(R.id.view_emoticon_content_bg, 13);
    sViewsWithIds.put(R.id.view_emoticon_content_placeholder, 14);
    sViewsWithIds.put(R.id.rv_emoticon_content, 15);
    sViewsWithIds.put(R.id.iv_emoticon_icon, 16);
    sViewsWithIds.put(R.id.tv_emoticon_name, 17);
    sViewsWithIds.put(R.id.view_emoticon_name_placeholder, 18);
    sViewsWithIds.put(R.id.adContainer, 19);
  }

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
   * 16.
   */
  public long mDirtyFlags = -1L;

  public EmoticonDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private EmoticonDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The super constructor takes views positionally, in an order different from the slot numbers,
    // so each cast index must match its parameter. A wrong slot of the same type compiles and
    // binds the wrong view.
    super(bindingComponent, root, (com.bralerix.plugin.ad.AdContainerView) bindings[19], (androidx.appcompat.widget.AppCompatImageView) bindings[12], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[16], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.ProgressBar) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[15], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[17], (android.view.View) bindings[9], (android.view.View) bindings[13], (android.view.View) bindings[14], (android.view.View) bindings[18]);
    this.contentGroup = (androidx.constraintlayout.widget.Group) bindings[7];
    // Each tagged view in slots 0 to 8 has its binding tag cleared once mapped; setRootTag then
    // records this binding on the root view.
    this.contentGroup.setTag(null);
    this.spinner = (android.widget.ProgressBar) bindings[8];
    this.spinner.setTag(null);
    this.progressBar.setTag(null);
    this.titleLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    this.countLabel.setTag(null);
    NestedScrollView nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[11];
    this.actionIconOne.setTag(null);
    this.actionIconTwo.setTag(null);
    ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Maps variable ids 3, 7, 5 and 2 to progress, click listener, selected and text, and returns
    // false for any other id. A null for id 3 or 5 throws NullPointerException when unboxed, and a
    // value of the wrong type throws ClassCastException.
    boolean handled = true;
    if (3 == variableId) {
      setProgress((Integer) variable);
    } else if (7 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (5 == variableId) {
      setSelected(((Boolean) variable).booleanValue());
    } else if (2 != variableId) {
      handled = false;
    } else {
      setText((String) variable);
    }
    return handled;
  }

  @Override
  public final void setProgress(int Progress) {
    this.mProgress = Progress;
    synchronized (this) {
      this.mDirtyFlags |= 1;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      this.mDirtyFlags |= 2;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized (this) {
      this.mDirtyFlags |= 4;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized (this) {
      this.mDirtyFlags |= 8;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no fields are observed, so no field change ever needs a rebind.
    return false;
  }

  // Dirty bits: 1 progress, 2 click listener, 4 selected, 8 text, 16 invalidate all.
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    int visibleSelected;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    int progress = this.mProgress;
    View.OnClickListener clickListener = this.mClickListener;
    boolean selected = this.mSelected;
    String text = this.mText;
    // Mask 20 is bit 4 (selected) plus bit 16 (invalidate all). The other masks below pair their
    // own bit with 16 in the same way: 18 for the listener, 17 for progress, 24 for text.
    long dirtyFlags2 = dirtyFlags & 20;
    if (dirtyFlags2 != 0) {
      if (dirtyFlags2 != 0) {
        if (selected) {
          dirtyFlags |= 64;
        } else {
          dirtyFlags |= 32;
        }
      }
      // Visibility follows selection: true gives View.VISIBLE (0) and false gives View.GONE (8).
      // After only setSelected(false), for example, the flags are 4, so the content group and
      // spinner are hidden and no other view is touched.
      if (selected) {
        visibleSelected = 0;
      } else {
        visibleSelected = 8;
      }
    } else {
      // This default is never applied, because visibility is only set under the same mask.
      visibleSelected = 0;
    }
    long dirtyFlags3 = 24 & dirtyFlags;
    if ((18 & dirtyFlags) != 0) {
      this.actionIconOne.setOnClickListener(clickListener);
      this.actionIconTwo.setOnClickListener(clickListener);
      this.subtitleLabel.setOnClickListener(clickListener);
      this.countLabel.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 20) != 0) {
      this.contentGroup.setVisibility(visibleSelected);
      this.spinner.setVisibility(visibleSelected);
    }
    if ((dirtyFlags & 17) != 0) {
      this.progressBar.setProgress(progress);
    }
    if (dirtyFlags3 != 0) {
      TextViewBindingAdapter.setText(this.titleLabel, text);
    }
  }
}
