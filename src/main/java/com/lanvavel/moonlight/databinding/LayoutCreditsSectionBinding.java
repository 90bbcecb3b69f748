/*
 * Wraps the credits section layout and exposes only a root view. inflate attaches the inflated
 * views directly to the parent and then binds the parent, so getRoot returns that parent. Both
 * inflate and bind reject a null argument with NullPointerException.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanvavel.moonlight.R;

import java.util.Objects;

public final class LayoutCreditsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutCreditsSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_credits_section, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreditsSectionBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutCreditsSectionBinding(rootView);
  }
}
