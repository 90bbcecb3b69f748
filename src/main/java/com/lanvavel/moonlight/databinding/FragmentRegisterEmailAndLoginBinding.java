/*
 * Gives the guest registration layout a typed binding that holds the email and password fields,
 * the submit button and the Facebook button. The static inflate and bind methods return a concrete
 * subclass that finds each view by id and passes it here. That subclass declares no variables and
 * binds nothing, so the caller works with these fields directly, including listeners.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.views.ValidatableEditText;

/**
 * Holds the registration form of a guest account: email, password, submit, and Facebook.
 */
public abstract class FragmentRegisterEmailAndLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button fbCompleteFast;

  /**
   * Only the email uses ValidatableEditText; the password field is a plain EditText.
   */
  @NonNull
  public final ValidatableEditText registerEmail;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final Button registerValidButton;

  /**
   * Parameters follow field order, not slot order: the concrete class maps email, password, submit
   * and Facebook to slots 1 to 4, then passes bindings[4], [1], [2], [3].
   */
  protected FragmentRegisterEmailAndLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button fbCompleteFast, ValidatableEditText registerEmail, EditText registerPassword,
      Button registerValidButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbCompleteFast = fbCompleteFast;
    this.registerEmail = registerEmail;
    this.registerPassword = registerPassword;
    this.registerValidButton = registerValidButton;
  }

  @NonNull
  public static FragmentRegisterEmailAndLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterEmailAndLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterEmailAndLoginBinding>inflateInternal(inflater, R.layout.fragment_register_email_and_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterEmailAndLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterEmailAndLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<FragmentRegisterEmailAndLoginBinding>inflateInternal(inflater, R.layout.fragment_register_email_and_login, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_register_email_and_login.
   */
  public static FragmentRegisterEmailAndLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterEmailAndLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built; the result is cast to this type.
    return (FragmentRegisterEmailAndLoginBinding)bind(component, view, R.layout.fragment_register_email_and_login);
  }
}
