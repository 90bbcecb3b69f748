/*
 * Binding for the end-of-beta notice. It keeps no views as fields, only the vampire's name as a
 * bindable string. A subclass implements setVampireName, and getVampireName returns the stored
 * mVampireName. The static factories without a component hand DataBindingUtil's default component
 * to the overloads that take one, and all of them are tied to R.layout.fragment_end_beta.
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

/**
 * Binding of the end-of-beta notice, whose message names the vampire.
 */
public abstract class FragmentEndBetaBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setVampireName stores a name; getVampireName returns it unchanged.
   */
  @Bindable
  protected String mVampireName;

  /**
   * Takes no view arguments, so callers reach this layout's views only through the binding's root.
   */
  protected FragmentEndBetaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVampireName(@Nullable String vampireName);

  @Nullable
  public String getVampireName() {
    return mVampireName;
  }

  @NonNull
  public static FragmentEndBetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndBetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEndBetaBinding>inflateInternal(inflater, R.layout.fragment_end_beta, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEndBetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndBetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<FragmentEndBetaBinding>inflateInternal(inflater, R.layout.fragment_end_beta, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_end_beta.
   */
  public static FragmentEndBetaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEndBetaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from fragment_end_beta, since the generic bind returns a
    // plain ViewDataBinding.
    return (FragmentEndBetaBinding)bind(component, view, R.layout.fragment_end_beta);
  }
}
