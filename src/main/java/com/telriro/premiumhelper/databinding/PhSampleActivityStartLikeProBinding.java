/*
 * Gives typed access to the seven views of the ph_sample_activity_start_like_pro layout. These are
 * a purchase button, a price text, a progress bar, a terms text, a try-limited button, and a title
 * and subtitle. inflate produces the layout's root and hands it to bind. bind checks the required
 * ids in a fixed sequence, stops at the first one it cannot find, and throws with that id's
 * resource name. When every view is present, bind casts the root to ConstraintLayout and passes
 * everything to the private constructor, so a constructed instance never lacks a view.
 */
package com.telriro.premiumhelper.databinding;

import A6.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telriro.premiumhelper.R;

public final class PhSampleActivityStartLikeProBinding implements ViewBinding {
  /**
   * getRoot returns this. It is the same View given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView startLikeProPremiumPurchaseButton;

  @NonNull
  public final TextView startLikeProPriceText;

  @NonNull
  public final ProgressBar startLikeProProgress;

  @NonNull
  public final TextView startLikeProTermsText;

  @NonNull
  public final TextView startLikeProTryLimitedButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private PhSampleActivityStartLikeProBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView startLikeProPremiumPurchaseButton,
      @NonNull TextView startLikeProPriceText, @NonNull ProgressBar startLikeProProgress,
      @NonNull TextView startLikeProTermsText, @NonNull TextView startLikeProTryLimitedButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.startLikeProPremiumPurchaseButton = startLikeProPremiumPurchaseButton;
    this.startLikeProPriceText = startLikeProPriceText;
    this.startLikeProProgress = startLikeProProgress;
    this.startLikeProTermsText = startLikeProTermsText;
    this.startLikeProTryLimitedButton = startLikeProTryLimitedButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSampleActivityStartLikeProBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSampleActivityStartLikeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to generate layout params for the root, because
    // attachToRoot is false. The explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ph_sample_activity_start_like_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSampleActivityStartLikeProBinding bind(@NonNull View rootView) {
    // Look up every required view; the first missing one is reported by its id.
    int id;
    // A break from any check below leaves the block with id set to the failing id. Example: if
    // start_like_pro_price_text is absent, the purchase button lookup has already succeeded, id is
    // R.id.start_like_pro_price_text, and the progress, terms, try-limited, subtitle and title
    // lookups are skipped.
    missingId: {
      id = R.id.start_like_pro_premium_purchase_button;
      TextView startLikeProPremiumPurchaseButton = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (startLikeProPremiumPurchaseButton == null) {
        break missingId;
      }

      id = R.id.start_like_pro_price_text;
      TextView startLikeProPriceText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (startLikeProPriceText == null) {
        break missingId;
      }

      id = R.id.start_like_pro_progress;
      ProgressBar startLikeProProgress = (ProgressBar) ViewLookup.findChildViewById(id, rootView);
      if (startLikeProProgress == null) {
        break missingId;
      }

      id = R.id.start_like_pro_terms_text;
      TextView startLikeProTermsText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (startLikeProTermsText == null) {
        break missingId;
      }

      // Both the purchase button and this try-limited button are bound as TextView. A view with
      // one of these ids that is not a TextView makes the cast throw ClassCastException.
      id = R.id.start_like_pro_try_limited_button;
      TextView startLikeProTryLimitedButton = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (startLikeProTryLimitedButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only once all seven children are found. A non-ConstraintLayout root
      // therefore surfaces as ClassCastException, never as the missing-view exception.
      return new PhSampleActivityStartLikeProBinding((ConstraintLayout) rootView,
          startLikeProPremiumPurchaseButton, startLikeProPriceText, startLikeProProgress,
          startLikeProTermsText, startLikeProTryLimitedButton, subtitleText, titleText);
    }
    // The message carries the full package:id/name string, for example
    // <package>:id/start_like_pro_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
