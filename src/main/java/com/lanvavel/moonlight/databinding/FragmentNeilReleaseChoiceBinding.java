/*
 * Exposes the single RecyclerView of R.layout.fragment_neil_release_choice, along with static
 * inflate and bind entry points that all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The concrete subclass finds the list and passes it to
 * the protected constructor, and callers then fill the list directly.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavel.moonlight.R;

/**
 * Holds the list of vampires offered for a pending bonus. The layout declares no variables.
 */
public abstract class FragmentNeilReleaseChoiceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView npcList;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the list reference
   * is final and stays fixed for the binding's life.
   */
  protected FragmentNeilReleaseChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView npcList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.npcList = npcList;
  }

  @NonNull
  public static FragmentNeilReleaseChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeilReleaseChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNeilReleaseChoiceBinding>inflateInternal(inflater, R.layout.fragment_neil_release_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNeilReleaseChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNeilReleaseChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNeilReleaseChoiceBinding>inflateInternal(inflater, R.layout.fragment_neil_release_choice, null, false, component);
  }

  public static FragmentNeilReleaseChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNeilReleaseChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind because the component comes first, so it does not
    // call itself; the result is cast to this type.
    return (FragmentNeilReleaseChoiceBinding)bind(component, view, R.layout.fragment_neil_release_choice);
  }
}
