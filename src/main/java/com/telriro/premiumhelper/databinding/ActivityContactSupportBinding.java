/*
 * Holds typed references to the contact-support screen's send button, text field and toolbar. Both
 * inflate overloads build the tree from R.layout.activity_contact_support and pass its root to
 * bind. bind either returns a binding with every field set or throws a NullPointerException naming
 * the first child that could not be resolved.
 */
package com.telriro.premiumhelper.databinding;

import A6.e_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.telriro.premiumhelper.R;

public final class ActivityContactSupportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton buttonSend;
    @NonNull
    public final EditText editText;
    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityContactSupportBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatButton buttonSend, @NonNull EditText editText,
                                          @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonSend = buttonSend;
        this.editText = editText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the parent supply layout params for
        // root without attaching it; the addView below does the attaching, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_contact_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactSupportBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.buttonSend;
            // e_2.y gets the ID and the root. A null return jumps past the whole labelled block
            // with id still equal to R.id.buttonSend.
            AppCompatButton buttonSend = (AppCompatButton) e_2.y(id, rootView);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = (EditText) e_2.y(id, rootView);
            if (editText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) e_2.y(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityContactSupportBinding((ConstraintLayout) rootView, buttonSend,
                    editText, toolbar);
        }
        // id holds the last ID assigned before the break. For example, if only edit_text gives
        // null, id is R.id.edit_text and the message ends in its resource name, of the form
        // package:id/edit_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
