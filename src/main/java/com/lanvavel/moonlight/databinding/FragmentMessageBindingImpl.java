/*
 * Shows a message text whose colour and icon visibility depend on a MessageType. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings takes and clears
 * the bits, then updates only what changed: the icon and colour when the type or the full-refresh
 * bit is set, and the text when the message or the full-refresh bit is set.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView3 has no binding expression, so it is found by id and stored in slot 3.
        sViewsWithIds.put(R.id.imageView3, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the icon at 1, the text at 2 and imageView3 at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageIcon.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; both the 0x5 and 0x6 masks include it, so every
                // view is written.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 sets the type and id 13 sets the message; any other id returns false.
        if (14 == variableId) {
            setMessageType((com.lanvavel.moonlight.fragments.alert.MessageFragment.MessageType) variable);
        }
        else if (13 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageType(@Nullable com.lanvavel.moonlight.fragments.alert.MessageFragment.MessageType MessageType) {
        this.mMessageType = MessageType;
        synchronized(this) {
            // The type bit is 0x1 and the message bit, set below, is 0x2; executeBindings tests
            // each separately.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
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
        boolean messageTypeError = false;
        com.lanvavel.moonlight.fragments.alert.MessageFragment.MessageType messageType = mMessageType;
        java.lang.String message = mMessage;
        boolean messageTypeSuccess = false;
        int messageIconVisibility = 0;
        int messageTextColor = 0;

        // 0x5 is the type bit or full refresh; a message-only change (0x2) skips the type work.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null type leaves both booleans false, which gives ml_white text and a GONE
                // icon.
                if (messageType != null) {
                    // read messageType.ERROR
                    messageTypeError = messageType.equals(com.lanvavel.moonlight.fragments.alert.MessageFragment.MessageType.ERROR);
                    // read messageType.SUCCESS
                    messageTypeSuccess = messageType.equals(com.lanvavel.moonlight.fragments.alert.MessageFragment.MessageType.SUCCESS);
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageTypeError) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(!messageTypeSuccess) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read messageType.ERROR ? @color/error_text : @color/ml_white
            messageTextColor = ((messageTypeError) ? (getColorFromResource(messageText, R.color.error_text)) : (getColorFromResource(messageText, R.color.ml_white)));
            // read messageType.SUCCESS ? View.VISIBLE : View.GONE
            messageIconVisibility = ((messageTypeSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // For SUCCESS the text is ml_white and the icon VISIBLE; for ERROR the text uses
            // error_text and the icon is GONE.
            this.messageIcon.setVisibility(messageIconVisibility);
            this.messageText.setTextColor(messageTextColor);
        }
        // 0x6 is the message bit or full refresh; for example, setMessageType alone gives 0x1, and
        // 0x1 & 0x6 = 0, so the text is left unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageType
        flag 1 (0x2L): message
        flag 2 (0x4L): null
        flags 3-6 (0x8L-0x40L): messageType ERROR / SUCCESS branches
    flag mapping end*/
}
