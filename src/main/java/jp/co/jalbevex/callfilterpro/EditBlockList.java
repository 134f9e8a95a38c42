/*
 * Edits one block-list rule, chosen by the "id" extra. onCreate reads the rule and maps its bit
 * fields onto check boxes and radio buttons. onPause reads the rule again, rebuilds those fields
 * from the views and writes it back, so leaving the screen in any way saves the edits. In
 * answerMode, bit 1 blocks calls and bit 2 blocks SMS. In blockMode, bit 1 logs calls and bit 2
 * logs SMS. action is 0 when the call radio is checked and 1 otherwise.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioButton;

public class EditBlockList extends Activity {
	int blockListId;
	private CheckBox blockCallCheck;
	RadioButton callRadio;
	RadioButton silentRadio;
	private CheckBox blockSmsCheck;
	private CheckBox callLogCheck;
	private CheckBox smsLogCheck;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editlist);
		Intent intent = this.getIntent();
		// When the extra is missing, id 0 is used.
		blockListId = intent.getIntExtra("id", 0);

		CallFilterDatabase filterdb = new CallFilterDatabase(this);
		CallRule rule = filterdb.getEntryById(blockListId);
		// The database is closed right after the read; setting up the views does not need it.
		filterdb.close();

		setTitle(rule.getNumber()+" / " +rule.getName());
		
		blockCallCheck = (CheckBox)findViewById(R.id.CheckBlockCall);
		callRadio = (RadioButton)findViewById(R.id.RadioButtonCall);
		silentRadio = (RadioButton)findViewById(R.id.RadioButtonSilent);
		blockSmsCheck = (CheckBox)findViewById(R.id.CheckBlockSMS);
		smsLogCheck = (CheckBox)findViewById(R.id.CheckSMSLog);
		callLogCheck = (CheckBox)findViewById(R.id.CheckCallLog);

		// Example: answer mode 3 checks both the call and SMS boxes; answer mode 2 checks only the
		// SMS box.
		blockCallCheck.setChecked(CallFilterDatabase.intToBool(
				rule.getAnswerMode()
				& 1));
		// Any action other than 0 selects the silent radio.
		if(rule.getAction()==0){
			callRadio.setChecked(true);
		}else{
			silentRadio.setChecked(true);
		}
		blockSmsCheck.setChecked(
				CallFilterDatabase.intToBool(rule.getAnswerMode()
				& 2));
		callLogCheck.setChecked(
				CallFilterDatabase.intToBool(
						rule.getBlockMode()
						& 1));
		smsLogCheck.setChecked(
				CallFilterDatabase.intToBool(
						rule.getBlockMode()
						& 2));
		blockCallCheck.setOnCheckedChangeListener(new BlockToggleListener(this));
		silentRadio.setOnCheckedChangeListener(new EditBlockListToggleListener(EditBlockList.this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CallFilterDatabase filterdb = new CallFilterDatabase(this);
		// The rule is read again rather than reused from onCreate, so fields this screen does not
		// edit come from the current stored row.
		CallRule rule = filterdb.getEntryById(blockListId);
		int action;
		// Only the call radio is tested, so any other state saves action 1.
		if(callRadio.isChecked()){
			action = 0;
		}else{
			action = 1;
		}
		rule.setAction(action);

		// Example: with the call box and the SMS box both checked, answerMode is 1 | 2 = 3.
		int answerMode = 0;

		if (blockCallCheck.isChecked()) {
			answerMode = answerMode | 1;
		}
		if (blockSmsCheck.isChecked()) {
			answerMode = answerMode | 2;
		}
		int blockMode = 0;
		if (callLogCheck.isChecked()) {
			blockMode = blockMode | 1;
		}
		if (smsLogCheck.isChecked()) {
			blockMode = blockMode | 2;
		}

		rule.setAnswerMode(answerMode);
		rule.setBlockMode(blockMode);
		filterdb.updateEntry(rule);
		
		filterdb.close();	
	}
}
