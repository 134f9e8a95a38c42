package jp.co.jalbevex.callfilterpro;

/**
 * 抽象化エントリ
 */
public final class CallRule {
	// Id of this entry
	private int id;
	
	// Id of filter group which have this rule
	private int groupId;
	
	// Contact's name of this entry
	private String name;
	
	// Phone Number or partial phone number
	private String number;
	
	// Number type
	private int type;
	
	// Action
	private int action;
	
	// Time mode
	// Possible Values:
	// 0 : all day
	// 1 : defined time
	private int timeMode;
	
	// If timemode is 1, startTime is used.
	// Start time for schedule check (int val.)
	// Example (14:15) => (1415)
	private int startTime;
	
	// If timemode is 1, endTime is used.
	// End time for schedule check (int val.)
	// Example (14:15) => (1415)
	private int endTime;
	
	// Day of week bit
	// *
	// * Bit0 : Sunday
	// * Bit1 : Monday
	// * Bit2 : Tuesday
	// * Bit3 : Wednesday
	// * Bit4 : Thursday
	// * Bit5 : Friday
	// * Bit6 : Saturday
	// * Example 62 (Bit1-5) => Monday to Friday
	private int days;
	
	// Select auto answer condition
	private int answerMode;
	
	// Select save to blocking history condition
	private int blockMode;

	/**
	 * 引数なしコンストラクタ
	 */
	public CallRule() {
	}

	/**
	 * 引数有りコンストラクタ
	 * 
	 * @param name
	 *            設定項目名
	 * @param number
	 *            設定項目電話番号
	 * @param type
	 *            番号の種別
	 */
	public CallRule(String name, String number, int type) {
		// Rule built with defaults: action 0, all-day time mode, and days 62 (bits 1 to 5, Monday
		// to Friday).
		this.groupId = 0;
		this.name = name;
		this.number = number;
		this.type = type;
		this.action = 0;
		this.timeMode = 0;
		this.startTime = 0;
		// Times are stored as HHMM integers, so 600 means 06:00; they are only used when timeMode
		// is 1.
		this.endTime = 600;
		this.days = 62;
		// 3 sets both of the two low mode bits; the call state listener tests bit 0 of answerMode.
		this.answerMode = 3;
		this.blockMode = 3;
	}

	/**
	 * 引数有りコンストラクタ
	 * 
	 * @param name
	 *            設定項目名
	 * @param number
	 *            設定項目電話番号
	 * @param type
	 *            番号の種別
	 * @param action
	 *            アクション種別
	 * @param timeMode
	 *            時間指定の有無
	 * @param startTime
	 *            開始時間
	 * @param endTime
	 *            終了時間
	 * @param days
	 *            曜日
	 * @param answerMode
	 *            自動応答（録音）モード
	 * @param blockMode
	 *            履歴保存モード
	 */
	public CallRule(int groupId, String name, String number, int type,
			int action, int timeMode, int startTime, int endTime, int days,
			int answerMode, int blockMode) {
		// All fields are taken as given, with no range check on times, days or modes.
		this.groupId = groupId;
		this.name = name;
		this.number = number;
		this.type = type;
		this.action = action;
		this.timeMode = timeMode;
		this.startTime = startTime;
		this.endTime = endTime;
		this.days = days;
		this.answerMode = answerMode;
		this.blockMode = blockMode;
	}

	/**
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            セットする id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return groupId
	 */
	public int getGroupId() {
		return this.groupId;
	}

	/**
	 * @param groupId
	 *            セットする groupId
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            セットする name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            セットする number
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * @return type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 *            セットする type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return action
	 */
	public int getAction() {
		return action;
	}

	/**
	 * @param action
	 *            セットする action
	 */
	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * @return timeMode
	 */
	public int getTimeMode() {
		return timeMode;
	}

	/**
	 * @param timeMode
	 *            セットする timeMode
	 */
	public void setTimeMode(int timeMode) {
		this.timeMode = timeMode;
	}

	/**
	 * @return startTime
	 */
	public int getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            セットする startTime
	 */
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return endTime
	 */
	public int getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime
	 *            セットする endTime
	 */
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return days
	 */
	public int getDays() {
		return days;
	}

	/**
	 * @param days
	 *            セットする days
	 */
	public void setDays(int days) {
		this.days = days;
	}

	/**
	 * @return answerMode
	 */
	public int getAnswerMode() {
		return answerMode;
	}

	/**
	 * @param answerMode
	 *            セットする answerMode
	 */
	public void setAnswerMode(int answerMode) {
		this.answerMode = answerMode;
	}

	/**
	 * @return blockMode
	 */
	public int getBlockMode() {
		return blockMode;
	}

	/**
	 * @param blockMode
	 *            セットする blockMode
	 */
	public void setBlockMode(int blockMode) {
		this.blockMode = blockMode;
	}
}
