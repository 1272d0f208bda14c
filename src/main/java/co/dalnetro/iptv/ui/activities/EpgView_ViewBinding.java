/*
 * Binds EpgView's loading indicator for ButterKnife and clears it on unbind. Only the view's
 * presence is checked, not its type, because the field is a plain View. A repeated unbind throws
 * IllegalStateException.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sy.sawaisp.sawatv.R;

public class EpgView_ViewBinding implements Unbinder {
  private EpgView target;

  public EpgView_ViewBinding(EpgView target) {
    this(target, target.getWindow().getDecorView());
  }

  public EpgView_ViewBinding(EpgView target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredView(source, R.id.loading2, "field 'loading'");
  }

  @Override
  public void unbind() {
    EpgView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
