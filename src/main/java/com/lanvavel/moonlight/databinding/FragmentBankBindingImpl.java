/*
 * Concrete bank binding. mapBindings finds the root (slot 0), an ImageView (slot 1), product5
 * (slot 2) and the id-only views in slots 3–7. setVariable routes BR ids to the typed setters, and
 * setVampireImage and setFreeAmount store the value, set a dirty bit and request a rebind.
 * executeBindings then writes the drawable into the ImageView and the free amount into product5,
 * each only when its own bit or the full-rebind bit 0x8 is set.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class FragmentBankBindingImpl extends FragmentBankBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        // The four products found by id use the com.lanvavel.moonlight.ivan R class, while the
        // title uses the app's R.
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.product_1, 4);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.product_2, 5);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.product_3, 6);
        sViewsWithIds.put(com.lanvavel.moonlight.ivan.R.id.product_4, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public FragmentBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[4]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[5]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[6]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[7]
            , (com.lanvavel.moonlight.views.layouts.BankProductLayout) bindings[2]
            , (com.lanvavel.moonlight.views.TitleView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the three tagged views (root, image, product5) need their binding tags cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.product5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. The variable bits are 0x1 for the image, 0x2 for
                // marketing and 0x4 for the amount.
                mDirtyFlags = 0x8L;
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
            // 23: vampireImage, 12: marketing, 8: freeAmount
            if (23 == variableId) {
                setVampireImage((android.graphics.drawable.Drawable) variable);
            }
            else if (12 == variableId) {
                setMarketing((com.lanvavel.moonlight.models.viewmodels.MarketingViewModel) variable);
            }
            else if (8 == variableId) {
                // The boxed Integer is unboxed when it is passed to the int setter.
                setFreeAmount((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setVampireImage(@Nullable android.graphics.drawable.Drawable VampireImage) {
        this.mVampireImage = VampireImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id 23 notifies any registered property-change callbacks that the image changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setFreeAmount(int FreeAmount) {
        this.mFreeAmount = FreeAmount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setMarketing(@Nullable com.lanvavel.moonlight.models.viewmodels.MarketingViewModel Marketing) {
        this.mMarketing = Marketing;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so this pass uses one consistent set of values.
        android.graphics.drawable.Drawable mipmapVampireImage = mVampireImage;
        int mipmapFreeAmount = mFreeAmount;

        // Mask 0x9 is the image bit 0x1 plus the full bit 0x8. Example: after only setFreeAmount,
        // dirtyFlags is 0x4; 0x4 & 0x9 is 0, so the image is left alone, while 0x4 & 0xc is
        // nonzero, so product5 is updated.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mipmapVampireImage);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // product5 is the only product view that receives the free amount here.
            this.product5.setFreeAmount(mipmapFreeAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vampireImage
        flag 1 (0x2L): marketing
        flag 2 (0x4L): freeAmount
        flag 3 (0x8L): null
    flag mapping end*/
}
