/*
 * Ties the views of R.layout.main to typed final fields: a ViewPager, the app's LiveView, a
 * TabLayout, a Toolbar and an AppBarLayout, all under a CoordinatorLayout root. inflate builds the
 * tree from that layout and may add it to a parent before delegating to bind. bind looks up the
 * five children in order and throws on the first missing one.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.tools.LiveView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager leftPanel;

  @NonNull
  public final LiveView liveView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  private MainBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager leftPanel,
      @NonNull LiveView liveView, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.liveView = liveView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the root by hand below, so the returned root is the
    // CoordinatorLayout and not the parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.leftPanel;
      ViewPager leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.liveView;
      // findChildViewById is generic, so the cast to LiveView happens at this assignment; a view
      // with this ID but of another class throws ClassCastException rather than yielding null.
      LiveView liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new MainBinding((CoordinatorLayout) rootView, leftPanel, liveView, tabs, toolbar,
          toolbarLayout);
    }
    // id holds whichever lookup failed; for example, if both tabs and toolbar are absent, tabs is
    // named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
