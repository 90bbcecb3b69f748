/*
 * Types the rewarded-ad menu layout: it exposes the ad button and the countdown text, plus two
 * bindable inputs, the fragment and RemoteConfigService. Callers inflate or bind, then call the
 * abstract setters, which a concrete subclass implements; until then both inputs stay null. The
 * getters return the stored fields unchanged.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.option.PubRewardFragment;
import com.lanvavel.moonlight.services.firebase.RemoteConfigService;

/**
 * Holds the rewarded-ad entry of the menu and its inputs: the fragment that starts the ad, and
 * RemoteConfigService, whose countdown keeps the button disabled until the next ad.
 */
public abstract class FragmentPubRewardBinding extends ViewDataBinding {
  @NonNull
  public final Button pubRewardButton;

  @NonNull
  public final TextView pubRewardCountdown;

  @Bindable
  protected PubRewardFragment mContext;

  @Bindable
  protected RemoteConfigService mRemoteConfigService;

  /**
   * The button comes before the countdown, so the subclass must pass the views from its slots in
   * that order.
   */
  protected FragmentPubRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button pubRewardButton, TextView pubRewardCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pubRewardButton = pubRewardButton;
    this.pubRewardCountdown = pubRewardCountdown;
  }

  public abstract void setContext(@Nullable PubRewardFragment context);

  @Nullable
  public PubRewardFragment getContext() {
    return mContext;
  }

  /**
   * Abstract, so the concrete binding decides how the service's state reaches the views.
   */
  public abstract void setRemoteConfigService(@Nullable RemoteConfigService remoteConfigService);

  @Nullable
  public RemoteConfigService getRemoteConfigService() {
    return mRemoteConfigService;
  }

  @NonNull
  public static FragmentPubRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPubRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only supplies layout params; with true, the
    // root is added to it.
    return ViewDataBinding.<FragmentPubRewardBinding>inflateInternal(inflater, R.layout.fragment_pub_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPubRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPubRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<FragmentPubRewardBinding>inflateInternal(inflater, R.layout.fragment_pub_reward, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_pub_reward.
   */
  public static FragmentPubRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPubRewardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPubRewardBinding)bind(component, view, R.layout.fragment_pub_reward);
  }
}
