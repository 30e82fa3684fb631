package net.quavaro.hosting.share;

import net.quavaro.hosting.whole.Activity_CheckOutRecoderDetailForWhole;

/**
 * 退租详情 of a shared flat's room (extras checkoutid, type "cotenant"): the same record screen as the
 * whole-let one; the type tells the server which lease the record belongs to.
 */
public class Activity_CheckOutRecoderDetailForShare extends Activity_CheckOutRecoderDetailForWhole {
}
