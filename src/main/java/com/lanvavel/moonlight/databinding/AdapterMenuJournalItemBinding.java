/*
 * Gives typed access to the journal item layout's views and to one bindable int, index, which
 * concrete subclasses store through setIndex. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.adapter_menu_journal_item, and bind wraps a view
 * already inflated from that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Holds one journal item's views and its index in the list, which picks the event banner.
 */
public abstract class AdapterMenuJournalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView journalIlluBackground;

  @NonNull
  public final Guideline journalIlluCenterX;

  @NonNull
  public final TextView journalIlluEnd;

  @NonNull
  public final ImageView journalIlluImg;

  @NonNull
  public final ImageView journalIlluLock;

  @NonNull
  public final TextView journalIlluName;

  @NonNull
  public final TextView textView2;

  /**
   * Only a subclass's setIndex writes it, so until then getIndex returns the int default 0.
   */
  @Bindable
  protected int mIndex;

  /**
   * The views are stored as passed, so a subclass must hand them over in exactly this order;
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks.
   */
  protected AdapterMenuJournalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView12, ImageView journalIlluBackground, Guideline journalIlluCenterX, TextView journalIlluEnd, ImageView journalIlluImg, ImageView journalIlluLock, TextView journalIlluName, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView12 = imageView12;
    this.journalIlluBackground = journalIlluBackground;
    this.journalIlluCenterX = journalIlluCenterX;
    this.journalIlluEnd = journalIlluEnd;
    this.journalIlluImg = journalIlluImg;
    this.journalIlluLock = journalIlluLock;
    this.journalIlluName = journalIlluName;
    this.textView2 = textView2;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  @NonNull
  public static AdapterMenuJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMenuJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMenuJournalItemBinding>inflateInternal(inflater, R.layout.adapter_menu_journal_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMenuJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMenuJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the new view without a parent until a caller adds
    // it.
    return ViewDataBinding.<AdapterMenuJournalItemBinding>inflateInternal(inflater, R.layout.adapter_menu_journal_item, null, false, component);
  }

  public static AdapterMenuJournalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMenuJournalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from the journal item
    // layout.
    return (AdapterMenuJournalItemBinding)bind(component, view, R.layout.adapter_menu_journal_item);
  }
}
