/*
 * Binds the prefnikon layout's two EditTexts and one Spinner to typed fields, with a ScrollView as
 * root. The inflate overloads build the view tree and pass its root to bind. bind resolves the
 * three children by id in declaration order and constructs the binding only when none is missing;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class PrefnikonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etNikonMaxStepSize;

  @NonNull
  public final EditText etStepSize;

  @NonNull
  public final Spinner spNikonEnableStepLimitation;

  private PrefnikonBinding(@NonNull ScrollView rootView, @NonNull EditText etNikonMaxStepSize,
      @NonNull EditText etStepSize, @NonNull Spinner spNikonEnableStepLimitation) {
    this.rootView = rootView;
    this.etNikonMaxStepSize = etNikonMaxStepSize;
    this.etStepSize = etStepSize;
    this.spNikonEnableStepLimitation = spNikonEnableStepLimitation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefnikonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefnikonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater: the parent only shapes the root's layout
    // parameters, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.prefnikon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefnikonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so if only sp_nikonEnableStepLimitation is absent, the
    // block exits after both EditTexts were found and id still equals
    // R.id.sp_nikonEnableStepLimitation.
    missingId: {
      id = R.id.et_nikonMaxStepSize;
      EditText etNikonMaxStepSize = ViewBindings.findChildViewById(rootView, id);
      if (etNikonMaxStepSize == null) {
        break missingId;
      }

      id = R.id.et_stepSize;
      EditText etStepSize = ViewBindings.findChildViewById(rootView, id);
      if (etStepSize == null) {
        break missingId;
      }

      id = R.id.sp_nikonEnableStepLimitation;
      Spinner spNikonEnableStepLimitation = ViewBindings.findChildViewById(rootView, id);
      if (spNikonEnableStepLimitation == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a missing child is
      // reported before a wrong root type would be.
      return new PrefnikonBinding((ScrollView) rootView, etNikonMaxStepSize, etStepSize,
          spNikonEnableStepLimitation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
