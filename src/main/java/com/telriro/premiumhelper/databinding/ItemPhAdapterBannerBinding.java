/*
 * Binds the item_ph_adapter_banner layout: a LinearLayout root holding one PhShimmerBannerAdView
 * at id banner. inflate builds the tree and delegates to bind, which needs only that single id and
 * so names R.id.banner directly in its error instead of tracking a missing id.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriro.ads.PhShimmerBannerAdView;
import com.telriro.premiumhelper.R;

public final class ItemPhAdapterBannerBinding {
   @NonNull
   public final PhShimmerBannerAdView banner;
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public static ItemPhAdapterBannerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * attachToParent true needs a non-null parent, since the view is added with addView after
    * inflation rather than by the inflater.
    */
   @NonNull
   public static ItemPhAdapterBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_ph_adapter_banner, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * If the banner lookup returns null, this throws a NullPointerException naming the banner id;
    * if the root is not a LinearLayout, the cast when building the binding throws
    * ClassCastException.
    */
   @NonNull
   public static ItemPhAdapterBannerBinding bind(@NonNull View view) {
      PhShimmerBannerAdView banner = (PhShimmerBannerAdView)e_2.y(R.id.banner, view);
      if (banner != null) {
         return new ItemPhAdapterBannerBinding((LinearLayout)view, banner);
      } else {
         android.content.res.Resources resources = view.getResources();
         String resourceName = resources.getResourceName(R.id.banner);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   private ItemPhAdapterBannerBinding(@NonNull LinearLayout rootView, @NonNull PhShimmerBannerAdView banner) {
      this.rootView = rootView;
      this.banner = banner;
   }
}
