/*
 * Keeps one image view, mboundView1, showing the vampireImage drawable, while the other views are
 * only located and handed to the base class. setVampireImage marks bit 0x1 and the constructor
 * marks the full-pass bit 0x2. executeBindings sets the drawable whenever either bit is present.
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class FragmentPopupPromptRatingBindingImpl extends FragmentPopupPromptRatingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six views listed here have ids but no binding expressions, so mapBindings finds them
        // by id and places them in slots 3 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rating_title, 3);
        sViewsWithIds.put(R.id.decoration, 4);
        sViewsWithIds.put(R.id.rating_information, 5);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.rating_stars, 6);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.rating_no_remind_check, 7);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.rating_postpone, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentPopupPromptRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the bound image view, 2 an inner ConstraintLayout, and 3 to
        // 8 the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPopupPromptRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.Button) bindings[8]
            , (com.willy.ratingbar.ScaleRatingBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the only view that receives data, and it is a different view from
        // decoration in slot 4.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 matches the id setVampireImage reports. A non-Drawable value throws
        // ClassCastException, and other ids return false.
        if (23 == variableId) {
            setVampireImage((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVampireImage(@Nullable Drawable VampireImage) {
        this.mVampireImage = VampireImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vampireImage
        Drawable vampireImage = mVampireImage;

        // Mask 0x3 covers a new drawable or the full pass. A null drawable clears the image,
        // because the adapter hands it straight to ImageView.setImageDrawable.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, vampireImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vampireImage
        0x2L: all (initial binding)
    */
}
