/*
 * Ties the rewarded-ad button and its countdown text to two LiveData values from the bound
 * service, using a dirty mask. Setters and LiveData changes set bits and schedule a rebind;
 * executeBindings reads and then clears the mask and updates only the affected views. A click goes
 * through one numbered OnClickListener stub to the fragment that is bound when the click happens.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the rewarded-ad entry to RemoteConfigService: the button is enabled once the next ad is
 * available and then calls context.adClicked(); until then the countdown shows the time left.
 * Slot 0 observes remoteConfigService.getCountdown() and slot 1 remoteConfigService.isAdAvailable().
 */
public class FragmentPubRewardBindingImpl extends FragmentPubRewardBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no views found only by id, so mapBindings collects just the three
     * bound views.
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
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The 3 covers the root at index 0, the button at 1 and the countdown at 2, which the private
     * constructor casts.
     */
    public FragmentPubRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The button and countdown are passed up to become the public fields of the base class. Only
     * the root stays private here.
     */
    private FragmentPubRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to find these views.
        this.pubRewardButton.setTag(null);
        this.pubRewardCountdown.setTag(null);
        // Stores this binding on the root view so bind can return it later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so setting it alone
                // rebinds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bit 0x4 also counts as pending, even though no view depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Generated ids 5 and 29 select the setters; any other id returns false.
        if (5 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.option.PubRewardFragment) variable);
        }
        else if (29 == variableId) {
            setRemoteConfigService((com.lanvavel.moonlight.services.firebase.RemoteConfigService) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is tested by no binding: the fragment is read only when the button is clicked.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.option.PubRewardFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // As in every setter: store the value, set the bit under the lock, notify, and then
            // schedule a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setRemoteConfigService(@Nullable com.lanvavel.moonlight.services.firebase.RemoteConfigService RemoteConfigService) {
        this.mRemoteConfigService = RemoteConfigService;
        synchronized(this) {
            // 0x8 belongs to masks 0x19 and 0x1a, so a new service makes both LiveData be read
            // again and observed again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot. Each handler marks its bit only for fieldId 0, which means the whole
        // value changed.
        switch (localFieldId) {
            case 0 :
                return onChangeRemoteConfigServiceCountdown((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRemoteConfigServiceIsAdAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemoteConfigServiceCountdown(androidx.lifecycle.LiveData<java.lang.String> RemoteConfigServiceCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemoteConfigServiceIsAdAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> RemoteConfigServiceIsAdAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask while the copy is taken under the lock keeps any change that
            // arrives during the pass for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvavel.moonlight.services.firebase.RemoteConfigService remoteConfigService = mRemoteConfigService;
        androidx.lifecycle.LiveData<java.lang.String> RemoteConfigServiceCountdown = null;
        java.lang.String RemoteConfigServiceCountdownGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> RemoteConfigServiceIsAdAvailable = null;
        boolean RemoteConfigServiceIsAdAvailableGet = false;
        int pubRewardCountdownVisibility = 0;

        // 0x1b = 0x1 | 0x2 | 0x8 | 0x10: either LiveData, the service itself, or "all".
        if ((dirtyFlags & 0x1bL) != 0) {


            // For example, a countdown tick sets 0x1, and 0x1 & 0x19 is nonzero, so only the
            // countdown text is read and set again.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (remoteConfigService != null) {
                        // read remoteConfigService.getCountdown()
                        RemoteConfigServiceCountdown = remoteConfigService.getCountdown();
                    }
                // Passing null stops observing the earlier service's countdown when the service is
                // cleared or replaced.
                updateLiveDataRegistration(0, RemoteConfigServiceCountdown);


                if (RemoteConfigServiceCountdown != null) {
                    // read remoteConfigService.getCountdown().getValue()
                    RemoteConfigServiceCountdownGet = RemoteConfigServiceCountdown.getValue();
                }
            }
            // 0x1a covers availability (0x2), the service (0x8) and the full pass (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (remoteConfigService != null) {
                        // read remoteConfigService.isAdAvailable()
                        RemoteConfigServiceIsAdAvailable = remoteConfigService.isAdAvailable();
                    }
                // Moves the observation in slot 1 to the current service's LiveData, or drops it
                // when there is none.
                updateLiveDataRegistration(1, RemoteConfigServiceIsAdAvailable);


                // A null LiveData value, or a missing service, counts as not available.
                if (RemoteConfigServiceIsAdAvailable != null) {
                    // read remoteConfigService.isAdAvailable().getValue(), null read as false
                    RemoteConfigServiceIsAdAvailableGet = androidx.databinding.ViewDataBinding.safeUnbox(RemoteConfigServiceIsAdAvailable.getValue());
                }
                // read remoteConfigService.isAdAvailable() ? View.GONE : View.VISIBLE
                pubRewardCountdownVisibility = ((RemoteConfigServiceIsAdAvailableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full pass; the listener reads mContext at click time, so a later
            // setContext needs no new listener.
            this.pubRewardButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When availability is true the button is enabled and the countdown is GONE; when it
            // is false or null the button is disabled and the countdown is VISIBLE.
            this.pubRewardButton.setEnabled(RemoteConfigServiceIsAdAvailableGet);
            this.pubRewardCountdown.setVisibility(pubRewardCountdownVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null string from a missing service, LiveData or value leaves the countdown blank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pubRewardCountdown, RemoteConfigServiceCountdownGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // context
        com.lanvavel.moonlight.fragments.option.PubRewardFragment context = mContext;
        // context != null
        boolean contextJavaLangObjectNull = false;

        // sourceId is not checked because only one listener, id 1, exists. A null fragment makes
        // the click do nothing.
        contextJavaLangObjectNull = (context) != (null);
        if (contextJavaLangObjectNull) {

            context.adClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remoteConfigService.getCountdown()
        flag 1 (0x2L): remoteConfigService.isAdAvailable()
        flag 2 (0x4L): context
        flag 3 (0x8L): remoteConfigService
        flag 4 (0x10L): null
    flag mapping end*/
}
