/*
 * Holds one writable SQLite connection, opened in the constructor through the helper, over three
 * tables: pref for key/value settings, block_list for blocking rules and block_log for logged
 * calls. Every write to block_list in this class goes through putEntryValues, so phone_number_key
 * is recomputed from the number with toPhoneNumberKey each time a rule is saved, and the lookups
 * match incoming numbers against those reversed keys. insertBlockLog appends a log row and then
 * trims older rows with overlapping block_call bits down to the 100 highest ids. exportBlockList
 * and importBlockList move block_list to and from a JSON file on external storage, and import
 * feeds each item back through saveEntry.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 着信拒否リストを保存するデータベースクラスです。
 */
public final class CallFilterDatabase {

    /**
     * Column list shared by findEntryWhere and getFirstSearchType2Entry; findMatchingEntry and
     * queryEntries declare an identical local array that shadows it, so a new column must be added
     * in all three places.
     */
    private static String[] COLUMNS = {
            "_id",
            "person_id",
            "person_name",
            "phone_number",
            "phone_number_key",
            "searchtype",
            "action_type",
            "day_all",
            "day_from",
            "day_to",
            "week",
            "block_call",
            "block_call_log",
    };

    /**
     * Helper that owns the database file; close() releases it.
     */
    private CallFilterDbHelper m_database;
    /**
     * Single handle fetched once in the constructor and used for reads as well as writes in every
     * method; it is never reopened, so this instance should not be used after close().
     */
    private SQLiteDatabase m_writableDB;

    /**
     * Maps true to 1 and false to 0.
     */
    public static int boolToInt(boolean a_bool) {
        return a_bool ? 1 : 0;
    }

    /**
     * Any non-zero value counts as true, so 2 or -1 both give true.
     */
    public static boolean intToBool(int a_val)
    {
        return a_val == 0 ? false : true;
    }

    /**
     * コンストラクタ
     *
     * @param a_context {@link Context}オブジェクト
     */
    public CallFilterDatabase(Context a_context) {
        m_database = new CallFilterDbHelper(a_context);
        // No try here, so a failure to open the database is thrown from the constructor instead of
        // from later calls.
        m_writableDB = m_database.getWritableDatabase();
    }

    /**
     * データベースを切断します。
     */
    public final void close() {
        m_database.close();
    }

