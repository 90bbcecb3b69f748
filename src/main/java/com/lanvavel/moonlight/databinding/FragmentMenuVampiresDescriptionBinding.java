/*
 * Gives typed access to eight views of the vampire description layout and holds one bindable Npc.
 * The concrete subclass finds the views, passes them to the protected constructor and implements
 * setNpc; getNpc only reads back the field. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_menu_vampires_description.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.models.entities.Npc;

/**
 * Holds a vampire's description popup and one bindable input: the Npc whose name and description
 * are shown.
 */
public abstract class FragmentMenuVampiresDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CheckedTextView negativeEnd;

  @NonNull
  public final CheckedTextView neutralEnd;

  @NonNull
  public final Button npcAction;

  @NonNull
  public final TextView npcDescription;

  @NonNull
  public final ImageView npcImage;

  @NonNull
  public final TextView npcName;

  @NonNull
  public final CheckedTextView positiveEnd;

  @Bindable
  protected Npc mNpc;

  /**
   * Each view is stored once in a final field; the parameters run in alphabetical order of field
   * name, and the subclass must pass its views in that same order.
   */
  protected FragmentMenuVampiresDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, CheckedTextView negativeEnd, CheckedTextView neutralEnd, Button npcAction, TextView npcDescription, ImageView npcImage, TextView npcName, CheckedTextView positiveEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.negativeEnd = negativeEnd;
    this.neutralEnd = neutralEnd;
    this.npcAction = npcAction;
    this.npcDescription = npcDescription;
    this.npcImage = npcImage;
    this.npcName = npcName;
    this.positiveEnd = positiveEnd;
  }

  /**
   * Abstract, so how a new Npc reaches the views is left to the subclass; the annotation allows
   * null.
   */
  public abstract void setNpc(@Nullable Npc npc);

  @Nullable
  public Npc getNpc() {
    // Returns whatever mNpc holds, which is null until something assigns it.
    return mNpc;
  }

  @NonNull
  public static FragmentMenuVampiresDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuVampiresDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate variants reach inflateInternal with this layout id; they differ only in parent,
    // attach flag and component.
    return ViewDataBinding.<FragmentMenuVampiresDescriptionBinding>inflateInternal(inflater, R.layout.fragment_menu_vampires_description, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuVampiresDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuVampiresDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuVampiresDescriptionBinding>inflateInternal(inflater, R.layout.fragment_menu_vampires_description, null, false, component);
  }

  public static FragmentMenuVampiresDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuVampiresDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind(component, view, layoutId); the different argument order
    // keeps it from recursing into this method.
    return (FragmentMenuVampiresDescriptionBinding)bind(component, view, R.layout.fragment_menu_vampires_description);
  }
}
