/*
 * Declares the binding type for the new-chapter notification layout. It holds the message TextView
 * and the chapterName variable, leaves the setter that pushes the name into the view to a
 * subclass, and offers static inflate and bind factories. All of those factories resolve against
 * R.layout.fragment_popup_notification_new_chapter and fall back to DataBindingUtil's default
 * component.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

public abstract class FragmentPopupNotificationNewChapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationMessage;

  /**
   * Stays null until setChapterName runs, and getChapterName returns it exactly as stored.
   */
  @Bindable
  protected String mChapterName;

  protected FragmentPopupNotificationNewChapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notificationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationMessage = notificationMessage;
  }

  /**
   * The implementation stores the name, marks it dirty and schedules a rebind that copies it into
   * notificationMessage.
   */
  public abstract void setChapterName(@Nullable String ChapterName);

  @Nullable
  public String getChapterName() {
    return mChapterName;
  }

  /**
   * Passes no parent and the default component, so the returned root is not attached to any view
   * group until the caller adds it.
   */
  @NonNull
  public static FragmentPopupNotificationNewChapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component. root supplies layout params and, when attachToRoot is
   * true, becomes the parent of the inflated layout.
   */
  @NonNull
  public static FragmentPopupNotificationNewChapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupNotificationNewChapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupNotificationNewChapterBinding>inflateInternal(inflater, R.layout.fragment_popup_notification_new_chapter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopupNotificationNewChapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupNotificationNewChapterBinding>inflateInternal(inflater, R.layout.fragment_popup_notification_new_chapter, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree, using the
   * default component.
   */
  public static FragmentPopupNotificationNewChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupNotificationNewChapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPopupNotificationNewChapterBinding)bind(component, view, R.layout.fragment_popup_notification_new_chapter);
  }
}
