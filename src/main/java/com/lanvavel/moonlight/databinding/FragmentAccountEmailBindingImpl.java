/*
 * Concrete binding for the email screen. mapBindings locates the root in slot 0 and six id-only
 * views in slots 1–6, and the constructor hands them to the base class. The layout declares no
 * variables or observables, so executeBindings writes no view and only clears the pending flag
 * that invalidateAll sets.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class FragmentAccountEmailBindingImpl extends FragmentAccountEmailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_email_title, 1);
        sViewsWithIds.put(R.id.decoration, 2);
        // The ids of the three inputs and the button come from the com.lanvavel.moonlight.ivan R
        // class; the title and decoration ids come from the app's own R.
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.account_email_new, 3);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.account_email_confirm, 4);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.account_email_password, 5);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.account_email_button, 6);
    }

    public FragmentAccountEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0–6: the tagged root plus the six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAccountEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has no case to handle and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[4]
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[3]
            , (com.lanvavel.moonlight.views.ValidatableEditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the root carried a binding tag; the views found by id need no tag cleanup.
        this.parentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 marks a pending full rebind.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the only work here; afterwards
            // hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
