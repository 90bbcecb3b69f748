/*
 * Connects the Live2D loader layout to a Live2dProgress model by driving a progress bar, a
 * percentage label with its color, and a pending or finished label. Changes come in through
 * setProgress or, while the model is registered in observable slot 0, through onFieldChange. Each
 * change ORs bits into mDirtyFlags before a rebind is requested. executeBindings takes a snapshot
 * of those bits and clears them under a lock, then recomputes only the expressions whose bits are
 * set and writes them to the views.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

public class LayoutLoaderLive2dBindingImpl extends LayoutLoaderLive2dBinding {

    /**
     * sViewsWithIds maps views that carry no expressions to their index in the bindings array
     * (imageView8 to 4, titleView2 to 5), while indexes 1 to 3 hold the views that carry
     * expressions, so six slots are needed in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView8, 4);
        sViewsWithIds.put(R.id.titleView2, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bitmask of pending work; the constructor's invalidateAll replaces it with 0x10, and bits
     * from 0x20 upward are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutLoaderLive2dBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutLoaderLive2dBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable local field, the progress model in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.lanvavel.moonlight.views.TitleView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on expression-bearing views are cleared after mapBindings has located them.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textView4.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit, and every mask tested in executeBindings (0x1d, 0x19)
                // includes it, so all expressions are recomputed.
                mDirtyFlags = 0x10L;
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
        // Ids 19 and 5 select the progress and context variables; any other id leaves state
        // unchanged and reports false.
        if (19 == variableId) {
            setProgress((com.lanvavel.moonlight.models.entities.Live2dProgress) variable);
        }
        else if (5 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(@Nullable com.lanvavel.moonlight.models.entities.Live2dProgress Progress) {
        // Moves the observer in slot 0 onto the new model so its property changes reach
        // onFieldChange.
        updateRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment Context) {
        // The context is only stored: no dirty bit is set and no rebind is requested.
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.lanvavel.moonlight.models.entities.Live2dProgress) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.lanvavel.moonlight.models.entities.Live2dProgress Progress, int fieldId) {
        // Field 0 marks the whole model (0x1), 1 marks active (0x4) and 21 marks totalProgress
        // (0x8); returning true makes the base class schedule a rebind, and any other field is
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a change arriving during this pass sets fresh bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvavel.moonlight.models.entities.Live2dProgress progress = mProgress;
        int colorTextViewGetColorColorDialogBgColorMlWhite = 0;
        int progressTotalProgress = 0;
        boolean textViewTextValue = false;
        boolean progressTotalProgressDouble100 = false;
        boolean progressActive = false;
        boolean loadingFinished = false;
        java.lang.String progress100 = null;
        java.lang.String textView4Text = null;

        // 0x1d is 0x1|0x4|0x8|0x10, so a change to the model, active, totalProgress, or a full
        // invalidate all enter here; a null model leaves active false.
        if ((dirtyFlags & 0x1dL) != 0) {

                    if (progress != null) {
                        // read progress.active
                        progressActive = progress.getActive();
                    }
                    // read !progress.active
                    textViewTextValue = !progressActive;
                // Bits 0x80 and 0x100 exist only in the local copy and record which branch of
                // !active applies.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(textViewTextValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

            // 0x19 leaves out the active bit, so a change to active alone skips reading
            // totalProgress here.
            if ((dirtyFlags & 0x19L) != 0) {

                if (progress != null) {
                    // read progress.totalProgress
                    progressTotalProgress = progress.getTotalProgress();
                }

                    // read progress.totalProgress>=100
                    progressTotalProgressDouble100 = progressTotalProgress >= 100;
                if((dirtyFlags & 0x19L) != 0) {
                    if(progressTotalProgressDouble100) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read String.valueOf(progress.totalProgress)+"%"
                progress100 = java.lang.String.valueOf(progressTotalProgress) + "%";

                // read progress.totalProgress >= 100 ? @color/dialog_bg : @color/ml_white
                colorTextViewGetColorColorDialogBgColorMlWhite = getColorFromResource(textView7, progressTotalProgressDouble100 ? R.color.dialog_bg : R.color.ml_white);
            }
        }
        // only needed while progress is not active
        if ((dirtyFlags & 0x100L) != 0) {

                // When only active changed, the block above was skipped and the comparison is
                // still false, so totalProgress is read again here for loadingFinished.
                if (progress != null) {
                    // read progress.totalProgress
                    progressTotalProgress = progress.getTotalProgress();
                }

                // read progress.totalProgress>=100
                progressTotalProgressDouble100 = progressTotalProgress >= 100;
            if((dirtyFlags & 0x19L) != 0) {
                if(progressTotalProgressDouble100) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x1dL) != 0) {

                // read !progress.active ? progress.totalProgress>=100 : false
                loadingFinished = (textViewTextValue) ? progressTotalProgressDouble100 : false;
            if((dirtyFlags & 0x1dL) != 0) {
                if(loadingFinished) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read loadingFinished ? @string/live2d_loading_finished : @string/live2d_loading_pending
                textView4Text = textView4.getResources().getString(loadingFinished ? R.string.live2d_loading_finished : R.string.live2d_loading_pending);
        }

        // A change to active alone does not touch the bar or the percentage label.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setProgress(progressTotalProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, progress100);
            this.textView7.setTextColor(colorTextViewGetColorColorDialogBgColorMlWhite);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // textView4 is rewritten on every 0x1d change, even when only the percentage moved.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, textView4Text);
        }
    }
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): context
        flag 2 (0x4L): progress.active
        flag 3 (0x8L): progress.totalProgress
        flag 4 (0x10L): null
    flag mapping end*/
}
