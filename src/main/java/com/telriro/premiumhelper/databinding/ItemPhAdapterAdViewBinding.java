/*
 * Wraps the item_ph_adapter_ad_view layout, whose root FrameLayout is itself the container field;
 * getRoot and container return the same object, and bind looks up no children.
 */
package com.telriro.premiumhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriro.premiumhelper.R;

public final class ItemPhAdapterAdViewBinding {
   @NonNull
   public final FrameLayout container;
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public static ItemPhAdapterAdViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Passes parent only so the root gets LayoutParams, and attaches by hand when attachToParent is
    * true, which then needs a non-null parent.
    */
   @NonNull
   public static ItemPhAdapterAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_ph_adapter_ad_view, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   /**
    * A null view throws NullPointerException with message rootView; a view that is not a
    * FrameLayout throws ClassCastException at the cast.
    */
   @NonNull
   public static ItemPhAdapterAdViewBinding bind(@NonNull View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         FrameLayout layout = (FrameLayout)view;
         return new ItemPhAdapterAdViewBinding(layout, layout);
      }
   }

   private ItemPhAdapterAdViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
      this.rootView = rootView;
      this.container = container;
   }
}
