/*
 * Binds the views of the item_native_ad_layout layout, which is inflated straight into a parent
 * the caller supplies rather than into a standalone root. inflate attaches the layout's content to
 * that parent and then binds over the parent itself, so getRoot returns the parent and the ten ids
 * are looked up under it. bind walks the ten ids in a fixed order and throws a
 * NullPointerException naming the first one whose lookup returns null; otherwise every field is
 * filled.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telriro.premiumhelper.R;

public final class ItemNativeAdLayoutBinding {
   @NonNull
   public final TextView adNotificationView;
   @NonNull
   public final TextView body;
   @NonNull
   public final AppCompatButton cta;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final ConstraintLayout mainAdContainer;
   @NonNull
   public final FrameLayout mediaView;
   @NonNull
   public final ShimmerFrameLayout nativeAdShimmer;
   @NonNull
   public final TextView primary;
   @NonNull
   public final RatingBar ratingBar;
   /**
    * Kept as a plain, uncast View because it is whatever view bind received; after inflate that is
    * the caller's parent, so its class depends on the caller.
    */
   @NonNull
   private final View rootView;
   @NonNull
   public final TextView secondary;

   /**
    * There is no attach flag here: the two-argument LayoutInflater.inflate attaches to parent
    * whenever parent is non-null. Its return value is ignored because binding runs on parent. A
    * null parent throws NullPointerException with message parent before any inflation.
    */
   @NonNull
   public static ItemNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent != null) {
         inflater.inflate(R.layout.item_native_ad_layout, parent);
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   /**
    * The root view itself is never cast, so any view class works as the root; only the ten found
    * children are cast, and a wrong class among them throws ClassCastException.
    */
   @NonNull
   public static ItemNativeAdLayoutBinding bind(@NonNull View view) {
      // Tracks the id being looked up so a missing view can be reported by name
      int missingId = R.id.adNotificationView;
      // Example: if adNotificationView, body and cta resolve but icon returns null, control leaves
      // the nest with missingId equal to R.id.icon, and the message names icon rather than any
      // later missing id.
      TextView adNotificationView = (TextView)e_2.y(R.id.adNotificationView, view);
      if (adNotificationView != null) {
         missingId = R.id.body;
         TextView body = (TextView)e_2.y(R.id.body, view);
         if (body != null) {
            missingId = R.id.cta;
            AppCompatButton cta = (AppCompatButton)e_2.y(R.id.cta, view);
            if (cta != null) {
               missingId = R.id.icon;
               ImageView icon = (ImageView)e_2.y(R.id.icon, view);
               if (icon != null) {
                  missingId = R.id.mainAdContainer;
                  ConstraintLayout mainAdContainer = (ConstraintLayout)e_2.y(R.id.mainAdContainer, view);
                  if (mainAdContainer != null) {
                     missingId = R.id.mediaView;
                     FrameLayout mediaView = (FrameLayout)e_2.y(R.id.mediaView, view);
                     if (mediaView != null) {
                        missingId = R.id.nativeAdShimmer;
                        // The cast requires the layout to declare the Shimmer library's
                        // ShimmerFrameLayout at this id.
                        ShimmerFrameLayout nativeAdShimmer = (ShimmerFrameLayout)e_2.y(R.id.nativeAdShimmer, view);
                        if (nativeAdShimmer != null) {
                           missingId = R.id.primary;
                           TextView primary = (TextView)e_2.y(R.id.primary, view);
                           if (primary != null) {
                              missingId = R.id.ratingBar;
                              RatingBar ratingBar = (RatingBar)e_2.y(R.id.ratingBar, view);
                              if (ratingBar != null) {
                                 missingId = R.id.secondary;
                                 TextView secondary = (TextView)e_2.y(R.id.secondary, view);
                                 if (secondary != null) {
                                    // The root is passed on unchanged, so getRoot returns exactly
                                    // the view bind was given.
                                    return new ItemNativeAdLayoutBinding(view, adNotificationView, body, cta, icon, mainAdContainer, mediaView, nativeAdShimmer, primary, ratingBar, secondary);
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

      // missingId holds the id of the first absent view here, and getResourceName turns it into a
      // readable name for the message.
      android.content.res.Resources resources = view.getResources();
      String resourceName = resources.getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   private ItemNativeAdLayoutBinding(@NonNull View rootView, @NonNull TextView adNotificationView, @NonNull TextView body, @NonNull AppCompatButton cta, @NonNull ImageView icon, @NonNull ConstraintLayout mainAdContainer, @NonNull FrameLayout mediaView, @NonNull ShimmerFrameLayout nativeAdShimmer, @NonNull TextView primary, @NonNull RatingBar ratingBar, @NonNull TextView secondary) {
      this.rootView = rootView;
      this.adNotificationView = adNotificationView;
      this.body = body;
      this.cta = cta;
      this.icon = icon;
      this.mainAdContainer = mainAdContainer;
      this.mediaView = mediaView;
      this.nativeAdShimmer = nativeAdShimmer;
      this.primary = primary;
      this.ratingBar = ratingBar;
      this.secondary = secondary;
   }
}
