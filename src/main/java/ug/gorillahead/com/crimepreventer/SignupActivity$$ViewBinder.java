/*
 * Connects the signup screen's seven widget fields to views in the inflated layout, and clears
 * them again. ButterKnife.bind in SignupActivity calls bind, which looks each view up by resource
 * id, fails with the quoted field name if a view is absent, and casts it to the field's declared
 * widget type.
 */
package ug.gorillahead.com.crimepreventer;

import android.view.View;

import butterknife.ButterKnife;

public class SignupActivity$$ViewBinder<T extends SignupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in, here the activity; each quoted description is
   * used only in the error raised for a missing view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_name, "field '_nameText'");
    target._nameText = finder.castView(view, R.id.input_name, "field '_nameText'");
    view = finder.findRequiredView(source, R.id.input_lname, "field '_lnameText'");
    target._lnameText = finder.castView(view, R.id.input_lname, "field '_lnameText'");
    view = finder.findRequiredView(source, R.id.input_email, "field '_emailText'");
    target._emailText = finder.castView(view, R.id.input_email, "field '_emailText'");
    view = finder.findRequiredView(source, R.id.input_password, "field '_passwordText'");
    target._passwordText = finder.castView(view, R.id.input_password, "field '_passwordText'");
    view = finder.findRequiredView(source, R.id.input_cpassword, "field '_cpasswordText'");
    target._cpasswordText = finder.castView(view, R.id.input_cpassword, "field '_cpasswordText'");
    view = finder.findRequiredView(source, R.id.btn_signup, "field '_signupButton'");
    target._signupButton = finder.castView(view, R.id.btn_signup, "field '_signupButton'");
    view = finder.findRequiredView(source, R.id.link_login, "field '_loginLink'");
    target._loginLink = finder.castView(view, R.id.link_login, "field '_loginLink'");
  }

  /**
   * Nulls every bound field so the target drops its views; the fields must not be used again until
   * bind runs.
   */
  @Override public void unbind(T target) {
    target._nameText = null;
    target._lnameText = null;
    target._emailText = null;
    target._passwordText = null;
    target._cpasswordText = null;
    target._signupButton = null;
    target._loginLink = null;
  }
}
