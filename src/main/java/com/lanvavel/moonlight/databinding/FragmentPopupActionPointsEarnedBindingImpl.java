/*
 * Fills the popup title with a greeting formatted from the player name and the value text with a
 * string formatted from the credit amount. It also routes acknowledge-button clicks to the bound
 * fragment. Each setter marks its own bit and requests a rebind. executeBindings recomputes a
 * string only when its input or the full-refresh bit changed, and attaches the click listener only
 * on a full refresh. The listener created in the constructor calls _internalCallbackOnClick, which
 * reads the fragment at click time.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

public class FragmentPopupActionPointsEarnedBindingImpl extends FragmentPopupActionPointsEarnedBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // deco and img have no expressions, so they are found by id and stored in slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deco, 4);
        sViewsWithIds.put(R.id.img, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback;

    public FragmentPopupActionPointsEarnedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the title at 1, the value at 2, the button at 3, deco at 4 and
        // img at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPopupActionPointsEarnedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rewardAcknowledge.setTag(null);
        this.rewardTitle.setTag(null);
        this.rewardValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback is assigned, because the full pass it schedules attaches that
        // listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is full refresh, and it is the only bit that attaches the click listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 18, 6 and 5 select the player name, credit amount and context; any other id returns
        // false.
        if (18 == variableId) {
            setPlayerName((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setCreditAmount((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // No view text depends on the context: the click handler reads mContext when the click
            // happens, so a new context takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCreditAmount(@Nullable java.lang.Integer CreditAmount) {
        this.mCreditAmount = CreditAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPlayerName(@Nullable java.lang.String PlayerName) {
        this.mPlayerName = PlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
        java.lang.String playerName = mPlayerName;
        java.lang.String rewardValueAndroidStringCommonPaMCreditAmountAndroidStringCommonPa23 = null;
        java.lang.Integer creditAmount = mCreditAmount;
        com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment context = mContext;
        java.lang.String rewardTitleAndroidStringHelloPlayerName = null;

        // 0x9 is the name bit (0x1) or full refresh.
        if ((dirtyFlags & 0x9L) != 0) {



                // read rewardTitle.getResources().getString(R.string.hello, playerName)
                rewardTitleAndroidStringHelloPlayerName = rewardTitle.getResources().getString(R.string.hello, playerName);
        }
        // 0xa is the amount bit (0x2) or full refresh; for example, setCreditAmount alone gives
        // 0x2, and 0x2 & 0xa = 2, so only the value text is reformatted.
        if ((dirtyFlags & 0xaL) != 0) {



                // read rewardValue.getResources().getString(R.string.common_pa, creditAmount)
                rewardValueAndroidStringCommonPaMCreditAmountAndroidStringCommonPa23 = rewardValue.getResources().getString(R.string.common_pa, creditAmount);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Happens only on full refresh, because the listener object never changes.
            this.rewardAcknowledge.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTitle, rewardTitleAndroidStringHelloPlayerName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardValue, rewardValueAndroidStringCommonPaMCreditAmountAndroidStringCommonPa23);
        }
    }
    /**
     * The constructor creates only one callback, with id 1, so sourceId needs no dispatch.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // context.closeSelf(true)
        boolean contextJavaLangObjectNull = false;

        com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment context = mContext;

        // With no context set, a click does nothing.
        contextJavaLangObjectNull = (context) != (null);
        if (contextJavaLangObjectNull) {



            context.closeSelf(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerName
        flag 1 (0x2L): creditAmount
        flag 2 (0x4L): context
        flag 3 (0x8L): null
    flag mapping end*/
}
