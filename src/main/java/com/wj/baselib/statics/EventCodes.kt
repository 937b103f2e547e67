/*
 * String constants used as event identifiers; a sender and a receiver match only when both use the
 * same constant.
 */
package com.wj.baselib.statics

object EventCodes {

    const val CHOOSE_GOOD: String = "choose_good"
    const val REFRESH_TASK: String = "refresh_task"
    const val CHANGE_TO_FOLLOW: String = "change_to_Follow"
    const val SIGN: String = "sign"
    const val DO_LIST: String = "do_list"
    const val NETWORK_ERROR: String = "network_error"
    const val INS_UN: String = "ins_un"

}
