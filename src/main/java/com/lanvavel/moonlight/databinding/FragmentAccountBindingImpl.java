/*
 * Binds the account screen's views to a PlayerData holder and an AccountFragment. executeBindings
 * follows PlayerData → session LiveData → Session → User → Player, stopping at any null, and
 * writes the names, the avatar, the Facebook button label, visibilities, and the alpha and
 * clickability of the email and password groups. Setters and the LiveData observer only set bits
 * in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under
 * the lock and updates the views whose mask matches. The seven click listeners are fixed objects,
 * each carrying a source id from 1 to 7, and all of them call back into _internalCallbackOnClick.
 */
package com.lanvavel.moonlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.account.AccountFragment;
import com.lanvavel.moonlight.models.entities.Player;
import com.lanvavel.moonlight.models.entities.PlayerData;
import com.lanvavel.moonlight.models.entities.Session;
import com.lanvavel.moonlight.models.entities.User;
import com.lanvavel.moonlight.utils.BindingAdaptersKt;

public class FragmentAccountBindingImpl extends FragmentAccountBinding implements com.lanvavel.moonlight.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null is passed to mapBindings.
        sIncludes = null;
        // Maps view ids that carry no binding tag to their slot in the bindings array. They land
        // at slots 11–19, after the tagged views in slots 0–10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.content_zone, 13);
        sViewsWithIds.put(R.id.player_data, 14);
        sViewsWithIds.put(R.id.pseudo_firstname_group, 15);
        sViewsWithIds.put(R.id.pseudo_label, 16);
        sViewsWithIds.put(R.id.firstname_label, 17);
        sViewsWithIds.put(R.id.email_label, 18);
        sViewsWithIds.put(R.id.password_label, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 20 slots (indices 0–19) and fills them by walking the root's view tree using
        // the binding tags and the sViewsWithIds table. The private constructor then casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable, the session LiveData, is watched
        // under local field id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.lanvavel.moonlight.views.TitleView) bindings[12]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags no longer
        // sit on the views.
        this.avatarZone.setTag(null);
        this.delete.setTag(null);
        this.emailGroup.setTag(null);
        this.fbButton.setTag(null);
        this.finalizeRegistrationButton.setTag(null);
        this.firstname.setTag(null);
        this.firstnameLayout.setTag(null);
        // The root ConstraintLayout in slot 0 is kept in a private field because the base class
        // has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordGroup.setTag(null);
        this.pseudo.setTag(null);
        this.pseudoLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 4);
        mCallback16 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 6);
        mCallback13 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.lanvavel.moonlight.generated.callback.OnClickListener(this, 7);
        // Schedules the first full bind; the views stay empty until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means a full rebind. It is part of every mask executeBindings tests (0xb
                // and 0x8), so assigning instead of OR-ing loses no pending work. The other bits
                // are 0x1 for a session value change, 0x2 for a new MPlayerData and 0x4 for a new
                // context.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still due, including the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 11 and 5 are the BR ids of the two layout variables. Any other id leaves state
        // untouched and returns false.
        boolean variableSet = true;
        // 11: MPlayerData, 5: context
        if (11 == variableId) {
            setMPlayerData((com.lanvavel.moonlight.models.entities.PlayerData) variable);
        }
        else if (5 == variableId) {
            setContext((com.lanvavel.moonlight.fragments.account.AccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMPlayerData(@Nullable com.lanvavel.moonlight.models.entities.PlayerData MPlayerData) {
        // The field is written before the flag is raised, so executeBindings, which reads the
        // fields after taking the flags, sees the new holder.
        this.mMPlayerData = MPlayerData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        // Bit 0x2 is inside mask 0xb. Replacing PlayerData therefore re-registers the LiveData
        // observer and refreshes every data-driven view.
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable com.lanvavel.moonlight.fragments.account.AccountFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x4 is outside every mask executeBindings tests, so changing only the fragment
            // rewrites no view. The click handlers read mContext when a tap happens, so they still
            // pick up the new fragment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the session LiveData registered in executeBindings; no other field is
        // watched.
        switch (localFieldId) {
            case 0 :
                return onChangeMPlayerDataObservableSession((androidx.lifecycle.MutableLiveData<com.lanvavel.moonlight.models.entities.Session>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMPlayerDataObservableSession(androidx.lifecycle.MutableLiveData<com.lanvavel.moonlight.models.entities.Session> MPlayerDataObservableSession, int fieldId) {
        // fieldId 0 means the observed value itself changed. Returning true tells the base class
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A change arriving during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals so the whole pass works on one consistent pair even
        // if a setter runs meanwhile.
        PlayerData mPlayerData = mMPlayerData;
        AccountFragment context = mContext;
        MutableLiveData<Session> observableSession = null;
        Session observableSessionValue = null;
        User user = null;
        Player userPlayer = null;
        boolean userHasFacebookId = false;
        boolean userHasPassword = false;
        String userFirstname = null;
        String userPlayerName = null;
        int userPlayerAvatar = 0;
        boolean userPlayerNameNotNull = false;
        int pseudoLayoutVisibility = 0;
        String fbButtonText = null;
        boolean accountEditable = false;
        int finalizeRegistrationButtonVisibility = 0;
        float accountEditableAlpha = 0f;

        // Mask 0xb combines 0x1 (session changed), 0x2 (PlayerData replaced) and 0x8 (full
        // rebind).
        if ((dirtyFlags & 0xbL) != 0) {
                if (mPlayerData != null) {
                    // read MPlayerData.observableSession
                    observableSession = mPlayerData.getObservableSession();
                }
            // This runs even when observableSession is null, which drops the observer from any
            // previously bound LiveData. A non-null LiveData is observed under local field 0, so
            // its emissions reach onFieldChange.
            updateLiveDataRegistration(0, observableSession);


                if (observableSession != null) {
                    // read MPlayerData.observableSession.getValue()
                    observableSessionValue = observableSession.getValue();
                }


                // A null at any link keeps the defaults: both flags false, null texts and avatar
                // 0.
                if (observableSessionValue != null) {
                    // read MPlayerData.observableSession.getValue().user
                    user = observableSessionValue.getUser();
                }


                if (user != null) {
                    // read MPlayerData.observableSession.getValue().user.hasFacebookId
                    userHasFacebookId = user.getHasFacebookId();
                    // read MPlayerData.observableSession.getValue().user.firstname
                    userFirstname = user.getFirstname();
                    // read MPlayerData.observableSession.getValue().user.player
                    userPlayer = user.getPlayer();
                    // read MPlayerData.observableSession.getValue().user.hasPassword
                    userHasPassword = user.getHasPassword();
                }

            if((dirtyFlags & 0xbL) != 0) {
                if(userHasFacebookId) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(userHasPassword) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read fbButton.getResources().getString(MPlayerData.observableSession.getValue().user.hasFacebookId ? R.string.fb_unlink : R.string.fb_linkup)
            fbButtonText = this.fbButton.getResources().getString(userHasFacebookId ? R.string.fb_unlink : R.string.fb_linkup);
            if (userPlayer != null) {
                // read MPlayerData.observableSession.getValue().user.player.name
                userPlayerName = userPlayer.getName();
                // read MPlayerData.observableSession.getValue().user.player.avatar
                userPlayerAvatar = userPlayer.getAvatar();
            }
            // read MPlayerData.observableSession.getValue().user.player.name != null
            userPlayerNameNotNull = userPlayerName != null;
            if((dirtyFlags & 0xbL) != 0) {
                if(userPlayerNameNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read MPlayerData.observableSession.getValue().user.player.name != null ? View.VISIBLE : View.GONE
            pseudoLayoutVisibility = userPlayerNameNotNull ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xbL) != 0) {

                // read MPlayerData.observableSession.getValue().user.hasPassword ? true : MPlayerData.observableSession.getValue().user.hasFacebookId
                accountEditable = userHasPassword ? true : userHasFacebookId;

            if((dirtyFlags & 0xbL) != 0) {
                if(accountEditable) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // read (hasPassword ? true : hasFacebookId) ? View.GONE : View.VISIBLE
                finalizeRegistrationButtonVisibility = accountEditable ? View.GONE : View.VISIBLE;
                // read (hasPassword ? true : hasFacebookId) ? 1f : 0.2f
                accountEditableAlpha = accountEditable ? 1f : 0.2f;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full invalidation, because they are fixed objects
            // that need no refresh when data changes.
            this.avatarZone.setOnClickListener(mCallback12);
            this.delete.setOnClickListener(mCallback18);
            this.fbButton.setOnClickListener(mCallback17);
            this.finalizeRegistrationButton.setOnClickListener(mCallback16);
            this.firstnameLayout.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The avatar value is passed as is; it is 0 when no player is bound.
            BindingAdaptersKt.setConstraintLayoutBackgroundResource(this.avatarZone, userPlayerAvatar);
            // setOnClick installs the listener and sets the view's clickable state from
            // accountEditable. A non-editable account therefore ignores taps on the email and
            // password groups while they are dimmed to 0.2.
            ViewBindingAdapter.setOnClick(this.emailGroup, mCallback14, accountEditable);
            TextViewBindingAdapter.setText(this.fbButton, fbButtonText);
            this.finalizeRegistrationButton.setVisibility(finalizeRegistrationButtonVisibility);
            TextViewBindingAdapter.setText(this.firstname, userFirstname);
            ViewBindingAdapter.setOnClick(this.passwordGroup, mCallback15, accountEditable);
            TextViewBindingAdapter.setText(this.pseudo, userPlayerName);
            this.pseudoLayout.setVisibility(pseudoLayoutVisibility);
            // View.setAlpha exists only from API 11, hence the guard.
            if (getBuildSdkInt() >= 11) {
                this.emailGroup.setAlpha(accountEditableAlpha);
                this.passwordGroup.setAlpha(accountEditableAlpha);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the field into a local before the null check, so the check and the call
        // use the same instance. With no fragment set, a tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // context
                com.lanvavel.moonlight.fragments.account.AccountFragment mContext = this.mContext;
                if (mContext != null) {
                    // context.openAccountAvatarFragment()
                    mContext.openAccountAvatarFragment();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // context
                com.lanvavel.moonlight.fragments.account.AccountFragment mContext = this.mContext;
                if (mContext != null) {
                    // context.openFirstnameFragment()
                    mContext.openFirstnameFragment();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // context
                com.lanvavel.moonlight.fragments.account.AccountFragment mContext = this.mContext;
                if (mContext != null) {
                    // context.openAccountEmailFragment()
                    mContext.openAccountEmailFragment();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // context
                com.lanvavel.moonlight.fragments.account.AccountFragment mContext = this.mContext;
                if (mContext != null) {
                    // context.openAccountPasswordFragment()
                    mContext.openAccountPasswordFragment();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // context
                com.lanvavel.moonlight.fragments.account.AccountFragment mContext = this.mContext;
                if (mContext != null) {
                    // context.openRegisterFragment()
                    mContext.openRegisterFragment();
                }
                break;
            }
            // The session is read again at click time instead of trusting the button label, so the
            // action matches the user's current Facebook state. If any link in the chain is null
            // the tap does nothing.
            case 6: {
                // localize variables for thread safety
                // MPlayerData
                com.lanvavel.moonlight.models.entities.PlayerData mMPlayerData = this.mMPlayerData;
                // context
                com.lanvavel.moonlight.fragments.account.AccountFragment mContext = this.mContext;

                if (mMPlayerData != null) {

                    // read MPlayerData.observableSession
                    androidx.lifecycle.MutableLiveData<com.lanvavel.moonlight.models.entities.Session> observableSession = mMPlayerData.getObservableSession();

                    if (observableSession != null) {
                        // read MPlayerData.observableSession.getValue()
                        com.lanvavel.moonlight.models.entities.Session observableSessionValue = observableSession.getValue();
                        if (observableSessionValue != null) {
                            // read MPlayerData.observableSession.getValue().user
                            com.lanvavel.moonlight.models.entities.User user = observableSessionValue.getUser();
                            if (user != null) {
                                // read MPlayerData.observableSession.getValue().user.hasFacebookId ? context.unlinkFacebook : context.linkFacebook
                                if (user.getHasFacebookId()) {
                                    if (mContext != null) {
                                        // context.unlinkFacebook()
                                        mContext.unlinkFacebook();
                                    }
                                }
                                else  {
                                    if (mContext != null) {
                                        // context.linkFacebook()
                                        mContext.linkFacebook();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // context
                com.lanvavel.moonlight.fragments.account.AccountFragment mContext = this.mContext;
                if (mContext != null) {
                    // context.openDeleteAccountFragment()
                    mContext.openDeleteAccountFragment();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
