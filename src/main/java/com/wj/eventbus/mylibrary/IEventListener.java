/*
 * Defines the callback that a service uses to push a string result back to a client, possibly in
 * another process. The service holds a Proxy whose postResult writes the token and the string into
 * a Parcel and sends it with a blocking transact. The client's Stub, in onTransact, checks the
 * token, reads the string and calls the implementation. asInterface returns the local Stub when
 * the Binder lives in the same process and a Proxy otherwise. As in IEventAidlInterface, a
 * once-only static fallback handles calls that the remote does not recognise.
 */
package com.wj.eventbus.mylibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEventListener extends IInterface{


    /**
     * 监听返回subscribe请求返回
     *
     * @param eventValue  事件key
     */
    void postResult(String eventValue) throws RemoteException;


    /**
     * Default implementation for IEventListener.
     */
    public static class Default implements IEventListener {
        @Override
        public void postResult(String eventValue) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IEventListener {
        /**
         * The token written before each request and checked on receipt. It must match in both
         * processes.
         */
        private static final String DESCRIPTOR = "com.wj.eventbus.mylibrary.IEventListener";

        /**
         * Construct the stub at attach it to the interface.
         */
        @SuppressWarnings("this-escape")
        public Stub() {
            // Lets queryLocalInterface return this object for callers in the same process, so they
            // call postResult directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.wj.eventbus.mylibrary.IEventListener interface,
         * generating a proxy if needed.
         */
        public static IEventListener asInterface(IBinder obj) {
            // A missing Binder yields a null listener.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IEventListener))) {
                return ((IEventListener) iin);
            }
            // Wraps a Binder from another process so that postResult is marshalled through
            // transact.
            return new IEventListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns the default implementation of {@link IEventListener}.
         * @return The default implementation, or {@code null} if none is set.
         */
        public static IEventListener getDefaultImpl() {
            return IEventListener.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Sets the default implementation of {@link IEventListener}.
         * @param impl The default implementation.
         * @return {@code true} if the default implementation was set or {@code false} if {@code impl} is null.
         */
        public static boolean setDefaultImpl(IEventListener impl) {
            // As with the event interface, a second call throws, while a null impl returns false
            // and leaves the field unset.
            if (IEventListener.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IEventListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Each Binder interface switches only on its own codes, so this 1 does not clash with
         * TRANSACTION_subscribe.
         */
        public static final int TRANSACTION_postResult = 1;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            //noinspection SimplifiableIfStatement
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_postResult: {
                    // Stops before reading if the request carries a different interface token.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // Reads back the one string that Proxy wrote. It can be null if null was sent.
                    _arg0 = data.readString();
                    this.postResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IEventListener {
            /**
             * The Binder of the client's Stub, through which every postResult is sent.
             */
            private IBinder mRemote;
            public Proxy(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @SuppressWarnings("unused")
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            /**
             * A static fallback shared by every IEventListener Proxy in the process.
             */
            public static IEventListener sDefaultImpl;

            @Override
            public void postResult(String eventValue) throws RemoteException{
                // The finally block returns both parcels to the pool on every exit path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(eventValue);
                    // With flags 0 the caller waits until the client's postResult has returned.
                    boolean _status = mRemote.transact(IEventListener.Stub.TRANSACTION_postResult, _data, _reply, 0);
                    // The fallback runs only when the remote rejected the code and a default has
                    // been set.
                    if (!_status && IEventListener.Stub.getDefaultImpl()!=null) {
                        IEventListener.Stub.getDefaultImpl().postResult(eventValue);
                        return;
                    }
                    // Rethrows any exception that the listener's process wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
