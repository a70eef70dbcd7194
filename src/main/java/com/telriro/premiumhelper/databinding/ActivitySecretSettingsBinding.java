/*
 * Binds the secret-settings layout, holding two version text views and the root ConstraintLayout.
 * bind casts the root first, then checks tv_ph_version and tv_ph_version_title in that order, and
 * either returns a binding or throws with the first missing ID. The inflate overloads build
 * R.layout.activity_secret_settings and delegate to bind.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telriro.premiumhelper.R;

public final class ActivitySecretSettingsBinding implements ViewBinding {
    /**
     * rootView_ and the public rootView always hold the same object, since bind passes rootLayout
     * for both; getRoot returns this one.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvPhVersion;
    @NonNull
    public final TextView tvPhVersionTitle;

    private ActivitySecretSettingsBinding(@NonNull ConstraintLayout rootView_, @NonNull ConstraintLayout rootView,
                                          @NonNull TextView tvPhVersion, @NonNull TextView tvPhVersionTitle) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.tvPhVersion = tvPhVersion;
        this.tvPhVersionTitle = tvPhVersionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivitySecretSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecretSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; the addView below needs parent non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_secret_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySecretSettingsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException even if both text views exist.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_ph_version;
            TextView tvPhVersion = (TextView) e_2.y(id, rootView);
            if (tvPhVersion == null) {
                break missingId;
            }

            id = R.id.tv_ph_version_title;
            TextView tvPhVersionTitle = (TextView) e_2.y(id, rootView);
            if (tvPhVersionTitle == null) {
                break missingId;
            }

            return new ActivitySecretSettingsBinding(rootLayout, rootLayout, tvPhVersion,
                    tvPhVersionTitle);
        }
        // Example: with tv_ph_version present but the title missing, id is
        // R.id.tv_ph_version_title, and its package:id name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
