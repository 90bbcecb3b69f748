/*
 * Exposes the avatar screen's button and RecyclerView as final fields and builds the binding
 * through inflate or bind, all of which target R.layout.fragment_account_avatar. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that take it.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavel.moonlight.R;

/**
 * Holds the avatar picker's list and its confirm button. The layout declares no variables.
 */
public abstract class FragmentAccountAvatarBinding extends ViewDataBinding {
  @NonNull
  public final Button accountAvatarButton;

  @NonNull
  public final RecyclerView accountAvatarList;

  /**
   * Argument order matters: the button comes before the list, matching the order in which the
   * subclass reads its slots.
   */
  protected FragmentAccountAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, Button accountAvatarButton, RecyclerView accountAvatarList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAvatarButton = accountAvatarButton;
    this.accountAvatarList = accountAvatarList;
  }

  @NonNull
  public static FragmentAccountAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout joins root; otherwise root only shapes the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountAvatarBinding>inflateInternal(inflater, R.layout.fragment_account_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned root view has no parent.
    return ViewDataBinding.<FragmentAccountAvatarBinding>inflateInternal(inflater, R.layout.fragment_account_avatar, null, false, component);
  }

  public static FragmentAccountAvatarBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the avatar layout.
    return (FragmentAccountAvatarBinding)bind(component, view, R.layout.fragment_account_avatar);
  }
}