    /**
     * Returns pref_value from the first row whose pref_key equals a_key; a_default is returned
     * when no row matches, the query returns null or any exception is caught.
     */
    public final String getPref(String a_key, String a_default){
        Cursor cursor = null;
        String result = a_default;

        try{
            final String SELECTION = "pref_key" + "='" + a_key + "'";
            final String[] columns = {
                    "_id",
                    "pref_key",
                    "pref_value",
            };

            cursor = m_writableDB.query("pref", columns, SELECTION, null, null, null, null);

            // A null cursor returns the default before the close step below is reached.
            if(cursor == null) return result;

            // Only the first row is read; setPref updates an existing row rather than adding one,
            // so there is one row per key as long as keys are written only through it.
            if(cursor.moveToNext() == true){
                 result = cursor.getString(cursor.getColumnIndex("pref_value"));
            }
        }catch(Exception e){
            e.printStackTrace();
            return result;
        }

        // Closing sits in its own try so a failure there still returns the value already read.
        try{
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Joins every pref row as key, hyphen, value and a trailing bar, in the order the query
     * returns them: keys a and b with values 1 and 2 give "a-1|b-2|". An empty table gives the
     * empty string.
     */
    public final String getAllPrefs(){
        Cursor cursor = null;
        String result = "";

        try{
            final String[] columns = {
                    "_id",
                    "pref_key",
                    "pref_value",
            };

            cursor = m_writableDB.query("pref", columns, null, null, null, null, null);

            if(cursor == null) return result;

            while(cursor.moveToNext() == true){
                 result += cursor.getString(cursor.getColumnIndex("pref_key")) + "-" + cursor.getString(cursor.getColumnIndex("pref_value")) + "|";
            }

            cursor.close();

        }catch(Exception e){
            e.printStackTrace();
            // On an exception the exception's text replaces anything gathered so far, so callers
            // can only tell an error from data by its content.
            result = e.toString();
        }

        return result;
    }

    /**
     * Looks up the first row with the key, then updates that row by _id or inserts a new one.
     * Returns 1 after an update and 0 after an insert or when an exception is caught.
     */
    public final int setPref(String a_key, String a_value){
        Cursor cursor = null;
        int result = 0;
        int id = 0;
        boolean exists = false;

        try{
            final String SELECTION = "pref_key" + "='" + a_key + "'";
            final String[] columns = {
                    "_id",
                    "pref_key",
                    "pref_value",
            };

            cursor = m_writableDB.query("pref", columns, SELECTION, null, null, null, null);

            // With a null cursor, exists stays false and the value is inserted as a new row.
            if(cursor != null){
                if(cursor.moveToNext() == true){
                     id = cursor.getInt(cursor.getColumnIndex("_id"));
                     exists = true;
                }
                cursor.close();
            }

            final ContentValues values = new ContentValues();
            values.put("pref_key", a_key);
            values.put("pref_value", a_value);

            if(exists == false){
                m_writableDB.insert("pref", null, values);
            }else{
                // Updating by the found _id changes only that one row, even if other rows share
                // the key.
                final String where = "_id" + "=" + id;
                m_writableDB.update("pref", values, where, null);
                result = 1;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 着信拒否リストを保存します。
     *
     * @param a_record {@link CallRule}オブジェクト
     * @return 0:追加 1:更新 2:登録済み
     */
    public final int saveEntry(CallRule a_record) {
        // An id of 0 marks a new rule, which is inserted only when no row already has the same
        // phone_number_key, otherwise nothing is written and 2 is returned. A non-zero id updates
        // that row without the duplicate check and returns 1. A caught exception also yields 0,
        // the same code as a successful insert.
        int result = 0;

        try {
            final ContentValues values = new ContentValues();
            putEntryValues(values, a_record);

            if (a_record.getId() == 0) {
                //追加
                final String SELECTION = "phone_number_key" + "="
                        + DatabaseUtils.sqlEscapeString(toPhoneNumberKey(a_record.getNumber()));

                // Duplicates are found by normalized key, so "03-1234-5678" and "0312345678" both
                // give key "8765432130" and count as the same number.
                final CallRule record = findEntryWhere(SELECTION);

                if (record != null) {
                    //既に登録済み
                    result = 2;
                } else {
                    m_writableDB.insert("block_list", null, values);
                }

            } else {
                //更新
                final String where = "_id" + "='" + a_record.getId() + "'";
                // The update keys on _id alone and rewrites phone_number_key from the record's
                // current number.
                m_writableDB.update("block_list", values, where, null);
                result = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 着信拒否リストを更新します。
     *
     * @param a_record {@link CallRule}オブジェクト
     */
    public final void updateEntry(CallRule a_record) {
        // Same write as the update branch of saveEntry, but with no result code and no catch:
        // exceptions from the update reach the caller, and an id that matches no row changes
        // nothing.
        final String where = "_id" + "='" + a_record.getId() + "'";
        final ContentValues values = new ContentValues();
        putEntryValues(values, a_record);
        m_writableDB.update("block_list", values, where, null);
    }

    /**
     * {@link CallRule}の値を{@link ContentValues}にセットします。
     *
     * @param a_values {@link ContentValues}オブジェクト
     * @param a_record {@link CallRule}オブジェクト
     */
    private static void putEntryValues(ContentValues a_values, CallRule a_record) {
        // Each CallRule getter goes to a column with a different name (getGroupId to person_id,
        // getTimeMode to day_all, getDays to week, getAnswerMode to block_call, getBlockMode to
        // block_call_log); the read paths below use the same pairing in reverse.
        a_values.put("person_id", a_record.getGroupId());
        a_values.put("person_name", a_record.getName());
        a_values.put("phone_number", a_record.getNumber());
        // The key is derived from the number here rather than taken from the record, so it follows
        // the number on every save.
        a_values.put("phone_number_key", toPhoneNumberKey(a_record.getNumber()));
        a_values.put("searchtype", a_record.getType());
        a_values.put("action_type", a_record.getAction());
        a_values.put("day_all", a_record.getTimeMode());
        a_values.put("day_from", a_record.getStartTime());
        a_values.put("day_to", a_record.getEndTime());
        a_values.put("week", a_record.getDays());
        a_values.put("block_call", a_record.getAnswerMode());
        a_values.put("block_call_log", a_record.getBlockMode());
    }

    /**
     * 着信拒否リストから指定されたIDの項目を削除します。
     *
     * @param a_id 項目ID
     */
    public final void deleteEntry(int a_id) {
        // Deletes by numeric _id; an id with no row deletes nothing, and errors are only printed,
        // so the caller gets no signal either way.
        try {
            final String sql = "DELETE FROM " + "block_list" + " WHERE " +
                    "_id" + "=" + a_id;
            m_writableDB.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全ての項目を削除します。
     *
     * @return 正常終了したら真
     */
    public final boolean deleteAllEntries() {
        // Returns false only when the statement throws; an already empty table still returns true.
        boolean result = true;

        try {
            final String sql = "DELETE FROM " + "block_list";
            m_writableDB.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * 着信拒否リストから指定されたIDに一致する項目を返します。
     *
     * @param a_id 項目ID
     * @return 該当するレコードが無ければnull、有ればコピーを返します。
     */
    public final CallRule getEntryById(int a_id) {
        // Delegates to findEntryWhere, so null means either no row with this id or a failed query.
        final String SELECTION = "_id" + "='" + a_id + "'";
        return findEntryWhere(SELECTION);
    }

    /**
     * Stored keys are reversed numbers, so a LIKE on a key prefix matches numbers ending in the
     * reverse of that prefix: prefix "4321" matches numbers ending in 1234. The bitwise AND keeps
     * rows whose block_call shares a bit with flag, e.g. flag 2 matches block_call 2 or 3 but not
     * 1. Returns the first such row or null.
     */
    public final CallRule findEntryByPrefixAndFlag(String prefix, int flag) {
        final String SELECTION = "phone_number_key" + " LIKE " + DatabaseUtils.sqlEscapeString(prefix + "%") + " AND " + "block_call" + " & " + flag;
        return findEntryWhere(SELECTION);
    }

    /**
     * Returns the first row the query gives with searchtype 2, copied field by field as in
     * findEntryWhere, or null when there is none or the query throws; a null cursor leaves an
     * empty CallRule as the result instead of null.
     */
    public final CallRule getFirstSearchType2Entry() {
        CallRule result = new CallRule();
        try {
            final String SELECTION = "searchtype" + " = 2";

            final Cursor cursor = m_writableDB.query("block_list", COLUMNS, SELECTION, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext() == true) {
                    result.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    result.setGroupId(cursor.getInt(cursor.getColumnIndex("person_id")));
                    result.setName(cursor.getString(cursor.getColumnIndex("person_name")));
                    result.setNumber(cursor.getString(cursor.getColumnIndex("phone_number")));
                    result.setType(cursor.getInt(cursor.getColumnIndex("searchtype")));
                    result.setAction(cursor.getInt(cursor.getColumnIndex("action_type")));
                    result.setTimeMode(cursor.getInt(cursor.getColumnIndex("day_all")));
                    result.setStartTime(cursor.getInt(cursor.getColumnIndex("day_from")));
                    result.setEndTime(cursor.getInt(cursor.getColumnIndex("day_to")));
                    result.setDays(cursor.getInt(cursor.getColumnIndex("week")));
                    result.setAnswerMode(cursor.getInt(cursor.getColumnIndex("block_call")));
                    result.setBlockMode(cursor.getInt(cursor.getColumnIndex("block_call_log")));
                } else {
                    result = null;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 着信拒否リストから指定された電話番号のキーに一致する項目を返します。
     *
     * @param a_phoneNumberKey 電話番号から生成されるユニークなキー
     * @return 該当するレコードが無ければnull、有ればコピーを返します。
     */
    public final CallRule findMatchingEntry(String a_phoneNumberKey, int flag) {
        // Scans searchtype-1 rows whose block_call shares a bit with flag and returns the first
        // whose stored key is a suffix of a_phoneNumberKey. Since keys are reversed, that means
        // the stored number is a prefix of the incoming one: incoming 0312345678 has key
        // 8765432130, and a rule for 03 (key 30) matches. Exceptions are not caught here, and
        // a_phoneNumberKey must be non-null once any row is read.
        final String[] COLUMNS = {
                "_id",
                "person_id",
                "person_name",
                "phone_number",
                "phone_number_key",
                "searchtype",
                "action_type",
                "day_all",
                "day_from",
                "day_to",
                "week",
                "block_call",
                "block_call_log",
        };

        // Needed because match starts as a fresh CallRule rather than null; it is nulled below
        // only when no row matched.
        boolean existMatching = false;
        CallRule match = new CallRule();
        final String SELECTION = "searchtype" + " = 1" + " AND " + "block_call" + " & " + flag;
        Cursor cursor = m_writableDB.query("block_list",
                COLUMNS, SELECTION, null, null, null, null);
        if (cursor != null) {
            // Column indexes are resolved once before the loop instead of for every row.
            final int idIndex = cursor.getColumnIndex("_id");
            final int personIdIndex = cursor.getColumnIndex("person_id");
            final int nameIndex = cursor.getColumnIndex("person_name");
            final int phoneNumberIndex = cursor.getColumnIndex("phone_number");
            final int phoneNumberKeyIndex = cursor.getColumnIndex("phone_number_key");
            final int typeIndex = cursor.getColumnIndex("searchtype");
            final int actionIndex = cursor.getColumnIndex("action_type");
            final int dayAllIndex = cursor.getColumnIndex("day_all");
            final int dayFromIndex = cursor.getColumnIndex("day_from");
            final int dayToIndex = cursor.getColumnIndex("day_to");
            final int daysIndex = cursor.getColumnIndex("week");
            final int answerModeIndex = cursor.getColumnIndex("block_call");
            final int blockModeIndex = cursor.getColumnIndex("block_call_log");

            while (cursor.moveToNext() == true) {
                //途中から一致
                String target = cursor.getString(phoneNumberKeyIndex);
                // An empty stored key matches every number, because endsWith("") is true.
                if (!a_phoneNumberKey.endsWith(target))
                    continue;

                match.setId(cursor.getInt(idIndex));
                match.setGroupId(cursor.getInt(personIdIndex));
                match.setName(cursor.getString(nameIndex));
                match.setNumber(cursor.getString(phoneNumberIndex));
                match.setType(cursor.getInt(typeIndex));
                match.setAction(cursor.getInt(actionIndex));
                match.setTimeMode(cursor.getInt(dayAllIndex));
                match.setStartTime(cursor.getInt(dayFromIndex));
                match.setEndTime(cursor.getInt(dayToIndex));
                match.setDays(cursor.getInt(daysIndex));
                match.setAnswerMode(cursor.getInt(answerModeIndex));
                match.setBlockMode(cursor.getInt(blockModeIndex));
                existMatching = true;
                // Stops at the first hit; no ORDER BY is given, so among several matching rules
                // the one the query returns first wins.
                break;
            }
            cursor.close();
        }

        if (!existMatching) {
            //見つからなかった場合
            match = null;
        }

        return match;
    }

    /**
     * 着信拒否リストの全ての項目を順番に取得します。
     * 使用後は必ずカーソルを閉じてください。
     *
     * @return 取得結果を取得するためのカーソル
     */
    public final Cursor queryAllEntries() {
        return queryEntries(null, null, null);
    }

    /**
     * Returns an open cursor over block_list using the caller's selection and arguments, sorted by
     * _id unless a_sortOrder is given; the caller must close it.
     */
    public final Cursor queryEntries(String a_selection,
                                     String[] a_selectionArgs, String a_sortOrder) {
        final String[] COLUMNS = {
                "_id",
                "person_id",
                "person_name",
                "phone_number",
                "phone_number_key",
                "searchtype",
                "action_type",
                "day_all",
                "day_from",
                "day_to",
                "week",
                "block_call",
                "block_call_log",
        };
        final String sortOrder = a_sortOrder == null ? "_id" : a_sortOrder;

        return m_writableDB.query("block_list", COLUMNS, a_selection, a_selectionArgs, null, null, sortOrder);
    }

    /**
     * Runs a_selection as raw WHERE text, so callers escape values themselves as saveEntry does
     * with sqlEscapeString. Copies the first row into a new CallRule and returns null when nothing
     * matches or the query throws, but an empty CallRule when the cursor is null.
     */
    private CallRule findEntryWhere(String a_selection) {
        CallRule result = new CallRule();

        try {
            final Cursor cursor = m_writableDB.query(
                    "block_list", COLUMNS, a_selection, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext() == true) {
                    result.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    result.setGroupId(cursor.getInt(cursor.getColumnIndex("person_id")));
                    result.setName(cursor.getString(cursor.getColumnIndex("person_name")));
                    result.setNumber(cursor.getString(cursor.getColumnIndex("phone_number")));
                    result.setType(cursor.getInt(cursor.getColumnIndex("searchtype")));
                    result.setAction(cursor.getInt(cursor.getColumnIndex("action_type")));
                    result.setTimeMode(cursor.getInt(cursor.getColumnIndex("day_all")));
                    result.setStartTime(cursor.getInt(cursor.getColumnIndex("day_from")));
                    result.setEndTime(cursor.getInt(cursor.getColumnIndex("day_to")));
                    result.setDays(cursor.getInt(cursor.getColumnIndex("week")));
                    result.setAnswerMode(cursor.getInt(cursor.getColumnIndex("block_call")));
                    result.setBlockMode(cursor.getInt(cursor.getColumnIndex("block_call_log")));
                } else {
                    result = null;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Stamps the row with the current time as text, inserts it, then trims the log. Returns the
     * new row id from insert, or -1 when any exception is caught, including one in the trim after
     * the row was already inserted.
     */
    public final long insertBlockLog(BlockLogEntry a_entry) {
        long result = -1;

        try {
            // yyyy.MM.dd HH:mm:ss text sorts lexically in time order; the default time zone is
            // used.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            final ContentValues values = new ContentValues();

            values.put("update_at", format.format(new Date()));
            values.put("block_call", a_entry.getBlockCall());
            values.put("action_type", a_entry.getAction());
            values.put("block_list_id", a_entry.getBlockListId());
            values.put("person_id", a_entry.getPersonId());
            values.put("person_name", a_entry.getName());
            values.put("phone_number", a_entry.getNumber());
            values.put("msm_message", a_entry.getMessage());

            result = m_writableDB.insert("block_log", null, values);

            long trimId = findLogTrimId(a_entry.getBlockCall());
            if (trimId != -1) {
                // With 101 rows sharing a bit with this block_call, the cutoff is the
                // 100th-highest id and the one row below it is deleted. A row whose block_call has
                // several bits set can be removed by the trim of any of them.
                String sql = "DELETE FROM " + "block_log"
                        + " WHERE " + "_id" + "<" + trimId
                        + " AND " + "block_call" + " & " + a_entry.getBlockCall();
                m_writableDB.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }

        return result;
    }

    //新しい順に100件目のログのIDを返します。100件に満たなければ-1を返します。
    private long findLogTrimId(int a_flag) {
        long result = -1;

        final String[] COLUMNS = {
                "_id",
                "block_call",
        };
        final String SELECTION = "block_call" + " & " + a_flag;
        final String LIMIT = String.valueOf(100);

        try {
            // Sorting by _id descending with a limit of 100 puts the 100th-highest id last, where
            // moveToLast reads it; with fewer rows the count test fails and -1 is returned, so
            // nothing is trimmed.
            Cursor cursor = m_writableDB.query("block_log", COLUMNS, SELECTION, null, null, null, "_id DESC", LIMIT);

            if (cursor != null && cursor.moveToLast() && cursor.getCount() == 100) {
                result = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * a_callType 0 returns every log row; any other value keeps rows whose block_call shares a bit
     * with it, e.g. 1 selects block_call 1 or 3. Sorted by _id unless a_sortOrder is given, and
     * the caller closes the cursor.
     */
    public final Cursor queryBlockLogs(int a_callType, String a_sortOrder) {
        String SELECTION;

        final String[] COLUMNS = {
                "_id",
                "update_at",
                "block_call",
                "action_type",
                "block_list_id",
                "person_id",
                "person_name",
                "phone_number",
                "msm_message",
        };
        final String sortOrder = a_sortOrder == null ? "_id" : a_sortOrder;

        if (a_callType == 0) {
            SELECTION = null;
        } else {
            SELECTION = "block_call" + "&" + a_callType;
        }

        return m_writableDB.query(
                "block_log", COLUMNS, SELECTION, null, null, null, sortOrder);
    }

    /**
     * Returns false only if the statement throws; an id with no row still returns true.
     */
    public final boolean deleteBlockLog(int a_id) {
        boolean result = true;

        try {
            final String sql = "DELETE FROM " + "block_log" + " WHERE "
                    + "_id" + "=" + a_id;
            m_writableDB.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Clears every log row whatever its block_call bits.
     */
    public final boolean deleteAllBlockLogs() {
        boolean result = true;

        try {
            final String sql = "DELETE FROM " + "block_log";
            m_writableDB.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Writes every block_list row, in _id order, as a JSON array of objects keyed by column name,
     * and overwrites callfilter/blocklist.dat under the external storage root. Returns false when
     * storage is not mounted, the directory cannot be made, writing fails or a JSON error occurs.
     */
    public final boolean exportBlockList() {
        final String SELECTION = null;
        final String ORDER = "_id";
        Cursor c = queryEntries(SELECTION, null, ORDER);
        JSONArray list = new JSONArray();

        if (c != null) {
            try {
                // Column names come from the cursor, so the file also carries _id and
                // phone_number_key, which import ignores.
                String[] columnlist = c.getColumnNames();
                while (c.moveToNext() == true) {
                    JSONObject item = new JSONObject();
                    for (int i = 0; i < columnlist.length; i++) {
                        String column = columnlist[i];
                        // Every value is read as a string, so numbers are stored as "1" and rely
                        // on getInt converting them on import; a NULL column makes put drop the
                        // key, and import then uses its default.
                        item.put(column, c.getString(c.getColumnIndex(column)));
                    }
                    list.put(item);
                }
                c.close();
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        c.close();

        boolean result = true;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath();
            filepath += "/callfilter/";
            FileWriter fw = null;
            try {
                File dir = new File(filepath);
                // mkdirs runs only when the directory is missing; if it fails nothing is written.
                if (!dir.exists() && !dir.mkdirs()) {
                    result = false;
                } else {
                    File file = new File(filepath + "blocklist.dat");
                    // FileWriter truncates an existing file, so each export replaces the previous
                    // one.
                    fw = new FileWriter(file);
                    fw.write(list.toString());
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
                try {
                    if (fw != null) fw.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Reads callfilter/blocklist.dat, parses it as a JSON array and passes each object to
     * saveEntry as a CallRule built without any id from the file. Returns false when storage is
     * not mounted, the file is missing, reading fails or the JSON is malformed; saveEntry's result
     * codes are ignored, so skipped duplicates still count as success.
     */
    public final boolean importBlockList() {
        StringBuffer data = new StringBuffer();
        boolean result = true;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath();
            filepath += "/callfilter/blocklist.dat";
            BufferedReader br = null;
            try {
                File file = new File(filepath);
                if (file.exists()) {
                    br = new BufferedReader(new FileReader(file));
                    String line;
                    // Lines are joined without separators; export writes the whole array on one
                    // line, so its own files lose nothing.
                    while ((line = br.readLine()) != null) {
                        data.append(line);
                    }
                    br.close();
                } else {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (br != null) br.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return false;
            }

            try {
                JSONArray list = new JSONArray(data.toString());
                // A JSON error on any item stops the loop and returns false, but items saved
                // before it stay in the table.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    int personId = 0;
                    String personName = "";
                    String phoneNumber = "";
                    int type = 0;
                    int action = 0;
                    int dayAll = 0;
                    int dayFrom = 0;
                    int dayTo = 0;
                    int week = 0;
                    // Missing fields fall back to these defaults; block_call and block_call_log
                    // default to 3 rather than 0, so an item without them gets both low bits set.
                    int blockCall = 3;
                    int blockCallLog = 3;

                    if (item.has("person_id")) personId = item.getInt("person_id");
                    if (item.has("person_name")) personName = item.getString("person_name");
                    if (item.has("phone_number")) phoneNumber = item.getString("phone_number");
                    if (item.has("searchtype")) type = item.getInt("searchtype");
                    if (item.has("action_type")) action = item.getInt("action_type");
                    if (item.has("day_all")) dayAll = item.getInt("day_all");
                    if (item.has("day_from")) dayFrom = item.getInt("day_from");
                    if (item.has("day_to")) dayTo = item.getInt("day_to");
                    if (item.has("week")) week = item.getInt("week");
                    if (item.has("block_call")) blockCall = item.getInt("block_call");
                    if (item.has("block_call_log")) blockCallLog = item.getInt("block_call_log");

                    CallRule newItem = new CallRule(personId, personName, phoneNumber, type, action, dayAll, dayFrom, dayTo, week, blockCall, blockCallLog);
                    saveEntry(newItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 電話番号から区切り文字(-() ,)を除いた上で逆向きにした文字列を返します。
     *
     * @param a_number 電話番号
     * @return 電話番号のキー
     */
    public static String toPhoneNumberKey(String a_number) {
        // A null number gives the empty string, which as a stored key matches every number in
        // findMatchingEntry.
        String phone = "";

        if (a_number != null) {
            //区切り文字を除いたものを逆順にする
            phone = a_number.replaceAll("[-() ,]", "");

            StringBuffer sb = new StringBuffer();
            int len = phone.length();
            // Each pass appends one char taken from the end, so i = 0 appends the last one:
            // "0312345678" becomes "8765432130".
            for (int i = 0; i < len; ++i) {
                sb.append(phone.substring(len - i - 1, len - i));
            }
            phone = sb.toString();
        }

        return phone;
    }
}
