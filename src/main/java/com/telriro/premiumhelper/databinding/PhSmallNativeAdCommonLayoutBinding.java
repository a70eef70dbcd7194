/*
 * Binds the views of the ph_small_native_ad_common_layout into a caller-supplied parent. The
 * children include an ad choices container, notification and sponsored labels, a heading, a title,
 * body, icon, media view and call-to-action button, and a progress frame. Unlike the other
 * bindings, it has only one inflate overload, and that overload requires a parent. The layout is
 * inflated directly into the parent, and the parent itself becomes this binding's root. bind then
 * searches that root for the eleven required ids in a fixed order, throwing with the first missing
 * id's name. Because no cast is applied to the root, any View can serve as the root passed to
 * bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.telriro.premiumhelper.R;

public final class PhSmallNativeAdCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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

  private PhSmallNativeAdCommonLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull TextView adNotificationView,
      @NonNull ConstraintLayout headingLayout, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
      @NonNull ConstraintLayout nativeAdLayout, @NonNull MediaView nativeAdMedia,
      @NonNull TextView nativeAdSponsoredLabel, @NonNull TextView nativeAdTitle,
      @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adNotificationView = adNotificationView;
    this.headingLayout = headingLayout;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSmallNativeAdCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent before any inflation is done, since the layout has no
    // independent root to return without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null.
    // Nothing else needs to call addView.
    inflater.inflate(R.layout.ph_small_native_ad_common_layout, parent);

    // Binds against the parent rather than the inflated result. The eleven ids are therefore
    // searched for in the parent's view hierarchy.
    return bind(parent);
  }

  @NonNull
  public static PhSmallNativeAdCommonLayoutBinding bind(@NonNull View rootView) {
    // Look up every required view; the first missing one is reported by its id.
    int id;
    // Every lookup that returns null breaks here with id set to that lookup's id. Example: if the
    // first four views exist but native_ad_call_to_action does not, id is
    // R.id.native_ad_call_to_action, and the icon, layout, media, sponsored, title and progress
    // lookups never run.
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
      // MediaView comes from the Google Mobile Ads library. A view with this id of another class
      // makes the cast throw ClassCastException.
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

      // The root is passed as is, with no cast, so bind succeeds for any root type once all eleven
      // children are present.
      return new PhSmallNativeAdCommonLayoutBinding(rootView, adChoicesContainer,
          adNotificationView, headingLayout, nativeAdBody, nativeAdCallToAction, nativeAdIcon,
          nativeAdLayout, nativeAdMedia, nativeAdSponsoredLabel, nativeAdTitle, progressLayout);
    }
    // Builds a message such as Missing required view with ID:
    // <package>:id/native_ad_call_to_action from the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
