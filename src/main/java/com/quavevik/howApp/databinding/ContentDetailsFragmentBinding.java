/*
 * Both inflate overloads route through the three-argument one, which inflates without attaching
 * and then adds the root to parent itself when asked; bind wraps the root, which must be a
 * FrameLayout or the cast fails.
 */
package com.quavevik.howApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevik.howApp.R;

/**
 * View binding of the layout fragment_content_details, written in the form view binding generates.
 * ContentDetailsFragment reads none of the layout's views through it, so it holds only the root.
 */
public final class ContentDetailsFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  private ContentDetailsFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailsFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContentDetailsFragmentBinding((FrameLayout) rootView);
  }
}
