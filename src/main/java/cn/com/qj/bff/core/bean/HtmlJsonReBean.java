/*
 * Result envelope. The no-argument constructor gives success with no error code. The two-argument
 * constructor marks failure and sets the code and message. dataObj carries any payload.
 */
package cn.com.qj.bff.core.bean;

/**
 * 返回给前端的结果:成功或带错误码的失败
 */
public class HtmlJsonReBean {
    /**
     * Generic error code value for failure results.
     */
    public static final String ERRORCODE = "-1";

    /**
     * Defaults to true. So a bean built with the no-argument constructor, or read by Jackson from
     * JSON that lacks this field, reports success.
     */
    private boolean success = true;
    private String errorCode;
    private String msg;
    private Object dataObj;

    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(String errorCode, String msg) {
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }
}
