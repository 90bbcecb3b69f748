/*
 * Declares the typed handle to the vampire birthday intro popup layout. It has eight final view
 * fields filled once by the constructor, and eight bindable inputs (four texts, the vampire and
 * its name, the service and the host fragment) whose setters are abstract. A caller first gets an
 * instance from inflate or bind, which pick the concrete binding class by the layout id, and then
 * calls the setters. The getters only read back the protected fields, so each returns null until a
 * setter has stored a value.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.fragments.alert.CurrentVampireBirthdayIntroFragment;
import com.lanvavel.moonlight.services.VampireBirthdayService;

/**
 * Holds the vampire birthday intro popup: texts, images chosen from the vampire's slug, and the
 * button whose click goes to the CurrentVampireBirthdayIntroFragment set as context.
 */
public abstract class FragmentVampireBirthdayIntroPopupBinding extends ViewDataBinding {
  @NonNull
  public final Space fragmentVampireBirthdayIntroNpcSpace;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final TextView messageNote;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTitle1;

  @NonNull
  public final TextView messageTitle2;

  /**
   * Bindable fields are protected so that a subclass setter can store into them; the getters below
   * read them directly and do no lookups.
   */
  @Bindable
  protected String mNote;

  @Bindable
  protected String mButton;

  /**
   * Holds the popup's fragment, not an Android Context, despite the name; getContext below returns
   * this fragment.
   */
  @Bindable
  protected CurrentVampireBirthdayIntroFragment mContext;

  @Bindable
  protected VampireBirthdayService mVampireBirthdayService;

  @Bindable
  protected String mVampire;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mVampireName;

  /**
   * _localFieldCount is handed to ViewDataBinding so it can size its table of observed fields. The
   * views arrive already located, in alphabetical order of their field names, and each is kept in
   * a final field for the life of the binding.
   */
  protected FragmentVampireBirthdayIntroPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, Space fragmentVampireBirthdayIntroNpcSpace, ImageView imageView11, ImageView imageView3, Button messageButton, TextView messageNote, TextView messageText, TextView messageTitle1, TextView messageTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentVampireBirthdayIntroNpcSpace = fragmentVampireBirthdayIntroNpcSpace;
    this.imageView11 = imageView11;
    this.imageView3 = imageView3;
    this.messageButton = messageButton;
    this.messageNote = messageNote;
    this.messageText = messageText;
    this.messageTitle1 = messageTitle1;
    this.messageTitle2 = messageTitle2;
  }

  public abstract void setNote(@Nullable String note);

  @Nullable
  public String getNote() {
    return mNote;
  }

  public abstract void setButton(@Nullable String button);

  @Nullable
  public String getButton() {
    return mButton;
  }

  public abstract void setContext(@Nullable CurrentVampireBirthdayIntroFragment context);

  @Nullable
  public CurrentVampireBirthdayIntroFragment getContext() {
    return mContext;
  }

  public abstract void setVampireBirthdayService(@Nullable VampireBirthdayService vampireBirthdayService);

  @Nullable
  public VampireBirthdayService getVampireBirthdayService() {
    return mVampireBirthdayService;
  }

  public abstract void setVampire(@Nullable String vampire);

  @Nullable
  public String getVampire() {
    return mVampire;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setVampireName(@Nullable String vampireName);

  @Nullable
  public String getVampireName() {
    return mVampireName;
  }

  /**
   * Delegates to the four-argument overload with the default binding component, so a component set
   * through DataBindingUtil applies here too.
   */
  @NonNull
  public static FragmentVampireBirthdayIntroPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVampireBirthdayIntroPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVampireBirthdayIntroPopupBinding>inflateInternal(inflater, R.layout.fragment_vampire_birthday_intro_popup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVampireBirthdayIntroPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVampireBirthdayIntroPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached and gets no parent
    // layout params; the caller must add it to a view tree.
    return ViewDataBinding.<FragmentVampireBirthdayIntroPopupBinding>inflateInternal(inflater, R.layout.fragment_vampire_birthday_intro_popup, null, false, component);
  }

  public static FragmentVampireBirthdayIntroPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVampireBirthdayIntroPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id names which binding class is built for the view; the
    // view must come from fragment_vampire_birthday_intro_popup.
    return (FragmentVampireBirthdayIntroPopupBinding)bind(component, view, R.layout.fragment_vampire_birthday_intro_popup);
  }
}
