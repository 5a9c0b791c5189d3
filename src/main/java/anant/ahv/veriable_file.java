/*
 * Global static state shared across the app: the service base address, the userid sent as the
 * login user, the current user, record and menu selections, and the registration types.
 */
package anant.ahv;

import android.widget.TableLayout;

public class veriable_file 
{
	/**
	 * Service method names are appended directly to this base, so it must end with a slash.
	 */
	public static String host="https://login.records.example/service.asmx/";
	public static String username;
	public static String patient_name;
	public static String emp_name;
	public static String org_name;
	public static String userid;
	public static String providerid;
	public static boolean button_flag;
	public static String userrole;
	public static String [] patientid,recorddesc;
	public static String[]menu_recordid;
	public static TableLayout submenu;
	public static int menu_count;       // count for the count of the menu
	public static int act;
	public static String type;
	public static String menuid;
	public static String txtname;
	public static String recordid;
	public static String note_id;
	public static String recordtitle;
	public static String owneruser;
	 public static String iuser_id;
	 public static String filename;
	 // Dept ID Variable
	 public static String dept_id;
	//Registration type
	public static String cregtype;
	public static String regtype;
}
