/*
 * Shows the signed-in patient's profile and lets the patient edit it. onCreate fetches the profile
 * into static strings through fun_getprofile and the country list into parallel static arrays
 * through fun_getcountry, then copies those values into the form and chains the Enter key from
 * field to field. Picker panels for country, birth date, gender, units, blood group and the menus
 * open at an offset from the tapped view, and fun_touch closes them. fun_submitprofile reads the
 * form back, validates it and sends it through fun_submitprofie, then opens Ahv_menu. A failure
 * while reading the profile or sending it calls fun_pullparser, which finishes this screen and
 * opens Ahv_mainActivity.
 */
package anant.ahv.patient;

import anant.ahv.Ahv_mainActivity;
import anant.ahv.Ahv_menu;
import anant.ahv.Patient_Medical_List;
import anant.ahv.R;
import anant.ahv.activity_list;
import anant.ahv.alertdialogmanagment;
import anant.ahv.change_password;
import anant.ahv.patient_health_record;
import anant.ahv.veriable_file;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// This Class is For Display or Edit Patients Profile Info
public class patient_profile extends Activity {

	/**
	 * Form fields bound in onCreate. Their text comes from the static profile strings and is read
	 * back into them by fun_submitprofile.
	 */
	EditText edtusername, edtfirst, edtmiddle, edtlast, edtemail,
			edtsecondemail;
	EditText edtworkphone, edthomephone, edtmobilephone;
	EditText edtworkfax, edthomefax, edtaddress;
	EditText edtremarks, edtallergies, edtssn;
	/**
	 * main_menu is the panel toggled by display_menu. table_country is the container that
	 * fun_countrydisplay fills with the country picker.
	 */
	LinearLayout main_menu, table_country;
	/**
	 * edtcountry, edtbirthdate and edtgender are set by the picker handlers (fun_countrydisplay
	 * rows, fun_setdate and fun_setgender), as is edtboolgroup on the next line
	 * (fun_setbloodgroup).
	 */
	EditText edtcountry, edtcity, edtbirthdate, edtgender, edtheight;
	EditText edtstate, edtzip, edtboolgroup, edtweight;
	/**
	 * Root frame. A tap on it closes every open panel and the soft keyboard.
	 */
	FrameLayout fm;
	/**
	 * Read only by fun_setdate when the date panel is confirmed.
	 */
	DatePicker dp;
	/**
	 * Pop-up panels. Each is placed with setY relative to the tapped view, shown by its opener,
	 * and hidden by its setter or by fun_touch.
	 */
	LinearLayout lineardate;
	LinearLayout lineargender;
	LinearLayout linearheight, linearweight, linearbloodgroup;
	/**
	 * Sub-menu table. It is assigned only in set_submenu and fun_submenu, so fun_touch checks it
	 * for null.
	 */
	TableLayout tl1;

	// Variable For Profile Info
	static String username, firstname, middlename, lastname, email,
			secondemail;
	static String workphone, homephone, mobilephone, workfax, homefax,
			adddress;
	static String locationid, state, city, zip;
	/**
	 * gender holds the one-letter code used on the wire ("M" or "F"). highttype and weighttype
	 * hold the unit labels shown on btnh and btnw.
	 */
	static String gender, dateofbirth, height, highttype, weight,
			weighttype, bloodgroup;
	/**
	 * status and pin are echoed back unchanged in fun_submitprofie. pan and userphoto are only
	 * read.
	 */
	static String passno, pan, ssn, drivingno, userphoto, status,
			healthremarks, allergies, pin;
	
	static String f_h_fname, f_h_mname, f_h_lname;
	static String m_fname, m_mname, m_lname;
	static String locationdesc;
	

