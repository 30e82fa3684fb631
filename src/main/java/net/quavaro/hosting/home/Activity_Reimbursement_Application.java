package net.quavaro.hosting.home;

/**
 * 报销申请 as Add_Application_Fragment names it: the same screen as
 * Old_Activity_Reimbursement_Application, whose binding ButterKnife finds through this subclass.
 */
public class Activity_Reimbursement_Application extends Old_Activity_Reimbursement_Application {
}
