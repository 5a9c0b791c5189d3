package anant.ahv;

import anant.ahv.employee.medical_profile;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class patient_list extends Activity {

	LinearLayout main_menu;
	static EditText edtfind;
	Button btnfind, btnclear;
	Ahv_menu am = new Ahv_menu(); // initialize the menu class
	TextView txtusername;
	TextView t1, t2, t3, t4;
	TableLayout tl, tl1;
	ImageView im;
	TextView tname, tname1, tadd, tcity, tloc;
	static int patient_click = 0;
	static String[] patientid;
	static String[] patientname, username, city, address, ilocationid,
			vlocationdesc, age;
	static String url, text, message, curr;
	static String pagesize = "10";
	static int count = 0, current_page = 1;
	static String search = "";
	static int total = 0;
	static String col = "name";
	static String sort = "asc";
	Button btnnext, btnprev;
	int ps = 0, cp = 0;
	boolean flag = false;
	static boolean pool = false;
	FrameLayout fm;
	int r;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_list);

		btnfind = (Button) findViewById(R.id.btnFind); // Initialize button
		btnclear = (Button) findViewById(R.id.btnClear);
		btnnext = (Button) findViewById(R.id.btnnext);
		btnprev = (Button) findViewById(R.id.btnprev);
		edtfind = (EditText) findViewById(R.id.edtFind);
		txtusername = (TextView) findViewById(R.id.textView9); // intialize
																// show username
																// textView
		txtusername.setFocusableInTouchMode(true);
		txtusername.requestFocus(); // Set focus on username pass
		main_menu = (LinearLayout) findViewById(R.id.main_menu); // intialize
																	// linearlayout
																	// object
																	// using
																	// main-menu
																	// reference
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1); // initialize
																					// progressbar
		tname1 = (TextView) findViewById(R.id.textView1);
		tadd = (TextView) findViewById(R.id.textView2);
		tcity = (TextView) findViewById(R.id.textView3);
		tloc = (TextView) findViewById(R.id.txtLocation);
		im = (ImageView) findViewById(R.id.imageView1);
		im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
		// act is reset to 0 here, and again when a patient row is tapped.
		veriable_file.act = 0;
		fm = (FrameLayout) findViewById(R.id.FrameLayout1);

		fm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (main_menu.getVisibility() == View.VISIBLE) {

					/* hide the menu */
					main_menu.setVisibility(View.INVISIBLE);
				}

				fun_keyboardclose(); // call the function for key board is hide

			}

		});
		cp = 0; // set current page
		fun_keyboardclose(); // hide keyboard
		// Set username
		txtusername.setText(veriable_file.username);
		if (veriable_file.org_name.length() > 0
				&& veriable_file.regtype.length() > 0) {
			txtusername.setText(txtusername.getText().toString() + " ("
					+ veriable_file.org_name + ", " + veriable_file.regtype
					+ ")");
		}

		else if (veriable_file.org_name.length() > 0) {
			txtusername.setText(txtusername.getText().toString() + " ("
					+ veriable_file.username + ")");
		}

		else if (veriable_file.regtype.length() > 0) {
			txtusername.setText(txtusername.getText().toString() + " ("
					+ veriable_file.regtype + ")");
		}

		// permitAll lifts the main-thread network restriction; without it getAllXML would be
		// stopped by the platform when run from onCreate and the click handlers.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);
		}
		// The paging fields are static and outlive this activity, so the page is reset to 1 on
		// each creation; cp remembers this first page so the Prev button can be hidden on it.
		current_page = 1;
		cp = current_page;
		try {
			// pagesize is a string because it is sent as is in the request URL; ps is its numeric
			// copy, used for the Next/Prev arithmetic in fun_displayData.
			ps = Integer.valueOf(pagesize);
			Log.i("inside page size", "" + ps);
		} catch (Exception e) {
		}

		/**
		 * getAllXML returns true when the response could not be parsed
		 */
		if (getAllXML()) // call pull parser class
		{
			fun_pullparser(getApplicationContext()); // if fail the function
														// call
		}

		else // if it is not fail then
		{
			// The parser sets text to "Failed.." when the response carries a Message element, so
			// this string is how a server-side "no data" reply is told apart from a list.
			if (text.equals("Failed..")) {
				fun_dataNotFound(); // dispaly data is not available
			}

			else {
				fun_displayData(); // data displayed in table list format
			}
		}

		btnfind.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				fun_keyboardclose(); // hide the key board
				/**
				 * Check if the linear layout is visible or not if it is to
				 * visible then it become invisible other wise not
				 */
				if (main_menu.getVisibility() == View.VISIBLE) {
					/*
					 * change the linear layout visibility to invisible
					 */
					main_menu.setVisibility(View.INVISIBLE);
				}

				current_page = 1;
				/**
				 * getAllXML returns true when the response could not be parsed
				 */
				if (getAllXML()) // call pull parser class
				{
					fun_pullparser(getApplicationContext()); // if fail the
																// function
																// call
				}

				else {
					if (text.equals("Failed..")) {
						fun_dataNotFound(); // dispaly data is not available
					}

					else {
						fun_displayData(); // data displayed in table list
											// format
					}
				}
			}
		});

		btnclear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				fun_keyboardclose(); // hide the key board
				edtfind.setText(""); // clear the text box data
				btnfind.setFocusableInTouchMode(true);
				btnfind.requestFocus(); // Set focus on the find button
				if (main_menu.getVisibility() == View.VISIBLE) {
					/*
					 * change the linear layout visibility to invisible
					 */
					main_menu.setVisibility(View.INVISIBLE);
				}
				btnclear.requestFocus();
				// recreate runs onCreate again with the cleared search box, so the list is
				// reloaded from page 1 with no filter.
				recreate();

			}
		});

		btnnext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				/**
				 * Check if the linear layout is visible or not if it is to
				 * visible then it become invisible other wise not
				 */
				if (main_menu.getVisibility() == View.VISIBLE) {
					/*
					 * change the linear layout visibility to invisible
					 */
					main_menu.setVisibility(View.INVISIBLE);
				}
				current_page++;
				/**
				 * getAllXML returns true when the response could not be parsed
				 */

				if (getAllXML()) // call pull parser class
				{
					fun_pullparser(getApplicationContext()); // if fail the
																// function
																// call
				}

				else {
					if (text.equals("Failed..")) {
						fun_dataNotFound(); // dispaly data is not available
					}

					else {
						fun_displayData(); // data displayed in table list
											// format
					}
				}
			}

		});

		btnprev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				/**
				 * Check if the linear layout is visible or not if it is to
				 * visible then it become invisible other wise not
				 */
				if (main_menu.getVisibility() == View.VISIBLE) {
					/*
					 * change the linear layout visibility to invisible
					 */
					main_menu.setVisibility(View.INVISIBLE);
				}
				current_page--;
				/**
				 * getAllXML returns true when the response could not be parsed
				 */
				if (getAllXML()) // call pull parser class
				{
					fun_pullparser(getApplicationContext()); // if fail the
																// function
																// call
				}

				else {
					if (text.equals("Failed..")) {
						fun_dataNotFound(); // dispaly data is not available
					}

					else {
						fun_displayData(); // data displayed in table list
											// format
					}
				}
			}

		});

		edtfind.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;

				// event is null when the soft keyboard's action button is used, so both that and a
				// hardware Enter key start a search.
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					Log.i("fun_t", "inside fun_t");
					fun_keyboardclose(); // hide the key board
					/**
					 * Check if the linear layout is visible or not if it is to
					 * visible then it become invisible other wise not
					 */
					if (main_menu.getVisibility() == View.VISIBLE) {
						/*
						 * change the linear layout visibility to invisible
						 */
						main_menu.setVisibility(View.INVISIBLE);
					}
					btnfind.requestFocus();
					current_page = 1;
					/**
					 * getAllXML returns true when the response could not be
					 * parsed
					 */
					if (getAllXML()) // call pull parser class
					{
						fun_pullparser(getApplicationContext()); // if fail the
																	// function
																	// call
					}

					else {
						if (text.equals("Failed..")) {
							fun_dataNotFound(); // dispaly data is not available
						} else {
							fun_displayData(); // data displayed in table list
												// format
						}
					}
					// Returning true marks the action as used, so the keyboard does not handle it
					// again.
					handled = true;
				}
				return handled;
			}
		});

	}

	/*
	 * ############################### THIS FUNCTION FOR NAVIGATE TO VIEW PATIENT
	 * RECORD ####################################
	 */

	public void fun_viewrecord(View v) {
		finish(); // close activity
		Intent i = new Intent(getApplicationContext(), patient_list.class); // open
																			// patient
																			// list
																			// again
		startActivity(i);
	}

	/*
	 * ############################### THIS FUNCTION FOR NAVIGATE TO ACTIVITY
	 * LIST ####################################
	 */

	public void fun_activitylist(View v) {
		finish(); // close activity
		Intent i = new Intent(getApplicationContext(), activity_list.class); // open
																				// activity
																				// list
		startActivity(i);
	}

	/*
	 * ############################### THIS FUNCTION FOR NAVIGATE TO CHANGE
	 * PASSWORD PAGE ####################################
	 */

	public void fun_changepassword(View v) {
		/*
		 * check if linear layout is visible or not (you can navigate from
		 * setting menu or from from other page,in setting menu if linear layout
		 * is visible so that linear layout return invisible
		 */
		if (main_menu.getVisibility() == View.VISIBLE) {
			/*
			 * change the linear layout visibility to invisible
			 */
			main_menu.setVisibility(View.INVISIBLE);
		}
		Intent i = new Intent(getApplicationContext(), change_password.class); // open
																				// change
																				// password
		startActivity(i);
	}

	/*
	 * ############# THIS FUNCTION FOR PULL VALUES FROM XML RESPONCE################
	 */
	@SuppressWarnings("null")
	public static boolean getAllXML() {
		try {
			String UserId_dup = veriable_file.userid.trim();
			curr = String.valueOf(current_page);
			// The search box is read on every call, so Next, Prev and sorting keep the current
			// filter.
			search = edtfind.getText().toString();
			pool = false;
			Log.i("search=", search);
			url = veriable_file.host + "GetAHVPatientList?UserId="
					+ UserId_dup + "&PageSize=" + pagesize + "&CurrentPage="
					+ curr + "&SortColumn=" + col + "&SortStatus=" + sort
					+ "&SearchText=" + URLEncoder.encode(search, "UTF-8");
			// Spaces left in the URL are turned into '+', matching the form encoding URLEncoder
			// already applied to the search text.
			url = url.replace(' ', '+');

			Log.i("url1=", url);

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));
			int eventType = parser.getEventType();
			// Each field has its own index, so values line up by position: the nth PatientName
			// belongs to the nth PatientId. Only PatientId increments count, which is the number
			// of rows fun_displayData draws.
			int pn = 0, un = 0, il = 0, vl = 0, ci = 0, ad = 0, ag = 0, pi = 0;
			count = 0;
			do {
				parser.next();
				eventType = parser.getEventType();
				// text is emptied at each start tag and then holds the element's text; each END_TAG
				// below takes its value from it, so a tag with no text gives an empty value.
				if (eventType == XmlPullParser.START_TAG) text = "";
				if (eventType == XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					// The arrays are sized from TotalNoofRecord, so this element must come before
					// the patient elements. If its value cannot be parsed, total keeps its
					// previous value.
					if (name.equals("TotalNoofRecord")) {

						Log.i("inside totalno", "|" + text + "|");
						try {
							total = Integer.valueOf(text.trim());
							Log.i("inside totalno", "" + total);
						} catch (Exception e) {
						}
						patientid = new String[total];
						username = new String[total];
						patientname = new String[total];
						ilocationid = new String[total];
						vlocationdesc = new String[total];
						city = new String[total];
						address = new String[total];
						age = new String[total];

					}

					else if (name.equals("PatientId")) {
						patientid[pi] = text.trim();
						count++;
						pi++;
					}

					else if (name.equals("PatientName")) {
						patientname[pn] = text;
						pn++;
					}

					else if (name.equals("UserName")) {

						username[un] = text;
						un++;

					}

					else if (name.equals("iLocationId")) {

						ilocationid[il] = text;
						Log.i("i location", ilocationid[il]);
						il++;

					}

					else if (name.equals("vLocationDesc")) {

						vlocationdesc[vl] = text;
						Log.i("vlocation", vlocationdesc[vl]);
						vl++;

					}

					else if (name.equals("City")) {

						city[ci] = text;
						Log.i("city", city[ci]);
						ci++;
					}

					else if (name.equals("address")) {

						address[ad] = text;
						Log.i("patient id", address[ad]);
						ad++;

					}

					else if (name.equals("Age")) {

						age[ag] = text;
						ag++;
					}

					else if (name.equals("Message")) {
						message = text;
						text = "Failed..";
						return false;
					}

				}

			} while (eventType != XmlPullParser.END_DOCUMENT);

			// The shared patientid refers to this same array, so the row click handler and other
			// screens read the page just parsed.
			veriable_file.patientid = new String[patientid.length];
			veriable_file.patientid = patientid;
			Log.i("final cid", veriable_file.patientid[0]);
		}

		catch (XmlPullParserException e) {
			e.printStackTrace();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return true;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return true;
		} catch (Exception e) {
			Log.i("error", e.toString());
		}

		return false;
	}

	/*
	 * ################################# THIS FUNCITON FOR GET THE DATA BY THE
	 * URL THAT IS SEND ################################
	 */
	public static InputStream getUrlData(String url) throws URISyntaxException,
			ClientProtocolException, IOException {
		// The request goes through the shared client in Ahv_mainActivity, so it uses that client's
		// connection state. The caller owns the returned stream.
		HttpGet method = new HttpGet(new URI(url)); // create the java object from
													// the url that is send
		HttpResponse res = Ahv_mainActivity.client.execute(method); // call the
																		// execute
																		// function
		return res.getEntity().getContent(); // return the content of the
												// responce
	}

	/*
	 * ###################################### THIS FUNCTION FOR DISP THE RESPONCE
	 * BODY IN STRING FORMAT #####################################
	 */
	private static void fun_dispaly(HttpResponse res) {
		try {
			HttpEntity r = res.getEntity();// create the HttpEntity object from
											// the responce

			String xmlString = EntityUtils.toString(r);// convert the httpentity
														// to string object

			Log.i("respose body", xmlString); // dispaly the string
		}

		catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/*
	 * ################ This function for Displaying the data on layout
	 * ########################
	 */
	public void fun_displayData() {
		View.OnClickListener rowClickListener;
		tl1 = (TableLayout) findViewById(R.id.patientlayout);
		tl1.setVisibility(View.VISIBLE);
		tname1.setTextColor(Color.BLACK);
		tname1.setBackgroundColor(Color.rgb(159, 181, 214));
		tname1.setClickable(true);
		pool = false;

		tname1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Each tap on the name header flips between ascending and descending order, swaps
				// the arrow image and then refetches the current page with the new order.
				if (flag) {
					sort = "asc";
					im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
					flag = false;
				}

				else {
					sort = "desc";
					im.setBackgroundResource(0);
					im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowdown1));
					flag = true;
				}
				/*
				 * getAllXML returns true when the response could not be parsed
				 */
				if (getAllXML()) // call pull parser class
				{
					fun_pullparser(getApplicationContext()); // if fail the
																// function
																// call
				} else {
					if (text.equals("Failed..")) {
						fun_dataNotFound(); // dispaly data is not available
					} else {
						fun_displayData(); // data displayed in table list
											// format
					}
				}

			}
		});
		tadd.setTextColor(Color.BLACK);
		tadd.setBackgroundColor(Color.rgb(159, 181, 214));

		tcity.setTextColor(Color.BLACK);
		tcity.setBackgroundColor(Color.rgb(159, 181, 214));

		tloc.setTextColor(Color.BLACK);
		tloc.setBackgroundColor(Color.rgb(159, 181, 214));

		if (main_menu.getVisibility() == View.VISIBLE) {
			/*
			 * change the linear layout visibility to invisible
			 */
			main_menu.setVisibility(View.INVISIBLE);
		}

		// Example with ps=10, total=25: on page 2, 10*2=20 < 25, so Next is shown; on page 3, 30
		// >= 25, so Next is hidden. Prev is hidden only when the current page equals cp, the first
		// page.
		if (ps * current_page < total) {
			Log.i("inside if", " " + total);
			btnnext.setVisibility(View.VISIBLE);
			if (cp == current_page) {
				btnprev.setVisibility(View.INVISIBLE);
			} else {
				btnprev.setVisibility(View.VISIBLE);
			}
		} else if (ps * current_page >= total) {
			Log.i("inside else", " " + count);
			Log.i("inside else", " " + current_page);
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);

			if (cp == current_page) {
				btnprev.setVisibility(View.INVISIBLE);
			}
		}

		// Row and arrow button ids are set to the row index, so v.getId() is the index into the
		// patientid and patientname arrays of the page shown.
		rowClickListener = new View.OnClickListener() {

			public void onClick(View v) {
				veriable_file.act = 0;
				/*
				 * check if the linear layout is visible or not if it is visible
				 * then it make invisible other wise it is not change
				 */
				if (main_menu.getVisibility() == View.VISIBLE) {
					/*
					 * change the linear layout visibility to invisible
					 */
					main_menu.setVisibility(View.INVISIBLE);
				}
				Log.i("i=", " " + v.getId());
				// The tapped index is kept in a static field so it is still available after the
				// health record screen is opened.
				patient_click = v.getId();
				Intent i = new Intent(getApplicationContext(),
						patient_health_record.class);
				i.putExtra("patientid", veriable_file.patientid[v.getId()]);
				veriable_file.patient_name = patientname[v.getId()];
				Log.i("i=", " " + veriable_file.patientid[v.getId()]);
				startActivity(i);
			}
		};

		new View.OnClickListener() {

			public void onClick(View v) {
			}
		};

		tl = (TableLayout) findViewById(R.id.tablelayout1); // intialize the
															// table layout
															// using from
															// xml(object
															// refrance = xml
															// refrance id
		tl.removeAllViews(); // remove all the previous view content from table
								// lay out

		TableRow.LayoutParams lp = new TableRow.LayoutParams();

		lp.setMargins(3, 0, 0, 0);
		// set layout parameter to table row
		int i = 0, c = Color.rgb(191, 223, 251);
		// print all the patient data one by one
		for (i = 0; i < count; i++) {
			TableRow tr = new TableRow(this); // initialize table row
			tr.setId(i); // set id of table row
			tr.setLayoutParams(new ActionBar.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT,
							android.widget.TableRow.LayoutParams.WRAP_CONTENT)); // wrap
																					// content
																					// width
																					// and
																					// height
			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);

			}
			TextView t = new TextView(this); // initialize the text view
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setMaxLines(1);
			t.setText(patientname[i].toString());
			t.setPadding(6, 7, 0, 0);

			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setSingleLine();
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);

			t.setTextSize(21);
			t.setWidth(255);
			tr.addView(t); // display the vallue of I intex in table row
			TextView t1 = new TextView(this); // initialize the text view
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(address[i].toString());
			t1.setEllipsize(TextUtils.TruncateAt.END);
			t1.setSingleLine();

			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);
			t1.setHeight(40);
			t1.setWidth(400);
			t1.setTextSize(21);
			tr.addView(t1, lp); // display the vallue of I intex in table row

			TextView t2 = new TextView(this); // initialize the text view
			t2.setTextColor(Color.BLACK);
			t2.setText(city[i].toString());
			t2.setEllipsize(TextUtils.TruncateAt.END);
			t2.setSingleLine();
			t2.setTextSize(21);
			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);
			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setWidth(220);

			tr.addView(t2, lp); // display the vallue of I intex in table row

			TextView t3 = new TextView(this); // initialize the text view
			t3.setTextColor(Color.BLACK);
			t3.setPadding(6, 7, 0, 0);
			t3.setEllipsize(TextUtils.TruncateAt.END);
			t3.setSingleLine();
			t3.setHeight(40);
			t3.setTextSize(21);
			t3.setBackgroundColor(c);
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setText(vlocationdesc[i].toString());
			t3.setWidth(265);

			tr.addView(t3, lp); // display the vallue of I intex in table row

			ImageButton arrow = new ImageButton(this);
			LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(40, 40);
			ImageButton menu = new ImageButton(this);
			menu.setBackgroundColor(c);
			menu.setId(i);
			menu.setImageDrawable(getResources().getDrawable(R.drawable.arw));
			menu.setOnClickListener(rowClickListener);
			tr.addView(menu, lp);

			// Both the row and its arrow button share one listener, so tapping either opens the
			// same patient.
			tr.setOnClickListener(rowClickListener);
			tl.addView(tr, new TableLayout.LayoutParams(
							android.widget.TableRow.LayoutParams.FILL_PARENT,
							android.widget.TableRow.LayoutParams.WRAP_CONTENT)); // fill
																					// the
																					// complete
																					// table
																					// layout

		}

	}

	/*############### This function for no data found ######################## */
	public void fun_dataNotFound() {
		btnprev.setVisibility(View.INVISIBLE);
		btnnext.setVisibility(View.INVISIBLE);

		// Clearing the search box means the next fetch runs with no filter.
		edtfind.setText("");
		tl1 = (TableLayout) findViewById(R.id.patientlayout);
		tl1.setVisibility(View.INVISIBLE);

		tl = (TableLayout) findViewById(R.id.tablelayout1);// intialize the
															// table layout
															// using from
															// xml(object
															// refrance =
															// xml refrance id
		tl.removeAllViews();
		// The id is fixed at 1, and no row click listener is set, so this message row opens
		// nothing.
		TableRow tr1 = new TableRow(this); // initialize table row
		tr1.setId(1); // set id of table row
		tr1.setLayoutParams(new ActionBar.LayoutParams(550, ActionBar.LayoutParams.FILL_PARENT)); // fill
																				// complete
																				// screen
		TextView tmsg = new TextView(this); // initialize the text view
		tmsg.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 4f));
		tmsg.setTextColor(Color.BLACK);
		tmsg.setText("No Record Found");
		tmsg.setTextSize(21);
		tmsg.setGravity(Gravity.CENTER);
		tr1.addView(tmsg); // display the text
		tl.addView(tr1, new TableLayout.LayoutParams(500,
						android.widget.TableRow.LayoutParams.FILL_PARENT)); // fill
																			// complete
																			// screen

	}
	/*
	 * ################ This function For Menu display on click of main menu
	 * button ########################
	 */

	public void display_menu(View v) {
		/*
		 * check if linear layout is invisible then it make visible other wise
		 * invisible
		 */
		if (main_menu.getVisibility() == View.INVISIBLE) {
			/*
			 * change the linear layout visibility to visible
			 */
			main_menu.setVisibility(View.VISIBLE);

		}

		else {
			/*
			 * change the linear layout visibility to Invisible
			 */
			main_menu.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * ################ This function for signout
	 * ########################
	 */
	public void fun_signout(View v) {
		// The activity is finished before the preferences are cleared and the main activity is
		// started again.
		finish();
		Ahv_mainActivity.clearpref();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class); // open
																				// main
																				// activity
																				// for
																				// signout
		startActivity(i);
	}

	/*
	 * ################ This functionit for return to previous page
	 * ########################
	 */

	public void fun_return() {
		finish();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class); // open
																				// main
																				// activity
		startActivity(i);
	}

	/*
	 * ####################### THIS FUNCTION for the support functionality call
	 * on click of support button ###################
	 */
	public void fun_support(View v) {
		/*
		 * check if linear layout is visible then it make invisible other wise
		 * not do any think
		 */
		if (main_menu.getVisibility() == View.VISIBLE) {
			/*
			 * change the linear layout visibility to invisiblek
			 */
			main_menu.setVisibility(View.INVISIBLE);
		}

		Intent i = new Intent(getApplicationContext(), support.class); // open
																		// support
																		// activity
		startActivity(i);
	}

	/*
	 * ################ This function For close keyboard
	 * ########################
	 */
	public void fun_keyboardclose() {
		// keypad close
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/*
	 * ############################### THIS FUNCTION FOR GO BACK TO USER PROFILE
	 * LIST ####################################
	 */
	public void fun_user(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), user.class);
		startActivity(i);
	}

	/*
	 * ############################### THIS FUNCTION FOR GO BACK TO PROFILE LIST
	 * ####################################
	 */
	public void fun_profile(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), profile.class);
		startActivity(i);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("tag", "inside touch ");
		// A move gesture does what Next does while Next is shown: it fetches and draws the next
		// page. Processing then falls through to the cancel log.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (btnnext.getVisibility() == View.VISIBLE)
				btnnext.performClick();
			// falls through
		case MotionEvent.ACTION_CANCEL:
			Log.i("tag", "cancel from touch");
			break;
		}

		return true;
	}

	/*
	 * ############################### THIS FUNCTION FOR RETURNING TO THE MAIN
	 * ACTIVITY WHEN THE RESPONSE COULD NOT BE PARSED #############################
	 */
	public void fun_pullparser(Context c) {
		finish();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		startActivity(i);
	}

	/*
	 * ############################### THIS FUNCTION FOR NAVIGATE TO SCHEDULE
	 * ####################################
	 */

	public void fun_schedule(View v) {
		// The schedule screen is started before this activity is finished.
		Intent i = new Intent(getApplicationContext(), schedule.class); // open
																		// schedule
		startActivity(i);
		finish();
	}

	/*
	 * ############################### THIS FUNCTION FOR NAVIGATE TO MEDICAL
	 * PROFILE ####################################
	 */

	public void fun_medicalprofile(View v) {
		Log.i("open", "file");
		Intent i = new Intent(getApplicationContext(),
				medical_profile.class); // open medical
										// profile
		startActivity(i);
	}

}
