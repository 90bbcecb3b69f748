/*
 * Exposes the storyline-end prompt layout as a typed binding with its two buttons and one bindable
 * name. The inflate overloads build the views and bind wraps an inflated tree; both yield a
 * concrete subclass that fills the button fields from the layout. The caller sets the name through
 * setVampireName and hooks up the buttons itself, since no click handler is declared here.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Holds the end-of-storyline prompt's buttons (play again, or discover the other vampires) and
 * one bindable input: the vampire's name shown in the message.
 */
public abstract class FragmentPopupPromptStorylineEndBinding extends ViewDataBinding {
  @NonNull
  public final Button storylineEndNo;

  @NonNull
  public final Button storylineEndYes;

  @Bindable
  protected String mVampireName;

  /**
   * The buttons come No first, then Yes, so a subclass must pass the views it found in that order.
   */
  protected FragmentPopupPromptStorylineEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button storylineEndNo, Button storylineEndYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storylineEndNo = storylineEndNo;
    this.storylineEndYes = storylineEndYes;
  }

  /**
   * Abstract, so the concrete binding decides how a new name reaches the message view;
   * getVampireName only returns mVampireName.
   */
  public abstract void setVampireName(@Nullable String vampireName);

  @Nullable
  public String getVampireName() {
    return mVampireName;
  }

  @NonNull
  public static FragmentPopupPromptStorylineEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptStorylineEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupPromptStorylineEndBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_storyline_end, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopupPromptStorylineEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupPromptStorylineEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<FragmentPopupPromptStorylineEndBinding>inflateInternal(inflater, R.layout.fragment_popup_prompt_storyline_end, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.fragment_popup_prompt_storyline_end.
   */
  public static FragmentPopupPromptStorylineEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupPromptStorylineEndBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPopupPromptStorylineEndBinding)bind(component, view, R.layout.fragment_popup_prompt_storyline_end);
  }
}
