/*
 * Wraps the credits contributor layout and exposes only its root view. inflate adds the layout's
 * views into the given parent and then binds that parent, so getRoot returns the parent itself.
 * bind throws NullPointerException for a null view and otherwise keeps the view it receives.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanvavel.moonlight.R;

import java.util.Objects;

public final class LayoutCreditsContributorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutCreditsContributorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditsContributorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_credits_contributor, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreditsContributorBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutCreditsContributorBinding(rootView);
  }
}
