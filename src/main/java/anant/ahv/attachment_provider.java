package anant.ahv;

import java.io.File;
import java.io.FileNotFoundException;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Hands the attachment that attachment.getAllXML saves in this app's private cache to the app
 * that views it, read-only, through the URI permission that the viewing intent grants.
 */
public class attachment_provider extends ContentProvider {
	/**
	 * This is the URI handed to viewers. openFile keeps only its last segment and reads that name
	 * from the cache folder.
	 */
	static final Uri uri = Uri.parse("content://anant.ahv.attachment/test1.pdf");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Only the last part of the path names the file, so it stays inside the cache folder.
		File file = new File(getContext().getCacheDir(), new File(uri.getPath()).getName());
		// The file opens read-only, whatever mode the caller asks for.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// Every URI gets the one type that veriable_file.type holds at the time of the call.
		return veriable_file.type;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// This provider serves files only, so query, insert, delete and update do nothing.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
