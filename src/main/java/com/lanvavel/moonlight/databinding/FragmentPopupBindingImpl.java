/*
 * Binds the popup frame layout to a popup fragment and a navigation configuration. The
 * navigation's bit flag decides which of the previous, close and close-all buttons are visible.
 * Four click listeners route taps on those buttons and on the content frame back to the fragment.
 * Setters store a value, mark a dirty bit and request a rebind. executeBindings later snapshots
 * and clears the bits under the object lock and updates only the views those bits touch, while
 * every click reads the current context at the moment it fires.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration;

/**
 * Implements the callback listener interface so each of its four OnClickListener wrappers can hand
 * clicks back to _internalCallbackOnClick with its own source id.
 */
public class FragmentPopupBindingImpl extends FragmentPopupBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no views found by id alone, so
     * mapBindings locates every bound view through its binding tag.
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the view tree: slot 0 is the root
        // ConstraintLayout and slots 1 to 4 are the four views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, which leaves each view's tag
        // free for other code.
        this.mboundView0.setTag(null);
        this.popupClose.setTag(null);
        this.popupCloseAll.setTag(null);
        this.popupContent.setTag(null);
        this.popupPrevious.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind or getBinding on that
        // root returns this instance instead of building a second one.
        setRootTag(root);
        // listeners
        mCallback8 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // The four wrappers above must exist before this first pass is queued because that pass
        // attaches them: id 1 to the content frame, 2 to previous, 3 to close and 4 to close-all.
        // It also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them, because the 0x4 bit alone makes executeBindings
     * redo every listener and visibility, which makes any pending per-variable bits redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row collapse into one pass.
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
        // Id 5 is the id setContext reports and id 16 is the one setNavigation reports. A value of
        // another type makes the cast throw ClassCastException.
        if (5 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.BasePopupFragment) variable);
        }
        else if (16 == variableId) {
            setNavigation((com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration) variable);
        }
        else {
            // Unknown ids leave this binding untouched and return false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 gates no view update in executeBindings. The click handler reads mContext each time
     * it fires, so a new context takes effect on the next click, and a null context turns every
     * click into a no-op.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.BasePopupFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass recompute all three button visibilities from the new
     * configuration's flag.
     */
    public void setNavigation(@Nullable com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration Navigation) {
        this.mNavigation = Navigation;
        synchronized(this) {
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
        // Copies and clears the flags under the same lock the setters use, so a setter that runs
        // during this pass sets a fresh bit and queues another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // context
        com.lanvavel.moonlight.fragments.BasePopupFragment Context = mContext;
        // navigation
        com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration Navigation = mNavigation;
        // navigation != null
        boolean NavigationJavaLangObjectNull = false;
        // navigation.getFlag()
        int NavigationGetFlag = 0;
        // (NavigationButtonsConfiguration.CLOSE_ALL.getFlag()) & (navigationGetFlag)
        int navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag = 0;
        // (navigationGetFlag) & (NavigationButtonsConfiguration.PREVIOUS.getFlag())
        int navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag = 0;
        // (navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag) != (0)
        boolean navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag_navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlagJavaLangInt0 = false;
        // (navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag) != (0)
        boolean navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag_navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlagJavaLangInt0 = false;
        // (NavigationButtonsConfiguration.CLOSE_ONE.getFlag()) & (navigationGetFlag)
        int navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag = 0;
        // (navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag) != (0)
        boolean navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag_navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlagJavaLangInt0 = false;
        int navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlagViewVISIBLEViewGONE = 0;
        int navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlagViewVISIBLEViewGONE = 0;
        int navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlagViewVISIBLEViewGONE = 0;

        // Mask 0x6 means navigation (0x2) or the full pass (0x4). A context-only change (0x1)
        // skips all visibility work.
        if ((dirtyFlags & 0x6L) != 0) {

                // read navigation != null
                NavigationJavaLangObjectNull = (Navigation) != (null);

                // read NavigationButtonsConfiguration.CLOSE_ALL.getFlag()
                navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag = (NavigationButtonsConfiguration.CLOSE_ALL.getFlag());
                // With a null configuration, NavigationGetFlag stays 0, so every AND below is 0
                // and all three buttons become GONE. For example, 0 & CLOSE_ALL's flag = 0, which
                // hides close-all.
                if(NavigationJavaLangObjectNull) {
                    // read navigation.getFlag()
                    NavigationGetFlag = Navigation.getFlag();
                }

                // read (NavigationButtonsConfiguration.CLOSE_ALL.getFlag()) & (navigationGetFlag)
                navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag = navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag & NavigationGetFlag;
                // read (NavigationButtonsConfiguration.CLOSE_ONE.getFlag()) & (navigationGetFlag)
                navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag = (NavigationButtonsConfiguration.CLOSE_ONE.getFlag()) & NavigationGetFlag;
                // read (navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag) != (0)
                navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag_navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlagJavaLangInt0 = ((navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag) != (0));
                // read NavigationButtonsConfiguration.PREVIOUS.getFlag()
                navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag = (NavigationButtonsConfiguration.PREVIOUS.getFlag());
                // read (navigationGetFlag) & (NavigationButtonsConfiguration.PREVIOUS.getFlag())
                navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag = NavigationGetFlag & navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag;

                // read (navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag) != (0)
                navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag_navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlagJavaLangInt0 = ((navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag) != (0));
                // read (navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag) != (0)
                navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag_navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlagJavaLangInt0 = ((navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag) != (0));
        // The branch bits 0x8 to 0x100 are ORed into the local copy only, so they never reach
        // mDirtyFlags or the next pass.
        if((dirtyFlags & 0x6L) != 0) {
            if(navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag_navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlagJavaLangInt0) {
                        dirtyFlags |= 0x40L;
            }
            else {
                        dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag_navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlagJavaLangInt0) {
                        dirtyFlags |= 0x10L;
            }
            else {
                        dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag_navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlagJavaLangInt0) {
                        dirtyFlags |= 0x100L;
            }
            else {
                        dirtyFlags |= 0x80L;
            }
        }

                // read ((navigationGetFlag) & (NavigationButtonsConfiguration.PREVIOUS.getFlag())) != (0) ? View.VISIBLE : View.GONE
                navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlagViewVISIBLEViewGONE = ((navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlag_navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlagJavaLangInt0) ? (View.VISIBLE) : (View.GONE));
                // read ((NavigationButtonsConfiguration.CLOSE_ALL.getFlag()) & (navigationGetFlag)) != (0) ? View.VISIBLE : View.GONE
                navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlagViewVISIBLEViewGONE = ((navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlag_navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlagJavaLangInt0) ? (View.VISIBLE) : (View.GONE));
                // read ((NavigationButtonsConfiguration.CLOSE_ONE.getFlag()) & (navigationGetFlag)) != (0) ? View.VISIBLE : View.GONE
                navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlagViewVISIBLEViewGONE = ((navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlag_navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlagJavaLangInt0) ? (View.VISIBLE) : (View.GONE));

        }
        // Listeners are attached only on a full pass, because the wrappers are final and dispatch
        // by source id, so a variable change never alters them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.popupClose.setOnClickListener(mCallback9);
            this.popupCloseAll.setOnClickListener(mCallback10);
            this.popupContent.setOnClickListener(mCallback7);
            this.popupPrevious.setOnClickListener(mCallback8);
        }
        // Each button is VISIBLE exactly when the configuration's flag shares at least one bit
        // with that button's constant flag. For example, a flag sharing bits with PREVIOUS's flag
        // and none with CLOSE_ONE's or CLOSE_ALL's shows only the previous button.
        if ((dirtyFlags & 0x6L) != 0) {
            this.popupClose.setVisibility(navigationButtonsConfigurationCLOSEONEGetFlagNavigationGetFlagViewVISIBLEViewGONE);
            this.popupCloseAll.setVisibility(navigationButtonsConfigurationCLOSEALLGetFlagNavigationGetFlagViewVISIBLEViewGONE);
            this.popupPrevious.setVisibility(navigationGetFlagNavigationButtonsConfigurationPREVIOUSGetFlagViewVISIBLEViewGONE);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each wrapper pairs this binding with a source id, and the numbers in the field names differ
     * from those ids: mCallback8 carries id 2 and mCallback10 carries id 4.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Dispatches a click from any of the four wrappers by source id. Each case reads mContext at
     * click time and does nothing when it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 2, the previous button, calls closeSelf(true), the same call the close button
            // makes.
            case 2: {
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                com.lanvavel.moonlight.fragments.BasePopupFragment context = mContext;

                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.closeSelf(true);
                }
                break;
            }
            // Id 4, the close-all button, calls closeAllPopup on the fragment.
            case 4: {
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                com.lanvavel.moonlight.fragments.BasePopupFragment context = mContext;

                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.closeAllPopup();
                }
                break;
            }
            // Id 3, the close button.
            case 3: {
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                com.lanvavel.moonlight.fragments.BasePopupFragment context = mContext;

                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.closeSelf(true);
                }
                break;
            }
            // Id 1, a tap on the content frame, only calls closeVirtualKeyboard and leaves the
            // popup open.
            case 1: {
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                com.lanvavel.moonlight.fragments.BasePopupFragment context = mContext;

                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.closeVirtualKeyboard();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: context
        0x2L: navigation
        0x4L: all (initial binding)
        0x8L / 0x10L: previous button hidden / visible
        0x20L / 0x40L: close-all button hidden / visible
        0x80L / 0x100L: close button hidden / visible
    */
}
