/*
 * Binds the item_ph_adapter_native layout, which places a Google Mobile Ads NativeAdView and
 * MediaView among text, image, rating and button views. Either inflate overload builds the tree
 * and passes its root to bind. bind resolves eleven ids in a fixed order, casts each result to its
 * declared widget class, and casts the root to ConstraintLayout. A null result at any step aborts
 * with a NullPointerException naming that step's id, so a returned binding has all eleven fields
 * set.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telriro.premiumhelper.R;

public final class ItemPhAdapterNativeBinding {
   @NonNull
   public final ConstraintLayout adContainer;
   @NonNull
   public final FrameLayout adView;
   /**
    * Typed as the Mobile Ads NativeAdView, so the cast fails with ClassCastException if the view
    * at native_ad is of another class.
    */
   @NonNull
   public final NativeAdView nativeAd;
   @NonNull
   public final AppCompatRatingBar nativeAdAppStars;
   @NonNull
   public final TextView nativeAdBody;
   @NonNull
   public final Button nativeAdCallToAction;
   @NonNull
   public final ImageView nativeAdCallToActionBack;
   @NonNull
   public final TextView nativeAdHeadline;
   @NonNull
   public final ImageView nativeAdIcon;
   @NonNull
   public final TextView nativeAdLabel;
   /**
    * Typed as the SDK's nativead MediaView rather than a generic frame, so it can be handed
    * straight to NativeAdView.setMediaView.
    */
   @NonNull
   public final MediaView nativeAdMedia;
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public static ItemPhAdapterNativeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Parent is used only for the root's LayoutParams; attaching happens through addView, so
    * attachToParent true requires a non-null parent.
    */
   @NonNull
   public static ItemPhAdapterNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_ph_adapter_native, parent, false);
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
    * The view must be the top of this layout and a ConstraintLayout; any wrong widget class at an
    * id throws ClassCastException instead of the named NullPointerException.
    */
   @NonNull
   public static ItemPhAdapterNativeBinding bind(@NonNull View view) {
      // Tracks the id being looked up so a missing view can be reported by name
      int missingId = R.id.ad_container;
      // Example: if ad_container, ad_view and native_ad resolve but native_ad_app_stars does not,
      // missingId is left at R.id.native_ad_app_stars and the remaining seven ids are never looked
      // up.
      ConstraintLayout adContainer = (ConstraintLayout)e_2.y(R.id.ad_container, view);
      if (adContainer != null) {
         missingId = R.id.ad_view;
         FrameLayout adView = (FrameLayout)e_2.y(R.id.ad_view, view);
         if (adView != null) {
            missingId = R.id.native_ad;
            NativeAdView nativeAd = (NativeAdView)e_2.y(R.id.native_ad, view);
            if (nativeAd != null) {
               missingId = R.id.native_ad_app_stars;
               AppCompatRatingBar appStars = (AppCompatRatingBar)e_2.y(R.id.native_ad_app_stars, view);
               if (appStars != null) {
                  missingId = R.id.native_ad_body;
                  TextView body = (TextView)e_2.y(R.id.native_ad_body, view);
                  if (body != null) {
                     missingId = R.id.native_ad_call_to_action;
                     Button callToAction = (Button)e_2.y(R.id.native_ad_call_to_action, view);
                     if (callToAction != null) {
                        missingId = R.id.native_ad_call_to_action_back;
                        ImageView callToActionBack = (ImageView)e_2.y(R.id.native_ad_call_to_action_back, view);
                        if (callToActionBack != null) {
                           missingId = R.id.native_ad_headline;
                           TextView headline = (TextView)e_2.y(R.id.native_ad_headline, view);
                           if (headline != null) {
                              missingId = R.id.native_ad_icon;
                              ImageView icon = (ImageView)e_2.y(R.id.native_ad_icon, view);
                              if (icon != null) {
                                 missingId = R.id.native_ad_label;
                                 TextView label = (TextView)e_2.y(R.id.native_ad_label, view);
                                 if (label != null) {
                                    missingId = R.id.native_ad_media;
                                    // This is the last lookup; only when it succeeds is the
                                    // constructor reached.
                                    MediaView media = (MediaView)e_2.y(R.id.native_ad_media, view);
                                    if (media != null) {
                                       return new ItemPhAdapterNativeBinding((ConstraintLayout)view, adContainer, adView, nativeAd, appStars, body, callToAction, callToActionBack, headline, icon, label, media);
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

      // getResourceName converts the recorded id into its package:type/entry name, and throws
      // Resources.NotFoundException for an id these resources do not know.
      android.content.res.Resources resources = view.getResources();
      String resourceName = resources.getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Private, called only from bind after every lookup succeeded; it stores the references without
    * further checks.
    */
   private ItemPhAdapterNativeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adContainer, @NonNull FrameLayout adView, @NonNull NativeAdView nativeAd, @NonNull AppCompatRatingBar nativeAdAppStars, @NonNull TextView nativeAdBody, @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdCallToActionBack, @NonNull TextView nativeAdHeadline, @NonNull ImageView nativeAdIcon, @NonNull TextView nativeAdLabel, @NonNull MediaView nativeAdMedia) {
      this.rootView = rootView;
      this.adContainer = adContainer;
      this.adView = adView;
      this.nativeAd = nativeAd;
      this.nativeAdAppStars = nativeAdAppStars;
      this.nativeAdBody = nativeAdBody;
      this.nativeAdCallToAction = nativeAdCallToAction;
      this.nativeAdCallToActionBack = nativeAdCallToActionBack;
      this.nativeAdHeadline = nativeAdHeadline;
      this.nativeAdIcon = nativeAdIcon;
      this.nativeAdLabel = nativeAdLabel;
      this.nativeAdMedia = nativeAdMedia;
   }
}
