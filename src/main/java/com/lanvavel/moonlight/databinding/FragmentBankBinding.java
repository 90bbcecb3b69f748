/*
 * Base for the bank screen binding. It keeps three layout variables, a Drawable, an int free
 * amount and a MarketingViewModel, in @Bindable protected fields, and exposes five
 * BankProductLayout views and a TitleView. Getters return the fields directly, while the setters
 * are abstract so the subclass decides how a change is recorded and bound. The non-deprecated
 * factories supply the default DataBindingComponent and forward to the deprecated overloads, which
 * inflate or bind using the fragment_bank layout id.
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel;
import com.lanvavel.moonlight.views.TitleView;
import com.lanvavel.moonlight.views.layouts.BankProductLayout;

public abstract class FragmentBankBinding extends ViewDataBinding {

    @Bindable
    protected Drawable mVampireImage;
    /**
     * A primitive int, so it reads 0 until set and can never be null.
     */
    @Bindable
    protected int mFreeAmount;
    @Bindable
    protected MarketingViewModel mMarketing;

    @NonNull
    public final BankProductLayout product1;
    @NonNull
    public final BankProductLayout product2;
    @NonNull
    public final BankProductLayout product3;
    @NonNull
    public final BankProductLayout product4;
    @NonNull
    public final BankProductLayout product5;
    @NonNull
    public final TitleView title;

    /**
     * The subclass supplies the views in this order, taken from its bindings array slots 4, 5, 6,
     * 7, 2 and 3.
     */
    protected FragmentBankBinding(Object _bindingComponent, View _root, int _localFieldCount, BankProductLayout product1, BankProductLayout product2, BankProductLayout product3, BankProductLayout product4, BankProductLayout product5, TitleView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.product1 = product1;
        this.product2 = product2;
        this.product3 = product3;
        this.product4 = product4;
        this.product5 = product5;
        this.title = title;
    }

    /**
     * In the subclass this stores the drawable, sets dirty bit 0x1 and requests a rebind, so the
     * image view refreshes on the next pass.
     */
    public abstract void setVampireImage(@Nullable Drawable vampireImage);
    @Nullable
    public Drawable getVampireImage() {
        return mVampireImage;
    }

    /**
     * In the subclass this sets dirty bit 0x4, and the next pass pushes the value into product5.
     */
    public abstract void setFreeAmount(int freeAmount);
    public int getFreeAmount() {
        return mFreeAmount;
    }

    public abstract void setMarketing(@Nullable MarketingViewModel marketing);
    @Nullable
    public MarketingViewModel getMarketing() {
        return mMarketing;
    }

    @NonNull
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentBankBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBankBinding>inflateInternal(inflater, com.lanvavel.moonlight.R.layout.fragment_bank, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the layout detached, without parent
        // layout params.
        return ViewDataBinding.<FragmentBankBinding>inflateInternal(inflater, com.lanvavel.moonlight.R.layout.fragment_bank, null, false, component);
    }
    @Nullable
    @Deprecated
    public static FragmentBankBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBankBinding) bind(component, view, com.lanvavel.moonlight.R.layout.fragment_bank);
    }
}
