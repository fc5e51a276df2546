/*
 * Binds the prefshoot layout, a ScrollView holding four EditTexts and three Spinners, to typed
 * final fields. The inflate overloads inflate the layout, attach it to the parent only when asked,
 * and pass the root to bind, which also works on a tree inflated elsewhere. bind looks up the
 * seven children by id, EditTexts first, and constructs the binding only when every lookup
 * returned a view. Otherwise it throws a NullPointerException naming the id it stopped at.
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

public final class PrefshootBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etBigStep;

  @NonNull
  public final EditText etCustomExposure;

  @NonNull
  public final EditText etFlashRechargePause;

  @NonNull
  public final EditText etMediumStep;

  @NonNull
  public final Spinner spDisableLvAfterShooting;

  @NonNull
  public final Spinner spDisableLvForShooting;

  @NonNull
  public final Spinner spPreviewQuality;

  /**
   * Only bind calls this, after each of the seven views has been found, so no field of an instance
   * is null.
   */
  private PrefshootBinding(@NonNull ScrollView rootView, @NonNull EditText etBigStep,
      @NonNull EditText etCustomExposure, @NonNull EditText etFlashRechargePause,
      @NonNull EditText etMediumStep, @NonNull Spinner spDisableLvAfterShooting,
      @NonNull Spinner spDisableLvForShooting, @NonNull Spinner spPreviewQuality) {
    this.rootView = rootView;
    this.etBigStep = etBigStep;
    this.etCustomExposure = etCustomExposure;
    this.etFlashRechargePause = etFlashRechargePause;
    this.etMediumStep = etMediumStep;
    this.spDisableLvAfterShooting = spDisableLvAfterShooting;
    this.spDisableLvForShooting = spDisableLvForShooting;
    this.spPreviewQuality = spPreviewQuality;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here with a real parent still lets the inflater give the root layout
    // parameters suited to that parent; the addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prefshoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefshootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each search, a break reports the first missing view: if
    // etBigStep, etCustomExposure and etFlashRechargePause are found but et_mediumStep is not, id
    // holds R.id.et_mediumStep and the three Spinner lookups are skipped.
    missingId: {
      id = R.id.et_bigStep;
      EditText etBigStep = ViewBindings.findChildViewById(rootView, id);
      if (etBigStep == null) {
        break missingId;
      }

      id = R.id.et_customExposure;
      EditText etCustomExposure = ViewBindings.findChildViewById(rootView, id);
      if (etCustomExposure == null) {
        break missingId;
      }

      id = R.id.et_flashRechargePause;
      EditText etFlashRechargePause = ViewBindings.findChildViewById(rootView, id);
      if (etFlashRechargePause == null) {
        break missingId;
      }

      id = R.id.et_mediumStep;
      EditText etMediumStep = ViewBindings.findChildViewById(rootView, id);
      if (etMediumStep == null) {
        break missingId;
      }

      id = R.id.sp_disableLvAfterShooting;
      Spinner spDisableLvAfterShooting = ViewBindings.findChildViewById(rootView, id);
      if (spDisableLvAfterShooting == null) {
        break missingId;
      }

      id = R.id.sp_disableLvForShooting;
      Spinner spDisableLvForShooting = ViewBindings.findChildViewById(rootView, id);
      if (spDisableLvForShooting == null) {
        break missingId;
      }

      id = R.id.sp_previewQuality;
      Spinner spPreviewQuality = ViewBindings.findChildViewById(rootView, id);
      if (spPreviewQuality == null) {
        break missingId;
      }

      // Casting the root to ScrollView here throws ClassCastException when the layout's root is
      // another view type.
      return new PrefshootBinding((ScrollView) rootView, etBigStep, etCustomExposure,
          etFlashRechargePause, etMediumStep, spDisableLvAfterShooting, spDisableLvForShooting,
          spPreviewQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
