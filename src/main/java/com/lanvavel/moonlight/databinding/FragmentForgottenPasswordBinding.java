/*
 * Gives typed access to the password-reset popup's four views. The layout binds no variables, so
 * the fragment fills these views and reads them itself. FragmentForgottenPasswordBindingImpl finds
 * the views by id in R.layout.fragment_forgotten_password and passes them to the constructor. The
 * static factories without a component forward DataBindingUtil's default component to their
 * overloads that take one.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.views.ValidatableEditText;

/**
 * Holds the one-field popup used to ask for a password reset: title, field, error and button.
 */
public abstract class FragmentForgottenPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ValidatableEditText popupEdit;

  @NonNull
  public final TextView popupEditError;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final Button popupValid;

  /**
   * The parameter order is not the layout order. The Impl maps title, field, error and button to
   * slots 1 to 4, then passes bindings[2], [3], [1] and [4], which is field, error, title, button.
   * Changing the order here means changing those indexes too.
   */
  protected FragmentForgottenPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ValidatableEditText popupEdit, TextView popupEditError, TextView popupTitle,
      Button popupValid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupEdit = popupEdit;
    this.popupEditError = popupEditError;
    this.popupTitle = popupTitle;
    this.popupValid = popupValid;
  }

  @NonNull
  public static FragmentForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated popup is not
    // added to it.
    return ViewDataBinding.<FragmentForgottenPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgotten_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<FragmentForgottenPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgotten_password, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_forgotten_password.
   */
  public static FragmentForgottenPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgottenPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_forgotten_password, because the
    // generic bind returns a ViewDataBinding.
    return (FragmentForgottenPasswordBinding)bind(component, view, R.layout.fragment_forgotten_password);
  }
}
