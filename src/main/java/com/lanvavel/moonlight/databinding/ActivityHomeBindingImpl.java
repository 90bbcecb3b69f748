/*
 * Binds the home screen's views to five variables (a vampire image drawable, a birthday service, a
 * release service, a game-over flag and the home activity) and to five LiveData values read from
 * those services or from the birthday service singleton. Setters and LiveData change callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits are set: the two group visibilities, two
 * timer texts, the resume label, the balloon image and the vampire image. Clicks on the release
 * icon and the birthday balloon come back through _internalCallbackOnClick, which forwards them to
 * the current service with the activity.
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvavel.moonlight.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to their slot in the array filled by
        // mapBindings: slots 11 to 22 here. The lower slots hold the root, the bound views whose
        // tags the constructor clears, and the include at slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView7, 11);
        sViewsWithIds.put(R.id.guideline_middle_horizontal, 12);
        sViewsWithIds.put(R.id.resume_chapter_hidden_position_text, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.bloc_resume, 15);
        sViewsWithIds.put(R.id.resume_chapter_hidden_spacing_text, 16);
        sViewsWithIds.put(R.id.chapter_hidden_position_text, 17);
        sViewsWithIds.put(R.id.chapter, 18);
        sViewsWithIds.put(R.id.textView, 19);
        sViewsWithIds.put(R.id.appCompatTextView, 20);
        sViewsWithIds.put(R.id.appCompatTextView3, 21);
        sViewsWithIds.put(R.id.vampireBirthdayBalloonTitle, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView vampireImageView;
    @NonNull
    private final androidx.constraintlayout.widget.Group neilReleaseGroup;
    @NonNull
    private final androidx.constraintlayout.widget.Group vampireBirthdayGroup;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * Binding for the included guidelines layout; it is null when slot 10 held no view.
     */
    private final com.lanvavel.moonlight.databinding.LayoutGuidelinesGeneralBinding guidelinesGeneralBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener vampireBirthdayCallback;
    /**
     * Both click listeners are built once in the constructor and attached only in the
     * invalidateAll branch of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener neilReleaseCallback;

    public ActivityHomeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 23-slot array; the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of observable field slots, matching localFieldId cases 0
        // to 4 in onFieldChange and the slots given to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        this.appCompatTextView2.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        // Bound only if slot 10 holds a view, so the field may be null.
        this.guidelinesGeneralBinding = (bindings[10] != null) ? com.lanvavel.moonlight.databinding.LayoutGuidelinesGeneralBinding.bind((android.view.View) bindings[10]) : null;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vampireImageView = (android.widget.ImageView) bindings[1];
        this.vampireImageView.setTag(null);
        this.neilReleaseGroup = (androidx.constraintlayout.widget.Group) bindings[8];
        this.neilReleaseGroup.setTag(null);
        this.vampireBirthdayGroup = (androidx.constraintlayout.widget.Group) bindings[9];
        this.vampireBirthdayGroup.setTag(null);
        this.resume.setTag(null);
        this.vampireBirthdayBalloon.setTag(null);
        this.vampireBirthdayBalloonTimer.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        vampireBirthdayCallback = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        // The ids 2 and 1 given to these listeners are the sourceId values switched on in
        // _internalCallbackOnClick: 1 goes to the release service and 2 to the birthday service.
        neilReleaseCallback = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        // Runs last so the first executeBindings sees the all bit and fills every view. The
        // listeners must already exist because that same branch attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so earlier bits are replaced. Every branch mask in
        // executeBindings contains 0x400, so all views are refreshed. Before this runs, the field
        // holds -1L, which is also nonzero.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; only executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by numeric variable id and returns false for ids this layout does not use. A
     * value of the wrong type makes the cast throw ClassCastException. For example,
     * setVariable(18, Boolean.TRUE) ends in setIsGameOver(true) and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setVampireImage((Drawable) variable);
        }
        else if (39 == variableId) {
            setVampireBirthdayService((com.lanvavel.moonlight.services.VampireBirthdayService) variable);
        }
        else if (27 == variableId) {
            setNeilReleaseService((com.lanvavel.moonlight.services.NeilReleaseService) variable);
        }
        else if (18 == variableId) {
            setIsGameOver((Boolean) variable);
        }
        else if (6 == variableId) {
            setContext((com.lanvavel.moonlight.activities.HomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, ORs in its own bit (0x20 for the image up to 0x200 for the
     * activity), notifies observers of the property id and requests a rebind. The view changes
     * only when executeBindings runs later.
     */
    public void setVampireImage(@Nullable Drawable VampireImage) {
        this.mVampireImage = VampireImage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setVampireBirthdayService(@Nullable com.lanvavel.moonlight.services.VampireBirthdayService VampireBirthdayService) {
        this.mVampireBirthdayService = VampireBirthdayService;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setNeilReleaseService(@Nullable com.lanvavel.moonlight.services.NeilReleaseService NeilReleaseService) {
        this.mNeilReleaseService = NeilReleaseService;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Null is accepted; executeBindings reads it as false through safeUnbox, so the label falls
     * back to the next_2 string.
     */
    public void setIsGameOver(@Nullable Boolean IsGameOver) {
        this.mIsGameOver = IsGameOver;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x200 appears in no branch mask of executeBindings. Changing the activity refreshes no
     * view; it is read only when a click arrives.
     */
    public void setContext(@Nullable com.lanvavel.moonlight.activities.HomeActivity Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId changes. Each case ORs one bit from 0x1
     * to 0x10 and returns true so that a rebind follows. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVampireBirthdayServiceTimerTextFormated((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVampireBirthdayServiceINSTANCEIsActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeNeilReleaseServiceTimerTextFormated((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVampireBirthdayServiceActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeNeilReleaseServiceActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVampireBirthdayServiceTimerTextFormated(androidx.lifecycle.MutableLiveData<java.lang.String> VampireBirthdayServiceTimerTextFormated, int fieldId) {
        // Only fieldId 0, the LiveData's value itself, marks the binding dirty; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVampireBirthdayServiceINSTANCEIsActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VampireBirthdayServiceINSTANCEIsActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNeilReleaseServiceTimerTextFormated(androidx.lifecycle.MutableLiveData<java.lang.String> NeilReleaseServiceTimerTextFormated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVampireBirthdayServiceActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VampireBirthdayServiceActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNeilReleaseServiceActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NeilReleaseServiceActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed in one locked step. A change that arrives while views are
     * being set adds fresh bits for the next pass and is not lost. Member variables are read once
     * into locals so the whole pass sees one consistent set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable vampireImage = mVampireImage;
        boolean VampireBirthdayServiceINSTANCEIsActiveGet = false;
        java.lang.String VampireBirthdayServiceTimerTextFormatedGet = null;
        com.lanvavel.moonlight.services.VampireBirthdayService vampireBirthdayService = mVampireBirthdayService;
        java.lang.String vampire = null;
        com.lanvavel.moonlight.services.NeilReleaseService neilReleaseService = mNeilReleaseService;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VampireBirthdayServiceINSTANCEIsActive = null;
        java.lang.Boolean isGameOver = mIsGameOver;
        androidx.lifecycle.MutableLiveData<java.lang.String> NeilReleaseServiceTimerTextFormated = null;
        java.lang.String NeilReleaseServiceTimerTextFormatedGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> VampireBirthdayServiceTimerTextFormated = null;
        boolean isGameOverGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VampireBirthdayServiceActive = null;
        boolean VampireBirthdayServiceActiveGet = false;
        com.lanvavel.moonlight.activities.HomeActivity context = mContext;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> NeilReleaseServiceActive = null;
        boolean NeilReleaseServiceActiveGet = false;

        // Mask 0x402 covers bit 1 (the singleton's active LiveData) and the all bit. Because this
        // reads VampireBirthdayService.INSTANCE and not the bound service variable, setting that
        // variable (0x40) does not reach this branch.
        if ((dirtyFlags & 0x402L) != 0) {



                // read VampireBirthdayService.INSTANCE.isActive()
                VampireBirthdayServiceINSTANCEIsActive = com.lanvavel.moonlight.services.VampireBirthdayService.INSTANCE.isActive();
                // read VampireBirthdayService.INSTANCE.getVampire()
                vampire = com.lanvavel.moonlight.services.VampireBirthdayService.INSTANCE.getVampire();
            // Observes the LiveData under slot 1, replacing any earlier registration in that slot,
            // so later value changes arrive through onFieldChange case 1.
            updateLiveDataRegistration(1, VampireBirthdayServiceINSTANCEIsActive);


            // A null LiveData or a null value leaves the flag false, so the balloon is drawn with
            // activation off.
            if (VampireBirthdayServiceINSTANCEIsActive != null) {
                // read VampireBirthdayService.INSTANCE.isActive().getValue(), null read as false
                VampireBirthdayServiceINSTANCEIsActiveGet = androidx.databinding.ViewDataBinding.safeUnbox(VampireBirthdayServiceINSTANCEIsActive.getValue());
            }
        }
        // Mask 0x449 covers bits 0, 3 and 6 plus the all bit. The inner masks split it: 0x441 for
        // the timer text and 0x448 for the active state. Replacing the service (0x40) therefore
        // refreshes both.
        if ((dirtyFlags & 0x449L) != 0) {


            if ((dirtyFlags & 0x441L) != 0) {

                    // With no service the LiveData stays null. Registering null empties slot 0,
                    // and the timer text is set to null.
                    if (vampireBirthdayService != null) {
                        // read vampireBirthdayService.getTimerTextFormated()
                        VampireBirthdayServiceTimerTextFormated = vampireBirthdayService.getTimerTextFormated();
                    }
                updateLiveDataRegistration(0, VampireBirthdayServiceTimerTextFormated);


                if (VampireBirthdayServiceTimerTextFormated != null) {
                    // read vampireBirthdayService.getTimerTextFormated().getValue()
                    VampireBirthdayServiceTimerTextFormatedGet = VampireBirthdayServiceTimerTextFormated.getValue();
                }
            }
            if ((dirtyFlags & 0x448L) != 0) {

                    if (vampireBirthdayService != null) {
                        // read vampireBirthdayService.isActive()
                        VampireBirthdayServiceActive = vampireBirthdayService.isActive();
                    }
                updateLiveDataRegistration(3, VampireBirthdayServiceActive);


                if (VampireBirthdayServiceActive != null) {
                    // read vampireBirthdayService.isActive().getValue(), null read as false
                    VampireBirthdayServiceActiveGet = androidx.databinding.ViewDataBinding.safeUnbox(VampireBirthdayServiceActive.getValue());
                }
                // The 0x1000 and 0x800 bits only record the branch taken on this local copy; no
                // later mask in this method tests them.
                if (VampireBirthdayServiceActiveGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Same layout for the release service: mask 0x494 covers bits 2, 4 and 7 plus the all bit,
        // split into 0x484 for the timer text and 0x490 for the active state.
        if ((dirtyFlags & 0x494L) != 0) {


            if ((dirtyFlags & 0x484L) != 0) {

                    if (neilReleaseService != null) {
                        // read neilReleaseService.getTimerTextFormated()
                        NeilReleaseServiceTimerTextFormated = neilReleaseService.getTimerTextFormated();
                    }
                updateLiveDataRegistration(2, NeilReleaseServiceTimerTextFormated);


                if (NeilReleaseServiceTimerTextFormated != null) {
                    // read neilReleaseService.getTimerTextFormated().getValue()
                    NeilReleaseServiceTimerTextFormatedGet = NeilReleaseServiceTimerTextFormated.getValue();
                }
            }
            if ((dirtyFlags & 0x490L) != 0) {

                    if (neilReleaseService != null) {
                        // read neilReleaseService.isActive()
                        NeilReleaseServiceActive = neilReleaseService.isActive();
                    }
                updateLiveDataRegistration(4, NeilReleaseServiceActive);


                if (NeilReleaseServiceActive != null) {
                    // read neilReleaseService.isActive().getValue(), null read as false
                    NeilReleaseServiceActiveGet = androidx.databinding.ViewDataBinding.safeUnbox(NeilReleaseServiceActive.getValue());
                }
                // As with the birthday service, the 0x4000 and 0x2000 bits are set only locally
                // and are not read again.
                if (NeilReleaseServiceActiveGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // Mask 0x500 covers the game-over bit and the all bit. The inner test at 383 repeats the
        // same mask, so it always holds here.
        if ((dirtyFlags & 0x500L) != 0) {



                // read isGameOver, null read as false
                isGameOverGet = androidx.databinding.ViewDataBinding.safeUnbox(isGameOver);
            if((dirtyFlags & 0x500L) != 0) {
                if(isGameOverGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // A null text clears the release timer view; this happens when there is no release service
        // or when its LiveData holds no value.
        if ((dirtyFlags & 0x484L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView2, NeilReleaseServiceTimerTextFormatedGet);
        }
        // Reached only after invalidateAll. The click listeners and the halo animation on
        // imageView5 are applied once here, and setting a variable later does not repeat them.
        if ((dirtyFlags & 0x400L) != 0) {

            this.imageView4.setOnClickListener(neilReleaseCallback);
            com.lanvavel.moonlight.services.NeilReleaseServiceKt.setNeilReleaseHaloAnimation(this.imageView5, true);
            this.vampireBirthdayBalloon.setOnClickListener(vampireBirthdayCallback);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vampireImageView, vampireImage);
        }
        if ((dirtyFlags & 0x490L) != 0) {

            // 0 and 8 are View.VISIBLE and View.GONE. The group is hidden whenever the service,
            // its LiveData or its value is missing.
            this.neilReleaseGroup.setVisibility((NeilReleaseServiceActiveGet) ? (0) : (8));
        }
        if ((dirtyFlags & 0x448L) != 0) {

            this.vampireBirthdayGroup.setVisibility((VampireBirthdayServiceActiveGet) ? (0) : (8));
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // A true game-over flag shows the restart string; false or null shows next_2. Both are
            // looked up from the view's resources on each pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resume, (isGameOverGet) ? (this.resume.getResources().getString(R.string.home_restart_story_button)) : (this.resume.getResources().getString(R.string.next_2)));
        }
        if ((dirtyFlags & 0x402L) != 0) {

            // The balloon image is built from the singleton's vampire slug plus the given suffix,
            // with the singleton's active flag passed along.
            com.lanvavel.moonlight.services.VampireBirthdayServiceKt.setImageFromVampireSlugWithActivation(this.vampireBirthdayBalloon, vampire, "_event_birthday_floating_icon", VampireBirthdayServiceINSTANCEIsActiveGet);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vampireBirthdayBalloonTimer, VampireBirthdayServiceTimerTextFormatedGet);
        }
    }

    /**
     * sourceId is the id given to each listener in the constructor. Fields are copied into locals
     * before the null check so that a concurrent setter cannot swap the service between the check
     * and the call. A null service makes the click do nothing, and a null activity is passed on as
     * it is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // neilReleaseService
                com.lanvavel.moonlight.services.NeilReleaseService neilReleaseService = mNeilReleaseService;
                // context
                com.lanvavel.moonlight.activities.HomeActivity context = mContext;
                // neilReleaseService != null
                boolean neilReleaseServiceJavaLangObjectNull = false;



                neilReleaseServiceJavaLangObjectNull = (neilReleaseService) != (null);
                if (neilReleaseServiceJavaLangObjectNull) {




                    neilReleaseService.openBank(context);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vampireBirthdayService != null
                boolean vampireBirthdayServiceJavaLangObjectNull = false;
                // vampireBirthdayService
                com.lanvavel.moonlight.services.VampireBirthdayService vampireBirthdayService = mVampireBirthdayService;
                // context
                com.lanvavel.moonlight.activities.HomeActivity context = mContext;



                vampireBirthdayServiceJavaLangObjectNull = (vampireBirthdayService) != (null);
                if (vampireBirthdayServiceJavaLangObjectNull) {




                    vampireBirthdayService.onClickFloatingIcon(context);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vampireBirthdayService.getTimerTextFormated()
        flag 1 (0x2L): VampireBirthdayService.INSTANCE.isActive()
        flag 2 (0x4L): neilReleaseService.getTimerTextFormated()
        flag 3 (0x8L): vampireBirthdayService.isActive()
        flag 4 (0x10L): neilReleaseService.isActive()
        flag 5 (0x20L): vampireImage
        flag 6 (0x40L): vampireBirthdayService
        flag 7 (0x80L): neilReleaseService
        flag 8 (0x100L): isGameOver
        flag 9 (0x200L): context
        flag 10 (0x400L): all (set by invalidateAll)
        flag 11 (0x800L): vampireBirthdayService.isActive() false
        flag 12 (0x1000L): vampireBirthdayService.isActive() true
        flag 13 (0x2000L): neilReleaseService.isActive() false
        flag 14 (0x4000L): neilReleaseService.isActive() true
        flag 15 (0x8000L): isGameOver false
        flag 16 (0x10000L): isGameOver true
    flag mapping end*/
}
