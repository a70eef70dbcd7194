/*
 * Binds the start-like-pro screen: a nested header binding, a subscription-info text, a purchase
 * text view, price and terms texts, a progress bar and a try-limited text view. inflate builds
 * R.layout.activity_start_like_pro_or_try_limited and passes the root to bind. bind checks seven
 * children in order, wrapping header_layout in a PhHeaderBinding as soon as it is found. It either
 * returns a binding with all fields set or throws a NullPointerException naming the first ID whose
 * lookup gave null.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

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

public final class ActivityStartLikeProOrTryLimitedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the PhHeaderBinding built from the header_layout child, so header widgets are reached
     * through it, not through this class.
     */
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
    /**
     * Typed as TextView, so only TextView members are reachable on the try-limited control through
     * this field.
     */
    @NonNull
    public final TextView startLikeProTryLimitedButton;

    private ActivityStartLikeProOrTryLimitedBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull PhHeaderBinding headerLayout, @NonNull TextView premiumSubscriptionInfo,
                                                    @NonNull TextView startLikeProPremiumPurchaseButton,
                                                    @NonNull TextView startLikeProPriceText,
                                                    @NonNull ProgressBar startLikeProProgress,
                                                    @NonNull TextView startLikeProTermsText,
                                                    @NonNull TextView startLikeProTryLimitedButton) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.premiumSubscriptionInfo = premiumSubscriptionInfo;
        this.startLikeProPremiumPurchaseButton = startLikeProPremiumPurchaseButton;
        this.startLikeProPriceText = startLikeProPriceText;
        this.startLikeProProgress = startLikeProProgress;
        this.startLikeProTermsText = startLikeProTermsText;
        this.startLikeProTryLimitedButton = startLikeProTryLimitedButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartLikeProOrTryLimitedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attachment; the root is built without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartLikeProOrTryLimitedBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false takes its layout params only; attaching is done by addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_start_like_pro_or_try_limited, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartLikeProOrTryLimitedBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.header_layout;
            // The header is checked first and kept as a plain View, because it is passed to
            // PhHeaderBinding.bind rather than cast to a widget type.
            View headerLayout = e_2.y(id, rootView);
            if (headerLayout == null) {
                break missingId;
            }
            // The nested bind runs before any later ID is looked up, so whatever it does with the
            // header view happens before premium_subscription_info is checked.
            PhHeaderBinding binding_headerLayout = PhHeaderBinding.bind(headerLayout);

            id = R.id.premium_subscription_info;
            TextView premiumSubscriptionInfo = (TextView) e_2.y(id, rootView);
            if (premiumSubscriptionInfo == null) {
                break missingId;
            }

            id = R.id.startLikeProPremiumPurchaseButton;
            TextView startLikeProPremiumPurchaseButton = (TextView) e_2.y(id, rootView);
            if (startLikeProPremiumPurchaseButton == null) {
                break missingId;
            }

            id = R.id.startLikeProPriceText;
            TextView startLikeProPriceText = (TextView) e_2.y(id, rootView);
            if (startLikeProPriceText == null) {
                break missingId;
            }

            id = R.id.startLikeProProgress;
            // Casting to ProgressBar precedes the null check, so a child of a different type
            // throws ClassCastException rather than the missing-view error.
            ProgressBar startLikeProProgress = (ProgressBar) e_2.y(id, rootView);
            if (startLikeProProgress == null) {
                break missingId;
            }

            id = R.id.startLikeProTermsText;
            TextView startLikeProTermsText = (TextView) e_2.y(id, rootView);
            if (startLikeProTermsText == null) {
                break missingId;
            }

            id = R.id.startLikeProTryLimitedButton;
            TextView startLikeProTryLimitedButton = (TextView) e_2.y(id, rootView);
            if (startLikeProTryLimitedButton == null) {
                break missingId;
            }

            // This is reached only when all seven checks passed. The root is cast to
            // ConstraintLayout last, so a root of another type fails only after every child
            // resolved.
            return new ActivityStartLikeProOrTryLimitedBinding((ConstraintLayout) rootView,
                    binding_headerLayout, premiumSubscriptionInfo, startLikeProPremiumPurchaseButton,
                    startLikeProPriceText, startLikeProProgress, startLikeProTermsText,
                    startLikeProTryLimitedButton);
        }
        // Example: if the header and the first two text views resolve but startLikeProPriceText
        // gives null, id is R.id.startLikeProPriceText, and the message ends in its
        // package:id/startLikeProPriceText name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
