/*
 * Defines the Binder interface through which a remote process hands a result code and an optional
 * Bundle back into this one. Stub is the receiving side: it decodes one call transaction and
 * passes the values to the send method of ResultReceiverParcel.ReceiverStub. asInterface turns a
 * raw IBinder into this interface. It returns the local object when the binder lives in this
 * process, and otherwise wraps the binder in a Proxy. Both ends must use the same descriptor
 * string, because the stub registers under it, answers identity queries with it and checks
 * incoming parcels against it.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which results are delivered to a {@link ResultReceiverParcel}.
 */
public interface ResultBinder extends IInterface {
    /**
     * Base class for the receiving object; any instance built through it is registered under the
     * descriptor.
     */
    public abstract class Stub extends Binder implements app.result.ResultBinder {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Identity query from the framework, answered with the descriptor so callers can
                // confirm which interface this binder speaks.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
                case IBinder.FIRST_CALL_TRANSACTION: {
                    // enforceInterface throws SecurityException when the parcel header carries a
                    // different descriptor, so no fields are read from a foreign parcel.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    final int resultCode;
                    resultCode = data.readInt();
                    final android.os.Bundle resultData;
                    // The parcel layout is an int result code, then an int presence flag, then the
                    // Bundle only when the flag is nonzero; for example a flag of 0 yields a null
                    // Bundle. The decoded pair is passed to send on this object cast to
                    // ReceiverStub.
                    if ((0 != data.readInt())) {
                        resultData = android.os.Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        resultData = null;
                    }
                    ((ResultReceiverParcel.ReceiverStub) this).send(resultCode, resultData);
                    return true;
                }
                // Other transaction codes fall back to Binder's default handling.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Attaching makes queryLocalInterface return this object for callers in the same
            // process.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Cast an IBinder object into a ResultBinder interface, generating
         * a proxy if needed.
         */
        public static app.result.ResultBinder asInterface(android.os.IBinder binder) {
            // A null binder maps to a null interface, not to a Proxy.
            if ((binder == null)) {
                return null;
            }
            // A local binder returns its attached object directly, so no marshalling happens
            // in-process.
            android.os.IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (((iin != null) && (iin instanceof app.result.ResultBinder))) {
                return ((app.result.ResultBinder) iin);
            }
            // A binder from another process gets wrapped so it can be held as this interface type.
            return new app.result.ResultBinder.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side wrapper that keeps the remote binder and returns it from asBinder.
         */
        public static class Proxy implements app.result.ResultBinder {
            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

        }
    }

}
