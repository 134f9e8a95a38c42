package jp.co.jalbevex.callfilterpro;

/**
 * A plain holder for six block-list fields, mirroring columns of block_list without time, week or
 * mode fields.
 */
final class ItemData {
    ItemData(
            int a_personId,
            String a_personName,
            String a_phoneNumber,
            int a_type,
            int a_action,
            int a_dayAll) {
        id = a_personId;
        personName = a_personName;
        phoneNumber = a_phoneNumber;
        searchType = a_type;
        actionType = a_action;
        dayAll = a_dayAll;
    }

    int id;
    String personName;
    String phoneNumber;
    int searchType;
    int actionType;
    int dayAll;
}
