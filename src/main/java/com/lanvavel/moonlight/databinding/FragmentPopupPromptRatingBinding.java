/*
 * Declares the binding type for the rating prompt layout. It exposes six views, among them a
 * ScaleRatingBar, a CheckBox and a Button, plus a Drawable variable whose setter a subclass
 * supplies. Static inflate and bind factories resolve against
 * R.layout.fragment_popup_prompt_rating and fall back to DataBindingUtil's default component.
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.willy.ratingbar.ScaleRatingBar;

public abstract class FragmentPopupPromptRatingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView decoration;

  @NonNull
  public final TextView ratingInformation;

  @NonNull
  public final CheckBox ratingNoRemindCheck;

  @NonNull
  public final Button ratingPostpone;

  @NonNull
  public final ScaleRatingBar ratingStars;

  @NonNull
  public final TextView ratingTitle;

  /**
   * Stays null until setVampireImage runs, and getVampireImage returns it exactly as stored.
   */
  @Bindable
  protected Drawable mVampireImage;

  /**
   * Receives views already located in the inflated tree. _localFieldCount tells the base class how
   * many observable fields this binding tracks.
   */
  protected FragmentPopupPromptRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView decoration, TextView ratingInformation,
      CheckBox ratingNoRemindCheck, Button ratingPostpone, ScaleRatingBar ratingStars,
      TextView ratingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decoration = decoration;
    this.ratingInformation = ratingInformation;
    this.ratingNoRemindCheck = ratingNoRemindCheck;
    this.ratingPostpone = ratingPostpone;
    this.ratingStars = ratingStars;
    this.ratingTitle = ratingTitle;
  }

  /**
   * The implementation stores the drawable and queues a rebind that shows it in an image view.
   */
  public abstract void setVampireImage(@Nullable Drawable VampireImage);

  @Nullable
  public Drawable getVampireImage() {
    return mVampireImage;
  }

  /**
   * Inflates with no parent and the default component, so the root stays detached until the caller
   * adds it.
   */
  @NonNull
  public static FragmentPopupPromptRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopupPromptRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupPromptRatingBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_rating, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupPromptRatingBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_rating, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout rather than creating a new tree.
   */
  public static FragmentPopupPromptRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupPromptRatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPopupPromptRatingBinding)bind(component, view, R.layout.fragment_popup_prompt_rating);
  }
}
