// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), part of the Google
// Sign-In stand-in (sign-in needs Google Play services on a device). The result of an operation:
// here always complete when handed out, either with a result or with an exception.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result; a failed task throws a RuntimeExecutionException holding its exception. */
    public abstract TResult getResult();

    /** The result; a failed task throws its exception when it is of exceptionType. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    /** The exception a failed task holds, else null. */
    public abstract Exception getException();
}
