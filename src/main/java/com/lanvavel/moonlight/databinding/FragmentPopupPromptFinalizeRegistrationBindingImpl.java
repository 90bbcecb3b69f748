/*
 * Drives the finalize-registration prompt from three variables: a content string shown as
 * information text, an isDisconnecting switch and an alert fragment that receives clicks. The
 * switch picks both the title and the cancel button's label from string resources. At click time
 * it also decides whether the cancel button calls disconnect or cancel, while the finalize button
 * always calls finalizeAccount. Setters mark dirty bits and queue a rebind, and executeBindings
 * updates only the views tied to the bits it finds.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

/**
 * Implements the callback listener interface so the two OnClickListener wrappers can route clicks
 * to _internalCallbackOnClick by source id.
 */
public class FragmentPopupPromptFinalizeRegistrationBindingImpl extends FragmentPopupPromptFinalizeRegistrationBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The decoration view has an id but no binding expression, so mapBindings locates it by id
        // and stores it in slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.decoration, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPopupPromptFinalizeRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, slots 1 and 2 hold TextViews, slots 3 and 4 hold Buttons, and
        // slot 5 holds the decoration ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPopupPromptFinalizeRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tagged views have their tags cleared here; decoration was found by id and is
        // left as it is.
        this.cancelButton.setTag(null);
        this.finalizeRegistrationButton.setTag(null);
        this.finalizeRegistrationInformation.setTag(null);
        this.finalizeRegistrationTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        // The two wrappers must exist before the first pass is queued, because that pass attaches
        // source id 1 to the finalize button and id 2 to the cancel button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 4, 9 and 5 match those reported by setContent, setIsDisconnecting and setContext.
        // The id 9 value is unboxed into a primitive boolean, so it must be a non-null Boolean;
        // other ids return false.
        if (4 == variableId) {
            setContent((String) variable);
        }
        else if (9 == variableId) {
            setIsDisconnecting((Boolean) variable);
        }
        else if (5 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x2 brings a new title and cancel label on the next pass. The click handler reads
     * mIsDisconnecting itself, so the cancel button's action switches even before that pass runs.
     */
    public void setIsDisconnecting(boolean IsDisconnecting) {
        this.mIsDisconnecting = IsDisconnecting;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4 changes no view. Clicks read mContext when they fire, so a null context turns both
     * buttons into no-ops.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the setters' lock means a value set during this pass marks a
        // fresh bit and queues another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // content
        String content = mContent;
        // isDisconnecting
        boolean isDisconnecting = mIsDisconnecting;
        // context
        com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment context = mContext;

        java.lang.String cancelButtonAndroidStringContentIsDisconnecting0ContentCancelButtonAndroidStringRegisterFinalizeLater = null;
        java.lang.String finalizeRegistrationTitleAndroidStringContentIsDisconnecting0ContentFinalizeRegistrationTitleAndroidStringRegisterFinalizeTitle = null;

        // Mask 0xa means isDisconnecting (0x2) or the full pass (0x8), so content and context
        // changes skip the string lookups.
        if ((dirtyFlags & 0xaL) != 0) {

			if((dirtyFlags & 0xaL) != 0) {
				if(isDisconnecting) {
						dirtyFlags |= 0x20L;
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x10L;
						dirtyFlags |= 0x40L;
				}
			}
                // Strings come from each view's own resources. For example, isDisconnecting true
                // gives btn_lbl_menu_disconnect on the cancel button and register_complete_title
                // as the title, while false gives register_finalize_later and
                // register_finalize_title.
                if(isDisconnecting) {
                    cancelButtonAndroidStringContentIsDisconnecting0ContentCancelButtonAndroidStringRegisterFinalizeLater = this.cancelButton.getResources().getString(R.string.btn_lbl_menu_disconnect);
                }
                else {
                    cancelButtonAndroidStringContentIsDisconnecting0ContentCancelButtonAndroidStringRegisterFinalizeLater = this.cancelButton.getResources().getString(R.string.register_finalize_later);
                }
                if(isDisconnecting) {
                    finalizeRegistrationTitleAndroidStringContentIsDisconnecting0ContentFinalizeRegistrationTitleAndroidStringRegisterFinalizeTitle = this.finalizeRegistrationTitle.getResources().getString(R.string.register_complete_title);
                }
                else {
                    finalizeRegistrationTitleAndroidStringContentIsDisconnecting0ContentFinalizeRegistrationTitleAndroidStringRegisterFinalizeTitle = this.finalizeRegistrationTitle.getResources().getString(R.string.register_finalize_title);
                }
        }
        // Listeners are attached only on a full pass, since the wrappers are final and never
        // replaced.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cancelButton.setOnClickListener(mCallback6);
            this.finalizeRegistrationButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelButtonAndroidStringContentIsDisconnecting0ContentCancelButtonAndroidStringRegisterFinalizeLater);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finalizeRegistrationTitle, finalizeRegistrationTitleAndroidStringContentIsDisconnecting0ContentFinalizeRegistrationTitleAndroidStringRegisterFinalizeTitle);
        }
        // Mask 0x9 means content (0x1) or the full pass (0x8), so the information text is
        // rewritten only in those cases.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finalizeRegistrationInformation, content);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Dispatches by source id and reads the variables at click time rather than from the last
     * binding pass.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1, the finalize button, calls finalizeAccount when a context is set.
            case 1: {
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment context = mContext;

                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    ((com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment) context).finalizeAccount();
                }
                break;
            }
            // Id 2, the cancel button, calls disconnect when isDisconnecting is true and cancel
            // otherwise. This matches the label chosen in executeBindings unless a
            // setIsDisconnecting call is still waiting for its pass.
            case 2: {
                // isDisconnecting
                boolean isDisconnecting = mIsDisconnecting;
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment context = mContext;

                contextJavaLangObjectNull = (context) != (null);
                if (isDisconnecting) {
                    if (contextJavaLangObjectNull) {
                        ((com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment) context).disconnect();
                    }
                }
                else {
                    if (contextJavaLangObjectNull) {
                        ((com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment) context).cancel();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: content
        0x2L: isDisconnecting
        0x4L: context
        0x8L: all (initial binding)
        0x10L / 0x20L: title for finalizing / completing registration
        0x40L / 0x80L: cancel label for later / disconnect
    */
}
