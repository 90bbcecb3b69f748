/*
 * Gives typed access to the volume layout's RangeSeekBar under its LinearLayout root. Both inflate
 * overloads end in bind, which finds the slider by id and wraps it with the root in a new
 * instance.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.lanvavel.moonlight.R;

/**
 * View binding of the volume slider that the settings layout includes.
 */
public final class LayoutSettingVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar settingVolume;

  private LayoutSettingVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar settingVolume) {
    this.rootView = rootView;
    this.settingVolume = settingVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself instead of the parent, which is what
    // bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_setting_volume, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of layout_setting_volume. A missing slider fails with a NullPointerException
   * naming its id.
   */
  @NonNull
  public static LayoutSettingVolumeBinding bind(@NonNull View rootView) {
    RangeSeekBar settingVolume = rootView.findViewById(R.id.setting_volume);
    if (settingVolume == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.setting_volume));
    }
    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new LayoutSettingVolumeBinding((LinearLayout) rootView, settingVolume);
  }
}
