/*
 * Binds and clears the AccountActivity view fields for ButterKnife. The one-argument constructor
 * uses the window's decor view as the lookup root. The two-argument one finds each required view
 * by id, checks its type and assigns it to the field. unbind nulls the same four fields and works
 * only once.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

import com.google.android.material.tabs.TabLayout;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Needs the content view to be set already, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type raises an error that names the field, so the layout
    // and the fields must agree.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_subscriptions, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.tabs = null;
    target.viewPager = null;
    target.imageBg = null;
  }
}
