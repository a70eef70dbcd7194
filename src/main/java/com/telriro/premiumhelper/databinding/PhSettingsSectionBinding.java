/*
 * Binds a settings row whose root is a LinearLayout holding a summary text, a title text, and a
 * widget frame. The ids come from the platform's android.R.id rather than the app's own R.
 * Inflating and binding follow one path: inflate creates the root, and bind resolves the three
 * children in order, throwing on the first one missing.
 */
package com.telriro.premiumhelper.databinding;

import A6.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriro.premiumhelper.R;

public final class PhSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private PhSettingsSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView summary,
      @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ph_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhSettingsSectionBinding bind(@NonNull View rootView) {
    // Look up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // These are framework ids, so a missing view reports a name of the form android:id/summary
      // rather than one from the app's package.
      id = android.R.id.summary;
      TextView summary = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (widgetFrame == null) {
        break missingId;
      }

      // Summary is looked up before title, and title before widget_frame. If summary and title are
      // both missing, the error names summary.
      return new PhSettingsSectionBinding((LinearLayout) rootView, summary, title, widgetFrame);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
