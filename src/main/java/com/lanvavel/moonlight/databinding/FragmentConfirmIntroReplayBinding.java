/*
 * Abstract binding for the intro replay confirmation layout. It keeps the two located buttons and
 * the bindable fragment, and a subclass supplies setContext and the click wiring. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_confirm_intro_replay, while the bind
 * overloads return the binding tied to a view that is already inflated. Overloads without a
 * component argument pass DataBindingUtil's default component.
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
import com.lanvavel.moonlight.fragments.journal.ReplayIntroFragment;

/**
 * Holds the intro replay confirmation buttons; their clicks go to the ReplayIntroFragment set as
 * context.
 */
public abstract class FragmentConfirmIntroReplayBinding extends ViewDataBinding {
  @NonNull
  public final Button replayIntroCancel;

  @NonNull
  public final Button replayIntroValidate;

  /**
   * The implementation reads this at click time. It stays null until setContext is called, and the
   * shown implementation ignores clicks while it is null.
   */
  @Bindable
  protected ReplayIntroFragment mContext;

  protected FragmentConfirmIntroReplayBinding(Object _bindingComponent, View _root, int _localFieldCount, Button replayIntroCancel, Button replayIntroValidate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replayIntroCancel = replayIntroCancel;
    this.replayIntroValidate = replayIntroValidate;
  }

  /**
   * Implementations store the fragment in mContext, mark it dirty and request a rebind.
   */
  public abstract void setContext(@Nullable ReplayIntroFragment context);

  @Nullable
  public ReplayIntroFragment getContext() {
    return mContext;
  }

  @NonNull
  public static FragmentConfirmIntroReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmIntroReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfirmIntroReplayBinding>inflateInternal(inflater, R.layout.fragment_confirm_intro_replay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmIntroReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmIntroReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned unattached, and any layout params from
    // the layout's root element are not applied.
    return ViewDataBinding.<FragmentConfirmIntroReplayBinding>inflateInternal(inflater, R.layout.fragment_confirm_intro_replay, null, false, component);
  }

  public static FragmentConfirmIntroReplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmIntroReplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from the binding associated with the view for this layout id.
    return (FragmentConfirmIntroReplayBinding)bind(component, view, R.layout.fragment_confirm_intro_replay);
  }
}
