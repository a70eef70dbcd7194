/*
 * Binds the ph_small_native_ad_layout, whose root is a NativeAdView from the Google Mobile Ads
 * library. It exposes the ad's heading, title, body, icon, media, sponsored label, call-to-action
 * button, ad choices container, notification text and progress frame as typed final fields. Both
 * inflate overloads hand the inflated root to bind. bind resolves the children in a fixed order
 * and exposes the root twice: as the private rootView used by getRoot, and as the public
 * nativeAdContainer. A missing child stops bind with an exception naming that id. A root that is
 * not a NativeAdView fails with ClassCastException.
 */
package com.telriro.premiumhelper.databinding;

import A6.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telriro.premiumhelper.R;

public final class PhSmallNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * This is the root itself, not a child found by id. bind sets it by casting rootView, so no
   * lookup can report it missing.
   */
  @NonNull
  public final NativeAdView nativeAdContainer;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final ConstraintLayout nativeAdLayout;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final FrameLayout progressLayout;

  private PhSmallNativeAdLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull TextView adNotificationView,
      @NonNull ConstraintLayout headingLayout, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull NativeAdView nativeAdContainer,
      @NonNull ImageView nativeAdIcon, @NonNull ConstraintLayout nativeAdLayout,
      @NonNull MediaView nativeAdMedia, @NonNull TextView nativeAdSponsoredLabel,
      @NonNull TextView nativeAdTitle, @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adNotificationView = adNotificationView;
    this.headingLayout = headingLayout;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to place the NativeAdView root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params. The addView below
    // attaches the root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ph_small_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSmallNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Look up every required view; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the throw below with id still set to that lookup's id. Example: if
    // ad_choices_container is missing, id is R.id.ad_choices_container and no other lookup runs,
    // including the root cast.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ad_notification_view;
      TextView adNotificationView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.heading_layout;
      ConstraintLayout headingLayout = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView nativeAdBody = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = (Button) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      // This cast runs after the first five lookups. If one of those five is missing, the
      // missing-view exception is thrown first. If all five exist and the root is not a
      // NativeAdView, ClassCastException is thrown here before the icon lookup.
      NativeAdView nativeAdContainer = (NativeAdView) rootView;

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      ConstraintLayout nativeAdLayout = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = (MediaView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (progressLayout == null) {
        break missingId;
      }

      // Casts rootView to NativeAdView a second time, which cannot fail here because the earlier
      // cast already succeeded. rootView and nativeAdContainer therefore receive the same
      // instance.
      return new PhSmallNativeAdLayoutBinding((NativeAdView) rootView, adChoicesContainer,
          adNotificationView, headingLayout, nativeAdBody, nativeAdCallToAction, nativeAdContainer,
          nativeAdIcon, nativeAdLayout, nativeAdMedia, nativeAdSponsoredLabel, nativeAdTitle,
          progressLayout);
    }
    // Resolves the failing id to its package:id/name form, for example
    // <package>:id/native_ad_icon, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
