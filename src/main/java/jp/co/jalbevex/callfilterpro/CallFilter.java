/*
 * Main screen of the filter. onCreate checks a stored setting and the recorded license consent,
 * then starts and binds CallFilterService. It also hooks two checkboxes and three buttons to
 * listeners that hold this activity. Each preference read opens its own CallFilterDatabase
 * connection and closes it straight after. Menu items open Settings, BlockList and BlockHistory.
 * onResume refreshes the rule count shown on the block-list button, and onDestroy unbinds the
 * service only if a bind was requested or completed.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

public class CallFilter extends Activity {

	private static String logTag = CallFilter.class.getSimpleName();

	/**
	 * Shared instance from ContactProvider.getInstance, used by addLastCall to fill in a missing
	 * name.
	 */
	final ContactProvider contactLookup = ContactProvider.getInstance();
	
    /**
     * Static, so the count is shared across instances; updateBlockCount sets it.
     */
    public static int ruleCount;

	// サービス管理クラス
	ICallFilterService callService = null;	
	// サービス接続状態
	boolean					serviceBound = false;
	// bindService accepted the request, so onDestroy unbinds even before the connection arrives
	boolean					bindRequested = false;
	// サービス管理用   implements ServiceConnection 
	private final ServiceConnection serviceConnection = new FilterServiceConnection(this);

	/**
	 * Sets serviceBound, which onDestroy reads to decide whether to unbind.
	 */
	static void markServiceBound(CallFilter filter) {
		filter.serviceBound = true;
	}
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.main);
        // The title shows the same literal that the consent check below compares against. If only
        // the compared value changes, every user who already agreed is asked again.
        setTitle(getString(R.string.app_name) + " " + "1.1.4");

        // 	ライセンスチェックを行う
        if (getSharedPreferences("prefSetting", 0).getLong("lct", 0) == 0) {
        	finish();
        }

		CallFilterDatabase db = new CallFilterDatabase(this);
        // The default never equals the version string, so a first run always shows the consent
        // dialog.
        String val = db.getPref("许可", "否");
        db.close();
        // ライセンスの同意を得ていない場合
        if (!val.equals("1.1.4")) {
    		// 确认弹出窗口用View
    		LayoutInflater factory = LayoutInflater.from(this);
			final View view = factory.inflate(R.layout.dlg_info, null);
    		TextView t = (TextView)view.findViewById(R.id.dialog_view);
    		t.setText(R.string.license_dialog_message);

    		// The dialog does not block, so the rest of onCreate runs while it is on screen.
    		new AlertDialog.Builder(this)
    		   .setTitle(R.string.license_dialog_title)
    		   .setView(view)
    		   .setPositiveButton(R.string.license_agreement_yes, new LicenseAcceptListener(this))
    		   .setNegativeButton(R.string.license_agreement_no, new LicenseDisagreeListener(this))
    		   .show();
        }
        
        /**
         * 初始化设置
         */
        ruleCount = 0;
        // 启动Service
		Intent i = new Intent(this, CallFilterService.class);
		// Starting the service before binding keeps it running after onDestroy unbinds, because a
		// started service lasts until it is stopped.
		startService(i);
        bindRequested = bindService(i, serviceConnection, BIND_AUTO_CREATE);

// Widget类
		Button blockButton, quickDialButton, addButton;
		CheckBox unknown_box, blocklist_box;
		
// 获得Widget类
		unknown_box = (CheckBox)findViewById(R.id.unknownCheck);
		blocklist_box = (CheckBox)findViewById(R.id.blocklistCheck);
		blockButton = (Button)findViewById(R.id.blockButton);
		quickDialButton = (Button)findViewById(R.id.quickdial);
		addButton = (Button)findViewById(R.id.addnumButton);

		String prefValue = null;
