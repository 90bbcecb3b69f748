/*
 * Exposes the email-change screen's views as public final fields: three ValidatableEditText
 * inputs, a button, a title, a decoration image and the root layout. Static factories either
 * inflate fragment_account_email or bind a view that is already inflated. The one- and
 * three-argument forms fetch the default component from DataBindingUtil and delegate to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with the layout id, and
 * the concrete subclass fills the fields through the protected constructor.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.views.ValidatableEditText;

public abstract class FragmentAccountEmailBinding extends ViewDataBinding {

    @NonNull
    public final Button accountEmailButton;
    @NonNull
    public final ValidatableEditText accountEmailConfirm;
    @NonNull
    public final ValidatableEditText accountEmailNew;
    @NonNull
    public final ValidatableEditText accountEmailPassword;
    @NonNull
    public final TextView accountEmailTitle;
    @NonNull
    public final ImageView decoration;
    @NonNull
    public final ConstraintLayout parentView;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks. The subclass
     * passes the views cast from its bindings array.
     */
    protected FragmentAccountEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button accountEmailButton, ValidatableEditText accountEmailConfirm, ValidatableEditText accountEmailNew, ValidatableEditText accountEmailPassword, TextView accountEmailTitle, ImageView decoration, ConstraintLayout parentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEmailButton = accountEmailButton;
        this.accountEmailConfirm = accountEmailConfirm;
        this.accountEmailNew = accountEmailNew;
        this.accountEmailPassword = accountEmailPassword;
        this.accountEmailTitle = accountEmailTitle;
        this.decoration = decoration;
        this.parentView = parentView;
    }

    @NonNull
    public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentAccountEmailBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_account_email, again using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAccountEmailBinding>inflateInternal(inflater, com.lanvavel.moonlight.R.layout.fragment_account_email, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout is inflated detached, without
        // layout params taken from a parent.
        return ViewDataBinding.<FragmentAccountEmailBinding>inflateInternal(inflater, com.lanvavel.moonlight.R.layout.fragment_account_email, null, false, component);
    }
    @Nullable
    @Deprecated
    public static FragmentAccountEmailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAccountEmailBinding) bind(component, view, com.lanvavel.moonlight.R.layout.fragment_account_email);
    }
}
