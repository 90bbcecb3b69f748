/*
 * Gives typed access to the account screen's layouts, labels and buttons, plus two bindable
 * values: a PlayerData and the AccountFragment. A concrete subclass implements setMPlayerData and
 * setContext, and the getters here return the protected fields mMPlayerData and mContext, which
 * are null at construction. Instances come from the inflate overloads, which all reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_account, or from bind on a view inflated
 * from that layout.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.account.AccountFragment;
import com.lanvavel.moonlight.models.entities.PlayerData;
import com.lanvavel.moonlight.views.TitleView;

/**
 * Holds the account screen's views and two bindable inputs: the PlayerData whose session fills
 * the names and buttons, and the AccountFragment that receives the clicks.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout avatarZone;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout contentZone;

  @NonNull
  public final Button delete;

  @NonNull
  public final ConstraintLayout emailGroup;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final Button fbButton;

  @NonNull
  public final Button finalizeRegistrationButton;

  @NonNull
  public final TextView firstname;

  @NonNull
  public final TextView firstnameLabel;

  @NonNull
  public final ConstraintLayout firstnameLayout;

  @NonNull
  public final ConstraintLayout passwordGroup;

  @NonNull
  public final TextView passwordLabel;

  /**
   * A ConstraintLayout from the layout, distinct from the bound PlayerData held in mMPlayerData.
   */
  @NonNull
  public final ConstraintLayout playerData;

  @NonNull
  public final TextView pseudo;

  @NonNull
  public final ConstraintLayout pseudoFirstnameGroup;

  @NonNull
  public final TextView pseudoLabel;

  @NonNull
  public final ConstraintLayout pseudoLayout;

  @NonNull
  public final TitleView title;

  /**
   * Nullable, and the getter returns it unchanged, so callers must handle a missing player.
   */
  @Bindable
  protected PlayerData mMPlayerData;

  /**
   * Typed as AccountFragment despite its name, so getContext returns this fragment and not an
   * Android Context.
   */
  @Bindable
  protected AccountFragment mContext;

  /**
   * The nineteen views arrive in the same order as the final fields, after the binding component,
   * the root and the observed-field count.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout avatarZone, ImageView background, ConstraintLayout contentZone, Button delete, ConstraintLayout emailGroup, TextView emailLabel, Button fbButton, Button finalizeRegistrationButton, TextView firstname, TextView firstnameLabel, ConstraintLayout firstnameLayout, ConstraintLayout passwordGroup, TextView passwordLabel, ConstraintLayout playerData, TextView pseudo, ConstraintLayout pseudoFirstnameGroup, TextView pseudoLabel, ConstraintLayout pseudoLayout, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarZone = avatarZone;
    this.background = background;
    this.contentZone = contentZone;
    this.delete = delete;
    this.emailGroup = emailGroup;
    this.emailLabel = emailLabel;
    this.fbButton = fbButton;
    this.finalizeRegistrationButton = finalizeRegistrationButton;
    this.firstname = firstname;
    this.firstnameLabel = firstnameLabel;
    this.firstnameLayout = firstnameLayout;
    this.passwordGroup = passwordGroup;
    this.passwordLabel = passwordLabel;
    this.playerData = playerData;
    this.pseudo = pseudo;
    this.pseudoFirstnameGroup = pseudoFirstnameGroup;
    this.pseudoLabel = pseudoLabel;
    this.pseudoLayout = pseudoLayout;
    this.title = title;
  }

  /**
   * The annotation allows null.
   */
  public abstract void setMPlayerData(@Nullable PlayerData mPlayerData);

  @Nullable
  public PlayerData getMPlayerData() {
    return mMPlayerData;
  }

  public abstract void setContext(@Nullable AccountFragment context);

  @Nullable
  public AccountFragment getContext() {
    return mContext;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component through DataBindingUtil.getDefaultComponent(); attachToRoot true adds
    // the layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view unattached.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  public static FragmentAccountBinding bind(@NonNull View view) {
    // Uses the default component, as the non-deprecated inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from the account layout for the cast to this type to hold.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
