/*
 * Binds the narration layout to typed fields through the data binding library. Each inflate or
 * bind overload without a component passes DataBindingUtil's default component to its deprecated
 * twin. That twin hands R.layout.layout_narration to ViewDataBinding, so every path ends in the
 * same lookup. LayoutNarrationBindingImpl then fills the two final view fields through the
 * protected constructor.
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

import com.hanks.htextview.typer.TyperTextView;
import com.lanvavel.moonlight.R;

/**
 * Holds the narration layout's views: the scrolling frame and the typed text inside it.
 */
public abstract class LayoutNarrationBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView storyNarrationScrollview;

  @NonNull
  public final TyperTextView storylNarrationText;

  /**
   * The local field count goes to ViewDataBinding unchanged; it is the number of observable fields
   * the binding watches, and LayoutNarrationBindingImpl passes 0.
   */
  protected LayoutNarrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView storyNarrationScrollview, TyperTextView storylNarrationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storyNarrationScrollview = storyNarrationScrollview;
    this.storylNarrationText = storylNarrationText;
  }

  @NonNull
  public static LayoutNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNarrationBinding>inflateInternal(inflater, R.layout.layout_narration, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root gets no layout params from a container and the
    // caller has to add it somewhere.
    return ViewDataBinding.<LayoutNarrationBinding>inflateInternal(inflater, R.layout.layout_narration, null, false, component);
  }

  public static LayoutNarrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNarrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_narration, since the layout id passed here decides which
    // binding is built and the cast expects this type.
    return (LayoutNarrationBinding)bind(component, view, R.layout.layout_narration);
  }
}
