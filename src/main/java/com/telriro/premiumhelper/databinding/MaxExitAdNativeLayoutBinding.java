/*
 * Binds the max_exit_ad_native_layout layout, whose root is a FrameLayout and which defines
 * thirteen ids for choice and option containers, heading, title, body and advertiser text, icon,
 * media container, rating, button and a progress frame. Either inflate overload builds the tree
 * and passes its root to bind. bind resolves the thirteen ids in a fixed order, casting each to
 * its declared class, and stops at the first null result with a NullPointerException naming that
 * id. Only when all thirteen resolve does the constructor run, so callers get either a fully
 * populated binding or an exception.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class MaxExitAdNativeLayoutBinding {
   @NonNull
   public final LinearLayout adChoicesContainer;
   @NonNull
   public final TextView adNotificationView;
   @NonNull
   public final LinearLayout adOptionsView;
   @NonNull
   public final TextView advertiserTextView;
   @NonNull
   public final TextView bodyTextView;
   @NonNull
   public final Button ctaButton;
   @NonNull
   public final ConstraintLayout headingLayout;
   @NonNull
   public final ImageView iconImageView;
   @NonNull
   public final FrameLayout mediaViewContainer;
   /**
    * Looked up by the snake-case id native_ad_layout while the other ids here are camel case, so a
    * rename must keep R.id.native_ad_layout and the layout file in step.
    */
   @NonNull
   public final ConstraintLayout nativeAdLayout;
   @NonNull
   public final FrameLayout progressLayout;
   @NonNull
   public final RatingBar ratingBar;
   /**
    * The view passed to bind, cast to FrameLayout; it is the one field not found by id.
    */
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final TextView titleTextView;

   @NonNull
   public static MaxExitAdNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Parent only provides LayoutParams for the root; attachToParent true needs a non-null parent
    * because attaching is done with addView afterwards.
    */
   @NonNull
   public static MaxExitAdNativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.max_exit_ad_native_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   /**
    * There are thirteen nested null checks; a wrong widget class at any id throws
    * ClassCastException from that cast instead of the named NullPointerException.
    */
   @NonNull
   public static MaxExitAdNativeLayoutBinding bind(@NonNull View view) {
      // Tracks the id being looked up so a missing view can be reported by name
      int missingId = R.id.adChoicesContainer;
      // Example: if the first six ids resolve but headingLayout returns null, missingId holds
      // R.id.headingLayout when control leaves the nest, and the six ids after it are never looked
      // up.
      LinearLayout adChoicesContainer = (LinearLayout)e_2.y(R.id.adChoicesContainer, view);
      if (adChoicesContainer != null) {
         missingId = R.id.adNotificationView;
         TextView adNotificationView = (TextView)e_2.y(R.id.adNotificationView, view);
         if (adNotificationView != null) {
            missingId = R.id.adOptionsView;
            LinearLayout adOptionsView = (LinearLayout)e_2.y(R.id.adOptionsView, view);
            if (adOptionsView != null) {
               missingId = R.id.advertiserTextView;
               TextView advertiserTextView = (TextView)e_2.y(R.id.advertiserTextView, view);
               if (advertiserTextView != null) {
                  missingId = R.id.bodyTextView;
                  TextView bodyTextView = (TextView)e_2.y(R.id.bodyTextView, view);
                  if (bodyTextView != null) {
                     missingId = R.id.ctaButton;
                     Button ctaButton = (Button)e_2.y(R.id.ctaButton, view);
                     if (ctaButton != null) {
                        missingId = R.id.headingLayout;
                        ConstraintLayout headingLayout = (ConstraintLayout)e_2.y(R.id.headingLayout, view);
                        if (headingLayout != null) {
                           missingId = R.id.iconImageView;
                           ImageView iconImageView = (ImageView)e_2.y(R.id.iconImageView, view);
                           if (iconImageView != null) {
                              missingId = R.id.mediaViewContainer;
                              FrameLayout mediaViewContainer = (FrameLayout)e_2.y(R.id.mediaViewContainer, view);
                              if (mediaViewContainer != null) {
                                 missingId = R.id.native_ad_layout;
                                 ConstraintLayout nativeAdLayout = (ConstraintLayout)e_2.y(R.id.native_ad_layout, view);
                                 if (nativeAdLayout != null) {
                                    missingId = R.id.progressLayout;
                                    FrameLayout progressLayout = (FrameLayout)e_2.y(R.id.progressLayout, view);
                                    if (progressLayout != null) {
                                       missingId = R.id.ratingBar;
                                       RatingBar ratingBar = (RatingBar)e_2.y(R.id.ratingBar, view);
                                       if (ratingBar != null) {
                                          missingId = R.id.titleTextView;
                                          TextView titleTextView = (TextView)e_2.y(R.id.titleTextView, view);
                                          if (titleTextView != null) {
                                             // All thirteen views were found; the root cast to
                                             // FrameLayout throws ClassCastException if the
                                             // layout's top view is another class.
                                             return new MaxExitAdNativeLayoutBinding((FrameLayout)view, adChoicesContainer, adNotificationView, adOptionsView, advertiserTextView, bodyTextView, ctaButton, headingLayout, iconImageView, mediaViewContainer, nativeAdLayout, progressLayout, ratingBar, titleTextView);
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
         }
      }

      // getResourceName maps the recorded id to its package:type/entry name, and throws
      // Resources.NotFoundException if the id is unknown to these resources.
      android.content.res.Resources resources = view.getResources();
      String resourceName = resources.getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Private, reached only from bind after every lookup succeeded; it stores the references
    * without further checks.
    */
   private MaxExitAdNativeLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adChoicesContainer, @NonNull TextView adNotificationView, @NonNull LinearLayout adOptionsView, @NonNull TextView advertiserTextView, @NonNull TextView bodyTextView, @NonNull Button ctaButton, @NonNull ConstraintLayout headingLayout, @NonNull ImageView iconImageView, @NonNull FrameLayout mediaViewContainer, @NonNull ConstraintLayout nativeAdLayout, @NonNull FrameLayout progressLayout, @NonNull RatingBar ratingBar, @NonNull TextView titleTextView) {
      this.rootView = rootView;
      this.adChoicesContainer = adChoicesContainer;
      this.adNotificationView = adNotificationView;
      this.adOptionsView = adOptionsView;
      this.advertiserTextView = advertiserTextView;
      this.bodyTextView = bodyTextView;
      this.ctaButton = ctaButton;
      this.headingLayout = headingLayout;
      this.iconImageView = iconImageView;
      this.mediaViewContainer = mediaViewContainer;
      this.nativeAdLayout = nativeAdLayout;
      this.progressLayout = progressLayout;
      this.ratingBar = ratingBar;
      this.titleTextView = titleTextView;
   }
}
