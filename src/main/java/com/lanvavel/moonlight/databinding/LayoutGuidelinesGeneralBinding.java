package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lanvavel.moonlight.R;

import java.util.Objects;

/**
 * View binding of the shared guidelines. The layout is a merge, so its guidelines are children of
 * the including ConstraintLayout, which is the root this binding holds.
 */
public final class LayoutGuidelinesGeneralBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineGeneralBottom;

  @NonNull
  public final Guideline guidelineGeneralEnd;

  @NonNull
  public final Guideline guidelineGeneralStart;

  @NonNull
  public final Guideline guidelineGeneralTop;

  private LayoutGuidelinesGeneralBinding(@NonNull View rootView,
      @NonNull Guideline guidelineGeneralBottom, @NonNull Guideline guidelineGeneralEnd,
      @NonNull Guideline guidelineGeneralStart, @NonNull Guideline guidelineGeneralTop) {
    this.rootView = rootView;
    this.guidelineGeneralBottom = guidelineGeneralBottom;
    this.guidelineGeneralEnd = guidelineGeneralEnd;
    this.guidelineGeneralStart = guidelineGeneralStart;
    this.guidelineGeneralTop = guidelineGeneralTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidelinesGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout is merged into parent, which becomes the root that getRoot returns.
    inflater.inflate(R.layout.layout_guidelines_general, parent);
    return bind(parent);
  }

  /**
   * Expects the layout the guidelines were merged into. A missing guideline fails with a
   * NullPointerException naming its id.
   */
  @NonNull
  public static LayoutGuidelinesGeneralBinding bind(@NonNull View rootView) {
    return new LayoutGuidelinesGeneralBinding(rootView,
        find(rootView, R.id.guideline_general_bottom), find(rootView, R.id.guideline_general_end),
        find(rootView, R.id.guideline_general_start), find(rootView, R.id.guideline_general_top));
  }

  @NonNull
  private static Guideline find(@NonNull View rootView, int id) {
    Guideline guideline = rootView.findViewById(id);
    if (guideline == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return guideline;
  }
}
