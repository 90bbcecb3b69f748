/*
 * Binds text, images and a click handler to the views of a vampire birthday intro popup, using
 * androidx data binding's ViewDataBinding. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object's lock, and asks for a rebind. executeBindings later takes and
 * clears those bits, then updates only the views whose mask overlaps them. The 0x100 bit, set by
 * invalidateAll, updates every view and is the only trigger for reading the anniversary state.
 * Clicks on the message button come back through _internalCallbackOnClick and are forwarded to the
 * bound fragment.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

/**
 * Implements the callback Listener so the single button listener can call back into this binding
 * with its source id.
 */
public class FragmentVampireBirthdayIntroPopupBindingImpl extends FragmentVampireBirthdayIntroPopupBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound value still need a slot: imageView3 takes index 9 and the
        // NPC space takes index 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.fragment_vampire_birthday_intro_npc_space, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backgroundView;
    @NonNull
    private final android.widget.ImageView balloonView;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;

    public FragmentVampireBirthdayIntroPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, indices 0 to 10; mapBindings fills it from the
        // root's hierarchy before the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVampireBirthdayIntroPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.legacy.widget.Space) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag of each view after mapBindings has located it; setRootTag then attaches
        // this binding to the root view.
        this.imageView11.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (android.widget.ImageView) bindings[1];
        this.backgroundView.setTag(null);
        this.balloonView = (android.widget.ImageView) bindings[3];
        this.balloonView.setTag(null);
        this.messageButton.setTag(null);
        this.messageNote.setTag(null);
        this.messageText.setTag(null);
        this.messageTitle1.setTag(null);
        this.messageTitle2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Runs last so the first binding pass sees the full-rebind bit and fills every view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 already matches every mask in
                // executeBindings and makes any single-variable bits redundant.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 for the context, which no view reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps numeric variable ids to typed setters. An unknown id returns false so the caller
        // knows the value was not taken, and a value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (28 == variableId) {
            setNote((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setButton((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.CurrentVampireBirthdayIntroFragment) variable);
        }
        else if (39 == variableId) {
            setVampireBirthdayService((com.lanvavel.moonlight.services.VampireBirthdayService) variable);
        }
        else if (38 == variableId) {
            setVampire((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setVampireName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each String setter keeps the same order: store the field, set its bit under the lock, notify
     * the property id, then schedule a rebind. Setting the bit first ensures the scheduled pass
     * sees it. Null is accepted and passed on to setText.
     */
    public void setNote(@Nullable java.lang.String Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setButton(@Nullable java.lang.String Button) {
        this.mButton = Button;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x4 still schedules a rebind, but no view update depends on it; the fragment is read
     * only when the button is clicked.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.CurrentVampireBirthdayIntroFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Only stores the reference and sets no dirty bit, sends no notification and requests no
     * rebind; executeBindings queries the service's static INSTANCE instead.
     */
    public void setVampireBirthdayService(@Nullable com.lanvavel.moonlight.services.VampireBirthdayService VampireBirthdayService) {
        this.mVampireBirthdayService = VampireBirthdayService;
    }
    public void setVampire(@Nullable java.lang.String Vampire) {
        this.mVampire = Vampire;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setVampireName(@Nullable java.lang.String VampireName) {
        this.mVampireName = VampireName;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the bound variables are plain values with no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies fields to locals so every view in one pass sees the same values even if a setter
        // runs meanwhile.
        java.lang.String note = mNote;
        java.lang.String button = mButton;
        java.lang.String vampire = mVampire;
        java.lang.String message = mMessage;
        java.lang.String title = mTitle;
        java.lang.String vampireName = mVampireName;
        boolean isCurrentVampireAnniversary = false;
        int messageTitle2Visibility = 0;

        // Guarded only by 0x100, so the anniversary check and the resulting visibility refresh
        // only after invalidateAll, never after a setter. INVISIBLE keeps messageTitle2's layout
        // space, which GONE would release.
        if ((dirtyFlags & 0x100L) != 0) {
            isCurrentVampireAnniversary = com.lanvavel.moonlight.services.VampireBirthdayService.INSTANCE.isCurrentVampireAnniversary();
            if(isCurrentVampireAnniversary) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }

            // the vampire name is only shown on the anniversary day
            messageTitle2Visibility = ((isCurrentVampireAnniversary) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // 0x110 means a full rebind or a new vampire. The NPC image, background, balloon and
        // button background are all refreshed from the same slug, each image with its own fixed
        // suffix.
        if ((dirtyFlags & 0x110L) != 0) {
            com.lanvavel.moonlight.services.VampireBirthdayServiceKt.setImageFromVampireSlug(this.imageView11, vampire, "_event_birthday_npc");
            com.lanvavel.moonlight.services.VampireBirthdayServiceKt.setImageFromVampireSlug(this.backgroundView, vampire, "_event_birthday_popup_background");
            com.lanvavel.moonlight.services.VampireBirthdayServiceKt.setImageFromVampireSlug(this.balloonView, vampire, "_event_birthday_popup_ballon");
            com.lanvavel.moonlight.services.VampireBirthdayServiceKt.setButtonBackgroundFromVampireSlug(this.messageButton, vampire);
        }
        // Each text mask is one variable bit plus 0x100. For example, after only setButton the
        // dirty value is 0x2, which matches 0x102 here and none of the other masks.
        if ((dirtyFlags & 0x102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageButton, button);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The click listener and the anniversary visibility are applied only on a full rebind.
            this.messageButton.setOnClickListener(mCallback16);
            this.messageTitle2.setVisibility(messageTitle2Visibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageNote, note);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle1, title);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The name text is written even while messageTitle2 is INVISIBLE, so it is already
            // correct if visibility changes on a later full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle2, vampireName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanvavel.moonlight.fragments.alert.CurrentVampireBirthdayIntroFragment context = mContext;
        // context != null
        boolean contextJavaLangObjectNull = false;

        // A null fragment makes the click do nothing. sourceId is not checked because this binding
        // creates only one callback.
        contextJavaLangObjectNull = (context) != (null);
        if (contextJavaLangObjectNull) {

            context.onClickButton(callbackArg_0);
        }
    }
    // dirty flag
    // 0x1 note, 0x2 button, 0x4 context, 0x10 vampire, 0x20 message, 0x40 title, 0x80 vampireName, 0x100 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
