/*
 * Gives typed access to the email log-in form's views and holds its one variable, the
 * LoginFragment bound as context. A caller inflates or binds through the static factories, all
 * tied to R.layout.fragment_login, then hands the fragment to setContext, which a subclass
 * implements. getContext returns the fragment last stored in mContext. The overloads without a
 * component pass DataBindingUtil's default component on.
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
import com.lanvavel.moonlight.fragments.session.LoginFragment;
import com.lanvavel.moonlight.views.ValidatableEditText;

/**
 * Holds the email log-in form and one bindable input: the fragment whose login() the submit
 * button calls.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final ValidatableEditText loginEmail;

  @NonNull
  public final TextView loginForgottenPassword;

  @NonNull
  public final ValidatableEditText loginPassword;

  @NonNull
  public final Button loginValid;

  /**
   * Null until a subclass's setContext stores the fragment. getContext returns it unchanged.
   */
  @Bindable
  protected LoginFragment mContext;

  /**
   * The email field and the password field are both ValidatableEditText. Swapping them at a call
   * site would still compile but would mix up the two fields.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ValidatableEditText loginEmail, TextView loginForgottenPassword,
      ValidatableEditText loginPassword, Button loginValid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginEmail = loginEmail;
    this.loginForgottenPassword = loginForgottenPassword;
    this.loginPassword = loginPassword;
    this.loginValid = loginValid;
  }

  /**
   * Must be called with the fragment before the form is used, since the submit button's call to
   * login() goes through this fragment.
   */
  public abstract void setContext(@Nullable LoginFragment context);

  @Nullable
  public LoginFragment getContext() {
    return mContext;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_login.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_login, because the generic
    // bind returns a plain ViewDataBinding.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
