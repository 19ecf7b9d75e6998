// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), part of the Google
// Sign-In stand-in (sign-in needs Google Play services on a device). The result of an operation:
// here always complete when handed out, either with a result or with an exception.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /**
     * The result; a failed task throws its exception when it is of exceptionType, else a
     * RuntimeExecutionException holding it.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
