/*
 * Binds the one-time relaunch-premium layout: a progress bar, a purchase text view, price and
 * struck-price texts, a time text, title, offer-name and one-time-payment labels, and a
 * LinearLayout holding prices. Either inflate call builds
 * R.layout.activity_relaunch_premium_one_time and delegates to bind. bind checks the nine children
 * in declaration order and either returns a binding with every field set or throws naming the
 * first missing ID. Unlike ActivityRelaunchPremiumBinding, it holds no nested bindings, so each
 * field is a direct widget reference.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telriro.premiumhelper.R;

public final class ActivityRelaunchPremiumOneTimeBinding implements ViewBinding {
    /**
     * The root is exposed only through getRoot and is the bind argument cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar relaunchPremiumProgress;
    @NonNull
    public final TextView relaunchPremiumPurchaseButton;
    @NonNull
    public final TextView relaunchPremiumTextPrice;
    /**
     * The struck price has its own ID and is required just like the main price; if either is
     * absent, bind fails.
     */
    @NonNull
    public final TextView relaunchPremiumTextPriceStrike;
    @NonNull
    public final TextView relaunchPremiumTextTime;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvOfferName;
    @NonNull
    public final TextView tvOneTimePayment;
    /**
     * bind casts this child to LinearLayout, so the layout must declare viewPrices as that type or
     * a subclass.
     */
    @NonNull
    public final LinearLayout viewPrices;

    private ActivityRelaunchPremiumOneTimeBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull ProgressBar relaunchPremiumProgress,
                                                  @NonNull TextView relaunchPremiumPurchaseButton,
                                                  @NonNull TextView relaunchPremiumTextPrice,
                                                  @NonNull TextView relaunchPremiumTextPriceStrike,
                                                  @NonNull TextView relaunchPremiumTextTime, @NonNull TextView titleText,
                                                  @NonNull TextView tvOfferName, @NonNull TextView tvOneTimePayment,
                                                  @NonNull LinearLayout viewPrices) {
        this.rootView = rootView;
        this.relaunchPremiumProgress = relaunchPremiumProgress;
        this.relaunchPremiumPurchaseButton = relaunchPremiumPurchaseButton;
        this.relaunchPremiumTextPrice = relaunchPremiumTextPrice;
        this.relaunchPremiumTextPriceStrike = relaunchPremiumTextPriceStrike;
        this.relaunchPremiumTextTime = relaunchPremiumTextTime;
        this.titleText = titleText;
        this.tvOfferName = tvOfferName;
        this.tvOneTimePayment = tvOneTimePayment;
        this.viewPrices = viewPrices;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelaunchPremiumOneTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives no parent and no attachment, so the root has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRelaunchPremiumOneTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToParent false takes the parent's layout params
        // only; addView below attaches, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_relaunch_premium_one_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelaunchPremiumOneTimeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each lookup sets id first, so the break leaves id on the failing child; a successful
        // return implies all nine were non-null.
        missingId: {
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

            id = R.id.relaunch_premium_text_price_strike;
            // Each cast precedes its null check, so a child of the wrong widget type throws
            // ClassCastException, not the missing-view error.
            TextView relaunchPremiumTextPriceStrike = (TextView) e_2.y(id, rootView);
            if (relaunchPremiumTextPriceStrike == null) {
                break missingId;
            }

            id = R.id.relaunch_premium_text_time;
            TextView relaunchPremiumTextTime = (TextView) e_2.y(id, rootView);
            if (relaunchPremiumTextTime == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) e_2.y(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvOfferName;
            TextView tvOfferName = (TextView) e_2.y(id, rootView);
            if (tvOfferName == null) {
                break missingId;
            }

            id = R.id.tvOneTimePayment;
            TextView tvOneTimePayment = (TextView) e_2.y(id, rootView);
            if (tvOneTimePayment == null) {
                break missingId;
            }

            id = R.id.viewPrices;
            LinearLayout viewPrices = (LinearLayout) e_2.y(id, rootView);
            if (viewPrices == null) {
                break missingId;
            }

            // The root cast happens only after the nine children resolved, so a root that is not a
            // ConstraintLayout fails here.
            return new ActivityRelaunchPremiumOneTimeBinding((ConstraintLayout) rootView,
                    relaunchPremiumProgress, relaunchPremiumPurchaseButton, relaunchPremiumTextPrice,
                    relaunchPremiumTextPriceStrike, relaunchPremiumTextTime, titleText, tvOfferName,
                    tvOneTimePayment, viewPrices);
        }
        // Example: if only tvOfferName gives null, the first seven checks pass, id equals
        // R.id.tvOfferName, and the message ends in package:id/tvOfferName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
