/*
 * Butter Knife binder that LoginActivity's ButterKnife.bind call uses to fill its four annotated
 * view fields from the inflated layout and to clear them again. Each id is looked up with
 * findRequiredView, which throws an exception naming the field when the view is absent. castView
 * then casts the view to the field's type.
 */
package ug.gorillahead.com.crimepreventer;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fullname, "field '_fullname'");
    target._fullname = finder.castView(view, R.id.fullname, "field '_fullname'");
    view = finder.findRequiredView(source, R.id.email, "field '_email'");
    target._email = finder.castView(view, R.id.email, "field '_email'");
    view = finder.findRequiredView(source, R.id.contact, "field '_contact'");
    target._contact = finder.castView(view, R.id.contact, "field '_contact'");
    view = finder.findRequiredView(source, R.id.btn_login, "field '_loginButton'");
    target._loginButton = finder.castView(view, R.id.btn_login, "field '_loginButton'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target._fullname = null;
    target._email = null;
    target._contact = null;
    target._loginButton = null;
  }
}
