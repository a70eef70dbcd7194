/*
 * Binds the item_view_rate_us_rating layout: a ConstraintLayout root with an ImageView at
 * iv_reaction and a view at resizer. inflate builds the tree and hands it to bind, which checks
 * the two ids in order and reports the first absent one by name.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class ItemViewRateUsRatingBinding {
    @NonNull
    public final ImageView ivReaction;
    /**
     * Kept as a plain View because bind stores the lookup result uncast, so the layout may use any
     * view class at this id.
     */
    @NonNull
    public final View resizer;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ItemViewRateUsRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * The parent supplies LayoutParams only; attachToParent true needs a non-null parent, since
     * the view is attached by hand with addView.
     */
    @NonNull
    public static ItemViewRateUsRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_view_rate_us_rating, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemViewRateUsRatingBinding bind(@NonNull View view) {
        // Tracks the id being looked up so a missing view can be reported by name
        int missingId = R.id.iv_reaction;
        // Example: when iv_reaction resolves but resizer returns null, missingId has already moved
        // to R.id.resizer, so the message names resizer; when iv_reaction is null, resizer is
        // never looked up and the message names iv_reaction.
        ImageView ivReaction = (ImageView)e_2.y(R.id.iv_reaction, view);
        if (ivReaction != null) {
            missingId = R.id.resizer;
            View resizer = e_2.y(R.id.resizer, view);
            if (resizer != null) {
                // The root cast requires the layout's top view to be a ConstraintLayout, else
                // ClassCastException.
                return new ItemViewRateUsRatingBinding((ConstraintLayout)view, ivReaction, resizer);
            }
        }

        // getResourceName turns whichever of the two ids was recorded into a readable name for the
        // exception message.
        android.content.res.Resources resources = view.getResources();
        String resourceName = resources.getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private ItemViewRateUsRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReaction, @NonNull View resizer) {
        this.rootView = rootView;
        this.ivReaction = ivReaction;
        this.resizer = resizer;
    }
}
