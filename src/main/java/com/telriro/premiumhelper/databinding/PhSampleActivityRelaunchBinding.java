/*
 * Holds typed references to the views of the ph_sample_activity_relaunch layout: a progress bar, a
 * purchase button text, a price text, and a title and subtitle. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each view by id in a fixed order and builds an
 * instance only when all five are found; otherwise it throws, naming the first id it could not
 * find. Every field is final and set once by the private constructor, which only bind calls, so
 * each instance holds all five views.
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

public final class PhSampleActivityRelaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar relaunchPremiumProgress;

  @NonNull
  public final TextView relaunchPremiumPurchaseButton;

  @NonNull
  public final TextView relaunchPremiumTextPrice;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private PhSampleActivityRelaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar relaunchPremiumProgress,
      @NonNull TextView relaunchPremiumPurchaseButton,
      @NonNull TextView relaunchPremiumTextPrice, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.relaunchPremiumProgress = relaunchPremiumProgress;
    this.relaunchPremiumPurchaseButton = relaunchPremiumPurchaseButton;
    this.relaunchPremiumTextPrice = relaunchPremiumTextPrice;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSampleActivityRelaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes take no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSampleActivityRelaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. Attaching happens through
    // addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ph_sample_activity_relaunch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSampleActivityRelaunchBinding bind(@NonNull View rootView) {
    // Look up every required view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, and id still holds
    // the id just tried. Example: if the progress bar and purchase button are found but
    // relaunch_premium_text_price is not, id equals R.id.relaunch_premium_text_price when control
    // reaches the throw.
    missingId: {
      id = R.id.relaunch_premium_progress;
      ProgressBar relaunchPremiumProgress = (ProgressBar) ViewLookup.findChildViewById(id, rootView);
      if (relaunchPremiumProgress == null) {
        break missingId;
      }

      id = R.id.relaunch_premium_purchase_button;
      TextView relaunchPremiumPurchaseButton = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (relaunchPremiumPurchaseButton == null) {
        break missingId;
      }

      id = R.id.relaunch_premium_text_price;
      TextView relaunchPremiumTextPrice = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (relaunchPremiumTextPrice == null) {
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

      return new PhSampleActivityRelaunchBinding((ConstraintLayout) rootView,
          relaunchPremiumProgress, relaunchPremiumPurchaseButton, relaunchPremiumTextPrice,
          subtitleText, titleText);
    }
    // getResourceName yields the package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/relaunch_premium_text_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
