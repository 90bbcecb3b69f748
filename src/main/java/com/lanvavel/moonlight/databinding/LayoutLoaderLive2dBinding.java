/*
 * Data-binding base for the Live2D loader layout: five view fields, plus two @Bindable inputs that
 * the layout's expressions read, the loader fragment and the progress of the download and unzip.
 * The setters are abstract and left to the concrete binding, while the getters here just return
 * the stored fields. Instances come from inflate or bind on R.layout.layout_loader_live2d, and the
 * plain overloads forward to the deprecated ones with DataBindingUtil's default component.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment;
import com.lanvavel.moonlight.models.entities.Live2dProgress;
import com.lanvavel.moonlight.views.TitleView;

/**
 * Holds the Live2D loader's views and its inputs: the observable download and unzip progress,
 * and the fragment that shows it.
 */
public abstract class LayoutLoaderLive2dBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TitleView titleView2;

  /**
   * Protected so the concrete binding can store what setContext receives; it may be null, as the
   * setter accepts null.
   */
  @Bindable
  protected Live2dLoaderFragment mContext;

  /**
   * Stored the same way by setProgress; null until a progress is set.
   */
  @Bindable
  protected Live2dProgress mProgress;

  protected LayoutLoaderLive2dBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView8, ProgressBar progressBar, TextView textView4, TextView textView7,
      TitleView titleView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView8 = imageView8;
    this.progressBar = progressBar;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.titleView2 = titleView2;
  }

  /**
   * An implementation has to assign mContext, since getContext returns that field and would
   * otherwise keep the old value.
   */
  public abstract void setContext(@Nullable Live2dLoaderFragment context);

  @Nullable
  public Live2dLoaderFragment getContext() {
    return mContext;
  }

  /**
   * Like setContext, this has to assign mProgress for getProgress to return the new value.
   */
  public abstract void setProgress(@Nullable Live2dProgress progress);

  @Nullable
  public Live2dProgress getProgress() {
    return mProgress;
  }

  @NonNull
  public static LayoutLoaderLive2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoaderLive2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<LayoutLoaderLive2dBinding>inflateInternal(inflater, R.layout.layout_loader_live2d, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoaderLive2dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoaderLive2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is returned unattached.
    return ViewDataBinding.<LayoutLoaderLive2dBinding>inflateInternal(inflater, R.layout.layout_loader_live2d, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.layout_loader_live2d.
   */
  public static LayoutLoaderLive2dBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoaderLive2dBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type, hence the cast to this class.
    return (LayoutLoaderLive2dBinding)bind(component, view, R.layout.layout_loader_live2d);
  }
}
