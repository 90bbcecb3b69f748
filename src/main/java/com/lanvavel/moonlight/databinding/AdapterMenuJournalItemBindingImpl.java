/*
 * Binds one journal menu row from its integer index. Index 0 shows the free-level label with the
 * promo_free banner; any other index shows "-50%" with the promo_icon banner. Both banners use the
 * vampire slug of VampireBirthdayService.INSTANCE. The anniversary group's visibility also comes
 * from that singleton and is recomputed only after invalidateAll. setIndex ORs bit 0x1,
 * invalidateAll sets 0x2, and executeBindings applies the changes.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class AdapterMenuJournalItemBindingImpl extends AdapterMenuJournalItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 hold views with no binding expression; slots 0 to 3 are the root, the
        // banner image, the label and the anniversary group.
        sViewsWithIds.put(R.id.journal_illu_center_x, 4);
        sViewsWithIds.put(R.id.journal_illu_background, 5);
        sViewsWithIds.put(R.id.journal_illu_img, 6);
        sViewsWithIds.put(R.id.journal_illu_lock, 7);
        sViewsWithIds.put(R.id.journal_illu_name, 8);
        sViewsWithIds.put(R.id.journal_illu_end, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group anniversaryGroup;
    // variables
    private long mDirtyFlags = -1L;

    public AdapterMenuJournalItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, matching the highest mapped slot 9 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterMenuJournalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable field slots, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView12.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.anniversaryGroup = (androidx.constraintlayout.widget.Group) bindings[3];
        this.anniversaryGroup.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the all bit. This is the only way the anniversary
                // visibility at the end of executeBindings is refreshed.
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
        // The variable must be a non-null Integer. A null value cannot be unboxed into setIndex's
        // int parameter and throws NullPointerException.
        if (15 == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs bit 0x1, which reaches the banner and label branch but not the anniversary branch.
     */
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed together under the lock, so a setIndex call during this pass
        // is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        boolean indexIsZero = false;
        java.lang.String likeLikeLikeVampireBirthdayBannerId = null;
        java.lang.String tutuTutuTutuName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // These inner tests repeat the outer 0x3 mask and always hold inside it.
            if((dirtyFlags & 0x3L) != 0) {
                // read com.lanvavel.moonlight.services.VampireBirthdayService.INSTANCE.getVampire()
                tutuTutuTutuName = com.lanvavel.moonlight.services.VampireBirthdayService.INSTANCE.getVampire();
            }
            // read index == 0
            indexIsZero = index == 0;

            // The bits 0x4/0x40 and 0x8/0x80 record which way the index test went; no later mask
            // in this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(indexIsZero) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }

                // For example, index 0 gives "_event_birthday_diary_promo_free" and the
                // bank_free_level string. Index 3 (or any other nonzero, including negative) gives
                // "_event_birthday_diary_promo_icon" and the literal "-50%".
                if(indexIsZero) {
                    // read "_event_birthday_diary_promo_free"
                    likeLikeLikeVampireBirthdayBannerId = "_event_birthday_diary_promo_free";
                }
                else {
                    // read "_event_birthday_diary_promo_icon"
                    likeLikeLikeVampireBirthdayBannerId = "_event_birthday_diary_promo_icon";
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The banner image is built from the singleton's vampire slug plus the suffix chosen
            // above; the label uses the same index test.
            com.lanvavel.moonlight.services.VampireBirthdayServiceKt.setImageFromVampireSlug(this.imageView12, tutuTutuTutuName, likeLikeLikeVampireBirthdayBannerId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, (indexIsZero) ? (this.textView2.getResources().getString(R.string.bank_free_level)) : ("-50%"));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // 0 and 8 are View.VISIBLE and View.GONE. The singleton is asked directly, so a change
            // in its anniversary state shows only after invalidateAll.
            this.anniversaryGroup.setVisibility((com.lanvavel.moonlight.services.VampireBirthdayService.INSTANCE.isCurrentVampireAnniversary()) ? (0) : (8));
        }
    }
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): all (set by invalidateAll)
        flag 2 (0x4L): index != 0
        flag 3 (0x8L): index == 0
        flag 6 (0x40L): index != 0
        flag 7 (0x80L): index == 0
    flag mapping end*/
}
