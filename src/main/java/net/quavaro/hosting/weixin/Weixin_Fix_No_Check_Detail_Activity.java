package net.quavaro.hosting.weixin;

/**
 * Hosts Weixin_Fix_Detail_Fragment for one WeChat repair request; opened from
 * Weixin_Fix_List_Fragment with the extras id and iswx, for a request not yet checked (未审核), which become the page's arguments.
 * The page sets result 7 itself when the request changed. It is Weixin_Fix_Detail_Activity under its own name.
 */
public class Weixin_Fix_No_Check_Detail_Activity extends Weixin_Fix_Detail_Activity {
}
