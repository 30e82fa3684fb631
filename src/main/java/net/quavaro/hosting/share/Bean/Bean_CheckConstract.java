package net.quavaro.hosting.share.Bean;

/**
 * Answer of the CA contract audit: status "0" on success with the audited contract's id; a null
 * contractId means the contract was refused.
 */
public class Bean_CheckConstract {
    private String status;
    private String msg;
    private String contractId;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getContractId() {
        return contractId;
    }
}
