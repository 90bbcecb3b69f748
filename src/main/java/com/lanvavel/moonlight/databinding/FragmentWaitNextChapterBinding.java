/*
 * Gives typed access to the views of the fragment_wait_next_chapter layout and declares three
 * bindable values (a chapter number, a WaitNextChapterAlertFragment and a vampire name), leaving
 * their setters to a concrete subclass. The getters return whatever is currently held in the
 * protected fields. Each inflate and bind overload ends in a ViewDataBinding static call that
 * receives this layout's id; overloads without a component argument pass the default from
 * DataBindingUtil.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment;

public abstract class FragmentWaitNextChapterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton discoverButton;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleDeco;

  @Bindable
  protected Integer mChapter;

  @Bindable
  protected WaitNextChapterAlertFragment mContext;

  @Bindable
  protected String mVampireName;

  /**
   * The view references are stored once here, and the local field count is handed to
   * ViewDataBinding, which uses it to size its tracking of observable variables.
   */
  protected FragmentWaitNextChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton discoverButton, TextView textView5, TextView title, ImageView titleDeco) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverButton = discoverButton;
    this.textView5 = textView5;
    this.title = title;
    this.titleDeco = titleDeco;
  }

  public abstract void setChapter(@Nullable Integer chapter);

  @Nullable
  public Integer getChapter() {
    return mChapter;
  }

  public abstract void setContext(@Nullable WaitNextChapterAlertFragment context);

  @Nullable
  public WaitNextChapterAlertFragment getContext() {
    return mContext;
  }

  public abstract void setVampireName(@Nullable String vampireName);

  @Nullable
  public String getVampireName() {
    return mVampireName;
  }

  @NonNull
  public static FragmentWaitNextChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWaitNextChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaitNextChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding for it; with
    // attachToRoot false, root is only used for layout parameters.
    return ViewDataBinding.<FragmentWaitNextChapterBinding>inflateInternal(inflater, R.layout.fragment_wait_next_chapter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWaitNextChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWaitNextChapterBinding>inflateInternal(inflater, R.layout.fragment_wait_next_chapter, null, false, component);
  }

  public static FragmentWaitNextChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaitNextChapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding to build for an already inflated view, and the cast
    // relies on that view having come from this layout.
    return (FragmentWaitNextChapterBinding)bind(component, view, R.layout.fragment_wait_next_chapter);
  }
}
