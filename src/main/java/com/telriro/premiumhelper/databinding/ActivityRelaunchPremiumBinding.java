/*
 * Binds the relaunch-premium layout: two spacers, three included sub-layouts each wrapped in its
 * own binding, a subscription-info text, a progress bar, a purchase text view and a price text.
 * inflate builds R.layout.activity_relaunch_premium and passes the root to bind. bind visits nine
 * children in a fixed order; a null lookup ends the walk and throws with that child's resource
 * name. Each included child is handed to its own binding's bind as soon as it is found. Callers
 * reach inner widgets through closeButton, featuresLayout and headerLayout, not through raw views.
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
import androidx.viewbinding.ViewBinding;

import com.telriro.premiumhelper.R;

public final class ActivityRelaunchPremiumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Space betweenHeaderAndFeatures;
    @NonNull
    public final Space betweenXAndHeader;
    /**
     * Holds the binding built from the close_button child, not the child view itself;
     * featuresLayout and headerLayout follow the same pattern.
     */
    @NonNull
    public final CloseXButtonBinding closeButton;
    @NonNull
    public final PhFeaturesTableBinding featuresLayout;
    @NonNull
    public final PhHeaderBinding headerLayout;
    @NonNull
    public final TextView premiumSubscriptionInfo;
    @NonNull
    public final ProgressBar relaunchPremiumProgress;
    /**
     * The field is typed as TextView, so only TextView members are available on the purchase
     * control through it.
     */
    @NonNull
    public final TextView relaunchPremiumPurchaseButton;
    @NonNull
    public final TextView relaunchPremiumTextPrice;

    private ActivityRelaunchPremiumBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull Space betweenHeaderAndFeatures, @NonNull Space betweenXAndHeader,
                                           @NonNull CloseXButtonBinding closeButton,
                                           @NonNull PhFeaturesTableBinding featuresLayout, @NonNull PhHeaderBinding headerLayout,
                                           @NonNull TextView premiumSubscriptionInfo,
                                           @NonNull ProgressBar relaunchPremiumProgress,
                                           @NonNull TextView relaunchPremiumPurchaseButton,
                                           @NonNull TextView relaunchPremiumTextPrice) {
        this.rootView = rootView;
        this.betweenHeaderAndFeatures = betweenHeaderAndFeatures;
        this.betweenXAndHeader = betweenXAndHeader;
        this.closeButton = closeButton;
        this.featuresLayout = featuresLayout;
        this.headerLayout = headerLayout;
        this.premiumSubscriptionInfo = premiumSubscriptionInfo;
        this.relaunchPremiumProgress = relaunchPremiumProgress;
        this.relaunchPremiumPurchaseButton = relaunchPremiumPurchaseButton;
        this.relaunchPremiumTextPrice = relaunchPremiumTextPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelaunchPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRelaunchPremiumBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for root; attaching happens in the branch below,
        // which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_relaunch_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelaunchPremiumBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Order decides the error message: if several children are missing, only the first in this
        // sequence is named.
        missingId: {
            id = R.id.betweenHeaderAndFeatures;
            Space betweenHeaderAndFeatures = (Space) e_2.y(id, rootView);
            if (betweenHeaderAndFeatures == null) {
                break missingId;
            }

            id = R.id.betweenXAndHeader;
            Space betweenXAndHeader = (Space) e_2.y(id, rootView);
            if (betweenXAndHeader == null) {
                break missingId;
            }

            id = R.id.close_button;
            // There is no cast here, because the included child is taken as a plain View and
            // passed to CloseXButtonBinding.bind, whose result is what the constructor receives.
            View closeButton = e_2.y(id, rootView);
            if (closeButton == null) {
                break missingId;
            }
            // This nested bind runs before features_layout is looked up, so whatever it does with
            // its view happens before any later ID is checked.
            CloseXButtonBinding binding_closeButton = CloseXButtonBinding.bind(closeButton);

            id = R.id.features_layout;
            View featuresLayout = e_2.y(id, rootView);
            if (featuresLayout == null) {
                break missingId;
            }
            // Only the PhFeaturesTableBinding wrapper is kept; the raw featuresLayout view is not
            // stored in a field.
            PhFeaturesTableBinding binding_featuresLayout = PhFeaturesTableBinding.bind(featuresLayout);

            id = R.id.header_layout;
            View headerLayout = e_2.y(id, rootView);
            if (headerLayout == null) {
                break missingId;
            }
            // The header sub-binding is created here, after the close button and features table,
            // and is stored as headerLayout.
            PhHeaderBinding binding_headerLayout = PhHeaderBinding.bind(headerLayout);

            id = R.id.premium_subscription_info;
            TextView premiumSubscriptionInfo = (TextView) e_2.y(id, rootView);
            if (premiumSubscriptionInfo == null) {
                break missingId;
            }

            id = R.id.relaunch_premium_progress;
            ProgressBar relaunchPremiumProgress = (ProgressBar) e_2.y(id, rootView);
            if (relaunchPremiumProgress == null) {
                break missingId;
            }

            id = R.id.relaunch_premium_purchase_button;
            TextView relaunchPremiumPurchaseButton = (TextView) e_2.y(id, rootView);
            if (relaunchPremiumPurchaseButton == null) {
                break missingId;
            }

            id = R.id.relaunch_premium_text_price;
            TextView relaunchPremiumTextPrice = (TextView) e_2.y(id, rootView);
            if (relaunchPremiumTextPrice == null) {
                break missingId;
            }

            // This is reached only when all nine checks passed. The root cast to ConstraintLayout
            // comes last, so a wrongly typed root fails only after every child was found.
            return new ActivityRelaunchPremiumBinding((ConstraintLayout) rootView,
                    betweenHeaderAndFeatures, betweenXAndHeader, binding_closeButton,
                    binding_featuresLayout, binding_headerLayout, premiumSubscriptionInfo,
                    relaunchPremiumProgress, relaunchPremiumPurchaseButton, relaunchPremiumTextPrice);
        }
        // Example: with close_button present but features_layout null, id is R.id.features_layout,
        // and the message ends in its package:id/features_layout name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
