/*
 * Binds the login screen's vampireImageView to its one variable, a drawable. setVampireImage ORs
 * bit 0x1 and requests a rebind, invalidateAll sets bit 0x2, and executeBindings applies the
 * drawable when either bit is set. The layout observes no LiveData, so onFieldChange has no cases.
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are views with no binding expression; slots 0 to 2 are the root, the
        // vampire image and the guidelines include.
        sViewsWithIds.put(R.id.login_title, 3);
        sViewsWithIds.put(R.id.login_play, 4);
        sViewsWithIds.put(R.id.login_facebook, 5);
        sViewsWithIds.put(R.id.login_login, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView vampireImageView;
    // variables
    private long mDirtyFlags = -1L;
    private final com.lanvavel.moonlight.databinding.LayoutGuidelinesGeneralBinding guidelinesGeneralBinding;

    public ActivityLoginBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the six views below plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable field slots, which is why onFieldChange's switch is empty.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // The included guidelines binding is null when slot 2 held no view.
        this.guidelinesGeneralBinding = (bindings[2] != null) ? com.lanvavel.moonlight.databinding.LayoutGuidelinesGeneralBinding.bind((android.view.View) bindings[2]) : null;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vampireImageView = (android.widget.ImageView) bindings[1];
        this.vampireImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the all bit, which the 0x3 mask in executeBindings
                // includes.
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
        // Only variable id 40 is accepted; any other id returns false and leaves state unchanged.
        if (40 == variableId) {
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
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notice returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so that a setter running during the pass leaves its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable vampireImage = mVampireImage;

        // Mask 0x3 covers a new drawable (0x1) and invalidateAll (0x2). A null drawable clears the
        // image.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vampireImageView, vampireImage);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vampireImage
        flag 1 (0x2L): all (set by invalidateAll)
    flag mapping end*/
}
