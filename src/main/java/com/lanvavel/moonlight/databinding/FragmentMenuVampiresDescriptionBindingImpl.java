/*
 * Binds an Npc's name and description into two text views of a constraint-layout screen, and
 * refreshes them whenever a new Npc is set. The constructor maps the root's views into an array by
 * slot, passes the typed views to the parent binding, clears their tags and schedules a full bind.
 * setNpc, or setVariable with the npc id, marks the npc bit dirty and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the lock and copies both strings
 * onto the views.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.ivan.R;
import com.lanvavel.moonlight.models.entities.Npc;

public class FragmentMenuVampiresDescriptionBindingImpl extends FragmentMenuVampiresDescriptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id; the number is their slot in the
        // bindings array, while slots 0 to 2 hold the root and the two bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.npc_image, 3);
        sViewsWithIds.put(R.id.npc_action, 4);
        sViewsWithIds.put(R.id.positive_end, 5);
        sViewsWithIds.put(R.id.neutral_end, 6);
        sViewsWithIds.put(R.id.negative_end, 7);
        // This id comes from com.lanvavel.moonlight.R, while the other ids use the imported R
        // class.
        sViewsWithIds.put(com.lanvavel.moonlight.R.id.guideline, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMenuVampiresDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total slot count: the root at 0, the bound text views at 1 and 2, and the
        // id-only views at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMenuVampiresDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.CheckedTextView) bindings[7]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckedTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to find the bound views while mapping.
        this.mboundView0.setTag(null);
        this.npcDescription.setTag(null);
        this.npcName.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text views reflect the current npc even if setNpc is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, which every mask in executeBindings includes;
                // assigning rather than OR-ing replaces any pending bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the npc variable id; any other id returns false, so the caller knows this binding
        // has no such variable.
        if (17 == variableId) {
            setNpc((Npc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNpc(@Nullable Npc Npc) {
        this.mNpc = Npc;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and reset it,
            // so no update is lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // Reading and resetting happen in one locked step: a setter that runs during the bind
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String npcDescription = null;
        java.lang.String npcName = null;
        // mNpc is read once, so a concurrent setNpc cannot swap objects between the two getter
        // calls.
        com.lanvavel.moonlight.models.entities.Npc npc = mNpc;

        // 0x3 covers the npc bit (0x1) and full refresh (0x2); after invalidateAll, dirtyFlags is
        // 0x2, and 0x2 & 0x3 = 2, so both texts are set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null npc leaves both strings null, so the text views are set to null rather
                // than left showing the old values.
                if (npc != null) {
                    // read npc.description
                    npcDescription = npc.getDescription();
                    // read npc.name
                    npcName = npc.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.npcDescription, npcDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.npcName, npcName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): npc
        flag 1 (0x2L): null
    flag mapping end*/
}
