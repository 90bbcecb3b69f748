/*
 * Keeps the empty-wallet popup's seven views in step with four bound inputs and three LiveData
 * values through one 64-bit dirty mask. Each setter or LiveData change sets a bit and asks for a
 * rebind. executeBindings then takes and clears the mask under the lock, and reads and writes only
 * the views whose mask bits are set. Button clicks go through three numbered OnClickListener stubs
 * into _internalCallbackOnClick, which forwards each click to whatever fragment is bound at that
 * moment.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the empty-wallet alert. On a free level the notice (slots 1 and 2) comes first, until
 * hideFreemiumExplanation sets explanationShown; the explanation (slot 3) then offers the bank
 * (slot 4) and, when the remote flag allows it, a rewarded ad (slot 5) that is enabled once the
 * countdown (slot 6) has run out. LiveData slots: 0 getCountdown(), 1 isAdAvailable(),
 * 2 isAdRewardEnabled(), all read from remoteConfigService.
 */
public class FragmentPopupWalletEmptyBindingImpl extends FragmentPopupWalletEmptyBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so mapBindings collects just the bound views.
     */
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
    /**
     * Its visibility is computed under mask 0xd0 from isFreeLevel and explanationShown.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Its visibility follows explanationShown alone, under mask 0x90.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    /**
     * This button is touched by three groups: enabled under 0xa2, visibility under 0xa4, and its
     * listener under 0x80.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    /**
     * Shows the countdown text and is hidden whenever an ad is available.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    /**
     * The 7 is the number of bound view slots; the private constructor casts bindings[0] to
     * bindings[6], so a layout whose views differ in type would throw ClassCastException there.
     */
    public FragmentPopupWalletEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPopupWalletEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots; it must match localFieldId 0 to 2 in
        // onFieldChange and the slots used in updateLiveDataRegistration.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, so bind on the same view can return it.
        setRootTag(root);
        // listeners: 1 free-level notice, 2 bank, 3 ad
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // The ids 1, 2 and 3 are the sourceId values matched in _internalCallbackOnClick.
        mCallback2 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass, in which every group runs and the click listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask. 0x80 alone is enough because every mask
                // tested in executeBindings contains it, so a full pass follows.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps generated variable ids to setters and returns false for an unknown id. A null
        // passed for id 10 or 17 throws NullPointerException when the Boolean is unboxed.
        if (5 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment) variable);
        }
        else if (10 == variableId) {
            setExplanationShown((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setRemoteConfigService((com.lanvavel.moonlight.services.firebase.RemoteConfigService) variable);
        }
        else if (17 == variableId) {
            setIsFreeLevel((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is tested by no binding: the fragment is read only when a button is clicked.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Each setter follows the same steps: store the value, set its bit under the lock,
            // notify listeners of that property, and then schedule a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setExplanationShown(boolean ExplanationShown) {
        this.mExplanationShown = ExplanationShown;
        synchronized(this) {
            // 0x10 belongs to masks 0x90 and 0xd0, so a change toggles both the explanation and
            // the notice.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setRemoteConfigService(@Nullable com.lanvavel.moonlight.services.firebase.RemoteConfigService RemoteConfigService) {
        this.mRemoteConfigService = RemoteConfigService;
        synchronized(this) {
            // 0x20 belongs to masks 0xa1, 0xa2 and 0xa4, so a new service makes all three LiveData
            // be read again and observed again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setIsFreeLevel(boolean IsFreeLevel) {
        this.mIsFreeLevel = IsFreeLevel;
        synchronized(this) {
            // 0x40 appears only in mask 0xd0, so it affects only the notice visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks a flag.
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask together under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once, so the whole pass works from one consistent set of values.
        com.lanvavel.moonlight.services.firebase.RemoteConfigService remoteConfigService = mRemoteConfigService;
        boolean explanationShown = mExplanationShown;
        boolean isFreeLevel = mIsFreeLevel;
        androidx.lifecycle.LiveData<java.lang.String> RemoteConfigServiceCountdown = null;
        java.lang.String RemoteConfigServiceCountdownGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> RemoteConfigServiceIsAdAvailable = null;
        boolean RemoteConfigServiceIsAdAvailableGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> RemoteConfigServiceIsAdRewardEnabled = null;
        boolean RemoteConfigServiceIsAdRewardEnabledGet = false;
        // The default of 0 is never applied, because each view's visibility is written only under
        // the same mask that computed it.
        int mboundView1Visibility = 0;
        int mboundView3Visibility = 0;
        int mboundView5Visibility = 0;
        int mboundView6Visibility = 0;

        // 0xa7 = the three LiveData, the service itself (0x20) or "all" (0x80). A missing service or
        // a null value reads as no countdown text, no ad available and ads disabled.
        if ((dirtyFlags & 0xa7L) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    if (remoteConfigService != null) {
                        // read remoteConfigService.getCountdown()
                        RemoteConfigServiceCountdown = remoteConfigService.getCountdown();
                    }
                // Called even with null, so the LiveData of an earlier service stops being
                // observed when the service changes or is cleared.
                updateLiveDataRegistration(0, RemoteConfigServiceCountdown);


                if (RemoteConfigServiceCountdown != null) {
                    RemoteConfigServiceCountdownGet = RemoteConfigServiceCountdown.getValue();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (remoteConfigService != null) {
                        // read remoteConfigService.isAdAvailable()
                        RemoteConfigServiceIsAdAvailable = remoteConfigService.isAdAvailable();
                    }
                updateLiveDataRegistration(1, RemoteConfigServiceIsAdAvailable);


                if (RemoteConfigServiceIsAdAvailable != null) {
                    RemoteConfigServiceIsAdAvailableGet = androidx.databinding.ViewDataBinding.safeUnbox(RemoteConfigServiceIsAdAvailable.getValue());
                }
                // read remoteConfigService.isAdAvailable() ? View.GONE : View.VISIBLE
                mboundView6Visibility = ((RemoteConfigServiceIsAdAvailableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (remoteConfigService != null) {
                        // read remoteConfigService.isAdRewardEnabled()
                        RemoteConfigServiceIsAdRewardEnabled = remoteConfigService.isAdRewardEnabled();
                    }
                updateLiveDataRegistration(2, RemoteConfigServiceIsAdRewardEnabled);


                if (RemoteConfigServiceIsAdRewardEnabled != null) {
                    RemoteConfigServiceIsAdRewardEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(RemoteConfigServiceIsAdRewardEnabled.getValue());
                }
                // read remoteConfigService.isAdRewardEnabled() ? View.VISIBLE : View.GONE
                mboundView5Visibility = ((RemoteConfigServiceIsAdRewardEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x90 is explanationShown or "all".
        if ((dirtyFlags & 0x90L) != 0) {

                // read explanationShown ? View.VISIBLE : View.GONE
                mboundView3Visibility = ((explanationShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xd0 is explanationShown, isFreeLevel or "all".
        if ((dirtyFlags & 0xd0L) != 0) {

                // read isFreeLevel && !explanationShown ? View.VISIBLE : View.GONE
                mboundView1Visibility = ((isFreeLevel && !explanationShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // With isFreeLevel true and explanationShown false the notice is VISIBLE; once
            // explanationShown is true it becomes GONE while the explanation becomes VISIBLE.
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listeners are attached only on a full pass. They read mContext when clicked, so
            // a later setContext needs no new listener.
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // Enabling the button and showing the countdown come from the same boolean, so exactly
            // one of the two states shows at a time.
            this.mboundView5.setEnabled(RemoteConfigServiceIsAdAvailableGet);
            this.mboundView6.setVisibility(mboundView6Visibility);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // A null countdown, from a missing service, LiveData or value, leaves the text view
            // blank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, RemoteConfigServiceCountdownGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety; a null fragment ignores the click
        com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment context = mContext;
        // A single null check covers all three buttons.
        boolean contextJavaLangObjectNull = (context) != (null);
        // An unknown sourceId matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                if (contextJavaLangObjectNull) {
                    context.hideFreemiumExplanation();
                }
                break;
            }
            case 2: {
                if (contextJavaLangObjectNull) {
                    // The clicked button is handed over, so the fragment can disable it.
                    context.reloadAccountCurrencies(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (contextJavaLangObjectNull) {
                    context.openAd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remoteConfigService.getCountdown()
        flag 1 (0x2L): remoteConfigService.isAdAvailable()
        flag 2 (0x4L): remoteConfigService.isAdRewardEnabled()
        flag 3 (0x8L): context
        flag 4 (0x10L): explanationShown
        flag 5 (0x20L): remoteConfigService
        flag 6 (0x40L): isFreeLevel
        flag 7 (0x80L): null
    flag mapping end*/
}
