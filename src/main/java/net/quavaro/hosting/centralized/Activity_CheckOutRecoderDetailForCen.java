package net.quavaro.hosting.centralized;

import net.quavaro.hosting.whole.Activity_CheckOutRecoderDetailForWhole;

/**
 * 退租详情 of a centralized flat's room (extras checkoutid, type "focus"): the same record screen as
 * the whole-let one; the type tells the server which lease the record belongs to.
 */
public class Activity_CheckOutRecoderDetailForCen extends Activity_CheckOutRecoderDetailForWhole {
}
