/*
 * Data-binding base for the support form layout: it exposes the question spinner, message field
 * and action button as final fields, and builds instances through ViewDataBinding's
 * inflateInternal or bind keyed on R.layout.fragment_support. The plain inflate and bind overloads
 * forward to the deprecated ones with DataBindingUtil's default component, so every path reaches
 * the same library call with the same layout id. The concrete subclass finds the views and hands
 * them to the protected constructor.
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
import com.lanvavel.moonlight.views.ClosableSpinner;

/**
 * Holds the support form: the question picker, the message and the send button.
 */
public abstract class FragmentSupportBinding extends ViewDataBinding {
  @NonNull
  public final Button supportAction;

  @NonNull
  public final EditText supportMessage;

  @NonNull
  public final ClosableSpinner supportQuestion;

  /**
   * Called only by subclasses with views already found in the inflated layout; the fields are
   * final, so they are set only here.
   */
  protected FragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button supportAction, EditText supportMessage, ClosableSpinner supportQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supportAction = supportAction;
    this.supportMessage = supportMessage;
    this.supportQuestion = supportQuestion;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params for it.
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is returned unattached and its root layout
    // params are not resolved against a container.
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_support.
   */
  public static FragmentSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind returns the base binding type, so the result is cast to this class
    // for the caller.
    return (FragmentSupportBinding)bind(component, view, R.layout.fragment_support);
  }
}
