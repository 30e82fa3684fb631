package net.quavaro.hosting.home;

import net.quavaro.hosting.home.approvalrules.SettingApprovalActivity;

/**
 * Approver settings of a template in the 打卡/请假 group, opened from the rule list with the
 * extras modleId, modleType and sysId: the approver-setting screen SettingApprovalActivity, which
 * takes the same extras.
 */
public class SettingLeaveRuleActivity extends SettingApprovalActivity {
}
