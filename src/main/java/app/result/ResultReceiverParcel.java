/*
 * Parcelable carrier for a result binder, so a result callback can travel inside an Intent or
 * Bundle. Writing creates a ReceiverStub on first use and sends its binder. The receiving side
 * reconstructs through CREATOR and wraps the binder with asInterface. Results that arrive on the
 * stub reach onReceiveResult on the original object through send.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of a {@link ResultBinder} that delivers results to {@link #onReceiveResult}.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiverParcel implements Parcelable {
    /**
     * Null until the object is read from a parcel or written for the first time.
     */
    public app.result.ResultBinder receiver;
    /**
     * Always null here, so send takes its direct branch and onReceiveResult runs on whatever
     * thread delivered the transaction.
     */
    public final Handler handler = null;

    /**
     * Used by CREATOR; the parcel must hold a strong binder written by writeToParcel.
     */
    public ResultReceiverParcel(Parcel in) {
        receiver = app.result.ResultBinder.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Override to receive callbacks when results are delivered.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lock keeps two threads writing the same object from creating two different stubs.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultReceiverParcel.ReceiverStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public class ReceiverStub extends app.result.ResultBinder.Stub {

        /**
         * Called by Stub.onTransact with the decoded result; with a handler the call is posted to
         * that handler's thread, otherwise it runs immediately.
         */
        public void send(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    /**
     * Carries one result so it can be delivered later on a handler thread.
     */
    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Framework entry point for rebuilding instances from a parcel.
     */
    public static final Creator<ResultReceiverParcel> CREATOR =
            new Creator<ResultReceiverParcel>() {
        public ResultReceiverParcel createFromParcel(Parcel in) {
            return new ResultReceiverParcel(in);
        }

        public ResultReceiverParcel[] newArray(int size) {
            return new ResultReceiverParcel[size];
        }
    };
}
