/*
 * Abstract binding for the illustration layout. It exposes the located image view, and its static
 * inflate and bind overloads create or attach a binding for R.layout.fragment_illustration.
 * Overloads without a component argument forward DataBindingUtil's default component; the others
 * call inflateInternal or bind directly.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Holds the journal illustration's image. The layout declares no variables.
 */
public abstract class FragmentIllustrationBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. Nothing in the binding loads a picture into it, so callers must
   * do that themselves.
   */
  @NonNull
  public final ImageView illuImg;

  protected FragmentIllustrationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView illuImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.illuImg = illuImg;
  }

  @NonNull
  public static FragmentIllustrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIllustrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIllustrationBinding>inflateInternal(inflater, R.layout.fragment_illustration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIllustrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIllustrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back unattached, so the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentIllustrationBinding>inflateInternal(inflater, R.layout.fragment_illustration, null, false, component);
  }

  public static FragmentIllustrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIllustrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from the binding associated with the view for this layout.
    return (FragmentIllustrationBinding)bind(component, view, R.layout.fragment_illustration);
  }
}
