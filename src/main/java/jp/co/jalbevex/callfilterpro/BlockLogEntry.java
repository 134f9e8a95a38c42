/*
 * Holds one block history row as read-only values. The short constructor builds a record not yet
 * stored; the long one rebuilds a stored row with its id, date and person id.
 */
package jp.co.jalbevex.callfilterpro;

import java.util.Date;

/**
 * One row of the block history (block_log): a blocked call or SMS.
 */
final class BlockLogEntry {
	private int id;				// _id
	private Date date;			// update_at
	private int blockCall;		// 1: call, 2: SMS
	private int action;			// 0: hung up, 1: silenced
	private int blockListId;	// 拒否リストのID
	/**
	 * Zero for every record made with the short constructor.
	 */
	private int personId;
	private String name;
	private String number;
	private String message;		// SMS本文

	/**
	 * 新しい記録のコンストラクタ
	 */
	BlockLogEntry(int blockCall, int action, int blockListId, String name, String number, String message) {
		// A new record gets id 0, a null date and person id 0; only the long constructor sets
		// them.
		this(0, null, blockCall, action, blockListId, 0, name, number, message);
	}

	/**
	 * 保存済みの記録のコンストラクタ
	 */
	BlockLogEntry(int id, Date date, int blockCall, int action, int blockListId, int personId,
			String name, String number, String message) {
		this.id = id;
		this.date = date;
		this.blockCall = blockCall;
		this.action = action;
		this.blockListId = blockListId;
		this.personId = personId;
		this.name = name;
		this.number = number;
		this.message = message;
	}

	int getId() {
		return id;
	}

	Date getDate() {
		return date;
	}

	int getBlockCall() {
		return blockCall;
	}

	int getAction() {
		return action;
	}

	int getBlockListId() {
		return blockListId;
	}

	int getPersonId() {
		return personId;
	}

	String getName() {
		return name;
	}

	String getNumber() {
		return number;
	}

	String getMessage() {
		return message;
	}
}
