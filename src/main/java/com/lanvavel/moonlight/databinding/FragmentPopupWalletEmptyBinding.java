/*
 * Defines the binding for the empty-wallet alert layout, which exposes no views as fields, only
 * four bindable inputs. A caller inflates it or binds an existing tree, then supplies the
 * fragment, the config service and both flags through the abstract setters that a concrete
 * subclass implements. Each getter returns the matching field unchanged.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment;
import com.lanvavel.moonlight.services.firebase.RemoteConfigService;

/**
 * Binding of the empty-wallet alert. Its inputs are the fragment that handles the buttons,
 * RemoteConfigService for the rewarded ad, whether the next refill is a free level, and whether
 * the explanation (bank or ad) is shown rather than the free-level notice.
 */
public abstract class FragmentPopupWalletEmptyBinding extends ViewDataBinding {
  /**
   * Null until setContext runs, as mRemoteConfigService is until its setter runs.
   */
  @Bindable
  protected WalletEmptyAlertFragment mContext;

  /**
   * Both booleans start false, so before their setters run the alert reads as no explanation shown
   * and no free level.
   */
  @Bindable
  protected boolean mExplanationShown;

  @Bindable
  protected boolean mIsFreeLevel;

  @Bindable
  protected RemoteConfigService mRemoteConfigService;

  /**
   * Takes only the base arguments, as no view field is declared here.
   */
  protected FragmentPopupWalletEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each setter is abstract, so the concrete binding decides how the value reaches the views; the
   * getters below only return the stored fields.
   */
  public abstract void setContext(@Nullable WalletEmptyAlertFragment context);

  @Nullable
  public WalletEmptyAlertFragment getContext() {
    return mContext;
  }

  public abstract void setExplanationShown(boolean explanationShown);

  public boolean getExplanationShown() {
    return mExplanationShown;
  }

  public abstract void setIsFreeLevel(boolean isFreeLevel);

  public boolean getIsFreeLevel() {
    return mIsFreeLevel;
  }

  public abstract void setRemoteConfigService(@Nullable RemoteConfigService remoteConfigService);

  @Nullable
  public RemoteConfigService getRemoteConfigService() {
    return mRemoteConfigService;
  }

  @NonNull
  public static FragmentPopupWalletEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupWalletEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupWalletEmptyBinding>inflateInternal(inflater, R.layout.fragment_popup_wallet_empty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopupWalletEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupWalletEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentPopupWalletEmptyBinding>inflateInternal(inflater, R.layout.fragment_popup_wallet_empty, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_popup_wallet_empty.
   */
  public static FragmentPopupWalletEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupWalletEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built; the result is cast to this type.
    return (FragmentPopupWalletEmptyBinding)bind(component, view, R.layout.fragment_popup_wallet_empty);
  }
}
