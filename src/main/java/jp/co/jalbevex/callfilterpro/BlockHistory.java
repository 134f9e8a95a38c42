/*
 * Tabbed screen that lists logged blocked calls in one tab and logged blocked messages in the
 * other. onCreate inflates the layout into the TabHost content view, adds the two tabs, attaches
 * item listeners and then calls reloadHistory. reloadHistory queries CallFilterDatabase once for
 * log kind 1 and once for kind 2, turns each row into a BlockLogEntry and sets a new adapter on
 * each list. The refresh menu item runs reloadHistory again. The delete-all item only opens a
 * confirmation dialog whose buttons get listeners holding this activity.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TabHost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BlockHistory extends TabActivity {

	/**
	 * Both lists are replaced with new lists on every reloadHistory and passed to the adapters.
	 */
	ArrayList callHistory;
	ArrayList smsHistory;
	private ListView callHistoryList;
	private ListView smsHistoryList;

	/**
	 * Loaded by onCreate for this screen's own tab indicators.
	 */
	private Drawable smsFailedIcon;
	private Drawable missedCallIcon;

    /**
     * Returns true for the two items handled here and passes every other item to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // ユーザーが選択したオプションメニューのアイテムに応じて処理を行う
        switch (item.getItemId()) {
        case R.id.refresh_history : {
        	reloadHistory();        
        	return true;
        }
        // Nothing is deleted here; the work is left to the positive-button listener once the user
        // confirms.
        case R.id.remove_all : {
            // 確認ダイアログの生成
        	new AlertDialog.Builder(this)
        	   .setTitle(R.string.title_delete_all_blocklist_dialog)
        	   .setMessage(R.string.delete_all_blockhistory_dialog)
        	   .setPositiveButton(R.string.delete_all_ok, new BlockHistoryClearListener(this))
        	   .setNegativeButton(R.string.delete_all_cancel, new BlockHistoryNoOpListener(this))
        	   .show();
        	return true;
        }
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // メニューインフレータを取得する
        super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();

        // メニューXMLを指定してインフレートする
        mi.inflate(R.menu.blockhistory, menu);

        // 真となるコードを返す
        return true;
    }
	

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
 
		
	    missedCallIcon = getResources().getDrawable(R.drawable.stat_notify_missed_call25);
	    smsFailedIcon = getResources().getDrawable(R.drawable.stat_notify_sms_failed25);
		
		TabHost th = getTabHost();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflating with attachToRoot set to true places content1 and content2 inside the tab
		// content view. That must happen before setContent refers to those ids and before
		// findViewById looks up the lists below.
		inflater.inflate(R.layout.blockhistory, th.getTabContentView(), true);

		// The tab tag and the indicator label use the same text, and each indicator uses an icon
		// loaded just above.
		th.addTab(th.newTabSpec("电话").setIndicator("电话", missedCallIcon).setContent(R.id.content1));
		th.addTab(th.newTabSpec("短信").setIndicator("短信", smsFailedIcon).setContent(R.id.content2));

		callHistoryList = (ListView) findViewById(R.id.callhistory);
		smsHistoryList = (ListView) findViewById(R.id.smshistory);

		callHistoryList.setOnItemClickListener(new BlockHistoryItemListener(this));
		smsHistoryList.setOnItemClickListener(new BlockHistorySmsItemListener(this));
		// Runs last because reloadHistory sets adapters on the two ListView fields assigned above.
		reloadHistory();

	}

	final void reloadHistory() {
		CallFilterDatabase db = new CallFilterDatabase(this);
		// The pattern must match the stored update_at text. A row that fails to parse is still
		// listed, with a null date, after its stack trace is printed.
		final SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		// Rows come back with the highest _id first.
		Cursor c =db.queryBlockLogs(1, "_id DESC");
		callHistory = new ArrayList();
		// A null cursor leaves the list empty, but an adapter is still set, so the tab shows an
		// empty list.
		if(c != null) {
			while (c.moveToNext()) {
		    	  int         id = c.getInt(c.getColumnIndex("_id"));
		    	  int         block_call = c.getInt(c.getColumnIndex("block_call"));
		    	  int         action_type = c.getInt(c.getColumnIndex("action_type"));
		    	  int         block_list_id = c.getInt(c.getColumnIndex("block_list_id"));
		    	  int         person_id = c.getInt(c.getColumnIndex("person_id"));
		    	  String      person_name = c.getString(c.getColumnIndex("person_name"));
		    	  String      phone_number = c.getString(c.getColumnIndex("phone_number"));
		    	  String      msm_message = c.getString(c.getColumnIndex("msm_message"));
		    	  Date update_at = null;
		    	  try {
			        	  update_at = fmt.parse(c.getString(c.getColumnIndex("update_at")));
		    	  } catch (ParseException e) {
		    		  e.printStackTrace();
		    	  }
			      
		    	  BlockLogEntry entry = new BlockLogEntry(id, update_at, block_call, action_type, block_list_id, person_id, person_name,  phone_number,  msm_message);
		    	  callHistory.add(entry);
			}
			c.close();
		}

		// Each reload builds a new adapter over the new list instead of updating the old one.
		BlockHistoryAdapter adapter = new BlockHistoryAdapter(this, this, callHistory);
		callHistoryList.setAdapter(adapter);

		Cursor c2 =db.queryBlockLogs(2, "_id DESC");
		smsHistory = new ArrayList();
		if(c2 != null) {
			while (c2.moveToNext()) {
		    	  int         id = c2.getInt(c2.getColumnIndex("_id"));
		    	  int         block_call = c2.getInt(c2.getColumnIndex("block_call"));
		    	  int         action_type = c2.getInt(c2.getColumnIndex("action_type"));
		    	  int         block_list_id = c2.getInt(c2.getColumnIndex("block_list_id"));
		    	  int         person_id = c2.getInt(c2.getColumnIndex("person_id"));
		    	  String      person_name = c2.getString(c2.getColumnIndex("person_name"));
		    	  String      phone_number = c2.getString(c2.getColumnIndex("phone_number"));
		    	  String      msm_message = c2.getString(c2.getColumnIndex("msm_message"));
		    	  Date update_at = null;
		    	  try {
			        	  update_at = fmt.parse(c2.getString(c2.getColumnIndex("update_at")));
		    	  } catch (ParseException e) {
		    		  e.printStackTrace();
		    	  }
			      
		    	  BlockLogEntry entry = new BlockLogEntry(id, update_at, block_call, action_type, block_list_id, person_id, person_name,  phone_number,  msm_message);
		    	  smsHistory.add(entry);
			}
			c2.close();
		}
		BlockHistorySmsAdapter smsAdapter = new BlockHistorySmsAdapter(this, this, smsHistory);
		smsHistoryList.setAdapter(smsAdapter);
		
		// The connection is closed only after both cursors have been read and closed.
		db.close();
	}

}
