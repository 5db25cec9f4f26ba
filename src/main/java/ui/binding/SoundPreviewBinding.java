/*
 * Data-binding implementation of a sound preview layout. The constructor lets mapBindings gather
 * the inflated views into an 18-slot array, passes most of them to the parent class and clears the
 * binding tags the layout carried. setVariable stores a value, sets one bit in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the same lock and
 * writes only the changed values to the views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ikeyboard.theme.zombie.skull.R;

public final class SoundPreviewBinding extends LoadingDataBinding {
    /**
     * Gives views that carry no binding tag their fixed slots in the bindings array, indices 10 to
     * 17.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap;
    @NonNull
    public final Group loadingGroup;
    /**
     * Bits: 1 count, 2 click listener, 4 selected, 16 label, 32 all values. The initial -1 is
     * replaced by 32 once the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ProgressBar progressBar;

    public SoundPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Passes 18 as the slot count, one for each index 0 to 17 used by the layout tags and
        // viewIndexMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, null, viewIndexMap));
    }

    private SoundPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // These indices must agree with the layout's tags and with viewIndexMap; slots 11, 12 and
        // 14 to 17 are filled by mapBindings but not kept.
        super(bindingComponent, view, (FrameLayout)bindings[13], (androidx.appcompat.widget.AppCompatImageView)bindings[1], (androidx.appcompat.widget.AppCompatImageView)bindings[9], (androidx.appcompat.widget.AppCompatImageView)bindings[2], (ProgressBar)bindings[5], (androidx.appcompat.widget.AppCompatTextView)bindings[6], (androidx.appcompat.widget.AppCompatTextView)bindings[4], (androidx.appcompat.widget.AppCompatTextView)bindings[3], (View)bindings[10]);
        this.iconLeft.setTag((Object)null);
        this.iconCenter.setTag((Object)null);
        this.iconRight.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.loadingGroup = (Group)bindings[7];
        this.loadingGroup.setTag((Object)null);
        this.progressBar = (ProgressBar)bindings[8];
        this.progressBar.setTag((Object)null);
        this.progress.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.captionText.setTag((Object)null);
        this.setRootTag(view);
        // Marks every value dirty, so the first executeBindings after construction writes all
        // bound views.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 32 rather than OR-ing is enough, since each mask in executeBindings
            // contains 32, so every bound view gets rewritten.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 3, 7, 5 and 2 map to dirty bits 1, 2, 4 and 16. Each branch stores the value, marks
        // its bit under the lock, notifies observers and schedules a rebind.
        if (3 == variableId) {
            this.mCount = (Integer)value;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(3);
            super.requestRebind();
        } else if (7 == variableId) {
            this.mClickListener = (View.OnClickListener)value;
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(7);
            super.requestRebind();
        } else if (5 == variableId) {
            this.mSelected = (Boolean)value;
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            this.notifyPropertyChanged(5);
            super.requestRebind();
        } else if (8 == variableId) {
            // Accepted, but this layout does not store it
            ((Boolean)value).booleanValue();
        } else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            if (2 != variableId) {
                return false;
            }

            this.mLabel = (String)value;
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            this.notifyPropertyChanged(2);
            super.requestRebind();
        }

        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setVariable arriving during
            // this pass sets a fresh bit for the next rebind instead of being wiped.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int count = this.mCount;
        View.OnClickListener clickListener = this.mClickListener;
        boolean selected = this.mSelected;
        String label = this.mLabel;
        // 36 is the selected bit 4 plus the all bit 32; likewise 34, 33 and 48 below pair the
        // listener, count and label bits with 32.
        long visibilityDirty = flags & 36L;
        // Loading group and progress bar are gone unless selected
        int visibility = 0;
        if (visibilityDirty != 0L) {
            if (visibilityDirty != 0L) {
                flags |= selected ? 128L : 64L;
            }

            // Example: selected false gives 8 (View.GONE), while selected true keeps 0
            // (View.VISIBLE).
            if (!selected) {
                visibility = 8;
            }
        }

        long labelDirty = 48L & flags;
        // The one listener goes to three icons and two texts, while titleText gets none.
        if ((34L & flags) != 0L) {
            this.iconLeft.setOnClickListener(clickListener);
            this.iconCenter.setOnClickListener(clickListener);
            this.iconRight.setOnClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListener);
            this.captionText.setOnClickListener(clickListener);
        }

        // Only applied when visibility was computed above, so the default 0 cannot reveal these
        // views on a pass where selected did not change.
        if ((36L & flags) != 0L) {
            this.loadingGroup.setVisibility(visibility);
            this.progressBar.setVisibility(visibility);
        }

        // Example: setVariable(3, 40) sets bit 1, which matches mask 33, so the next pass sets
        // progress to 40 and skips views whose bits are clear.
        if ((flags & 33L) != 0L) {
            this.progress.setProgress(count);
        }

        if (labelDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, label);
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.view_action_divider, 10);
        viewIndexMap.put(R.id.tv_sound_applied, 11);
        viewIndexMap.put(R.id.sv_content_container, 12);
        viewIndexMap.put(R.id.fl_download_mode, 13);
        viewIndexMap.put(R.id.iv_download_complete, 14);
        viewIndexMap.put(R.id.iv_sound_preview_bg, 15);
        viewIndexMap.put(R.id.iv_sound_icon, 16);
        viewIndexMap.put(R.id.adContainer, 17);
    }
}
