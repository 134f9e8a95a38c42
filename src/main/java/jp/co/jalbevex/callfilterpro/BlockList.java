/*
 * Lists and edits the filter rules stored in CallFilterDatabase. loadList queries rules,
 * optionally filtered by a name prefix and ordered by a given clause, turns each row into an
 * ItemData and moves the searchtype 2 rule to the end. It then sets a new BlockListAdapter.
 * onResume and successful additions call loadList, so the list follows the database. The add menu
 * item chooses between two choice dialogs depending on whether a searchtype 2 rule exists. The
 * numbered dialogs built in onCreateDialog pass their edit fields to listener objects, and the
 * static helpers take the activity as a parameter.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class BlockList extends Activity {

	private ListView blockListView;
	/**
	 * Rebuilt by every loadList; a searchtype 2 rule, if one was read, is always the last element.
	 */
	ArrayList<ItemData> blockEntries;
	
// Handler インスタンス
	Handler		handler;

// 构造Dialog
	@Override
    protected Dialog onCreateDialog(int id) {
        // Handles dialog ids 1 to 4, and any other id returns null. Each dialog's listeners keep
        // references to that dialog's own EditText fields.
        Dialog dialog = null;
        AlertDialog.Builder builder = null;

        switch(id) {
        // Id 1 asks for a number and a name, and both fields go to each button's listener.
        case 1:
    		LayoutInflater factory = LayoutInflater.from(this);
    		final View view = factory.inflate(R.layout.input_number_dialog, null);
    		EditText numberEdit = (EditText)view.findViewById(R.id.number_edit);
    		EditText nameEdit = (EditText)view.findViewById(R.id.name_edit);

    		builder = new AlertDialog.Builder(this)
    				    	  .setTitle(R.string.input_number_dialog)
    				    	  .setView(view)
    				    	  .setPositiveButton(android.R.string.ok, new AddBlockEntryListener(this, numberEdit, nameEdit))
    				    	  .setNegativeButton(android.R.string.cancel, new BlockListClearFieldsListener (this, nameEdit, numberEdit));
			dialog = builder.create();
			break;
		// Id 2 is the choice list used when no searchtype 2 rule exists yet.
		case 2:
	        builder = new AlertDialog.Builder(this)
    				    	  .setTitle(R.string.choice_input_dialog)
   	                          .setItems(R.array.select_dialog_items, new BlockListMenuListener(this));
	    	dialog = builder.create();
			break;
		// Id 3 asks only for a number, titled as a starts-with entry.
		case 3:
    		LayoutInflater factory2 = LayoutInflater.from(this);
    		final View view2 = factory2.inflate(R.layout.input_numberonly_dialog, null);
    		EditText numberEdit2 = (EditText)view2.findViewById(R.id.number_edit);

    		builder = new AlertDialog.Builder(this)
    				    	  .setTitle(R.string.input_start_with)
    				    	  .setView(view2)
    				    	  .setPositiveButton(android.R.string.ok, new AddNumberListener(this, numberEdit2))
    				    	  .setNegativeButton(android.R.string.cancel, new BlockListClearListener(this, numberEdit2));
			dialog = builder.create();
			break;
		// Id 4 uses a second item array and is chosen when a searchtype 2 rule already exists.
		case 4:
	        builder = new AlertDialog.Builder(this)
    				    	  .setTitle(R.string.choice_input_dialog)
	                          .setItems(R.array.select_dialog_items2, new BlockListOptionsListener(this));
	    	dialog = builder.create();
			break;
        }
        return dialog;
	}
	
    /*
     * オプションメニューのアイテムが選択された時に呼ばれるコールバックメソッド
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem) 
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ユーザーが選択したオプションメニューのアイテムに応じて処理を行う
        switch (item.getItemId()) {
        case R.id.add_number : {
        	CallFilterDatabase db = new CallFilterDatabase(this);
        	// The rule is used only for its null check. searchtype 2 is the type addNotInContacts
        	// saves, so its presence selects dialog 4 instead of dialog 2.
        	CallRule lastpattern = db.getFirstSearchType2Entry();
        	db.close();
        	if(lastpattern == null) {
        		showDialog(2);
        	} else {
        		showDialog(4);
        	}
        	return true;
        }
        case R.id.search_blocklist : {
        	LinearLayout ll = (LinearLayout)findViewById(R.id.linearlayout_search);
        	// Toggles the search bar. Hiding it reloads the full unfiltered list, and showing it
        	// clears and focuses the field. The search button's listener runs the search itself.
        	if(ll.isShown()) {
        		ll.setVisibility(View.GONE); 
        		loadList(null, null);
        	} else {
        		ll.setVisibility(View.VISIBLE); 
        		EditText searchEditText = (EditText)findViewById(R.id.searchEdit);
    			searchEditText.setText("") ;
    			searchEditText.requestFocus();
        	}
        	return true;
        }
        case R.id.remove_all : {
        	// 确认弹出页面
        	new AlertDialog.Builder(this)
        	   .setTitle(R.string.title_delete_all_blocklist_dialog)
        	   .setMessage(R.string.delete_all_blocklist_dialog)
        	   .setPositiveButton(R.string.delete_all_ok, new BlockListDeleteAllListener(this))
        	   .setNegativeButton(R.string.delete_all_cancel, new BlockListDialogListener(this))
        	   .show();
        	return true;
        }
        case R.id.select_blocklist_order : {
            // フィルターの並び順リスト	
        	Resources r = getResources();
        	// The order labels come from a resource array, and the selected index goes to
        	// OrderSelectListener.
        	String[] menu = r.getStringArray(R.array.select_blocklist_order);
        	new AlertDialog.Builder(this)
        	   .setTitle(getString(R.string.select_order_dialog))
        	   .setItems(menu, new OrderSelectListener(this))
        	   .show();
        	return true;
        }
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /*
     * オプションメニューを選択する時に呼ばれるコールバックメソッド
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu) 
    */
    public boolean onCreateOptionsMenu(Menu menu) {
        // メニューインフレータを取得する
        super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();

        // メニューXMLを指定してインフレートする
        mi.inflate(R.menu.blocklist, menu);

        // 真となるコードを返す
        return true;
    }
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// ゥィンドゥの先頭にプログレス・バーを表示してもらう
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);	
		
        setContentView(R.layout.blocklist);
        blockListView = (ListView) findViewById(R.id.blocklist);
    
        blockListView.setOnItemClickListener(new BlockListItemListener(this));

		// 検索ボタンリスナーの登録
        Button searchBtn = (Button)findViewById(R.id.searchButton);
        searchBtn.setOnClickListener(new BlockListRefreshListener(this));		

        Intent intent = getIntent();
        String intentAction = intent.getAction();

        // いったんサーチインテントを受けておく
        if (Intent.ACTION_SEARCH.equals(intentAction)) {
            loadList(null, null);
        }

        // The flags must equal NEW_TASK exactly, so a VIEW intent with any other flag set skips
        // this load; onResume loads the list in any case.
        if (Intent.ACTION_VIEW.equals(intentAction) && (intent.getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK)) {
            loadList(null, null);
        }  
        
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Reloading on every resume shows rules that other screens added or removed.
    	loadList(null, null);
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }

    /**
     * Static wrapper that reloads with no filter and the default _id order.
     */
    static void refreshList(BlockList list) {
    	list.loadList(null, null);
    }

    /**
     * A null searchedString means no filter, and a null orderStr means ordering by _id.
     */
    final void loadList(CharSequence searchedString, String orderStr) {

		blockEntries = new ArrayList();
	    // データベースへの接続を開く
		CallFilterDatabase db = new CallFilterDatabase(this);
	
		String selection = null;
		String[] additionalArgs = null;
		Cursor c = null;
		ItemData extraItem = null;		
		// 查询数据库数据
		if(searchedString != null) {
			// Both sides are upper-cased and "*" is appended, so the filter is a case-insensitive
			// prefix match. For example, "ab" becomes "AB*" and matches the names "Abe" and "ABC".
			selection = "UPPER(" + "person_name" + ") GLOB ?";
			additionalArgs = new String[]{searchedString.toString().toUpperCase() + "*"};
		}
		
		c = db.queryEntries(selection, additionalArgs, (orderStr == null) ? "_id" : orderStr);
		if(c != null) {
			while (c.moveToNext()) {
		        int         id = c.getInt(c.getColumnIndex("_id"));
		        String      name = c.getString(c.getColumnIndex("person_name"));
		        String      number = c.getString(c.getColumnIndex("phone_number"));
		        int 		searchtype = c.getInt(c.getColumnIndex("searchtype"));
		        int 		actiontype = c.getInt(c.getColumnIndex("action_type"));
		        int 		calltype = c.getInt(c.getColumnIndex("block_call"));
		        
		        // Only one searchtype 2 item is kept; if several rows have that type, the last one
		        // read replaces the earlier ones.
		        if (searchtype == 2) {
		        	extraItem = new ItemData(id, name, number, searchtype, actiontype, calltype);
		        } else {
			        ItemData item = new ItemData(id, name, number, searchtype, actiontype, calltype);
			        blockEntries.add(item);
		        }
			}
		}
	
		// Added after the loop so the searchtype 2 rule sits at the bottom whatever order was
		// requested.
		if(extraItem != null) {
			blockEntries.add(extraItem);
		}
		
		BlockListAdapter adapter = new BlockListAdapter(this, blockEntries);
		
		blockListView.setAdapter(adapter);
	
		TextView emptyView = (TextView)findViewById(R.id.empty_list);

		// An empty result with no search swaps in the empty-list text. An empty search result
		// leaves visibility as it was, so the list and the search bar stay on screen.
		if(blockEntries.size() == 0) {
			if(searchedString == null) {
				blockListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);	
			}
		} else {
			blockListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);			
		}
		
		c.close();
		db.close();
	}

    // 番号または前方一致の条件を登録する
    static void addNumber(BlockList list, String name, String number, boolean startWith) {
    	// startWith saves the fixed name "start With..." with searchType 1; otherwise the given
    	// name is saved with searchType 0.
    	String entryName = startWith ? "start With..." : name;
    	CallFilterDatabase db = new CallFilterDatabase(list);
    	int searchType = startWith ? 1 : 0;
    	// saveEntry returning 2 means the rule already exists; then the list is left unchanged and
    	// a toast is shown.
    	boolean exists = db.saveEntry(new CallRule(entryName, number, searchType)) == 2;
    	db.close();
    	if(exists) {
    		Toast.makeText(list, R.string.already_exist, Toast.LENGTH_LONG).show();
    	} else {
    		list.loadList(null, null);
    	}
    }

    // 連絡先にない番号の条件を登録する
    static void addNotInContacts(BlockList list) {
    	// The result of saveEntry is not checked, and the list is not reloaded here; the new rule
    	// appears at the next loadList.
    	String name = list.getString(R.string.input_not_in_contacts);
    	CallFilterDatabase db = new CallFilterDatabase(list);
    	db.saveEntry(new CallRule(name, "", 2));
    	db.close();
    }
}
