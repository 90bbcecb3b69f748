/*
 * Binds a chapter number, a vampire name and a click handler to a wait-for-next-chapter alert
 * layout. Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings
 * clears the bits and formats two string resources, recomputing each only when its own variable or
 * the 0x8 full-rebind bit is dirty. A click on discoverButton is routed through
 * _internalCallbackOnClick to the bound fragment's discoverButton method.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class FragmentWaitNextChapterBindingImpl extends FragmentWaitNextChapterBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // title_deco has no bound value but still needs a slot, index 4, so it can be handed to
        // the superclass constructor.
        sViewsWithIds.put(R.id.title_deco, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public FragmentWaitNextChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root, 1 to 3 are the two text views and the button, and 4 is
        // title_deco from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWaitNextChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears each located view's tag, then setRootTag links this binding to the root view.
        this.discoverButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView5.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Must come after the views and listener are assigned, since the first pass uses all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 outright because the full-rebind bit already matches every mask
                // below.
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
        if (3 == variableId) {
            setChapter((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment) variable);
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
     * Takes an Integer, so a null chapter is stored and passed as the format argument of the title
     * string.
     */
    public void setChapter(@Nullable java.lang.Integer Chapter) {
        this.mChapter = Chapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x2 schedules a rebind, but no mask in executeBindings includes it; the fragment is read
     * only at click time.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setVampireName(@Nullable java.lang.String VampireName) {
        this.mVampireName = VampireName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Takes and clears the bits atomically, so a setter racing with this pass marks work for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer chapter = mChapter;
        java.lang.String vampireName = mVampireName;
        java.lang.String titleResourcesGetStringRStringFinished_chapter_nChapter = null;
        java.lang.String textView5ResourcesGetStringRStringWaiting_next_chapter_ofVampireName = null;

        // 0x9 is chapter or full rebind, and 0xc is vampireName or full rebind. For example,
        // setChapter alone leaves 0x1, which reformats only the title.
        if ((dirtyFlags & 0x9L) != 0) {
            titleResourcesGetStringRStringFinished_chapter_nChapter = this.title.getResources().getString(R.string.finished_chapter_n, chapter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            textView5ResourcesGetStringRStringWaiting_next_chapter_ofVampireName = this.textView5.getResources().getString(R.string.waiting_next_chapter_of, vampireName);
        }
        // The listener is set only on a full rebind, so later variable changes do not reattach it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.discoverButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, textView5ResourcesGetStringRStringWaiting_next_chapter_ofVampireName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleResourcesGetStringRStringFinished_chapter_nChapter);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment context = mContext;
        // context != null
        boolean contextJavaLangObjectNull = false;

        // A null fragment means the click is ignored. Reading mContext once into a local keeps the
        // check and the call on the same object.
        contextJavaLangObjectNull = (context) != (null);
        if (contextJavaLangObjectNull) {

            context.discoverButton();
        }
    }
    // dirty flag
    // 0x1 chapter, 0x2 context, 0x4 vampireName, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
