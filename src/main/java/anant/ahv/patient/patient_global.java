/*
 * Holds static header and footer strings that patient screens such as allmedicalrecords read.
 */
package anant.ahv.patient;

public class patient_global
{
	public static String contactid,txtfooter,txtversion,txtheader;
}
