/*
 * Maps layout ids to binding objects by reflection over R.layout. getDataBinder scans R.layout's
 * fields for the one whose value is the id and checks the view's tag against that field's name. It
 * then builds the matching BindingImpl class through its (DataBindingComponent, View) constructor.
 * getLayoutId goes the other way, from a tag to a field's value. Nothing is cached, so each lookup
 * walks the fields again.
 */
package com.lanvavel.moonlight;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the mapper the data-binding compiler generates: a bound layout's root is tagged
 * "layout/<name>_0", and its binding is com.lanvavel.moonlight.databinding.<Name>BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String BINDING_PACKAGE = "com.lanvavel.moonlight.databinding.";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    String name = layoutName(layoutId);
    // An id with no field, or a view whose tag names another layout, yields null instead of a
    // binding.
    if (name == null || !("layout/" + name + "_0").equals(tag)) {
      return null;
    }
    try {
      // For activity_home the class sought is
      // com.lanvavel.moonlight.databinding.ActivityHomeBindingImpl; a missing class or constructor
      // becomes an IllegalArgumentException.
      return (ViewDataBinding) Class.forName(BINDING_PACKAGE + className(name) + "BindingImpl")
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("No binding for layout " + name, e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Offsets 7 and 2 are the lengths of "layout/" and "_0", so "layout/activity_home_0" looks
      // up the field activity_home; an unknown name gives 0.
      return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<>(0);
  }

  private static String layoutName(int layoutId) {
    for (Field field : R.layout.class.getFields()) {
      try {
        if (field.getInt(null) == layoutId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An unreadable field ends the scan with null, the same result as no match.
        return null;
      }
    }
    return null;
  }

  private static String className(String layoutName) {
    StringBuilder out = new StringBuilder();
    for (String part : layoutName.split("_")) {
      if (!part.isEmpty()) {
        // Empty parts from doubled or trailing underscores are skipped, so "adapter__item_"
        // becomes "AdapterItem".
        out.append(part.substring(0, 1).toUpperCase(Locale.ROOT)).append(part.substring(1));
      }
    }
    return out.toString();
  }
}
