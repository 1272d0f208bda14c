/*
 * Binds the five buttons and five cell views of the settings layout to SettingsActivity's fields,
 * and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one searches any given root. Each lookup is required, so a missing
 * id or a view of the wrong class stops the binding at once. The binding holds the activity until
 * unbind, which may run only once.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, and unbind uses that null to spot a second
   * call.
   */
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the whole window, so setContentView must have run first or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Button lookups also check the view's class, so a layout that swaps a Button for another
    // widget fails here and not later.
    target.linkLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'linkLogout'", Button.class);
    target.linkChangeLanguage = Utils.findRequiredViewAsType(source, R.id.btn_language, "field 'linkChangeLanguage'", Button.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btn_rate, "field 'btnRate'", Button.class);
    target.btnCity = Utils.findRequiredViewAsType(source, R.id.btn_city, "field 'btnCity'", Button.class);
    target.btnParentalControl = Utils.findRequiredViewAsType(source, R.id.btn_parental_control, "field 'btnParentalControl'", Button.class);
    // The cells are stored as plain Views, so any widget class satisfies them.
    target.cell1 = Utils.findRequiredView(source, R.id.cell_1, "field 'cell1'");
    target.cell2 = Utils.findRequiredView(source, R.id.cell_2, "field 'cell2'");
    target.cell3 = Utils.findRequiredView(source, R.id.cell_3, "field 'cell3'");
    target.cell4 = Utils.findRequiredView(source, R.id.cell_4, "field 'cell4'");
    target.cell5 = Utils.findRequiredView(source, R.id.cell_5, "field 'cell5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the activity before clearing the fields, so it no longer holds the
    // activity.
    this.target = null;

    target.linkLogout = null;
    target.linkChangeLanguage = null;
    target.btnRate = null;
    target.btnCity = null;
    target.btnParentalControl = null;
    target.cell1 = null;
    target.cell2 = null;
    target.cell3 = null;
    target.cell4 = null;
    target.cell5 = null;
  }
}
