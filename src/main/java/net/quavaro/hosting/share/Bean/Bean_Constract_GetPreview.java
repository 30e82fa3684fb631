package net.quavaro.hosting.share.Bean;

/**
 * Answer of the CA contract preview, share-link, QR-code and download-link requests: status "0"
 * on success, the page or link url, the tenant's email, the attachment and contract links, whether
 * the contract was sent (issend 1) and the signing state (signstatus "2" = signed).
 */
public class Bean_Constract_GetPreview {
    private String status;
    private String msg;
    private String url;
    private String email;
    private String attachment_url;
    private String contract_url;
    private int issend;
    private String signstatus;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getEmail() {
        return email;
    }

    public String getAttachment_url() {
        return attachment_url;
    }

    public String getContract_url() {
        return contract_url;
    }

    public int getIssend() {
        return issend;
    }

    public String getSignstatus() {
        return signstatus;
    }
}
