/*
 * Abstract binding for the action-points-earned popup. It exposes five views and three bindable
 * values: the fragment used by the click action, a credit amount and a player name. It also
 * provides static factories to inflate or bind that layout. The setters are abstract, so the
 * subclass pushes changes to the views; the getters return the stored values. Overloads without a
 * component forward to those taking DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.ActionPointEarnedFragment;

public abstract class FragmentPopupActionPointsEarnedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deco;

  @NonNull
  public final ImageView img;

  @NonNull
  public final Button rewardAcknowledge;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewardValue;

  /**
   * The fragment whose closeSelf the subclass calls when the acknowledge button is clicked.
   */
  @Bindable
  protected ActionPointEarnedFragment mContext;

  /**
   * A boxed Integer, so it can be null; the subclass passes it as a format argument to the
   * common_pa string.
   */
  @Bindable
  protected Integer mCreditAmount;

  @Bindable
  protected String mPlayerName;

  /**
   * The view arguments come from the subclass in the same order as the fields.
   */
  protected FragmentPopupActionPointsEarnedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deco, ImageView img, Button rewardAcknowledge,
      TextView rewardTitle, TextView rewardValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deco = deco;
    this.img = img;
    this.rewardAcknowledge = rewardAcknowledge;
    this.rewardTitle = rewardTitle;
    this.rewardValue = rewardValue;
  }

  public abstract void setContext(@Nullable ActionPointEarnedFragment context);

  @Nullable
  public ActionPointEarnedFragment getContext() {
    return mContext;
  }

  public abstract void setCreditAmount(@Nullable Integer creditAmount);

  @Nullable
  public Integer getCreditAmount() {
    return mCreditAmount;
  }

  public abstract void setPlayerName(@Nullable String playerName);

  @Nullable
  public String getPlayerName() {
    return mPlayerName;
  }

  @NonNull
  public static FragmentPopupActionPointsEarnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupActionPointsEarnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_popup_action_points_earned and returns the binding attached to it.
    return ViewDataBinding.<FragmentPopupActionPointsEarnedBinding>inflateInternal(inflater, R.layout.fragment_popup_action_points_earned, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopupActionPointsEarnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupActionPointsEarnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the popup view is created detached.
    return ViewDataBinding.<FragmentPopupActionPointsEarnedBinding>inflateInternal(inflater, R.layout.fragment_popup_action_points_earned, null, false, component);
  }

  public static FragmentPopupActionPointsEarnedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupActionPointsEarnedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already-inflated view of this layout; the cast narrows the base result.
    return (FragmentPopupActionPointsEarnedBinding)bind(component, view, R.layout.fragment_popup_action_points_earned);
  }
}
