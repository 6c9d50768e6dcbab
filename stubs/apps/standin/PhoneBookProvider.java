/*
 * Stand-in for the Bluetooth phone book's content provider
 * (content://com.nwd.bt.provider/phonebook): the contacts that the caller puts in.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookProvider extends ContentProvider {
    public static final String AUTHORITY = "com.nwd.bt.provider";
    private static final String[] COLUMNS = {"phonebook_name", "phonebook_number"};
    public static final List<String[]> contacts = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (String[] contact : contacts) {
            cursor.addRow(contact);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        contacts.add(new String[]{values.getAsString(COLUMNS[0]), values.getAsString(COLUMNS[1])});
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = contacts.size();
        contacts.clear();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
