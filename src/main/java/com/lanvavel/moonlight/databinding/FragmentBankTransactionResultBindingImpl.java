/*
 * Binds the purchase result popup: one TextView shows a title string picked from isFreeLevel, and
 * one Button forwards clicks through mCallback1 to _internalCallbackOnClick. Each setter stores
 * its value, sets a dirty bit, notifies observers of the property id and requests a rebind.
 * executeBindings then copies and clears the bits under the lock and updates only the views whose
 * bits are set. No view is looked up by id; the three slots come from mapBindings on the root.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

/**
 * Maps isFreeLevel to the title (free level or payment accepted), and routes the button's click to
 * context.closeSelf(true). Flags: 0x1 context, 0x2 isFreeLevel, 0x4 full invalidation.
 */
public class FragmentBankTransactionResultBindingImpl extends FragmentBankTransactionResultBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public FragmentBankTransactionResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the LinearLayout root, the title TextView and the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBankTransactionResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields and no public view fields to hand up.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the first bind pass attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks everything stale, so the next pass sets both the title and the
                // listener.
                mDirtyFlags = 0x4L;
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
        // Ids 5 and 16 must match the ids that the setters pass to notifyPropertyChanged.
        boolean variableSet = true;
        // 5: context, 16: isFreeLevel
        if (5 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment) variable);
        }
        else if (16 == variableId) {
            // The Boolean is unboxed for setIsFreeLevel, so the variable must be a non-null
            // Boolean.
            setIsFreeLevel((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids return false, so the caller knows the variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Read only at click time, so no view depends on this bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on property 5 that context changed.
        notifyPropertyChanged(5);
        // Schedules executeBindings instead of running it now, so several setter calls can share
        // one pass.
        super.requestRebind();
    }
    @Override
    public void setIsFreeLevel(boolean IsFreeLevel) {
        this.mIsFreeLevel = IsFreeLevel;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
            // Copying and then clearing under the lock means a setter that runs during this pass
            // sets bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so the title uses the latest stored value.
        boolean isFreeLevel = mIsFreeLevel;
        java.lang.String isFreeLevelTitle = null;

        // 0x6 is 0x2 | 0x4, so the title is rebuilt when isFreeLevel changed or after a full
        // invalidation. After only setContext, dirtyFlags is 0x1, and 0x1 & 0x6 is 0, so nothing
        // here runs. After setIsFreeLevel(true), 0x2 & 0x6 is nonzero and the text becomes
        // R.string.bank_free_level.
        if ((dirtyFlags & 0x6L) != 0) {
                // read isFreeLevel ? @string/bank_free_level : @string/payment_accepted
                isFreeLevelTitle = mboundView1.getResources().getString(isFreeLevel ? R.string.bank_free_level : R.string.payment_accepted);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Goes through TextViewBindingAdapter.setText, which compares the new value with the
            // current text before setting it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, isFreeLevelTitle);
        }
        // The listener never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // context
        com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment context = mContext;
        // A null context makes the click do nothing.
        if (context != null) {
            // context.closeSelf(true)
            context.closeSelf(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): isFreeLevel
        flag 2 (0x4L): null
    flag mapping end*/
}
