/*
 * Wraps the credits subsection layout and exposes only a root view. inflate adds the layout into
 * the given parent and binds the parent rather than a new child, so getRoot returns the parent. A
 * null parent or root view throws NullPointerException.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanvavel.moonlight.R;

import java.util.Objects;

public final class LayoutCreditsSubsectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutCreditsSubsectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditsSubsectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_credits_subsection, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreditsSubsectionBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutCreditsSubsectionBinding(rootView);
  }
}
