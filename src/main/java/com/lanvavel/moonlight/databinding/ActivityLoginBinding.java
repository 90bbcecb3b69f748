/*
 * Gives typed access to the login screen's four views and its one bindable value, the vampire's
 * image. Every static inflate and bind factory ends up tied to R.layout.activity_login. The
 * overloads without a component pass DataBindingUtil's default component on to the overloads that
 * take one. A subclass implements setVampireImage, and getVampireImage hands back whatever is held
 * in mVampireImage.
 */
package com.lanvavel.moonlight.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Holds the login screen's title, its three ways in (play as a guest, Facebook, an existing
 * account) and one bindable input: the vampire's image.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginFacebook;

  @NonNull
  public final TextView loginLogin;

  @NonNull
  public final Button loginPlay;

  @NonNull
  public final ImageView loginTitle;

  /**
   * Backs getVampireImage. Nothing in this class writes it, so it stays null until a subclass's
   * setVampireImage stores a drawable.
   */
  @Bindable
  protected Drawable mVampireImage;

  /**
   * The subclass finds these views in the inflated layout and passes them in. Each is kept in a
   * final field, so callers reach them without calling findViewById.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginFacebook, TextView loginLogin, Button loginPlay, ImageView loginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginFacebook = loginFacebook;
    this.loginLogin = loginLogin;
    this.loginPlay = loginPlay;
    this.loginTitle = loginTitle;
  }

  public abstract void setVampireImage(@Nullable Drawable vampireImage);

  @Nullable
  public Drawable getVampireImage() {
    return mVampireImage;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the root view gets no layout parameters from a
    // parent. The caller must add it to a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.activity_login.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind returns a plain ViewDataBinding, so this cast relies on the view having
    // been inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
