/*
 * Keeps the signed-in user's name and email in a private SharedPreferences file, together with a
 * flag that marks a session as open. createLoginSession writes the flag and both values in one
 * edit, isLoggedIn reads the flag, getUserDetails reads the two values back, and logoutUser erases
 * the whole file. checkLogin opens LoginActivity when the flag is unset.
 */
package ug.gorillahead.com.crimepreventer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in user's name and email, kept in SharedPreferences.
 */
public class SessionManagement {
    private static final String PREF_NAME = "CrimePreventerSession";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";

    private final Context context;
    private final SharedPreferences pref;

    public SessionManagement(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, so isLoggedIn or getUserDetails called right after already see
     * the new values.
     */
    public void createLoginSession(String name, String email) {
        pref.edit()
                .putBoolean(IS_LOGIN, true)
                .putString(KEY_NAME, name)
                .putString(KEY_EMAIL, email)
                .commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // With no session open, both entries are present in the map but hold null.
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        return user;
    }

    /**
     * Sends the user to LoginActivity when nobody is signed in.
     */
    public void checkLogin() {
        if (!isLoggedIn()) {
            Intent i = new Intent(context, LoginActivity.class);
            // The flag is needed because the context may be an Application rather than an
            // Activity, and Android refuses to start an activity from such a context without it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    public void logoutUser() {
        // clear removes IS_LOGIN as well as the name and email, so isLoggedIn falls back to its
        // default of false.
        pref.edit().clear().commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
