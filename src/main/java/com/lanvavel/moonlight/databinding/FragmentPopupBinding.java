/*
 * Abstract binding for a generic popup frame. It holds previous, close and close-all image views,
 * a FrameLayout content area, a bindable fragment and a navigation configuration. The setters are
 * abstract, so the subclass applies these values to the views; the getters return the stored
 * fields. Static inflate and bind helpers create or attach to fragment_popup, and the shorter
 * overloads supply DataBindingUtil's default component.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.BasePopupFragment;
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration;

public abstract class FragmentPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView popupClose;

  @NonNull
  public final ImageView popupCloseAll;

  @NonNull
  public final FrameLayout popupContent;

  @NonNull
  public final ImageView popupPrevious;

  /**
   * Protected, so the subclass setter stores the fragment directly.
   */
  @Bindable
  protected BasePopupFragment mContext;

  /**
   * Holds the NavigationButtonsConfiguration; the abstract setter leaves to the subclass how it
   * reaches the buttons.
   */
  @Bindable
  protected NavigationButtonsConfiguration mNavigation;

  protected FragmentPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView popupClose, ImageView popupCloseAll, FrameLayout popupContent,
      ImageView popupPrevious) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupClose = popupClose;
    this.popupCloseAll = popupCloseAll;
    this.popupContent = popupContent;
    this.popupPrevious = popupPrevious;
  }

  public abstract void setContext(@Nullable BasePopupFragment context);

  @Nullable
  public BasePopupFragment getContext() {
    return mContext;
  }

  public abstract void setNavigation(@Nullable NavigationButtonsConfiguration navigation);

  @Nullable
  public NavigationButtonsConfiguration getNavigation() {
    return mNavigation;
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for layout params, and attachToRoot decides whether the popup is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_popup and returns the binding attached to it.
    return ViewDataBinding.<FragmentPopupBinding>inflateInternal(inflater, R.layout.fragment_popup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the popup view detached.
    return ViewDataBinding.<FragmentPopupBinding>inflateInternal(inflater, R.layout.fragment_popup, null, false, component);
  }

  public static FragmentPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already-inflated fragment_popup view; the cast narrows the base result.
    return (FragmentPopupBinding)bind(component, view, R.layout.fragment_popup);
  }
}
