/*
 * Exposes the deletion popup's button and check box as final fields. Every inflate and bind path
 * targets R.layout.fragment_account_delete, and the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Holds the account deletion popup's confirmation check box and delete button. The layout
 * declares no variables.
 */
public abstract class FragmentAccountDeleteBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmDeleteButton;

  @NonNull
  public final CheckBox confirmDeleteCheck;

  /**
   * The views come button first, then check box, which is the order the subclass passes from its
   * slots.
   */
  protected FragmentAccountDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmDeleteButton, CheckBox confirmDeleteCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmDeleteButton = confirmDeleteButton;
    this.confirmDeleteCheck = confirmDeleteCheck;
  }

  @NonNull
  public static FragmentAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false keeps root only for its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountDeleteBinding>inflateInternal(inflater, R.layout.fragment_account_delete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller places it.
    return ViewDataBinding.<FragmentAccountDeleteBinding>inflateInternal(inflater, R.layout.fragment_account_delete, null, false, component);
  }

  public static FragmentAccountDeleteBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the delete layout for the cast to hold.
    return (FragmentAccountDeleteBinding)bind(component, view, R.layout.fragment_account_delete);
  }
}
