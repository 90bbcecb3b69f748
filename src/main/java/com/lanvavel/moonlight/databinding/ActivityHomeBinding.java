/*
 * Declares the home screen's views as final fields and its five bindable inputs, while a subclass
 * implements the setters. HomeActivity gets it through bind on content already inflated. It then
 * sets the activity, the vampire drawable, both service objects and the game-over flag. The
 * inflate methods create the layout instead. Each factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_home and either the given component or
 * DataBindingUtil's default, so the result is that layout's binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.activities.HomeActivity;
import com.lanvavel.moonlight.services.NeilReleaseService;
import com.lanvavel.moonlight.services.VampireBirthdayService;

/**
 * Holds the home screen's views: the current chapter and its resume button, the bank bonus
 * (NeilReleaseService) and the vampire birthday balloon (VampireBirthdayService). Its inputs are
 * the vampire's image, both services, whether the story is over and the activity.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final ConstraintLayout blocResume;

  /**
   * HomeActivity writes the chapter title here from the story's episode number.
   */
  @NonNull
  public final TextView chapter;

  @NonNull
  public final TextView chapterHiddenPositionText;

  @NonNull
  public final Guideline guidelineMiddleHorizontal;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  /**
   * HomeActivity's single-click listener on it either continues the story or restarts the
   * storyline.
   */
  @NonNull
  public final Button resume;

  @NonNull
  public final TextView resumeChapterHiddenPositionText;

  @NonNull
  public final TextView resumeChapterHiddenSpacingText;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ImageView title;

  @NonNull
  public final ImageView vampireBirthdayBalloon;

  @NonNull
  public final AppCompatTextView vampireBirthdayBalloonTimer;

  @NonNull
  public final AppCompatTextView vampireBirthdayBalloonTitle;

  /**
   * The owning HomeActivity, set in its onCreate.
   */
  @Bindable
  protected HomeActivity mContext;

  /**
   * Boxed, so it is null until set; HomeActivity reads it with == true, which treats null as not
   * over.
   */
  @Bindable
  protected Boolean mIsGameOver;

  /**
   * HomeActivity passes the NeilReleaseService object itself, not a copy of its state.
   */
  @Bindable
  protected NeilReleaseService mNeilReleaseService;

  @Bindable
  protected VampireBirthdayService mVampireBirthdayService;

  /**
   * HomeActivity fills it from ApplicationImageResolver's vampire drawable.
   */
  @Bindable
  protected Drawable mVampireImage;

  /**
   * The subclass passes the count of observed fields and the views it has already located.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
      AppCompatTextView appCompatTextView3, ConstraintLayout blocResume, TextView chapter,
      TextView chapterHiddenPositionText, Guideline guidelineMiddleHorizontal, ImageView imageView4,
      ImageView imageView5, ImageView imageView7, Button resume,
      TextView resumeChapterHiddenPositionText, TextView resumeChapterHiddenSpacingText,
      AppCompatTextView textView, ImageView title, ImageView vampireBirthdayBalloon,
      AppCompatTextView vampireBirthdayBalloonTimer,
      AppCompatTextView vampireBirthdayBalloonTitle) {
    // _localFieldCount is the number of observable inputs the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.blocResume = blocResume;
    this.chapter = chapter;
    this.chapterHiddenPositionText = chapterHiddenPositionText;
    this.guidelineMiddleHorizontal = guidelineMiddleHorizontal;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.resume = resume;
    this.resumeChapterHiddenPositionText = resumeChapterHiddenPositionText;
    this.resumeChapterHiddenSpacingText = resumeChapterHiddenSpacingText;
    this.textView = textView;
    this.title = title;
    this.vampireBirthdayBalloon = vampireBirthdayBalloon;
    this.vampireBirthdayBalloonTimer = vampireBirthdayBalloonTimer;
    this.vampireBirthdayBalloonTitle = vampireBirthdayBalloonTitle;
  }

  /**
   * Implemented by the subclass; the getter below only reads the protected field.
   */
  public abstract void setContext(@Nullable HomeActivity context);

  @Nullable
  public HomeActivity getContext() {
    return mContext;
  }

  /**
   * The subclass applies the flag; the getter returns the last stored value, null before any set.
   */
  public abstract void setIsGameOver(@Nullable Boolean isGameOver);

  @Nullable
  public Boolean getIsGameOver() {
    return mIsGameOver;
  }

  public abstract void setNeilReleaseService(@Nullable NeilReleaseService neilReleaseService);

  @Nullable
  public NeilReleaseService getNeilReleaseService() {
    return mNeilReleaseService;
  }

  public abstract void setVampireBirthdayService(@Nullable VampireBirthdayService vampireBirthdayService);

  @Nullable
  public VampireBirthdayService getVampireBirthdayService() {
    return mVampireBirthdayService;
  }

  public abstract void setVampireImage(@Nullable Drawable vampireImage);

  @Nullable
  public Drawable getVampireImage() {
    return mVampireImage;
  }

  /**
   * Inflates with the default binding component. With attachToRoot true, the layout is added to
   * root.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates activity_home into root when attachToRoot is true and returns its
    // binding.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload with the default component, so the result is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Expects a view that was already inflated from R.layout.activity_home.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    // Uses the default component; HomeActivity calls this with the first child of master_content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected static bind looks up the binding for activity_home; the cast narrows it to
    // this type.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
