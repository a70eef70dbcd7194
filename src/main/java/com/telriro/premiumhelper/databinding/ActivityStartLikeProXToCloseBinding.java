/*
 * Binds the views of the activity_start_like_pro_x_to_close layout to final fields, so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree and hands
 * it to bind, or a caller with an existing tree calls bind directly. bind checks eleven ids in a
 * fixed order, wraps three of the found views in their own binding classes, and casts the root to
 * ConstraintLayout. The first id whose lookup returns null ends the chain with a
 * NullPointerException naming that id, so all eleven fields are non-null once the constructor
 * runs.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class ActivityStartLikeProXToCloseBinding {
   @NonNull
   public final Space betweenHeaderAndFeatures;
   @NonNull
   public final Space betweenXAndHeader;
   /**
    * Nested binding built by CloseXButtonBinding.bind from the view at close_button, so that view
    * must itself be an ImageView or binding fails with ClassCastException.
    */
   @NonNull
   public final CloseXButtonBinding closeButton;
   /**
    * Holds whatever PhFeaturesTableBinding.bind returns for the view found at features_layout.
    */
   @NonNull
   public final PhFeaturesTableBinding featuresLayout;
   @NonNull
   public final PhHeaderBinding headerLayout;
   @NonNull
   public final TextView premiumSubscriptionInfo;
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
   /**
    * The view passed to bind, cast to ConstraintLayout; it is the one field not found by id and is
    * reached only through getRoot.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * With a null parent the inflater builds no LayoutParams for the root, so the layout_
    * attributes on the root element are not applied.
    */
   @NonNull
   public static ActivityStartLikeProXToCloseBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The inflater is always told not to attach, so parent only supplies LayoutParams for the root;
    * attaching is done by hand with addView, which means attachToParent true needs a non-null
    * parent.
    */
   @NonNull
   public static ActivityStartLikeProXToCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_start_like_pro_x_to_close, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * A view of the wrong widget class at any id, or a root that is not a ConstraintLayout, fails
    * with ClassCastException rather than the named NullPointerException.
    */
   @NonNull
   public static ActivityStartLikeProXToCloseBinding bind(@NonNull View view) {
      // Tracks the id being looked up so a missing view can be reported by name
      int missingId = R.id.between_header_and_features;
      // missingId is set before each lookup, so leaving the nest keeps the first id that returned
      // null. Example: both Space ids resolve but close_button does not, so missingId ends as
      // R.id.close_button and no later id is looked up.
      Space betweenHeaderAndFeatures = (Space)e_2.y(R.id.between_header_and_features, view);
      if (betweenHeaderAndFeatures != null) {
         missingId = R.id.between_x_and_header;
         Space betweenXAndHeader = (Space)e_2.y(R.id.between_x_and_header, view);
         if (betweenXAndHeader != null) {
            missingId = R.id.close_button;
            View closeButtonView = e_2.y(R.id.close_button, view);
            if (closeButtonView != null) {
               // The nested bind runs as soon as its view is found, so any failure inside it
               // surfaces before features_layout and the later ids are checked.
               CloseXButtonBinding closeButton = CloseXButtonBinding.bind(closeButtonView);
               missingId = R.id.features_layout;
               View featuresView = e_2.y(R.id.features_layout, view);
               if (featuresView != null) {
                  PhFeaturesTableBinding featuresLayout = PhFeaturesTableBinding.bind(featuresView);
                  missingId = R.id.header_layout;
                  View headerView = e_2.y(R.id.header_layout, view);
                  if (headerView != null) {
                     PhHeaderBinding headerLayout = PhHeaderBinding.bind(headerView);
                     missingId = R.id.premium_subscription_info;
                     TextView premiumSubscriptionInfo = (TextView)e_2.y(R.id.premium_subscription_info, view);
                     if (premiumSubscriptionInfo != null) {
                        missingId = R.id.start_like_pro_premium_purchase_button;
                        TextView purchaseButton = (TextView)e_2.y(R.id.start_like_pro_premium_purchase_button, view);
                        if (purchaseButton != null) {
                           missingId = R.id.start_like_pro_price_text;
                           TextView priceText = (TextView)e_2.y(R.id.start_like_pro_price_text, view);
                           if (priceText != null) {
                              missingId = R.id.start_like_pro_progress;
                              ProgressBar progress = (ProgressBar)e_2.y(R.id.start_like_pro_progress, view);
                              if (progress != null) {
                                 missingId = R.id.start_like_pro_terms_text;
                                 TextView termsText = (TextView)e_2.y(R.id.start_like_pro_terms_text, view);
                                 if (termsText != null) {
                                    missingId = R.id.start_like_pro_try_limited_button;
                                    TextView tryLimitedButton = (TextView)e_2.y(R.id.start_like_pro_try_limited_button, view);
                                    if (tryLimitedButton != null) {
                                       // Reached only when all eleven lookups returned non-null
                                       // views.
                                       return new ActivityStartLikeProXToCloseBinding((ConstraintLayout)view, betweenHeaderAndFeatures, betweenXAndHeader, closeButton, featuresLayout, headerLayout, premiumSubscriptionInfo, purchaseButton, priceText, progress, termsText, tryLimitedButton);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a null lookup; getResourceName turns the recorded int id into its
      // package:type/entry name, and throws Resources.NotFoundException if these resources do not
      // know the id.
      android.content.res.Resources resources = view.getResources();
      String resourceName = resources.getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Private, so instances come only from bind after every view has been checked; it stores the
    * references without further checks.
    */
   private ActivityStartLikeProXToCloseBinding(@NonNull ConstraintLayout rootView, @NonNull Space betweenHeaderAndFeatures, @NonNull Space betweenXAndHeader, @NonNull CloseXButtonBinding closeButton, @NonNull PhFeaturesTableBinding featuresLayout, @NonNull PhHeaderBinding headerLayout, @NonNull TextView premiumSubscriptionInfo, @NonNull TextView startLikeProPremiumPurchaseButton, @NonNull TextView startLikeProPriceText, @NonNull ProgressBar startLikeProProgress, @NonNull TextView startLikeProTermsText, @NonNull TextView startLikeProTryLimitedButton) {
      this.rootView = rootView;
      this.betweenHeaderAndFeatures = betweenHeaderAndFeatures;
      this.betweenXAndHeader = betweenXAndHeader;
      this.closeButton = closeButton;
      this.featuresLayout = featuresLayout;
      this.headerLayout = headerLayout;
      this.premiumSubscriptionInfo = premiumSubscriptionInfo;
      this.startLikeProPremiumPurchaseButton = startLikeProPremiumPurchaseButton;
      this.startLikeProPriceText = startLikeProPriceText;
      this.startLikeProProgress = startLikeProProgress;
      this.startLikeProTermsText = startLikeProTermsText;
      this.startLikeProTryLimitedButton = startLikeProTryLimitedButton;
   }
}
