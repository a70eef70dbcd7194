/*
 * Holds typed references into the crash-details layout: report and restart buttons, a close image,
 * a spacer and three text views. inflate builds R.layout.activity_crash_details and always
 * delegates to bind. bind checks the seven children in declaration order and returns a fully
 * populated binding, or throws a NullPointerException naming the first ID whose lookup gave null.
 * Callers read the public fields directly and use getRoot for the ConstraintLayout to display.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telriro.premiumhelper.R;

public final class ActivityCrashDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button bReport;
    @NonNull
    public final Button bRestartApp;
    /**
     * The Space is required like the buttons: if its ID is absent, the whole bind fails.
     */
    @NonNull
    public final Space centeredSpace;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvCrash;
    @NonNull
    public final TextView tvErrorMessage;
    @NonNull
    public final TextView tvErrorMessageDetail;

    private ActivityCrashDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button bReport,
                                        @NonNull Button bRestartApp, @NonNull Space centeredSpace, @NonNull ImageView ivClose,
                                        @NonNull TextView tvCrash, @NonNull TextView tvErrorMessage,
                                        @NonNull TextView tvErrorMessageDetail) {
        this.rootView = rootView;
        this.bReport = bReport;
        this.bRestartApp = bRestartApp;
        this.centeredSpace = centeredSpace;
        this.ivClose = ivClose;
        this.tvCrash = tvCrash;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorMessageDetail = tvErrorMessageDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCrashDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with no parent and no attachment, so the root gets
        // no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrashDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here. The explicit addView below does the
        // attaching, which needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_crash_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrashDetailsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Every step assigns id before its null check, so a break anywhere leaves id naming the
        // failed child. Reaching the return means all seven lookups were non-null.
        missingId: {
            id = R.id.b_report;
            Button bReport = (Button) e_2.y(id, rootView);
            if (bReport == null) {
                break missingId;
            }

            id = R.id.b_restart_app;
            Button bRestartApp = (Button) e_2.y(id, rootView);
            if (bRestartApp == null) {
                break missingId;
            }

            id = R.id.centeredSpace;
            // The cast runs before the null check, so a child that exists but is not a Space
            // raises ClassCastException rather than the missing-view error.
            Space centeredSpace = (Space) e_2.y(id, rootView);
            if (centeredSpace == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) e_2.y(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_crash;
            TextView tvCrash = (TextView) e_2.y(id, rootView);
            if (tvCrash == null) {
                break missingId;
            }

            id = R.id.tv_error_message;
            TextView tvErrorMessage = (TextView) e_2.y(id, rootView);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tv_error_message_detail;
            TextView tvErrorMessageDetail = (TextView) e_2.y(id, rootView);
            if (tvErrorMessageDetail == null) {
                break missingId;
            }

            return new ActivityCrashDetailsBinding((ConstraintLayout) rootView, bReport, bRestartApp,
                    centeredSpace, ivClose, tvCrash, tvErrorMessage, tvErrorMessageDetail);
        }
        // Example: if every lookup up to tv_crash succeeds and that one gives null, id equals
        // R.id.tv_crash, and getResourceName turns it into a package:id/tv_crash string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
