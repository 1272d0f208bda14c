/*
 * Binds EpgActivity's single guide view for ButterKnife, looking it up from the decor view or a
 * given root, and clears it on unbind. A second unbind throws IllegalStateException, because the
 * first one drops the target.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.customViews.epg.EPG;

public class EpgActivity_ViewBinding implements Unbinder {
  private EpgActivity target;

  public EpgActivity_ViewBinding(EpgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EpgActivity_ViewBinding(EpgActivity target, View source) {
    this.target = target;

    // Fails with an error naming field 'epg' if the id is missing or the view is not an EPG.
    target.epg = Utils.findRequiredViewAsType(source, R.id.epg, "field 'epg'", EPG.class);
  }

  @Override
  public void unbind() {
    EpgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.epg = null;
  }
}
