// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), part of the Google
// Sign-In stand-in. Thrown by Task.getResult for a failed task.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
