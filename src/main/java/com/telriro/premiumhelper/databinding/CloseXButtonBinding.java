/*
 * Wraps the close_x_button layout, whose root view is itself the ImageView exposed as closeButton,
 * so rootView and closeButton always hold the same object.
 */
package com.telriro.premiumhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriro.premiumhelper.R;

public final class CloseXButtonBinding {
   @NonNull
   public final ImageView closeButton;
   @NonNull
   private final ImageView rootView;

   @NonNull
   public static CloseXButtonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The parent only supplies LayoutParams for the inflated root; attachToParent true requires a
    * non-null parent, because attaching is done by hand with addView.
    */
   @NonNull
   public static CloseXButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.close_x_button, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public ImageView getRoot() {
      return this.rootView;
   }

   /**
    * No child lookup is done: a null view throws NullPointerException with message rootView, and a
    * view that is not an ImageView throws ClassCastException at the cast.
    */
   @NonNull
   public static CloseXButtonBinding bind(@NonNull View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         ImageView imageView = (ImageView)view;
         return new CloseXButtonBinding(imageView, imageView);
      }
   }

   private CloseXButtonBinding(@NonNull ImageView rootView, @NonNull ImageView closeButton) {
      this.rootView = rootView;
      this.closeButton = closeButton;
   }
}
