/*
 * Exposes the three views of R.layout.fragment_menu_journal, a RecyclerView and two Buttons, as
 * final fields, and offers static inflate and bind entry points that all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The concrete
 * subclass locates the views and hands them to the protected constructor. Callers then work with
 * the fields directly, since nothing here is bound by expression.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavel.moonlight.R;

/**
 * Holds the journal's picture list and its two replay buttons. The layout declares no variables.
 */
public abstract class FragmentMenuJournalBinding extends ViewDataBinding {
  @NonNull
  public final Button journalButtonReplayChapter;

  @NonNull
  public final Button journalButtonReplayIntro;

  @NonNull
  public final RecyclerView journalList;

  /**
   * Each view is stored once in a final field, so every reference stays the same for the binding's
   * life; the parameter order chapter, intro, list must match the subclass's call.
   */
  protected FragmentMenuJournalBinding(Object _bindingComponent, View _root, int _localFieldCount, Button journalButtonReplayChapter, Button journalButtonReplayIntro, RecyclerView journalList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.journalButtonReplayChapter = journalButtonReplayChapter;
    this.journalButtonReplayIntro = journalButtonReplayIntro;
    this.journalList = journalList;
  }

  @NonNull
  public static FragmentMenuJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant funnels into inflateInternal with the same layout id, differing only
    // in parent, attach flag and component.
    return ViewDataBinding.<FragmentMenuJournalBinding>inflateInternal(inflater, R.layout.fragment_menu_journal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuJournalBinding>inflateInternal(inflater, R.layout.fragment_menu_journal, null, false, component);
  }

  public static FragmentMenuJournalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuJournalBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the component comes first, this resolves to ViewDataBinding's static bind(component,
    // view, layoutId) rather than recursing into this method; the result is cast to this type.
    return (FragmentMenuJournalBinding)bind(component, view, R.layout.fragment_menu_journal);
  }
}
