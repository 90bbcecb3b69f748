/*
 * Declares the typed handle to the action point panel: nine final view fields set once by the
 * constructor, and four primitive bindable inputs whose setters are abstract and left to a
 * subclass. A caller gets an instance from inflate or bind and then sets the inputs. Each getter
 * only reads back its protected field, so before any setter runs it returns false or 0, the Java
 * defaults.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Holds the action point panel's views and its four inputs: the single-gauge switch, the stock,
 * and the gauge's value and maximum.
 */
public abstract class LayoutActionPointBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bonusApText;

  @NonNull
  public final ImageView emptyGauge;

  @NonNull
  public final ImageView fullGauge;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView normalApText;

  @NonNull
  public final ImageView playerToken;

  @NonNull
  public final Space tokenHalfSizeSpace;

  /**
   * Being primitives, these inputs can never be null; an unset gauge reads as value 0 of maximum
   * 0, and the stock reads as 0.
   */
  @Bindable
  protected boolean mIsSingleGauge;

  @Bindable
  protected int mStockPA;

  @Bindable
  protected int mGaugeValue;

  @Bindable
  protected int mGaugeMax;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields; the nine views
   * arrive already located and are stored as given.
   */
  protected LayoutActionPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView bonusApText, ImageView emptyGauge, ImageView fullGauge,
      ImageView imageView5, ImageView imageView6, TextView normalApText, ImageView playerToken,
      Space tokenHalfSizeSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bonusApText = bonusApText;
    this.emptyGauge = emptyGauge;
    this.fullGauge = fullGauge;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.normalApText = normalApText;
    this.playerToken = playerToken;
    this.tokenHalfSizeSpace = tokenHalfSizeSpace;
  }

  /**
   * Abstract: the subclass decides how the flag is stored and when the views are refreshed;
   * getIsSingleGauge only reads mIsSingleGauge.
   */
  public abstract void setIsSingleGauge(boolean isSingleGauge);

  public boolean getIsSingleGauge() {
    return mIsSingleGauge;
  }

  public abstract void setStockPA(int stockPA);

  public int getStockPA() {
    return mStockPA;
  }

  public abstract void setGaugeValue(int gaugeValue);

  public int getGaugeValue() {
    return mGaugeValue;
  }

  public abstract void setGaugeMax(int gaugeMax);

  public int getGaugeMax() {
    return mGaugeMax;
  }

  @NonNull
  public static LayoutActionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutActionPointBinding>inflateInternal(inflater, R.layout.layout_action_point, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActionPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root unattached, so the caller must add it to a view
    // tree.
    return ViewDataBinding.<LayoutActionPointBinding>inflateInternal(inflater, R.layout.layout_action_point, null, false, component);
  }

  public static LayoutActionPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting the binding class; the view must have been
    // inflated from layout_action_point.
    return (LayoutActionPointBinding)bind(component, view, R.layout.layout_action_point);
  }
}
