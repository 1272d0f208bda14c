/*
 * Binds LoginActivity's seven view fields to views found by id under a source view, and clears
 * them on unbind. Every lookup is required and checked against its expected class, so a missing id
 * or a view of the wrong type throws an exception naming the field.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the source, so this constructor is valid only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // login_form and loading have to be ViewGroups in the layout, not just any View.
    target.login_form = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'login_form'", ViewGroup.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
    target.input_username = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'input_username'", EditText.class);
    target.input_password = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'input_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.link_change_language = Utils.findRequiredViewAsType(source, R.id.link_change_language, "field 'link_change_language'", Button.class);
    // The id remember_me binds to the field input_remember_me; the two names differ.
    target.input_remember_me = Utils.findRequiredViewAsType(source, R.id.remember_me, "field 'input_remember_me'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means a presenter callback after unbind would hit null views.
    target.login_form = null;
    target.loading = null;
    target.input_username = null;
    target.input_password = null;
    target.btn_login = null;
    target.link_change_language = null;
    target.input_remember_me = null;
  }
}
