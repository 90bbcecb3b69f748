/*
 * Declares the finalize-registration prompt's five views and three bindable inputs, leaving the
 * setters to a subclass and keeping only plain getters here. A subclass locates the views, passes
 * them to the protected constructor, and implements setContent, setContext and setIsDisconnecting;
 * the getters read back the protected fields. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_popup_prompt_finalize_registration.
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
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment;

/**
 * Holds the finalize-registration prompt's views and its inputs: the body text, whether the
 * player is disconnecting, and the fragment that handles both buttons.
 */
public abstract class FragmentPopupPromptFinalizeRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView decoration;

  @NonNull
  public final Button finalizeRegistrationButton;

  @NonNull
  public final TextView finalizeRegistrationInformation;

  @NonNull
  public final TextView finalizeRegistrationTitle;

  @Bindable
  protected String mContent;

  /**
   * Holds the alert fragment itself, typed as FinalizeRegistrationAlertFragment rather than as an
   * android Context.
   */
  @Bindable
  protected FinalizeRegistrationAlertFragment mContext;

  /**
   * Being a primitive, it starts false and, unlike the other two inputs, can never be null.
   */
  @Bindable
  protected boolean mIsDisconnecting;

  /**
   * The subclass passes the count of observed fields and the views it has already located.
   */
  protected FragmentPopupPromptFinalizeRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, ImageView decoration, Button finalizeRegistrationButton,
      TextView finalizeRegistrationInformation, TextView finalizeRegistrationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.decoration = decoration;
    this.finalizeRegistrationButton = finalizeRegistrationButton;
    this.finalizeRegistrationInformation = finalizeRegistrationInformation;
    this.finalizeRegistrationTitle = finalizeRegistrationTitle;
  }

  /**
   * Abstract; the content may be null per its annotation, and the subclass decides how it reaches
   * the views.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setContext(@Nullable FinalizeRegistrationAlertFragment context);

  @Nullable
  public FinalizeRegistrationAlertFragment getContext() {
    // Returns the stored fragment; this getContext is unrelated to View.getContext or
    // Fragment.getContext and returns null until a value is stored.
    return mContext;
  }

  public abstract void setIsDisconnecting(boolean isDisconnecting);

  public boolean getIsDisconnecting() {
    return mIsDisconnecting;
  }

  /**
   * Inflates with the default binding component. With attachToRoot true, the layout is added to
   * root.
   */
  @NonNull
  public static FragmentPopupPromptFinalizeRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the component as a plain Object; the three-argument form above
   * supplies DataBindingUtil's default component, which is null unless one was installed.
   */
  @NonNull
  @Deprecated
  public static FragmentPopupPromptFinalizeRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupPromptFinalizeRegistrationBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_finalize_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopupPromptFinalizeRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload below, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptFinalizeRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentPopupPromptFinalizeRegistrationBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_finalize_registration, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_popup_prompt_finalize_registration.
   */
  public static FragmentPopupPromptFinalizeRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupPromptFinalizeRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reaches ViewDataBinding's static bind because the component comes first, so this does not
    // recurse; the result is cast to this type.
    return (FragmentPopupPromptFinalizeRegistrationBinding)bind(component, view, R.layout.fragment_popup_prompt_finalize_registration);
  }
}
