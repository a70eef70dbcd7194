/*
 * Binds the settings layout: a PhShimmerBannerAdView, a FrameLayout container and the LinearLayout
 * root. inflate builds R.layout.activity_settings and delegates to bind. bind checks the banner
 * and then the container, and either returns a binding or throws a NullPointerException naming the
 * first ID whose lookup gave null.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriro.ads.PhShimmerBannerAdView;
import com.telriro.premiumhelper.R;

public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * The same object as the public rootView field, because bind passes rootLayout for both;
     * getRoot returns this one.
     */
    @NonNull
    private final LinearLayout rootView_;
    @NonNull
    public final PhShimmerBannerAdView bannerContainer;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout rootView;

    private ActivitySettingsBinding(@NonNull LinearLayout rootView_,
                                    @NonNull PhShimmerBannerAdView bannerContainer,
                                    @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout rootView) {
        this.rootView_ = rootView_;
        this.bannerContainer = bannerContainer;
        this.fragmentContainer = fragmentContainer;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.bannerContainer;
            // The cast to PhShimmerBannerAdView runs before the null check, so a child of another
            // type throws ClassCastException.
            PhShimmerBannerAdView bannerContainer = (PhShimmerBannerAdView) e_2.y(id, rootView);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) e_2.y(id, rootView);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root is cast only after both children resolved, so a missing child is reported
            // before a wrongly typed root would fail.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new ActivitySettingsBinding(rootLayout, bannerContainer,
                    fragmentContainer, rootLayout);
        }
        // Example: with bannerContainer found and fragment_container null, id is
        // R.id.fragment_container, and the message ends in package:id/fragment_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
