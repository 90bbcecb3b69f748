/*
 * Types the settings layout: two switches and the volume layout included inside it, which is held
 * as its own binding. Inflating or binding returns a concrete subclass that looks up each view by
 * id, wraps the included root with LayoutSettingVolumeBinding.bind, and passes the results here.
 * No variables are declared, so callers read these fields and listen to the switches themselves.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.databinding.LayoutSettingVolumeBinding;

/**
 * Holds the settings popup: the included volume slider, and the music and animation switches.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat settingAnimation;

  @NonNull
  public final SwitchCompat settingMusic;

  /**
   * A nested binding, not a View: the volume controls are reached through its own fields.
   */
  @NonNull
  public final LayoutSettingVolumeBinding settingVolumeLayout;

  /**
   * Arguments follow field names: the concrete class passes slot 3 as settingAnimation and slot 2
   * as settingMusic.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat settingAnimation, SwitchCompat settingMusic,
      LayoutSettingVolumeBinding settingVolumeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingAnimation = settingAnimation;
    this.settingMusic = settingMusic;
    this.settingVolumeLayout = settingVolumeLayout;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_setting.
   */
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built; the result is cast to this type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