	/**
	 * countryid and countryname1 are parallel and filled from index 1. This lets index 0 mean "not
	 * found" in the lookups. countrydesc1 holds the names currently listed in the picker, which is
	 * either the full list or the search matches.
	 */
	static String[] countryid = new String[300];
	static String[] countryname1 = new String[500];
	static String[] countrydesc1 = new String[500];
	/**
	 * country_count is the number of LocationID entries parsed. country_count1 is one past the
	 * last listed index and serves as the exclusive bound in fun_countrydisplay.
	 */
	static int country_count = 0, country_count1 = 0;
	/**
	 * Resolved from the country name in fun_submitprofile. It is "0" when the name matches no
	 * country.
	 */
	static String selected_countryid;
	/**
	 * Next write index into countrydesc1 while fun_search collects matches.
	 */
	int temp;
	Button btnh, btnw; // Button for select the Height and Weight
	Button btnmenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById below, or every lookup returns null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_profile);
		fm = (FrameLayout)findViewById(R.id.FrameLayout1);
		// Tapping empty space outside the fields closes every open panel and hides the keyboard.
		fm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				fun_touch();fun_keyboardclose();
			}
			
		});
		ScrollView sv = (ScrollView)findViewById(R.id.scrollView1);
		sv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				fun_touch();fun_keyboardclose();
			}
		});
		
		main_menu = (LinearLayout) findViewById(R.id.main_menu);

		TextView txtfooter = (TextView) findViewById(R.id.textView9);
		// Footer text is shared through patient_global rather than read from the layout.
		txtfooter.setText(patient_global.txtfooter);

		edtusername = (EditText) findViewById(R.id.editText1);
		edtfirst = (EditText) findViewById(R.id.editText2);
		edtmiddle = (EditText) findViewById(R.id.editText3);
		edtlast = (EditText) findViewById(R.id.editText4);
		edtemail = (EditText) findViewById(R.id.editText5);
		edtsecondemail = (EditText) findViewById(R.id.editText6);
		edtworkphone = (EditText) findViewById(R.id.editText7);
		edthomephone = (EditText) findViewById(R.id.editText8);
		edtmobilephone = (EditText) findViewById(R.id.editText9);
		edtworkfax = (EditText) findViewById(R.id.editText10);
		edthomefax = (EditText) findViewById(R.id.editText11);
		edtaddress = (EditText) findViewById(R.id.editText12);
		edtcountry = (EditText) findViewById(R.id.drptype1);
		edtcity = (EditText) findViewById(R.id.drptype2);
		edtbirthdate = (EditText) findViewById(R.id.drptype3);
		edtgender = (EditText) findViewById(R.id.drptype4);
		edtheight = (EditText) findViewById(R.id.drptype5);
		edtstate = (EditText) findViewById(R.id.drptype6);
		edtzip = (EditText) findViewById(R.id.drptype7);
		edtboolgroup = (EditText) findViewById(R.id.drptype8);
		edtweight = (EditText) findViewById(R.id.drptype9);

		table_country = (LinearLayout) findViewById(R.id.linearcountry);
		dp = (DatePicker) findViewById(R.id.datePicker2);
		lineardate = (LinearLayout) findViewById(R.id.lineardate);
		lineargender = (LinearLayout) findViewById(R.id.gender);

		btnh = (Button) findViewById(R.id.btnheight);
		btnw = (Button) findViewById(R.id.btnw);
		linearbloodgroup = (LinearLayout) findViewById(R.id.bloodgroup);

		linearheight = (LinearLayout) findViewById(R.id.height);
		linearweight = (LinearLayout) findViewById(R.id.weight);

		edtremarks = (EditText) findViewById(R.id.edtremarks);
		edtallergies = (EditText) findViewById(R.id.edtallergies);
		edtssn = (EditText) findViewById(R.id.edtssn);
		
		// Both requests are made and parsed here, before any view is filled. The text fills and
		// the country lookup below depend on the static values these calls set. fun_getprofile may
		// finish the activity, which the isFinishing check catches.
		fun_getprofile();		
		fun_getcountry();
		if (isFinishing())
			return; // the profile could not be read

		edtusername.setText(username);
		edtfirst.setText(firstname);
		edtmiddle.setText(middlename);
		edtlast.setText(lastname);
		edtemail.setText(email);
		edtsecondemail.setText(secondemail);
		edtworkphone.setText(workphone);
		edthomephone.setText(homephone);
		edtmobilephone.setText(mobilephone);
		edtworkfax.setText(workfax);
		edthomefax.setText(homefax);
		edtaddress.setText(adddress);
		edtallergies.setText(allergies);
		edtssn.setText(ssn);
		edtremarks.setText(healthremarks);

		// Puts the cursor in the first-name field and asks for the soft keyboard, so editing can
		// start at once.
		edtfirst.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edtfirst, InputMethodManager.SHOW_IMPLICIT);

		edtssn.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Inserts the separators of a 3-2-4 layout as the user types: "123" becomes
				// "123-", and "123-45" gives "123-45-". It fires on every change, so deleting back
				// to length 3 or 6 appends a hyphen again.
				if (edtssn.length() == 3 || edtssn.length() == 6) {
					edtssn.getText().append("-");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only logs the current length. The hyphen insertion happens in onTextChanged.
				Log.i("tag", "ssn length==" + edtssn.length());

			}
		});

		// Enter-key chain: first → middle → last → email → second email → work phone → home phone
		// → mobile → work fax → home fax → address → state → city → zip → height → weight →
		// remarks. A null event means an IME action such as Next or Done. Each step moves focus
		// and puts the cursor at the end of the existing text. Returning true consumes the action.
		edtfirst.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtmiddle.requestFocus();
					edtmiddle.setSelection(edtmiddle.getText().length());
					return true;
				}
				return false;
			}
		});

		edtmiddle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtlast.requestFocus();
					edtlast.setSelection(edtlast.getText().length());
					return true;
				}
				return false;
			}
		});

		edtlast.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtemail.requestFocus();
					edtemail.setSelection(edtemail.getText().length());
					return true;
				}
				return false;
			}
		});

		edtemail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtsecondemail.requestFocus();
					edtsecondemail.setSelection(edtsecondemail.getText().length());
					return true;
				}
				return false;
			}
		});

		edtsecondemail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtworkphone.requestFocus();
					edtworkphone.setSelection(edtworkphone.getText().length());
					return true;
				}
				return false;
			}
		});

		edtworkphone
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							edthomephone.requestFocus();
							edthomephone.setSelection(edthomephone.getText()
									.length());
							return true;
						}
						return false;
					}
				});

		edthomephone
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							edtmobilephone.requestFocus();
							edtmobilephone.setSelection(edtmobilephone.getText()
									.length());
							return true;
						}
						return false;
					}
				});

		edtmobilephone
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							edtworkfax.requestFocus();
							edtworkfax.setSelection(edtworkfax.getText()
									.length());
							return true;
						}
						return false;
					}
				});

		edtworkfax
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							edthomefax.requestFocus();
							edthomefax.setSelection(edthomefax.getText()
									.length());
							return true;
						}
						return false;
					}
				});

		edthomefax
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							edtaddress.requestFocus();
							edtaddress.setSelection(edtaddress.getText()
									.length());
							return true;
						}
						return false;
					}

				});

		edtaddress
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							edtstate.requestFocus();
							edtstate.setSelection(edtstate.getText().length());
							return true;
						}
						return false;
					}

				});

		edtstate.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtcity.requestFocus();
					edtcity.setSelection(edtcity.getText().length());
					return true;
				}
				return false;
			}
		});

		edtcity.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtzip.requestFocus();
					edtzip.setSelection(edtzip.getText().length());
					return true;
				}
				return false;
			}
		});

		edtzip.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtheight.requestFocus();
					edtheight.setSelection(edtheight.getText().length());
					return true;
				}
				return false;
			}
		});

		edtheight.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtweight.requestFocus();
					edtweight.setSelection(edtweight.getText().length());
					return true;
				}
				return false;
			}
		});

		edtweight.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					edtremarks.requestFocus();
					edtremarks.setSelection(edtremarks.getText().length());
					return true;
				}
				return false;
			}
		});

		// SSN ends the chain. Enter here submits the whole profile, and the field is passed only
		// to fill the View parameter, which fun_submitprofile does not read.
		edtssn.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

					fun_submitprofile(edtssn);
					return true;
				}
				return false;
			}
		});

		//**displaying retived profile info on UI**
		
		int p = 0;		
		// Finds the profile's LocationID among the country ids, and the last match wins. For
		// example, if locationid is "5" and countryid[1..3] is "3","5","9", then p is 2 and
		// countryname1[2] is shown. p stays 0 when nothing matches or no countries were read.
		for (int i = 1; i <= country_count; i++) {
			if (locationid.equals(countryid[i])) {
				p = i;
			}
		}
		if (p == 0) {
			edtcountry.setText("");
		} else {
			edtcountry.setText(countryname1[p]);
		}

		edtcity.setText(city);
		edtstate.setText(state);
		edtzip.setText(zip);

		edtweight.setText(weight);

		edtheight.setText(height);
		edtboolgroup.setText(bloodgroup);
		edtbirthdate.setText(dateofbirth);
		// The code from the server is shown as a word: "M" becomes Male and "F" becomes Female.
		// Any other non-empty code leaves the field empty, and an empty code is written as-is.
		if (gender.length() > 0) {
			if (gender.equals("M")) {
				edtgender.setText("Male");
			} else if (gender.equals("F")) {
				edtgender.setText("Female");
			}

		} else {
			edtgender.setText(gender);
		}

		// An empty unit from the server falls back to Inches and Kgs. These are the same labels
		// fun_putheight and fun_putweight set.
		if (highttype.length() > 0) {
			btnh.setText(highttype);
		} else {
			btnh.setText("Inches");
		}

		if (weighttype.length() > 0) {
			btnw.setText(weighttype);
		} else {
			btnw.setText("Kgs.");
		}
		// Runs last, after the form is filled, so the sub-menu buttons get their labels and ids.
		set_submenu();
	} // End onCreate

	/**
	 * Each value is taken from the element's text, emptied at its START_TAG, so an element with no
	 * text of its own reads as empty. Tags not listed are ignored.
	 */
	public void fun_getprofile() { 	// this function for getting profile info from server
		// The request carries the user id from veriable_file. The loop calls next() before it
		// tests anything, so the parser's first event is never inspected. It stops at
		// END_DOCUMENT. For example, <FirstName> A </FirstName> resets message to "" at the start
		// tag, sets it to " A " at the text, and stores firstname as "A" at the end tag.
		XmlPullParser xpp = webservices
				.getwapservice("GetProfileInfo?UserId=" + veriable_file.userid);
		String message = null;
		try {
			int eventType = xpp.getEventType();
			do {
				xpp.next();
				eventType = xpp.getEventType();
				if (eventType == XmlPullParser.START_TAG)
					message = "";
				if (eventType == XmlPullParser.TEXT) {
					message = xpp.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String tag = xpp.getName();
					if (tag.equals("FirstName")) {
						firstname = message.trim();
						Log.i("un", "first name=" + firstname);
					}

					else if (tag.equals("MiddleName")) {
						middlename = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("LastName")) {
						lastname = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("Email")) {
						email = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("SecondaryEmail")) {
						secondemail = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("HomePhone")) {
						homephone = message.trim();
						Log.i("un", "message=" + message);
					}
					 else if (tag.equals("MobilePhone")) {
						mobilephone = message.trim();
						Log.i("un", "message=" + message);
					}
					 else if (tag.equals("WorkPhone")) {
						workphone = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("Address")) {
						adddress = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("LocationID")) {
						locationid = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("State")) {
						state = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("City")) {
						city = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("Zip")) {
						zip = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("UserName")) {
						username = message.trim();
						Log.i("un", "message=" + message);
					}
					else if (tag.equals("WorkPhoneFax")) {
						workfax = message.trim();
						Log.i("un", "message=" + message);
					}
					else if (tag.equals("HomePhoneFax")) {
						homefax = message.trim();
					}
					else if (tag.equals("DateOfBirth")) {
						dateofbirth = message.trim();
						Log.i("un", "message=" + message);
					}
					else if (tag.equals("Sex")) {
						gender = message.trim();
						Log.i("un", "gender=" + message);
					}
					else if (tag.equals("BloodGroup")) {
						bloodgroup = message.trim();
						Log.i("un", "message=" + message);
					}
					else if (tag.equals("Height")) {
						height = message.trim();
						Log.i("un", "message=" + message);
					}
					 else if (tag.equals("HeightUnitType")) {
						highttype = message.trim();
						Log.i("un", "message=" + message);
					}
					 else if (tag.equals("Weight")) {
						weight = message.trim();
						Log.i("un", "message=" + message);
					}
					 else if (tag.equals("WeightUnitType")) {
						weighttype = message.trim();
						Log.i("un", "message=" + message);
					}
				
					 else if (tag.equals("PIN")) {
						pin = message.trim();
					} else if (tag.equals("PAN")) {
						pan = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("SSN")) {
						ssn = message.trim();
					} else if (tag.equals("UserPhoto")) {
						userphoto = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("Status")) {
						status = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("HealthRemarks")) {
						healthremarks = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("Allergies")) {
						allergies = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("PIN")) {
						pin = message.trim();
						Log.i("un", "message=" + message);
					} else if (tag.equals("SSN")) {
						ssn = message.trim();
						Log.i("un", "message=" + message);
					}else if(tag.equals("Message")) {
						Log.i("un", "message=" + message);
					}
				}
			} while (eventType != XmlPullParser.END_DOCUMENT);
		}

		catch (XmlPullParserException e1) {
			e1.printStackTrace();
			// A failed request or parse closes this screen and returns to the main activity.
			fun_pullparser();
		}

		catch (IOException e2) {
			e2.printStackTrace();
			fun_pullparser();
		}

		catch (Exception e) {
			Log.i("error", e.toString());
			fun_pullparser();
		}
	}

	/**
	 * Parses the country response. Each LocationID end tag stores an id at index i and each
	 * LocationDesc end tag stores a name at index j. The two counters advance separately, so ids
	 * and names line up only when every entry carries both tags.
	 */
	public void fun_getcountry() {

		try {
			XmlPullParser xpp = webservices.getwapservice("GetCountry");
			int eventType;
			String message = null;
			int i = 1, j = 1;
			// Counts are reset so a repeated fetch writes again from index 1. Only ids are
			// counted.
			country_count = 0;
			country_count1 = 0;

			eventType = xpp.getEventType();

			do {
				xpp.next();
				eventType = xpp.getEventType();
				if (eventType == XmlPullParser.TEXT) {
					message = xpp.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String tag = xpp.getName();

					if (tag.equals("LocationID")) {
						countryid[i] = message.trim();
						Log.i("Count", "id" + countryid[i]);
						i++;
						country_count++;
					} else if (tag.equals("LocationDesc")) {
						countryname1[j] = message.trim();
						j++;
					}

				}
			} while (eventType != XmlPullParser.END_DOCUMENT);
			// Makes the picker show the full list, covering indices 1..country_count. For example,
			// 3 countries give country_count1 = 4.
			this.country_count1 = country_count + 1;
		}

		catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		}

		catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			Log.i("error", e.toString());
		}
	}

	/**
	 * Opens the country picker. The View argument is the tapped field and is used only to place
	 * the panel. If nothing has focus, first name takes it so getCurrentFocus has a window token
	 * to hide the keyboard with.
	 */
	public void fun_getcountry(View v) { // for display list of country

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() == null) {
			edtfirst.requestFocus();
		}
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		fun_touch();		
		Log.i("tag", "country_count=" + country_count);
		// Resets the listed names to the full list, undoing any earlier search.
		for (int i = 1; i <= country_count; i++) {
			countrydesc1[i] = countryname1[i];
		}
		country_count1 = country_count + 1;
		table_country.setVisibility(View.VISIBLE);
		table_country.removeAllViews();
		table_country.setVerticalScrollBarEnabled(true);

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Places the panel 290 px above the tapped view's screen y. For example, a view at y 600
		// puts the panel at 310.
		table_country.setY((location[1]-290));
		fun_countrydisplay();
	}

	/**
	 * Rebuilds the picker from scratch. It adds a Done button, a search field, and one clickable
	 * row per countrydesc1[1..country_count1-1], all inside a ScrollView. Both
	 * fun_getcountry(View) and fun_search call it after changing countrydesc1.
	 */
	public void fun_countrydisplay()// For displaying the list of country
	{
		table_country.removeAllViews();
		TableRow.LayoutParams tp = new TableRow.LayoutParams();
		tp.setMargins(0, 0, 0, 2);

		LinearLayout linearlayout = new LinearLayout(this);
		linearlayout.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		linearlayout.setOrientation(LinearLayout.VERTICAL);

		final EditText edts = new EditText(this);
		edts.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, 35));		
		edts.requestFocus();
		edts.setHint("Search Country");
		edts.setTextSize(15);

		Button btns = new Button(this);
		btns.setLayoutParams(new ActionBar.LayoutParams(80, 35));
		this.temp = 1;
		btns.setText("Done");

		// Enter in the search field hides the keyboard and then filters. The Done button filters
		// without hiding it.
		edts.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					InputMethodManager inputManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (getCurrentFocus() == null) {
						edtfirst.requestFocus();
					}
					inputManager
							.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					fun_search(edts.getText().toString());
					return true;
				}
				return false;

			}
		});

		btns.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_search(edts.getText().toString());

			}
		});

		// The button and the search field sit above the country rows.
		linearlayout.addView(btns);
		linearlayout.addView(edts);

		Log.i("tag", "countcout=" + country_count);
		for (int i = 1; i < country_count1; i++) {
			final TextView t = new TextView(this);
			// The row id is its index into countrydesc1. The click handler reads the array at
			// click time, and this matches because fun_search rebuilds the rows whenever it
			// rewrites the array.
			t.setId(i);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);
			Log.i("tag", countrydesc1[i].toString() + "length="
					+ countrydesc1.length);
			t.setText(countrydesc1[i].toString());
			t.setGravity(Gravity.NO_GRAVITY);
			t.setPadding(5, 0, 0, 0);
			t.setTextSize(15);
			t.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("tag", "selected countryid=" + selected_countryid);
					table_country.setVisibility(View.INVISIBLE);
					// Only the name is stored. fun_submitprofile maps it back to an id by
					// searching countryname1.
					edtcountry.setText(countrydesc1[t.getId()].toString());
					fun_touch();
				}

			});
			linearlayout.addView(t);
		}
		ScrollView linearsc = new ScrollView(this);
		linearsc.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		linearsc.addView(linearlayout, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));

		table_country.addView(linearsc);
	}

	/**
	 * Case-insensitive prefix filter over the full list countryname1[1..country_count]. Matches
	 * are copied into countrydesc1 from index 1. For example, "in" against India, Indonesia and
	 * Iran gives two rows and temp = 3. An empty query matches every name. With no match, the
	 * bound is restored but the panel is not rebuilt, so the previous rows stay.
	 */
	public void fun_search(String edts) // For Search Some country from original
										// list
	{
		String q;
		this.temp = 1;
		for (int i = 1; i <= country_count; i++) {
			int l = edts.length();
			// Names shorter than the query are skipped, which keeps substring within range.
			if (countryname1[i].length() >= l) {
				q = countryname1[i].substring(0, l);
				Log.d("tag", new StringBuilder("contryname=").append(
						countryname1[i]).toString());
				Log.d("tag", new StringBuilder("p=").append(q).toString());
				if (edts.equalsIgnoreCase(q)) {
					countrydesc1[temp] = countryname1[i];
					Log.d("tag",
							new StringBuilder("inside if").append(
									countrydesc1[temp]).toString());
					temp++;
				}
			}
		}
		if (temp > 1) {
			this.country_count1 = this.temp;
			Log.d("tag", new StringBuilder("temp=").append(temp).toString());
			Log.d("tag", new StringBuilder("coutry_count1=").append(
					country_count1).toString());
			fun_countrydisplay();
		} else {
			this.country_count1 = country_count + 1;
		}
	}

	/**
	 * Closes the keyboard and the other panels, then shows the date picker 140 px above the tapped
	 * view.
	 */
	public void fun_birthdate(View v) { // Set BirthDate
		fun_keyboardclose();
		fun_touch();
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		lineardate.setY(location[1]-140);
		lineardate.setVisibility(View.VISIBLE);
	}

	public void fun_setdate(View v) // Set Date
	{
		lineardate.setVisibility(View.INVISIBLE);
		// DatePicker months count from 0, hence the +1. Nothing is zero-padded, so a picker month
		// of 2, day 5 and year Y gives "3/5/Y".
		String date = dp.getMonth() + 1 + "/" + dp.getDayOfMonth() + "/"
				+ dp.getYear();
		Log.i("tag", "month=" + (dp.getMonth() + 1));
		edtbirthdate.setText(date);
	}

	/**
	 * Shows the Male/Female panel 70 px above the tapped view.
	 */
	public void fun_gender(View view) // Select Male or Female
	{
		fun_keyboardclose();fun_touch();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		lineargender.setY(location[1]-70);
		lineargender.setVisibility(View.VISIBLE);
	}

	/**
	 * Writes the word for the tapped button, which fun_submitprofile later maps back to M or F.
	 * The panel closes even when the id matches neither button.
	 */
	public void fun_setgender(View v) //Child Method of Above Method fun_gender() for select Male or Female
	{
		switch (v.getId()) {
		case R.id.btnmale:
			edtgender.setText("Male");
			break;
		case R.id.btnfemale:
			edtgender.setText("Female");
			break;
		}
		lineargender.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the height-unit panel 90 px above the tapped view.
	 */
	public void fun_setheight(View view) // For Select Height of Patient
	{
		fun_keyboardclose();fun_touch();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		linearheight.setY(location[1]-90);
		linearheight.setVisibility(View.VISIBLE);

	}

	/**
	 * The button label itself becomes the HeightUnitType value sent by fun_submitprofie.
	 */
	public void fun_putheight(View v) // Child method of fun_setheight()
	{
		if (v.getId() == R.id.btninch) {
			btnh.setText("Inches");
			Log.i("tag", "inside inch");
		} else if (v.getId() == R.id.btncenti) {
			btnh.setText("Centimeters");
			Log.i("tag", "inside cenrti");
		}
		linearheight.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the weight-unit panel 90 px above the tapped view.
	 */
	public void fun_setweight(View view) // For display Select Weight
	{
		fun_touch();fun_keyboardclose();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		linearweight.setY(location[1]-90);
		linearweight.setVisibility(View.VISIBLE);
	}

	/**
	 * The button label itself becomes the WeightUnitType value that is sent.
	 */
	public void fun_putweight(View v) // Child method of fun_setweight(v)
	{
		if (v.getId() == R.id.btnkgs) {
			btnw.setText("Kgs.");
		} else if (v.getId() == R.id.btnlbs) {
			btnw.setText("Lbs");
		}
		linearweight.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the blood-group panel 300 px above the tapped view.
	 */
	public void fun_bloodgroup(View view) // For Display Select Bloodgroup
	{
		fun_touch();fun_keyboardclose();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		linearbloodgroup.setY(location[1]-300);
		linearbloodgroup.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps each button id to its label. The text in edtboolgroup is sent as BloodGroup.
	 */
	public void fun_setbloodgroup(View v) // Child Method of 
										// fun_bloodgroup(View v) for select Blood Group
	{
		switch (v.getId()) {
		case R.id.btna:
			edtboolgroup.setText("A+");
			break;
		case R.id.btnb:
			edtboolgroup.setText("B+");
			break;
		case R.id.btnab:
			edtboolgroup.setText("AB+");
			break;
		case R.id.btnan:
			edtboolgroup.setText("A-");
			break;
		case R.id.btnbn:
			edtboolgroup.setText("B-");
			break;
		case R.id.btnabn:
			edtboolgroup.setText("AB-");
			break;
		case R.id.btnon:
			edtboolgroup.setText("O-");
			break;
		case R.id.btno:
			edtboolgroup.setText("O+");
			break;
		}
		linearbloodgroup.setVisibility(View.INVISIBLE);
	}

	/**
	 * Copies every form value back into the static fields before validating, so the statics hold
	 * the edited text even when validation stops the send.
	 */
	public void fun_submitprofile(View v) {
		fun_touch();
		username = edtusername.getText().toString();
		firstname = edtfirst.getText().toString();
		middlename = edtmiddle.getText().toString();
		lastname = edtlast.getText().toString();
		email = edtemail.getText().toString();
		secondemail = edtsecondemail.getText().toString();
		workphone = edtworkphone.getText().toString();
		homephone = edthomephone.getText().toString();
		mobilephone = edtmobilephone.getText().toString();
		workfax = edtworkfax.getText().toString();
		homefax = edthomefax.getText().toString();
		adddress = edtaddress.getText().toString();
		healthremarks = edtremarks.getText().toString();
		ssn = edtssn.getText().toString();
		allergies = edtallergies.getText().toString();
		city = edtcity.getText().toString();
		state = edtstate.getText().toString();
		zip = edtzip.getText().toString();

		weight = edtweight.getText().toString();
		height = edtheight.getText().toString();
		bloodgroup = edtboolgroup.getText().toString();
		dateofbirth = edtbirthdate.getText().toString();
		gender = edtgender.getText().toString();
		// Maps the shown word back to the wire code. Text other than Male or Female is sent
		// unchanged.
		if (gender.length() > 0) {
			if (gender.equals("Male")) {
				gender = "M";
			} else if (gender.equals("Female")) {
				gender = "F";
			}
		}
		// Turns the country name into its id by exact match. For example, if the text equals
		// countryname1[2], then countryid[2] is sent. An empty or unknown name gives "0".
		int p = 0;
		String c = edtcountry.getText().toString();
		for (int i = 1; i <= country_count; i++) {
			if (c.equals(countryname1[i])) {
				p = i;
			}
		}
		if (p == 0) {
			selected_countryid = "0";
		} else {
			selected_countryid = countryid[p];
		}

		highttype = btnh.getText().toString();
		weighttype = btnw.getText().toString();
		alertdialogmanagment alert = new alertdialogmanagment();
		// valid becomes true when a required name is missing, and that blocks sending. First name
		// is checked before last name, so only one alert shows at a time.
		boolean valid = false;
		if (firstname.length() <= 0) {
			alert.showAlertDialog(this, "MESSAGE", "Please enter firstname",
					false);
			edtfirst.requestFocus();
			valid = true;
		} else if (lastname.length() <= 0) {
			alert.showAlertDialog(this, "MESSAGE", "Please enter lastname",
					false);
			edtlast.requestFocus();
			valid = true;
		}
		// The profile is sent and the screen closed only when both names are present. A failed
		// send has already left for the main activity.
		if (valid == false) {
			fun_submitprofie();
			if (!isFinishing())
				fun_menu();
		}
	}

	/**
	 * Leaves this screen for the main menu without sending anything.
	 */
	public void fun_menu() {
		finish();
		Intent iint = new Intent(getApplicationContext(), Ahv_menu.class);
		startActivity(iint);
	}
	/**
	 * Hides whichever panels are visible: main menu, country list, date, gender, blood group,
	 * height, weight and sub-menu. Each null check lets it run before the related view is bound.
	 * The result is always null, and every call here ignores it.
	 */
	public MotionEvent fun_touch() {		
		if (main_menu != null && main_menu.getVisibility() == View.VISIBLE) {
			main_menu.setVisibility(View.INVISIBLE);
		}		
		if (table_country != null
				&& table_country.getVisibility() == View.VISIBLE) {
			table_country.setVisibility(View.INVISIBLE);
		}
		if (lineardate != null && lineardate.getVisibility() == View.VISIBLE) {
			lineardate.setVisibility(View.INVISIBLE);
		}
		if (lineargender != null
				&& lineargender.getVisibility() == View.VISIBLE) {
			lineargender.setVisibility(View.INVISIBLE);
		}
		if (linearbloodgroup != null && linearbloodgroup.getVisibility() == View.VISIBLE) {
			linearbloodgroup.setVisibility(View.INVISIBLE);
		}
		if (linearheight != null
				&& linearheight.getVisibility() == View.VISIBLE) {
			linearheight.setVisibility(View.INVISIBLE);
		}
		if (linearweight != null
				&& linearweight.getVisibility() == View.VISIBLE) {
			linearweight.setVisibility(View.INVISIBLE);
		}
		if (tl1 != null
				&& tl1.getVisibility() == View.VISIBLE) {
			tl1.setVisibility(View.INVISIBLE);
		}
		return null;
	}

	/**
	 * When nothing has focus, first name takes it first, so getCurrentFocus is non-null before its
	 * window token is read.
	 */
	public void fun_keyboardclose() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);	
		if (getCurrentFocus() == null) {
			edtfirst.requestFocus();
		}
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void fun_submitprofie() { // for send profile info to server
		try {
			// Each value goes through encodeParam, and the user id is appended as it is. The send
			// order matches the fields parsed in fun_getprofile, with the country sent as the id
			// resolved in fun_submitprofile.
			String str = "EditUserProfileInfo?UserId=" + veriable_file.userid
					+ "&Fname=" + encodeParam(firstname)
					+ "&Mname=" + encodeParam(middlename) + "&Lname=" + encodeParam(lastname) + "&Email="
					+ encodeParam(email) + "&SecondaryEmail=" + encodeParam(secondemail) + "&LocationID="
					+ encodeParam(selected_countryid) + "&Status=" + encodeParam(status) + "&UserName="
					+ encodeParam(username) + "&WorkPhone=" + encodeParam(workphone)
					+ "&WorkPhoneFax=" + encodeParam(workfax)
					+ "&HomePhone=" + encodeParam(homephone) + "&HomePhoneFax=" + encodeParam(homefax) +

					"&MobilePhone=" + encodeParam(mobilephone) + "&Address=" + encodeParam(adddress)
					+ "&State=" + encodeParam(state) + "&City=" + encodeParam(city) + "&Zip=" + encodeParam(zip) +

					"&DOB=" + encodeParam(dateofbirth) + "&Sex=" + encodeParam(gender) + "&BloodGroup="
					+ encodeParam(bloodgroup) + "&Height=" + encodeParam(height) + "&HeightUnitType=" + encodeParam(highttype) +
					"&Weight=" + encodeParam(weight) + "&WeightUnitType=" + encodeParam(weighttype) +

					"&HealthRemarks=" + encodeParam(healthremarks)
					+ "&Allergies=" + encodeParam(allergies) + "&PIN=" + encodeParam(pin) + "&SSN=" + encodeParam(ssn);
			// URLEncoder already turns spaces into "+" and line breaks into percent escapes, so
			// these replacements can only change the unencoded user id and the fixed text.
			String str1 = str.replace(' ', '+');
			String str2 = str1.replace("\n", "%0d");

			XmlPullParser xpp = webservices.getwapservice(str2);
			String message = null;
			// The first event is discarded. The loop advances with next() before it tests
			// anything, and it returns normally at END_DOCUMENT.
			xpp.getEventType();
			do {
				xpp.next();
				int eventType = xpp.getEventType();
				if (eventType == XmlPullParser.TEXT) {
					message = xpp.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String tag = xpp.getName();
					// The server's Message element is only logged. Its content does not decide
					// success, and only exceptions lead to fun_pullparser.
					if (tag.equals("Message")) {
						Log.i("un", "message=" + message);

					}

				}
				if (eventType == XmlPullParser.END_DOCUMENT) {
					return;
				}
			} while (true);
		}

		catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		}

		catch (IOException e) {
			e.printStackTrace();
			fun_pullparser();
		} catch (Exception e) {
			Log.i("error", e.toString());
			fun_pullparser();
		}
	}

	/**
	 * String.valueOf turns a null field into the text "null", so a value never received is sent as
	 * that word. Newlines become \r before encoding, so "a b\nc" is sent as "a+b%0Dc".
	 */
	private static String encodeParam(String value)
			throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value).replace('\n', '\r'),
				"UTF-8");
	}

	///////////////for Normal Menu/////////////////	
	public void fun_cancel(View v) {
		fun_touch();
		fun_menu();
	}
	/**
	 * fun_touch runs first in both branches, so opening the menu also closes every other panel.
	 */
	public void display_menu(View v) {
		Log.i("tag", "onside main menu");
		if (main_menu.getVisibility() == View.INVISIBLE) {
			fun_touch();fun_keyboardclose();
			main_menu.setVisibility(View.VISIBLE);
		} else {
			fun_touch();fun_keyboardclose();
			main_menu.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Every navigation handler below that finishes this screen also removes it from the back
	 * stack. Some call finish before starting the next screen and some after.
	 */
	public void fun_activitylist(View view) {
		finish();
		Intent i = new Intent(getApplicationContext(), activity_list.class);
		startActivity(i);
	}

	public void fun_trustedcontact(View view) {
		Intent i = new Intent(getApplicationContext(),
				trusted_contact.class);
		startActivity(i);
		finish();
	}

	////////////////////For Sub Menu//////////////////////
	public void set_submenu() { // Install SubMenu

		tl1 = (TableLayout) findViewById(R.id.submenu);
		int p = 0;
		for (int i = 3; i < (veriable_file.menu_count + 1) * 2; i++) {
			View v1 = (View) tl1.getChildAt(i);
			Log.i("atg", "child count=" + tl1.getChildCount());
			if (v1 instanceof TextView) {
				v1.setVisibility(View.VISIBLE);
			}
			if (v1 instanceof Button) {
				int j = v1.getId();
				Button v2 = (Button) findViewById(j);
				v2.setVisibility(View.VISIBLE);
				v2.setId(p);
				Log.d("atg",
						new StringBuilder("inside button, recorddesc=")
								.append(veriable_file.recorddesc[p])
								.append("p=").append(p).toString());
				v2.setText(veriable_file.recorddesc[p].toString());
				p++;
			}
		}
	}

	/**
	 * Toggles the sub-menu. The table is looked up again, so this works even if set_submenu never
	 * assigned tl1.
	 */
	public void fun_submenu(View view) {
		tl1 = (TableLayout) findViewById(R.id.submenu);
		if (tl1.getVisibility() == View.INVISIBLE) {
			tl1.setVisibility(View.VISIBLE);
		} else {		
			tl1.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sets veriable_file.act and opens the record screen while this one stays open. The medical
	 * button shows all records. Any other button's id, assigned in set_submenu, picks its entry in
	 * menu_recordid and recorddesc.
	 */
	public void fun_submenuaction(View v) { // Go to the Selected Health Record
											// Desc
		veriable_file.act = 1;
		fun_touch();
		switch (v.getId()) {
		case R.id.btnmedical:
			patient_global.txtheader = "All Medical Records";
			startActivity(new Intent(getApplicationContext(),
					patient_health_record.class));
			break;
		default:
			veriable_file.menuid = veriable_file.menu_recordid[v.getId()];
			patient_global.txtheader = veriable_file.recorddesc[v.getId()];
			startActivity(new Intent(getApplicationContext(),
					patient_health_record.class));			
		}
	}

	public void fun_trustee(View view) {
		Intent i = new Intent(getApplicationContext(),
				trustee.class);
		startActivity(i);
		finish();
	}

	/**
	 * Starts a fresh copy of this screen, which fetches the profile and countries again in
	 * onCreate.
	 */
	public void fun_patientprofile(View view) {
		Intent i = new Intent(getApplicationContext(),
				patient_profile.class);
		startActivity(i);
		finish();
	}

	public void fun_medicallist(View view) {
		Intent i = new Intent(getApplicationContext(),
				Patient_Medical_List.class);
		startActivity(i);
		finish();
	}

	/**
	 * Clears stored preferences through Ahv_mainActivity before returning to it.
	 */
	public void fun_signout(View view) {
		finish();
		Ahv_mainActivity.clearpref();
		Intent i = new Intent(getApplicationContext(),
				Ahv_mainActivity.class);
		startActivity(i);
	}

	/**
	 * Opens the password screen over this one. This screen is not finished, so Back returns to it.
	 */
	public void fun_changepassword(View view) {
		fun_touch();
		Intent i = new Intent(getApplicationContext(), change_password.class);
		startActivity(i);
	}

	//////////////For Error Handling///////////////////////
	public void fun_pullparser() {
		finish();
		Intent i1 = new Intent(getApplicationContext(),
				Ahv_mainActivity.class);

		startActivity(i1);
	}

}
