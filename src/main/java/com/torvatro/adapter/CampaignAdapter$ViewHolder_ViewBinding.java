/*
 * Binds the image, title and time views of a campaign list row to a CampaignAdapter.ViewHolder.
 * The constructor fills the three fields, and unbind nulls them and may run only once.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class CampaignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampaignAdapter.ViewHolder target;

  @UiThread
  public CampaignAdapter$ViewHolder_ViewBinding(CampaignAdapter.ViewHolder target, View source) {
    // Stored so unbind can reach the holder; it is cleared there.
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.tvtime, "field 'tvtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignAdapter.ViewHolder target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTitle = null;
    target.tvtime = null;
  }
}
