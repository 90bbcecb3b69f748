/*
 * Exposes the terms popup's two views as typed final fields and builds bindings for
 * R.layout.fragment_cgu through static factories. Every inflate and bind call without a component
 * funnels into its matching overload, passing DataBindingUtil's default component. The layout
 * declares no variables, so this class holds nothing beyond the two views, and the fragment
 * attaches the button's behaviour itself.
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

/**
 * Holds the terms popup's description, whose link opens the terms, and its accept button.
 */
public abstract class FragmentCguBinding extends ViewDataBinding {
  @NonNull
  public final Button cguValidationButton;

  @NonNull
  public final TextView cguValidationDescription;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   * FragmentCguBindingImpl passes 0, and it passes the button and the description in that order.
   */
  protected FragmentCguBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cguValidationButton, TextView cguValidationDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cguValidationButton = cguValidationButton;
    this.cguValidationDescription = cguValidationDescription;
  }

  @NonNull
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so the result always carries the button and description that
    // the fields expect.
    return ViewDataBinding.<FragmentCguBinding>inflateInternal(inflater, R.layout.fragment_cgu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The returned root must be placed in a
    // container by the caller.
    return ViewDataBinding.<FragmentCguBinding>inflateInternal(inflater, R.layout.fragment_cgu, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_cgu.
   */
  public static FragmentCguBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCguBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_cgu. The generic bind
    // returns only a ViewDataBinding.
    return (FragmentCguBinding)bind(component, view, R.layout.fragment_cgu);
  }
}
