/*
 * Wraps a tower level with a numeric status and public message and count fields. Status 3 counts
 * as success and status 2 as failure; any other value makes both isSuccess and isFailed return
 * false.
 */
package active.model;

public class TowerLevelStatus {

    private int status;
    private TowerLevel level;
    public String message;
    public int count;

    public TowerLevel getLevel() {
        return level;
    }

    public boolean isSuccess() {
        return status == 3;
    }

    public boolean isFailed() {
        return status == 2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(TowerLevel level) {
        this.level = level;
    }
}
