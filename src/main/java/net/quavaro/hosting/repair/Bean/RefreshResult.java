/*
 * Adds one RepairEntity result field, with a plain getter and setter, to what CommonBean already
 * carries.
 */
package net.quavaro.hosting.repair.Bean;

import net.quavaro.hosting.entity.RepairEntity;
import net.quavaro.hosting.workdialog.bean.CommonBean;

public class RefreshResult extends CommonBean {

	private RepairEntity result;

	public RepairEntity getResult() {
		return result;
	}

	public void setResult(RepairEntity result) {
		this.result = result;
	}
}
