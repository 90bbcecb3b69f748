/*
 * Gives the credits layout a typed binding: the static inflate overloads build the view tree from
 * R.layout.fragment_menu_credits and bind wraps a tree that already exists, each returning this
 * abstract type with the scroll view already resolved. The concrete subclass only maps views and
 * binds nothing, so after creation the caller reads creditScroll and drives the scrolling itself.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Holds the credits popup's scroll view, which CreditFragment scrolls on its own.
 */
public abstract class FragmentMenuCreditsBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView creditScroll;

  /**
   * The concrete binding passes 0 for _localFieldCount, as it observes no fields, and supplies the
   * view it found in id slot 1 as creditScroll.
   */
  protected FragmentMenuCreditsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView creditScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditScroll = creditScroll;
  }

  @NonNull
  public static FragmentMenuCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuCreditsBinding>inflateInternal(inflater, R.layout.fragment_menu_credits, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is neither attached nor given parent
    // layout params, so the caller must add it to a container.
    return ViewDataBinding.<FragmentMenuCreditsBinding>inflateInternal(inflater, R.layout.fragment_menu_credits, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_menu_credits.
   */
  public static FragmentMenuCreditsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuCreditsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMenuCreditsBinding)bind(component, view, R.layout.fragment_menu_credits);
  }
}
