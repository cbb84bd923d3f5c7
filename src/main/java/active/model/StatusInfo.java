/*
 * An immutable pair of a status code and a message, both set only in the constructor.
 */
package active.model;

public class StatusInfo {

    private int code;
    private String message;

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
