/*
 * Captures a call and a status code so that handleCode can run later, for example on another
 * thread through an executor.
 */
package app.api2;

public final class ResultDeliveryRunnable implements Runnable {

    public final ClientCall result;

    public final int statusCode;

    public ResultDeliveryRunnable(ClientCall result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        this.result.handleCode(this.statusCode);
    }
}
