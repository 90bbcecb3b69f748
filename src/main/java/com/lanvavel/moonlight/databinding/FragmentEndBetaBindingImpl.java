/*
 * Renders the end-of-beta message. setVampireName stores the name, marks bit 0x1 and schedules a
 * rebind; executeBindings later formats R.string.end_beta_message with that name and puts it into
 * the single TextView. The state shared between these calls is mDirtyFlags, guarded by
 * synchronized(this). Bit 0x2 stands for full invalidation, which the constructor sets through
 * invalidateAll so that the first pass always writes the text.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

/**
 * Binds the end-of-beta notice: the message is end_beta_message formatted with vampireName.
 */
public class FragmentEndBetaBindingImpl extends FragmentEndBetaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentEndBetaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: 0 is the LinearLayout root and 1 is the message TextView. No id map
        // is given, so both are found by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentEndBetaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because 0x2 alone already covers every
                // binding and a pending 0x1 adds nothing.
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
        // 41 is the vampireName variable id. Any other id returns false, so callers can tell that
        // the variable was not taken.
        if (41 == variableId) {
            setVampireName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVampireName(@Nullable java.lang.String VampireName) {
        this.mVampireName = VampireName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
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
            // The flags are taken and reset under the lock, so a setVampireName that arrives
            // during the pass sets a new bit and schedules another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String vampireName = mVampireName;
        java.lang.String mboundView1AndroidStringEndBetaMessageVampireName = null;

        // Mask 0x3 matches either bit. For example, only setVampireName gives 0x1 & 0x3 = 0x1, so
        // the text is rebuilt. A pass with flags 0 touches nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                // read @string/end_beta_message formatted with vampireName
                mboundView1AndroidStringEndBetaMessageVampireName = mboundView1.getResources().getString(R.string.end_beta_message, vampireName);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringEndBetaMessageVampireName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vampireName
        flag 1 (0x2L): null
    flag mapping end*/
}
