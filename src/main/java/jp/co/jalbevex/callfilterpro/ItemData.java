package jp.co.jalbevex.callfilterpro;

/**
 * A plain holder for six block-list fields, mirroring columns of block_list without time, week or
 * log fields.
 */
final class ItemData {
    ItemData(
            int a_id,
            String a_personName,
            String a_phoneNumber,
            int a_type,
            int a_action,
            int a_blockCall) {
        id = a_id;
        personName = a_personName;
        phoneNumber = a_phoneNumber;
        searchType = a_type;
        actionType = a_action;
        blockCall = a_blockCall;
    }

    int id;
    String personName;
    String phoneNumber;
    int searchType;
    int actionType;
    int blockCall;
}
