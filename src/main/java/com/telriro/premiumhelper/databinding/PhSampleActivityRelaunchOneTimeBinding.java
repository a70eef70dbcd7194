/*
 * Binds the nine child views of the ph_sample_activity_relaunch_one_time layout to typed final
 * fields. These are a progress bar, purchase button, current and struck-through price texts, a
 * time text, a title, offer and payment texts, and a price row container. Both inflate overloads
 * feed the inflated root into bind. bind looks the children up one by one, constructs the binding
 * only if none is null, and otherwise throws with the resource name of the first missing id.
 * Lookup order decides which id the error reports when several are absent.
 */
package com.telriro.premiumhelper.databinding;

import A6.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telriro.premiumhelper.R;

public final class PhSampleActivityRelaunchOneTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar relaunchPremiumProgress;

  @NonNull
  public final TextView relaunchPremiumPurchaseButton;

  @NonNull
  public final TextView relaunchPremiumTextPrice;

  @NonNull
  public final TextView relaunchPremiumTextPriceStrike;

  @NonNull
  public final TextView relaunchPremiumTextTime;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvOfferName;

  @NonNull
  public final TextView tvOneTimePayment;

  /**
   * This is the only child bound as a LinearLayout. If a view with the view_prices id has any
   * other type, the cast in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout viewPrices;

  private PhSampleActivityRelaunchOneTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar relaunchPremiumProgress,
      @NonNull TextView relaunchPremiumPurchaseButton,
      @NonNull TextView relaunchPremiumTextPrice,
      @NonNull TextView relaunchPremiumTextPriceStrike,
      @NonNull TextView relaunchPremiumTextTime, @NonNull TextView titleText,
      @NonNull TextView tvOfferName, @NonNull TextView tvOneTimePayment,
      @NonNull LinearLayout viewPrices) {
    this.rootView = rootView;
    this.relaunchPremiumProgress = relaunchPremiumProgress;
    this.relaunchPremiumPurchaseButton = relaunchPremiumPurchaseButton;
    this.relaunchPremiumTextPrice = relaunchPremiumTextPrice;
    this.relaunchPremiumTextPriceStrike = relaunchPremiumTextPriceStrike;
    this.relaunchPremiumTextTime = relaunchPremiumTextTime;
    this.titleText = titleText;
    this.tvOfferName = tvOfferName;
    this.tvOneTimePayment = tvOneTimePayment;
    this.viewPrices = viewPrices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSampleActivityRelaunchOneTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller must add the root to a container
    // itself, for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSampleActivityRelaunchOneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. Attaching is left to addView below, so a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.ph_sample_activity_relaunch_one_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSampleActivityRelaunchOneTimeBinding bind(@NonNull View rootView) {
    // Look up every required view; the first missing one is reported by its id.
    int id;
    // Each null result jumps past the constructor call to the throw after this block. Example:
    // with every view present except tv_offer_name, the first six lookups succeed, id becomes
    // R.id.tv_offer_name, and the lookups for tv_one_time_payment and view_prices never run.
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

      id = R.id.relaunch_premium_text_price_strike;
      TextView relaunchPremiumTextPriceStrike = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (relaunchPremiumTextPriceStrike == null) {
        break missingId;
      }

      id = R.id.relaunch_premium_text_time;
      TextView relaunchPremiumTextTime = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (relaunchPremiumTextTime == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_offer_name;
      TextView tvOfferName = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tvOfferName == null) {
        break missingId;
      }

      id = R.id.tv_one_time_payment;
      TextView tvOneTimePayment = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tvOneTimePayment == null) {
        break missingId;
      }

      id = R.id.view_prices;
      LinearLayout viewPrices = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (viewPrices == null) {
        break missingId;
      }

      // The root cast sits here, after all lookups, so a root that is not a ConstraintLayout is
      // reported only when every child exists.
      return new PhSampleActivityRelaunchOneTimeBinding((ConstraintLayout) rootView,
          relaunchPremiumProgress, relaunchPremiumPurchaseButton, relaunchPremiumTextPrice,
          relaunchPremiumTextPriceStrike, relaunchPremiumTextTime, titleText, tvOfferName,
          tvOneTimePayment, viewPrices);
    }
    // Turns the numeric id into its package:id/name form for the exception text, for example
    // <package>:id/tv_offer_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
