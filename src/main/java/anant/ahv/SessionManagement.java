/*
 * Keeps the login state and user details in a private SharedPreferences file. createLoginSession
 * writes the logged-in flag and five strings through one shared editor and commits them together.
 * getUserDetails reads the five strings back, with null for any never stored, and isLoggedIn reads
 * the flag, false by default. logoutUser clears the whole file, flag included.
 */
package anant.ahv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManagement {

	// Shared Preferences
	SharedPreferences pref;

	/**
	 * One editor is created in the constructor and reused for every write.
	 */
	SharedPreferences.Editor editor;
	
	// Context
	Context _context;

	/**
	 * 0 is the value of Context.MODE_PRIVATE, so the file is private to this app.
	 */
	int PRIVATE_MODE = 0;

	// Sharedpref file name
	private static final String PREF_NAME = "AHV_Login_pref";
	
	// All Shared Preferences Keys
	private static final String IS_LOGIN = "IsLoggedIn";

	// Keys of the stored user details
	public static final String UserId = "userid";
	public static final String CregType = "cregtype";
	public static final String UserName = "username";
	public static final String Org_Name = "org_name";

	public static final String RegType = "regtype";
	// Constructor
	public SessionManagement(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	public void createLoginSession(String userid, String cregtype, String username,
			 String org_name,String regtype)
	{

		// The flag and all five fields go into one commit, so they are stored together.
		editor.putBoolean(IS_LOGIN, true);

		editor.putString(UserId, userid);
		editor.putString(CregType, cregtype);
		editor.putString(UserName, username);
		editor.putString(Org_Name, org_name);
		editor.putString(RegType, regtype);
		editor.commit();
	}

	public void checkLogin() {
		isLoggedIn();

	}

	/**
	 * Get stored session data
	 * */
	public HashMap<String, String> getUserDetails() {
		// Keys match the constants used when writing, so callers look values up with the same
		// public names.
		HashMap<String, String> user = new HashMap<String, String>();
		user.put(UserId, pref.getString(UserId, null));
		user.put(CregType, pref.getString(CregType, null));
		user.put(UserName, pref.getString(UserName, null));
		user.put(Org_Name, pref.getString(Org_Name, null));
		user.put(RegType, pref.getString(RegType, null));

		// return user
		return user;
	}

	/**
	 * Clear session details
	 * */
	public void logoutUser() {

		// Clearing removes the login flag too, so isLoggedIn then returns false.
		editor.clear();
		editor.commit();

	}

	public boolean isLoggedIn() {
		return pref.getBoolean(IS_LOGIN, false);
	}
}