// Open Database
		db = new CallFilterDatabase(this);
		
		// A missing preference reads as "false", so the box starts unchecked.
		prefValue = db.getPref("enableUnknown", "false");
		db.close();  // もうデータベースへの接続を閉じる
		// The state is set before the listener is attached, so loading the stored value does not
		// fire the listener.
		unknown_box.setChecked(prefValue.equals("true"));
		unknown_box.setOnCheckedChangeListener(new UnknownCheckListener(this));		

		db = new CallFilterDatabase(this);
		prefValue = db.getPref("enableBlockList", "false");

		db.close();  // もうデータベースへの接続を閉じる
		blocklist_box.setChecked(prefValue.equals("true"));
		blocklist_box.setOnCheckedChangeListener(new EnableBlockListListener(this));		

// リスナー登録
		blockButton.setOnClickListener(new BlockListClickListener(this));
		quickDialButton.setOnClickListener(new QuickCallClickListener(this));		
        addButton.setOnClickListener(new LastCallAddListener(this));
    }

    @Override
    protected void onDestroy() {
    	// Unbinds when either the connection arrived or bindService accepted the request.
    	if(serviceBound || bindRequested) {
            // The flags are cleared before unbinding so a second onDestroy path cannot unbind twice.
            serviceBound = false;
            bindRequested = false;
    		this.unbindService(serviceConnection);
    	}
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The button text is refreshed on every resume, which covers rules added or removed on
        // other screens.
        updateBlockCount();
    	super.onResume();
    }
    
	final void updateBlockCount() {
		/**
		 *  显示拦截件数
		 */
		// 设置拦截计数文字
		CallFilterDatabase db = new CallFilterDatabase(getApplicationContext());
		// The count is the row count of all rules, and a null cursor counts as 0. For example, 5
		// rows give the button text block_list_msg followed by "(5)".
		Cursor c= db.queryAllEntries(); 
		
		if(c != null) {
			ruleCount = c.getCount();
			c.close();
		} else {
			ruleCount = 0;
		}
		db.close();
		Button blockButton = (Button)findViewById(R.id.blockButton);
		blockButton.setText(getString(R.string.block_list_msg) + "(" + ruleCount + ")");
    }
   
    @Override
    protected void onPause() {
        super.onPause();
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
        mi.inflate(R.menu.menu, menu);

        // 真となるコードを返す
        return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
        // ユーザーが選択したオプションメニューのアイテムに応じて処理を行う
        switch (item.getItemId()) {
        case R.id.setting: {
            Intent i = new Intent(this, Settings.class);
            startActivity(i);        
            return true;
        }
        case R.id.filterlist : {
            Intent i = new Intent(this, BlockList.class);
        
            startActivity(i);
        
            return true;
        }
        case R.id.blockhistory : {
            Intent i = new Intent(this, BlockHistory.class);
            startActivity(i);        
        	return true;
        }
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    // 番号を拦截列表に登録する。名前が空なら連絡先から名前を探す
    static void addLastCall(CallFilter filter, String name, String number) {
        String entryName = name;
        // A contact name is looked up only when no name was given and the number contains no "/";
        // a null lookup result keeps the empty name.
        if (name.equals("") && !number.contains("/")) {
            String foundName = filter.contactLookup.lookupName(filter, number, CallFilterDatabase.toPhoneNumberKey(number));
            if (foundName != null) {
                entryName = foundName;
            }
        }
        CallFilterDatabase db = new CallFilterDatabase(filter);
        // saveEntry returning 2 means the rule already exists. The rule is saved as searchType 0,
        // an exact number.
        boolean exists = db.saveEntry(new CallRule(entryName, number, 0)) == 2;
        db.close();
        if (exists) {
            Toast.makeText(filter, R.string.already_exist, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(filter, number + filter.getString(R.string.add_number), Toast.LENGTH_LONG).show();
            // After a successful save the rule count on the block-list button is refreshed at
            // once.
            filter.updateBlockCount();
        }
    }

	
}
