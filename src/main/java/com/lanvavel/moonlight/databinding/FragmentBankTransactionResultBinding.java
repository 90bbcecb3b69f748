/*
 * Declares the purchase result binding, which has no view fields and only two bindable values: a
 * BankTransactionSuccessFragment and a boolean, whose setters a concrete subclass implements. The
 * getters return the protected fields directly. inflate and bind both reach
 * R.layout.fragment_bank_transaction_result, and they use DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.bank.BankTransactionSuccessFragment;

/**
 * Holds the purchase result popup. isFreeLevel picks the title, and the button closes the popup
 * through context.
 */
public abstract class FragmentBankTransactionResultBinding extends ViewDataBinding {
  /**
   * Null at construction; getContext returns it as is.
   */
  @Bindable
  protected BankTransactionSuccessFragment mContext;

  /**
   * Starts false, the boolean default.
   */
  @Bindable
  protected boolean mIsFreeLevel;

  /**
   * No views are passed in, so the views can be reached only through the subclass or getRoot().
   */
  protected FragmentBankTransactionResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Typed as the fragment, not as an Android Context.
   */
  public abstract void setContext(@Nullable BankTransactionSuccessFragment context);

  @Nullable
  public BankTransactionSuccessFragment getContext() {
    return mContext;
  }

  public abstract void setIsFreeLevel(boolean isFreeLevel);

  public boolean getIsFreeLevel() {
    return mIsFreeLevel;
  }

  @NonNull
  public static FragmentBankTransactionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBankTransactionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBankTransactionResultBinding>inflateInternal(inflater, R.layout.fragment_bank_transaction_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBankTransactionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBankTransactionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false attachToRoot, the returned view has no parent yet.
    return ViewDataBinding.<FragmentBankTransactionResultBinding>inflateInternal(inflater, R.layout.fragment_bank_transaction_result, null, false, component);
  }

  public static FragmentBankTransactionResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBankTransactionResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the bank transaction result layout for this cast to hold.
    return (FragmentBankTransactionResultBinding)bind(component, view, R.layout.fragment_bank_transaction_result);
  }
}
