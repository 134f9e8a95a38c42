/*
 * Handles four broadcasts. Phone-state and boot broadcasts only start CallFilterService. An
 * incoming SMS is checked against the rules when the block list is enabled, and may be logged and
 * aborted. An outgoing call may be held back and replaced by the CallConfirm screen. For outgoing
 * calls, a "confirming" flag in the database lets the next outgoing-call broadcast through instead
 * of holding it again. Each branch opens its own CallFilterDatabase and closes it before
 * returning.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {

	private static final String TAG = CallReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		if (intentAction.equals(
				TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
			context.startService(
					new Intent(context, CallFilterService.class));
		} else if(intentAction.equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)){
			Bundle bundle = null;
			String smsBody = "";
			String smsNum = "";
			bundle = intent.getExtras();
			CallFilterDatabase filterdb = new CallFilterDatabase(context);
			String enableBlockListS = filterdb.getPref("enableBlockList","false");
			boolean enableBlockList = enableBlockListS.equals("true");
			/*
			 * 番号拒否していない場、SMSを受け入れる
			 */
			if(!enableBlockList){
				// The database is closed on this early return as well, because the SMS branch
				// opens it before it checks the flag.
				filterdb.close();
				return;
			}
			if (null != bundle) {
				// The "pdus" extra holds one raw PDU for each part of a multipart message.
				Object[] pdu_objs = (Object[]) bundle.get("pdus");
				SmsMessage[] message = new SmsMessage[pdu_objs.length];
				for (int i = 0; i < pdu_objs.length; i++) {
					message[i] = SmsMessage.createFromPdu((byte[]) pdu_objs[i]);
				}
				// Parts are joined in the order they were received, and the sender is taken from
				// the first part.
				if (message.length == 1) {
					smsBody = message[0].getMessageBody();
				} else {
					StringBuilder bodyText = new StringBuilder();
					for (int i = 0; i < pdu_objs.length; i++) {
						bodyText.append(message[i].getMessageBody());
					}
					smsBody = bodyText.toString();
				}
				smsNum =  message[0].getOriginatingAddress();
			}
			// When the bundle is null, smsNum stays empty and is still passed to the checker.
			CallFilterState check = new CallFilterChecker().check(
					context, smsNum,
					false, true, filterdb,2);

			// Bit 2 of the answer mode is the block-SMS flag. For example, answer mode 3 gives 3 &
			// 2 = 2 and the message is blocked, while answer mode 1 gives 0 and the message
			// passes.
			if (check.enabled && (check.rule.getAnswerMode() & 2) != 0) {
				String callerName = check.rule.getName();
				String callerNum = check.rule.getNumber();
				// For type 0 rules the log keeps the stored name and swaps in the rule's number.
				// Other types log the real sender with a blank name.
				if(check.rule.getType()!=0){
					callerName = "";
				}else{
					smsNum = callerNum;
				}

				if ((check.rule.getBlockMode() & 2) != 0) {
				// Add a record
				filterdb.insertBlockLog(new BlockLogEntry(
							2, 0, check.rule.getId(),callerName,
							smsNum,  smsBody));
				}
				// Stops the ordered SMS broadcast from reaching lower-priority receivers. Blocked
				// messages are aborted whether or not they were logged.
				abortBroadcast();
			}
			filterdb.close();
		}else if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intentAction)) {
			CallFilterDatabase db = new CallFilterDatabase(context);

			String confirmingFlag = db.getPref("confirming", "false");
			boolean isConfirming = confirmingFlag.equals("true");
			boolean callConfirmInactive = false;
			KeyguardManager keyguardManager =
				(KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			boolean disableConfirm = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("disable_confirm", false);
			// Confirmation is skipped when "disable_confirm" is set and the keyguard is
			// restricting input.
			if(disableConfirm && keyguardManager.inKeyguardRestrictedInputMode()){
				callConfirmInactive = true;
			}
			/**
			 * 発信が始まる前にBroadcastReceiverを実行させる場合、ダイアログ表示
			 */
			if(!callConfirmInactive && intent!=null && PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("call_confirm", false) && !isConfirming) {
				// The flag is set before the confirm screen starts, so the next outgoing-call
				// broadcast takes the else branch and goes through.
				db.setPref("confirming", "true");
				//ダイアログにして表示
				String outgoingNumber = intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER);
				Intent confirmIntent = new Intent(Intent.ACTION_MAIN);
				confirmIntent.setClassName("jp.co.jalbevex.callfilterpro", "jp.co.jalbevex.callfilterpro.CallConfirm");
				confirmIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
				confirmIntent.putExtra("phoneNumber",outgoingNumber);

				context.startActivity(confirmIntent);
				abortBroadcast();
				// Clearing the result data cancels the dial that was in progress. Together with
				// abortBroadcast, the call does not go ahead until it is dialled again.
				setResultData(null);
			}else{
				// When a call goes through, the flag is reset, so the next new call is held for
				// confirmation again.
				db.setPref("confirming", "false");
				db.setPref("outgoing", "true");
			}
			db.close();
		}else if (intentAction.equals(
				Intent.ACTION_BOOT_COMPLETED)) {
			/**
			 * Start the call filter service
			 */
			context.startService(
					new Intent(context, CallFilterService.class));
		}
	}
}
